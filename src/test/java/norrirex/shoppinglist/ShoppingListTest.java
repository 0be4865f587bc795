/*
 * Drives the main window without a display. start builds it from indented text, and the helpers
 * find components, send synthetic clicks and read the background each row is rendered with. The
 * tests cover row order, shading that restarts per list or runs on across lists, and ticking an
 * item by clicking. They also cover editing the comment row, the short view of ticked items, and
 * the mapping between child indexes and ticked-child positions.
 */
package norrirex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

public class ShoppingListTest {
    /**
     * Light grey for shaded rows; the unshaded ones are white.
     */
    static final Color SHADE = new Color(230, 230, 230);

    /**
     * The main window's content as the start makes it, laid out at its preferred size. Headless,
     * the tree cannot lay out the editor that a click starts, so the item editor is laid out here,
     * as a display would.
     */
    static ShoppingList start() throws Exception {
        // Unindented lines are lists and indented ones their items, with a tab accepted too and
        // the blank line dropped. That gives eight rows: the comment at 0, Fruit with three items
        // from 1 to 4, and Dairy with two from 5 to 7.
        ShoppingList window = new ShoppingList(ShoppingList.readItems(new StringReader("Fruit\n  Apples\n  Pears\n\n  Plums\nDairy\n\tMilk\n  Eggs\n")));
        JTree tree = window.tree;
        // Sizing the tree gives every row the bounds that click and getRowBounds depend on.
        tree.setSize(tree.getPreferredSize());
        // Row 2 (Apples) is an item row. Its editor component is fetched here only so it can be
        // sized to the row and laid out before a click reaches its tick box.
        Container itemP = (Container) tree.getCellEditor().getTreeCellEditorComponent(tree, tree.getPathForRow(2).getLastPathComponent(), false, false, true, 2);
        itemP.setSize(tree.getRowBounds(2).getSize());
        itemP.doLayout();
        return window;
    }

    // The first component of that type in c or below it
    static Component find(Container c, Class type) {
        for (Component child : c.getComponents()) {
            // Depth-first: each child is searched fully before its next sibling, so null comes
            // back only when nothing of that type is anywhere below c.
            Component found = type.isInstance(child) ? child : child instanceof Container ? find((Container) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    // A plain left click dx pixels into the row
    static void click(JTree tree, int row, int dx) {
        Rectangle r = tree.getRowBounds(row);
        // Pressed, released and clicked are sent in that order at the row's vertical middle. The
        // tests use dx 12 to hit an item's tick box and dx 10 on a list or comment row.
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
            tree.dispatchEvent(new MouseEvent(tree, id, 0, InputEvent.BUTTON1_MASK, r.x + dx, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
    }

    static Color shadeOf(JTree tree, int row) {
        // The row is rendered as unselected and unfocused, so the background is its plain shade.
        return tree.getCellRenderer().getTreeCellRendererComponent(tree, tree.getPathForRow(row).getLastPathComponent(), false, false, true, row, false).getBackground();
    }

    @Test
    public void showsTheListsWithItemsShadedAlternatelyInEachList() throws Exception {
        JTree tree = start().tree;
        assertEquals(8, tree.getRowCount());
        assertEquals("Fruit", tree.getPathForRow(1).getLastPathComponent().toString());
        assertEquals("Plums", tree.getPathForRow(4).getLastPathComponent().toString());
        assertEquals("Milk", tree.getPathForRow(6).getLastPathComponent().toString());
        // Apples, Pears and Plums go shaded, white, shaded. Milk, first in Dairy, is shaded again,
        // so the alternation restarts with each list.
        assertEquals(SHADE, shadeOf(tree, 2));
        assertEquals(Color.white, shadeOf(tree, 3));
        assertEquals(SHADE, shadeOf(tree, 4));
        assertEquals(SHADE, shadeOf(tree, 6));
    }

    @Test
    public void oneClickOnTheTickBoxTicksTheItem() throws Exception {
        ShoppingList window = start();
        Item pears = (Item) window.tree.getPathForRow(3).getLastPathComponent();
        // The click on Pears starts the edit and ticks it. The click on the Fruit row ends the
        // edit, and only then is the state read.
        click(window.tree, 3, 12);
        click(window.tree, 1, 10);
        assertTrue(pears.getState());
        click(window.tree, 3, 12);
        click(window.tree, 1, 10);
        assertFalse(pears.getState());
    }

    @Test
    public void theCommentRowEditsTheComment() throws Exception {
        ShoppingList window = start();
        click(window.tree, 0, 10);
        ((JTextField) window.tree.getComponent(window.tree.getComponentCount() - 1)).setText("before noon");
        click(window.tree, 1, 10);
        assertEquals("before noon", window.shoppingList.getComment());
    }

    @Test
    public void theShortViewShowsTickedItemsAndDropsUntickedExtraOnes() throws Exception {
        ShoppingList window = start();
        ((Item) window.shoppingList.getChildAt(0).getChildAt(1)).setState(true);
        ItemList extra = new ItemList("Cake", true);
        extra.add(new Item("Flour", true));
        extra.add(new Item("Sugar", true));
        window.shoppingList.add(extra);
        ((JCheckBox) find(window, JCheckBox.class)).doClick();
        JTree tree = window.tree;
        tree.setSize(tree.getPreferredSize());
        // The six rows are comment, Fruit, Pears, Cake, Flour and Sugar. Dairy has nothing ticked
        // and is not shown.
        assertEquals(6, tree.getRowCount());
        assertEquals("Pears", tree.getPathForRow(2).getLastPathComponent().toString());
        assertEquals("Cake", tree.getPathForRow(3).getLastPathComponent().toString());

        final Vector removed = new Vector();
        window.model.addTreeModelListener(new TreeModelListener() {
            public void treeNodesRemoved(TreeModelEvent e) {
                removed.add(e.getChildren()[0]);
            }
            public void treeNodesChanged(TreeModelEvent e) {}
            public void treeNodesInserted(TreeModelEvent e) {}
            public void treeStructureChanged(TreeModelEvent e) {}
        });
        // Unticking Flour at row 4 and ending the edit drops it from the short view, which the
        // model reports as a removal.
        click(tree, 4, 12);
        click(tree, 1, 10);
        assertEquals("Flour", removed.get(0).toString());
        assertEquals(1, window.model.getChildCount(extra));
        click(tree, 4, 12);
        // Sugar, now unticked, stays in the model while it is being edited. Once the edit ends,
        // the whole Cake list, with nothing ticked, is removed as one node.
        assertEquals("unticked, still in view while edited", 1, window.model.getChildCount(extra));
        click(tree, 1, 10);
        assertEquals(extra, removed.get(1));
        assertEquals(1, window.model.getChildCount(window.shoppingList));

        ((JCheckBox) find(window, JCheckBox.class)).doClick();
        // Back in the full view every list returns, Cake included: comment, Fruit and three, Dairy
        // and two, and Cake and two make 11 rows.
        assertEquals(11, tree.getRowCount());
    }

    @Test
    public void selectedChildrenAreTheTickedOnes() {
        ShoppingListVector shoppingList = new ShoppingListVector();
        ItemList items = new ItemList("Fruit", false);
        items.add(new Item("Apples", false));
        items.add(new Item("Pears", true));
        items.add(new Item("Plums", true));
        shoppingList.add(new ItemList("Dairy", false));
        shoppingList.add(items);
        // indexToSelected gives a child's position among the ticked children, or -1 if it is
        // unticked. selectedToIndex maps back and gives -1 past the end. Plums, at index 2, is
        // ticked child 1. In the vector, Dairy has nothing ticked and maps to -1, while Fruit is
        // ticked child 0.
        assertEquals(2, items.getSelectedChildCount());
        assertEquals(-1, items.indexToSelected(0));
        assertEquals(1, items.indexToSelected(2));
        assertEquals(2, items.selectedToIndex(1));
        assertEquals(-1, items.selectedToIndex(2));
        assertEquals(1, shoppingList.getSelectedChildCount());
        assertEquals(-1, shoppingList.indexToSelected(0));
        assertEquals(0, shoppingList.indexToSelected(1));
        assertEquals(1, shoppingList.selectedToIndex(0));
    }

    @Test
    public void shadingByRowGoesOnAcrossLists() throws Exception {
        JTree tree = start().tree;
        // With false as the last argument, shading no longer restarts per list. Apples, Pears and
        // Plums go white, shade, white, and Milk carries on with shade, so list rows are not
        // counted.
        tree.setCellRenderer(new ShoppingListCellRenderer(new ItemJPanel(), new ItemListJLabel(), new CommentJTextField(), false));
        assertEquals(Color.white, shadeOf(tree, 2));
        assertEquals(SHADE, shadeOf(tree, 3));
        assertEquals(Color.white, shadeOf(tree, 4));
        assertEquals(SHADE, shadeOf(tree, 6));
        assertEquals(Color.white, shadeOf(tree, 7));
    }
}
