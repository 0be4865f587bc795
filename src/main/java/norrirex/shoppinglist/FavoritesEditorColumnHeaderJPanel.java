/*
 * Header strip that titles the columns of the favorites editor tree: a blank indent, a 200-wide
 * name title and a URL title that takes the remaining width. The indent is taken from the tree's
 * UI so the titles sit over the matching fields of each row.
 */
package norrirex.shoppinglist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTreeUI;

public class FavoritesEditorColumnHeaderJPanel extends GridBagJPanel {
    private JLabel indentL, nameL, URLL;
    private Color shadeOnC = new Color(230, 230, 230);
    private Color shadeOffC = Color.white;
    private JTree theTree;
    private int width;

    public FavoritesEditorColumnHeaderJPanel(JTree tree, int width) {
        this.theTree = tree;
        this.width = width;

        int gridX = 0;
        // Computed once, so later changes to the tree's indents are not picked up.
        indentL = new FixedLengthJLabel("", getIndent());
        indentL.setOpaque(false);
        add(indentL, gridX++, 0, 1, 1, 0, 0, 0.0, 1.0, GridBagConstraints.BOTH);

        nameL = new FixedLengthJLabel(ShoppingList.getResString("favoriteNameColumnTitle"), SwingConstants.CENTER, 200);
        nameL.setBackground(shadeOnC);
        nameL.setOpaque(true);
        add(nameL, gridX++, 0, 1, 1, 0, 0, 0.0, 1.0, GridBagConstraints.HORIZONTAL);

        URLL = new JLabel(ShoppingList.getResString("favoriteURLColumnTitle"), SwingConstants.CENTER);
        URLL.setBackground(shadeOffC);
        URLL.setOpaque(true);
        add(URLL, gridX++, 0, 1, 1, 0, 0, 1.0, 1.0, GridBagConstraints.HORIZONTAL);
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, super.getPreferredSize().height);
    }

    private int getIndent() {
        // Needs the tree's UI to be a BasicTreeUI. For example, a right indent of 13 and a left
        // indent of 7 give 13 + 7 + 5 = 25 pixels.
        return ((BasicTreeUI) theTree.getUI()).getRightChildIndent() + ((BasicTreeUI) theTree.getUI()).getLeftChildIndent() + 5;
    }

    public void setWidth(int width) {
        // Only stores the width that getPreferredSize reports; nothing here triggers a relayout.
        this.width = width;
    }
}
