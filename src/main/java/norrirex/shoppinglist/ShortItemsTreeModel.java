package norrirex.shoppinglist;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A SelectedItemsTreeModel that shows only the selected children while short, and all children
 * otherwise.
 */
public class ShortItemsTreeModel extends SelectedItemsTreeModel {
    private boolean isShort = false;

    public ShortItemsTreeModel(TreeNode root) {
        super(root);
    }

    public boolean isShort() {
        return isShort;
    }

    public void setShort(boolean isShort) {
        this.isShort = isShort;
        reload();
    }

    public int getIndexOfChild(Object parent, Object child) {
        return isShort ? super.getIndexOfChild(parent, child) : ((TreeNode) parent).getIndex((TreeNode) child);
    }

    public Object getChild(Object parent, int index) {
        return isShort ? super.getChild(parent, index) : ((TreeNode) parent).getChildAt(index);
    }

    public int getChildCount(Object parent) {
        return isShort ? super.getChildCount(parent) : ((TreeNode) parent).getChildCount();
    }

    /**
     * As DefaultTreeModel's, but with the node's index as this model shows it; a node not shown
     * changes nothing.
     */
    public void nodeChanged(TreeNode node) {
        if (node != null && node.getParent() != null) {
            int index = getIndexOfChild(node.getParent(), node);
            if (index != -1)
                nodesChanged(node.getParent(), new int[] { index });
        } else
            super.nodeChanged(node);
    }

    // The editors change the node itself, so it is kept as it is
    public void valueForPathChanged(TreePath path, Object newValue) {
    }
}
