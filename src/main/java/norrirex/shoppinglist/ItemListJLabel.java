package norrirex.shoppinglist;

import javax.swing.JLabel;

/**
 * One item list row: the list's name.
 */
public class ItemListJLabel extends JLabel implements ItemListData {

    public void setItemList(ItemList itemList) {
        setText(itemList.toString());
    }
}
