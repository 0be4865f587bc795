/*
 * Tree cell editor that edits favorites in place through one shared FavoriteItemJPanel. When the
 * tree starts editing a node, the node's FavoriteItem is loaded into the panel; when the value is
 * fetched, the panel's text is written back into that same FavoriteItem. value holds the node
 * between these two calls, so getCellEditorValue depends on getTreeCellEditorComponent having run
 * first.
 */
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

public class FavoritesCellEditor implements TreeCellEditor {

    /**
     * Registered CellEditorListeners, notified in the order they were added.
     */
    protected Vector listeners;
    private ChangeEvent changeEvt;
    private JTree theTree;
    private Object value;
    private FavoriteItemJPanel favoriteP;

    public FavoritesCellEditor(FavoriteItemJPanel favoriteP) {
        // Store the custom panel for editing items
        this.favoriteP = favoriteP;

        // Initialise miscellaneous variables for running the cell editor
        listeners = new Vector();
        // One event object is reused for every notification.
        changeEvt = new ChangeEvent(this);
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
        this.value = value;
        this.theTree = tree;

        // Nodes must be DefaultMutableTreeNodes whose user object is a FavoriteItem; anything else
        // fails the cast here.
        FavoriteItem selectedFavorite = (FavoriteItem) ((DefaultMutableTreeNode) value).getUserObject();
        favoriteP.setItem(selectedFavorite);
        favoriteP.setCellSelected(true);

        return favoriteP;
    }

    // The following methods are fairly standard implementations
    public void addCellEditorListener(CellEditorListener l) {
        listeners.addElement(l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listeners.remove(l);
    }

    public void cancelCellEditing() {
        for (Enumeration e = listeners.elements(); e.hasMoreElements();)
            ((CellEditorListener) e.nextElement()).editingCanceled(changeEvt);
    }

    public Object getCellEditorValue() {
        // Retrieve the FavoriteItem object stored in the node
        Object nodeUserObject = ((DefaultMutableTreeNode) value).getUserObject();

        if (nodeUserObject instanceof FavoriteItem) {
            // Update the node value from the editor
            FavoriteItem selectedFavorite = (FavoriteItem) nodeUserObject;
            // Copies the panel's edits into the node's object in place, so the returned node
            // carries them.
            favoriteP.updateItem(selectedFavorite);
        }

        return value;
    }

    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) anEvent;
            // Only a single click whose modifiers equal the left-button mask alone starts editing;
            // double clicks, other buttons, clicks with Shift or Ctrl held, and non-mouse events
            // do not.
            if ((me.getClickCount() == 1) && (me.getModifiers() == InputEvent.BUTTON1_MASK))
                return true;
            else
                return false;
        }

        return false;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    public boolean stopCellEditing() {
        for (Enumeration e = listeners.elements(); e.hasMoreElements();)
            ((CellEditorListener) e.nextElement()).editingStopped(changeEvt);
        // Never refuses to stop.
        return true;
    }

}
