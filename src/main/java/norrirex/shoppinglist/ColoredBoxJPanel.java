package norrirex.shoppinglist;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A box of a fixed width, drawn in its color only while opaque; it starts transparent.
 */
public class ColoredBoxJPanel extends JPanel {

    public ColoredBoxJPanel(int width, Color color) {
        Dimension size = new Dimension(width, 1);
        setPreferredSize(size);
        setMinimumSize(size);
        setBackground(color);
        setOpaque(false);
    }
}
