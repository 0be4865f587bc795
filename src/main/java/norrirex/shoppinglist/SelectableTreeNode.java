package norrirex.shoppinglist;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A tree node some of whose children are selected, with the translation between a child's index
 * among all children and its position among the selected ones.
 */
public abstract class SelectableTreeNode extends DefaultMutableTreeNode {

    public SelectableTreeNode(Object userObject) {
        super(userObject);
    }

    protected abstract boolean isSelected(TreeNode child);

    public int getSelectedChildCount() {
        return indexToSelected(getChildCount());
    }

    /**
     * The position of child index among the selected children, or -1 when that child is not
     * selected; getChildCount() gives the number of selected children.
     */
    public int indexToSelected(int index) {
        if (index < 0 || (index < getChildCount() && !isSelected(getChildAt(index))))
            return -1;
        int selected = 0;
        for (int i = 0; i < index; i++)
            if (isSelected(getChildAt(i)))
                selected++;
        return selected;
    }

    // The index among all children of the selected child at position selected, or -1
    public int selectedToIndex(int selected) {
        for (int i = 0; i < getChildCount(); i++)
            if (isSelected(getChildAt(i)) && selected-- == 0)
                return i;
        return -1;
    }
}
