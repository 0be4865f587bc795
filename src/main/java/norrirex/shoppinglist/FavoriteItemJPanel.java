/*
 * One editable row for a favorite, used as a tree cell: a coloured marker box, a 200-wide name
 * field and a URL field. setItem copies a favorite's name and URL into the fields, and updateItem
 * writes the field text back into a favorite, so one panel can be reused for many items.
 */
package norrirex.shoppinglist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JTextField;

public class FavoriteItemJPanel extends GridBagJPanel {
    private ColoredBoxJPanel selectedP;

    private JTextField nameTF;
    private JTextField URLTF;

    private int width;
    private boolean isEditable;

    private FavoriteItem favorite = null;

    public FavoriteItemJPanel(String name, String URL, Color color, int width, boolean isEditable) {
        this.width = width;
        this.isEditable = isEditable;

        setOpaque(false);
        selectedP = new ColoredBoxJPanel(5, color);
        nameTF = new FixedLengthJTextField(name, 200);
        URLTF = new JTextField(URL);

        add(selectedP, 0, 0, 1, 1, 0, 0, 0.0, 0.0, GridBagConstraints.BOTH);
        add(nameTF, 1, 0, 1, 1, 0, 0, 0.0, 0.0, GridBagConstraints.HORIZONTAL);
        add(URLTF, 2, 0, 1, 1, 0, 0, 1.0, 0.0, GridBagConstraints.HORIZONTAL);
    }

    public Dimension getPreferredSize() {
        // The width is fixed by the constructor argument; only the height follows the layout.
        return new Dimension(width, super.getPreferredSize().height);
    }

    public void setItem(FavoriteItem favorite) {
        this.favorite = favorite;

        setName(favorite.getName());
        setURL(favorite.getURL());
    }

    public void setCellSelected(boolean selected) {
        // Selection is shown only by switching the marker box's opacity.
        selectedP.setOpaque(selected);
    }

    public void updateItem(FavoriteItem favorite) {
        // Writes into the favorite passed in, not into the one stored by setItem.
        favorite.setName(getName());
        favorite.setURL(getURL());
    }

    /**
     * Overrides Component.getName, so the panel's name property is the name field's text.
     */
    public String getName() {
        return nameTF.getText();
    }

    public void setName(String name) {
        nameTF.setText(name);
    }

    public String getURL() {
        return URLTF.getText();
    }

    public void setURL(String URL) {
        URLTF.setText(URL);
    }

}
