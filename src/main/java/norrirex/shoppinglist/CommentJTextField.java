package norrirex.shoppinglist;

import javax.swing.JTextField;

/**
 * The shopping list's comment row, wide enough to click while the comment is empty.
 */
public class CommentJTextField extends JTextField implements CommentData {

    public CommentJTextField() {
        super(30);
    }
}
