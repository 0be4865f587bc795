/*
 * Tree cell editor for a recipe-import tree. Nodes that hold RecipeImportData are edited through
 * one RecipeImportJPane built from the list of alternative ingredient names, and any other node,
 * such as the root, gets a plain label. The node being edited is saved in value when the editor
 * component is requested, and getCellEditorValue reads it back to copy the panel's state into that
 * node's data.
 */
package norrirex.shoppinglist;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

public class RecipeImportTreeEditor implements TreeCellEditor {

    /**
     * Registered CellEditorListeners, notified in the order they were added.
     */
    protected Vector listeners;
    private ChangeEvent changeEvt;
    private JTree theTree;
    private Object value;
    private RecipeImportJPane importP;

    public RecipeImportTreeEditor(Vector alternativeIngredientNames) {
        // Store the custom panel for editing items
        importP = new RecipeImportJPane(alternativeIngredientNames);

        // Initialise miscellaneous variables for running the cell editor
        listeners = new Vector();
        // Shared by all notifications.
        changeEvt = new ChangeEvent(this);
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
        this.value = value;
        this.theTree = tree;

        // Every node must be a DefaultMutableTreeNode or this cast fails.
        Object nodeUserObject = ((DefaultMutableTreeNode) value).getUserObject();

        if (nodeUserObject instanceof RecipeImportData) {
            RecipeImportData ingredient = (RecipeImportData) nodeUserObject;
            importP.setData(ingredient);
            return importP;
        } else {
            // A new label is made on each call, and nothing edited on it is kept.
            return new JLabel("ROOT");
        }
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

    /**
     * Only a node holding RecipeImportData is updated; the root label node edits nothing.
     */
    public Object getCellEditorValue() {
        // Retrieve the ingredient object stored in the node
        Object nodeUserObject = ((DefaultMutableTreeNode) value).getUserObject();

        // Update the node value from the editor
        if (nodeUserObject instanceof RecipeImportData)
            importP.updateData((RecipeImportData) nodeUserObject);

        // The node itself is returned, not its data.
        return value;
    }

    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) anEvent;
            // Editing starts only on a single click whose modifiers equal the left-button mask
            // alone; a click with Shift or Ctrl held, a double click, and keyboard or other events
            // all return false.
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
        // Always accepts the stop after notifying the listeners.
        return true;
    }

}
