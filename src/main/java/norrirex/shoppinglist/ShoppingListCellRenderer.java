/*
 * Renders shopping-list tree nodes by reusing three shared panels: item rows get alternating
 * shading and a selection state, while item-list headers and the list comment are filled from
 * their node. Any node that is neither an Item nor an ItemList must be a ShoppingListVector.
 */
package norrirex.shoppinglist;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class ShoppingListCellRenderer implements TreeCellRenderer {

    private ItemData itemP;
    private ItemListData itemListP;
    private CommentData commentP;

    private boolean shadeOn = true;
    private boolean resetShadeAtItemList;

    public ShoppingListCellRenderer(ItemData itemP, ItemListData itemListP, CommentData commentP, boolean resetShadeAtItemList) {
        this.itemP = itemP;
        this.itemListP = itemListP;
        this.commentP = commentP;
        this.resetShadeAtItemList = resetShadeAtItemList;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Depending on the node type, render the appropriate component
        if (value instanceof Item) {
            itemP.setItem((Item) value);

            // Alternate the shading either per item list or by row position relative to the item list
            TreeModel m = tree.getModel();
            // When set, shading follows the item's index within its list as the model reports it,
            // so index 0 is shaded, index 1 is not, and the pattern restarts in each list.
            if (resetShadeAtItemList)
                shadeOn = (m.getIndexOfChild(((TreeNode) value).getParent(), value) % 2) == 0;
            else {
                // Otherwise the tree row is offset by the item list's index in its parent: a list
                // at index 2 with an item on row 7 gives 7 - 2 - 1 = 4, which is even, so the item
                // is shaded.
                TreeNode parentNode = ((TreeNode) value).getParent();
                shadeOn = (row - m.getIndexOfChild(parentNode.getParent(), parentNode) - 1) % 2 == 0;
            }
            itemP.setShade(shadeOn);

            itemP.setCellSelected(isSelected);
            return (Component) itemP;
        } else if (value instanceof ItemList) {
            itemListP.setItemList((ItemList) value);

            // Reset the shading flag at each item list
            shadeOn = true;

            return (Component) itemListP;
        } else {
            ShoppingListVector shoppingList = (ShoppingListVector) value;
            commentP.setText(shoppingList.getComment());
            return (Component) commentP;
        }
    }

}
