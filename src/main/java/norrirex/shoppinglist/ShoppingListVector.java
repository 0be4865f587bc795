package norrirex.shoppinglist;

import javax.swing.tree.TreeNode;

/**
 * The shopping list: a comment and the item lists; its selected children are the lists that hold
 * a ticked item.
 */
public class ShoppingListVector extends SelectableTreeNode {
    private String comment = "";

    public ShoppingListVector() {
        super(null);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    protected boolean isSelected(TreeNode child) {
        return ((ItemList) child).getSelectedChildCount() > 0;
    }
}
