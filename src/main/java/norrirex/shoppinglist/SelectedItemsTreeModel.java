/*
 * Tree model that shows only part of the children of each ItemList and ShoppingListVector. For
 * those parents the child count comes from getSelectedChildCount, and indexes are converted
 * between the displayed position and the node's real child index by the parent's own conversion
 * methods. Nodes of any other type pass straight through to DefaultTreeModel.
 */
package norrirex.shoppinglist;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class SelectedItemsTreeModel extends DefaultTreeModel {

    public SelectedItemsTreeModel(TreeNode root) {
        super(root);
    }

    public int getIndexOfChild(Object parent, Object child) {
        // The real index is found first and then converted to the displayed index.
        int childIndex = super.getIndexOfChild(parent, child);
        if (parent instanceof ItemList)
            childIndex = ((ItemList) parent).indexToSelected(childIndex);
        else if (parent instanceof ShoppingListVector)
            childIndex = ((ShoppingListVector) parent).indexToSelected(childIndex);
        return childIndex;
    }

    public Object getChild(Object parent, int index) {
        // The displayed index is converted to the real index before the lookup.
        if (parent instanceof ItemList)
            return super.getChild(parent, ((ItemList) parent).selectedToIndex(index));
        else if (parent instanceof ShoppingListVector)
            return super.getChild(parent, ((ShoppingListVector) parent).selectedToIndex(index));
        else
            return super.getChild(parent, index);
    }

    public int getChildCount(Object parent) {
        if (parent instanceof ItemList)
            return ((ItemList) parent).getSelectedChildCount();
        else if (parent instanceof ShoppingListVector)
            return ((ShoppingListVector) parent).getSelectedChildCount();
        else
            return super.getChildCount(parent);
    }

}
