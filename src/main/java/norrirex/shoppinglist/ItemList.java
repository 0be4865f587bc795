package norrirex.shoppinglist;

import javax.swing.tree.TreeNode;

/**
 * A named list of items; its selected children are its ticked items. An extra list is one added
 * from a recipe.
 */
public class ItemList extends SelectableTreeNode {
    private boolean extra;

    public ItemList(String name, boolean extra) {
        super(name);
        this.extra = extra;
    }

    public boolean isExtra() {
        return extra;
    }

    protected boolean isSelected(TreeNode child) {
        return ((Item) child).getState();
    }
}
