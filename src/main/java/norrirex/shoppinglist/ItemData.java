package norrirex.shoppinglist;

/**
 * What shows and edits one Item row; implemented by a Component.
 */
public interface ItemData {

    void setItem(Item item);

    // Writes what the user changed back to the item
    void updateItem(Item item);

    void setShade(boolean shade);

    void setCellSelected(boolean selected);
}
