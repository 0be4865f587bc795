package norrirex.shoppinglist;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel laid out by a GridBagLayout, with one call to place a component in the grid.
 */
public class GridBagJPanel extends JPanel {

    public GridBagJPanel() {
        super(new GridBagLayout());
    }

    /**
     * Adds c at column x and row y, w columns wide and h rows high, with the given spacing on each
     * side; fill is a GridBagConstraints fill value.
     */
    public void add(Component c, int x, int y, int w, int h, int top, int left, int bottom, int right, double weightx, double weighty, int fill) {
        add(c, new GridBagConstraints(x, y, w, h, weightx, weighty, GridBagConstraints.CENTER, fill, new Insets(top, left, bottom, right), 0, 0));
    }

    // The same with i1 above and below and i2 left and right
    public void add(Component c, int x, int y, int w, int h, int i1, int i2, double weightx, double weighty, int fill) {
        add(c, x, y, w, h, i1, i2, i1, i2, weightx, weighty, fill);
    }
}
