package norrirex.shoppinglist;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * One item of an item list; its text is the node's user object, its state whether it is ticked.
 */
public class Item extends DefaultMutableTreeNode {
    private boolean state;

    public Item(String text, boolean state) {
        super(text, false);
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
