package norrirex.shoppinglist;

/**
 * What shows one ItemList row; implemented by a Component.
 */
public interface ItemListData {

    void setItemList(ItemList itemList);
}
