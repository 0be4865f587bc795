package norrirex.shoppinglist;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * A text field that always asks for the same width, whatever its text.
 */
public class FixedLengthJTextField extends JTextField {
    private int width;

    public FixedLengthJTextField(String text, int width) {
        super(text);
        this.width = width;
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, super.getPreferredSize().height);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
