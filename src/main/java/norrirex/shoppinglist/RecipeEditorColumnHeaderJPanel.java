/*
 * Header strip that titles the recipe editor tree's columns: an indent, a 130-wide quantity and
 * unit title, a 200-wide ingredient name title and a comment title that stretches to the remaining
 * width. The titles alternate grey and white backgrounds, and the indent comes from the tree's UI
 * so the titles line up with the rows below.
 */
package norrirex.shoppinglist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTreeUI;

public class RecipeEditorColumnHeaderJPanel extends GridBagJPanel {
    private JLabel indentL, textL, quantityL, commentL;
    /**
     * Light grey for the first and third titles; the second title uses white.
     */
    private Color shadeOnC = new Color(230, 230, 230);
    private Color shadeOffC = Color.white;
    private JTree theTree;
    private int width;

    public RecipeEditorColumnHeaderJPanel(JTree tree, int width) {
        this.theTree = tree;
        this.width = width;

        int gridX = 0;
        // Evaluated once in the constructor, so the indent is fixed from then on.
        indentL = new FixedLengthJLabel("", getIndent());
        indentL.setOpaque(false);
        add(indentL, gridX++, 0, 1, 1, 0, 0, 0.0, 1.0, GridBagConstraints.BOTH);

        quantityL = new FixedLengthJLabel(ShoppingList.getResString("ingredientQuantityUnitColumnTitle"), SwingConstants.CENTER, 130);
        quantityL.setBackground(shadeOnC);
        quantityL.setOpaque(true);
        add(quantityL, gridX++, 0, 1, 1, 0, 0, 0.0, 1.0, GridBagConstraints.BOTH);

        textL = new FixedLengthJLabel(ShoppingList.getResString("ingredientNameColumnTitle"), SwingConstants.CENTER, 200);
        textL.setBackground(shadeOffC);
        textL.setOpaque(true);
        add(textL, gridX++, 0, 1, 1, 0, 0, 0.0, 1.0, GridBagConstraints.BOTH);

        commentL = new JLabel(ShoppingList.getResString("ingredientCommentColumnTitle"), SwingConstants.CENTER);
        commentL.setBackground(shadeOnC);
        commentL.setOpaque(true);
        add(commentL, gridX++, 0, 1, 1, 0, 0, 1.0, 1.0, GridBagConstraints.BOTH);
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, super.getPreferredSize().height);
    }

    private int getIndent() {
        // Needs a BasicTreeUI; the result is both child indents plus 5 pixels, for example 13 + 7
        // + 5 = 25.
        return ((BasicTreeUI) theTree.getUI()).getRightChildIndent() + ((BasicTreeUI) theTree.getUI()).getLeftChildIndent() + 5;
    }

    public void setWidth(int width) {
        // Stored for getPreferredSize only; nothing here repaints or relays out the panel.
        this.width = width;
    }
}
