package norrirex.shoppinglist;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeCellEditor;

/**
 * Tree editor that reuses one panel per node type: items, item lists and the shopping list
 * comment.
 */
public class ShoppingListCellEditor implements TreeCellEditor {
    private ItemData itemP;
    private ItemListData itemListP;
    private CommentData commentP;
    private JTree theTree;

    private Object value;
    private ItemList changedItemList;
    private boolean nodeWasRemoved;

    private ChangeEvent changeEvt;
    private Vector listeners;

    public ShoppingListCellEditor(JTree tree, ItemData itemP, ItemListData itemListP, CommentData commentP) {
        this.theTree = tree;

        // Store these panels so that they can be used for editing items
        this.itemP = itemP;
        this.itemListP = itemListP;
        this.commentP = commentP;

        // Initialise miscellaneous variables for running the cell editor
        listeners = new Vector();
        changeEvt = new ChangeEvent(this);
        nodeWasRemoved = false;
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
        this.value = value;

        // Depending on the node type, render the appropriate component
        if (value instanceof Item) {
            itemP.setItem((Item) value);
            return (Component) itemP;
        } else if (value instanceof ItemList) {
            itemListP.setItemList((ItemList) value);
            return (Component) itemListP;
        } else {
            // Any node that is neither an Item nor an ItemList must be a ShoppingListVector, or
            // the cast fails.
            ShoppingListVector shoppingList = (ShoppingListVector) value;
            commentP.setText(shoppingList.getComment());
            return (Component) commentP;
        }
    }

    // The following methods are fairly standard implementations
    public void addCellEditorListener(CellEditorListener l) {
        listeners.addElement(l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listeners.remove(l);
    }

    private void processNodeWasRemoved() {
        int nodeIndex, listIndex;
        // The tree's model must be a ShortItemsTreeModel.
        ShortItemsTreeModel m = (ShortItemsTreeModel) theTree.getModel();

        // Move focus away from the tree, with a fallback for Java 1.3
        if (System.getProperty("java.specification.version").equals("1.3"))
            theTree.getParent().requestFocus();
        else
            theTree.transferFocusUpCycle();

        if (nodeWasRemoved) {
            // Remove the edited item from the displayed tree
            Item item = (Item) value;
            ItemList items = (ItemList) item.getParent();
            ShoppingListVector list = (ShoppingListVector) items.getParent();
            // Both indices are taken while the item is still shown, since setState(false) below
            // can hide it and change the indices.
            nodeIndex = m.getIndexOfChild(items, item);
            listIndex = m.getIndexOfChild(list, items);

            item.setState(false);

            // Remove the whole item list if it is no longer shown, otherwise only the item
            if (m.getIndexOfChild(list, items) == -1)
                m.nodesWereRemoved(list, new int[] { listIndex }, new Object[] { items });
            else {
                m.nodesWereRemoved(items, new int[] { nodeIndex }, new Object[] { item });
                m.nodeChanged(changedItemList);
            }

            nodeWasRemoved = false;     // Reset flag in case user selects a different item for editing before tree collapses
        } else {
            // Still apply change to the item list
            m.nodeChanged(changedItemList);
        }
    }

    public void cancelCellEditing() {
        for (Enumeration e = listeners.elements(); e.hasMoreElements();)
            ((CellEditorListener) e.nextElement()).editingCanceled(changeEvt);

        // Listeners are told first, then any pending removal is applied to the model.
        processNodeWasRemoved();
    }

    public Object getCellEditorValue() {
        if (value instanceof Item) {
            Item item = (Item) value;
            ShortItemsTreeModel m = (ShortItemsTreeModel) theTree.getModel();
            ItemList items = (ItemList) item.getParent();

            // Update the node value from the editor
            itemP.updateItem(item);

            // In the short view an unticked extra item would vanish mid-edit, so its state is set
            // back to true and removal waits until processNodeWasRemoved.
            if (m.isShort() && items.isExtra() && !item.getState()) {
                // Keep the item in the tree until editing ends, then remove it
                item.setState(true);
                nodeWasRemoved = true;
            }

            changedItemList = items;
        } else if (value instanceof ShoppingListVector) {
            // User can only edit a shopping list comment, so update only the comment
            ShoppingListVector shoppingList = (ShoppingListVector) value;
            shoppingList.setComment(commentP.getText());
        }

        return value;
    }

    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) anEvent;
            if ((me.getClickCount() == 1) && (me.getModifiers() == InputEvent.BUTTON1_MASK))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        // Clicking an item list does not select the cell.
        if (value instanceof ItemList) {
            return false;
        } else {
            return true;
        }
    }

    public boolean stopCellEditing() {
        for (Enumeration e = listeners.elements(); e.hasMoreElements();)
            ((CellEditorListener) e.nextElement()).editingStopped(changeEvt);

        // Runs after listeners, so the tree has left editing mode before nodes are removed.
        processNodeWasRemoved();

        return true;
    }

}
