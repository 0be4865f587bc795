package norrirex.shoppinglist;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * One ingredient row: quantity 130 pixels, name 200 pixels (any of the alternative names, or typed)
 * and comment in the rest, lined up under RecipeEditorColumnHeaderJPanel's titles.
 */
public class RecipeImportJPane extends GridBagJPanel {
    private JTextField quantityTF = new FixedLengthJTextField("", 130);
    private JComboBox nameCB;
    private JTextField commentTF = new JTextField(20);

    public RecipeImportJPane(Vector alternativeIngredientNames) {
        nameCB = new JComboBox(alternativeIngredientNames);
        nameCB.setEditable(true);
        Dimension size = new Dimension(200, nameCB.getPreferredSize().height);
        nameCB.setPreferredSize(size);
        nameCB.setMinimumSize(size);

        // The 5 pixels on the left match the header's indent beyond the tree's own
        add(quantityTF, 0, 0, 1, 1, 0, 5, 0, 0, 0.0, 0.0, GridBagConstraints.HORIZONTAL);
        add(nameCB, 1, 0, 1, 1, 0, 0, 0.0, 0.0, GridBagConstraints.HORIZONTAL);
        add(commentTF, 2, 0, 1, 1, 0, 0, 1.0, 0.0, GridBagConstraints.HORIZONTAL);
    }

    public void setData(RecipeImportData data) {
        quantityTF.setText(data.getQuantity());
        nameCB.setSelectedItem(data.getName());
        commentTF.setText(data.getComment());
    }

    // The name is read from the combo's editor, so a name typed and not yet entered counts too
    public void updateData(RecipeImportData data) {
        data.setQuantity(quantityTF.getText());
        data.setName((String) nameCB.getEditor().getItem());
        data.setComment(commentTF.getText());
    }
}
