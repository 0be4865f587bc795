/*
 * Label whose preferred and minimum widths stay at the width given while its height still follows
 * the text and font, so rows of such labels line up in columns.
 */
package norrirex.shoppinglist;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A label that always asks for the same width, whatever its text.
 */
public class FixedLengthJLabel extends JLabel {
    private int width;

    public FixedLengthJLabel(String text, int width) {
        this(text, SwingConstants.LEADING, width);
    }

    public FixedLengthJLabel(String text, int alignment, int width) {
        super(text, alignment);
        this.width = width;
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, super.getPreferredSize().height);
    }

    /**
     * Equal to the preferred size, so a layout short of room cannot narrow it.
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
