package norrirex.shoppinglist;

/**
 * What shows and edits the shopping list's comment; implemented by a Component.
 */
public interface CommentData {

    void setText(String text);

    String getText();
}
