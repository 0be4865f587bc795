/*
 * Tests recipe import. An MX2 XML file is parsed into recipe elements, and one recipe's
 * ingredients become a tree. One ingredient row is edited with the import editor, and the window
 * then adds the result as an extra list with every item ticked. Further tests check that the
 * editor hands back a root node unchanged and that plain text is refused.
 */
package norrirex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RecipeImportTest {

    /**
     * Writes the text as ISO-8859-1, the encoding the test documents declare, so the ê in Crêpes
     * reads back as written. The file is deleted when the JVM exits.
     */
    static File write(String text) throws Exception {
        File file = File.createTempFile("recipe", ".mx2");
        file.deleteOnExit();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1")) {
            writer.write(text);
        }
        return file;
    }

    @Test
    public void anEditedRecipeBecomesATickedExtraList() throws Exception {
        // Only the flour has an IPrp element, and its text is expected after the name, as "2 cups
        // flour sifted" shows later.
        NodeList recipes = ShoppingList.readRecipes(write("<?xml version=\"1.0\" standalone=\"yes\" encoding=\"ISO-8859-1\"?>\n<!DOCTYPE mx2 SYSTEM \"mx2.dtd\">\n"
                + "<mx2><RcpE name=\"Crêpes\"><IngR name=\"flour\" unit=\"cups\" qty=\"2\"><IPrp>sifted</IPrp></IngR><IngR name=\"milk\" unit=\"cup\" qty=\"1\"/></RcpE></mx2>"));
        assertEquals(1, recipes.getLength());
        TreeNode ingredients = ShoppingList.readIngredients((Element) recipes.item(0));

        RecipeImportTreeEditor editor = new RecipeImportTreeEditor(new Vector());
        // Row 1 is the milk. The expected "1 cup whole milk" shows that the first combo box in its
        // row panel holds the name, edited through the combo's text field.
        Container rowP = (Container) editor.getTreeCellEditorComponent(null, ingredients.getChildAt(1), true, false, true, 1);
        ((JTextField) ((JComboBox) ShoppingListTest.find(rowP, JComboBox.class)).getEditor().getEditorComponent()).setText("whole milk");
        editor.getCellEditorValue();

        ShoppingList window = ShoppingListTest.start();
        window.addRecipe(((Element) recipes.item(0)).getAttribute("name"), ingredients);
        ItemList added = (ItemList) window.shoppingList.getLastChild();
        assertTrue(added.isExtra());
        assertEquals("Crêpes", added.toString());
        assertEquals("2 cups flour sifted", added.getChildAt(0).toString());
        assertEquals("1 cup whole milk", added.getChildAt(1).toString());
        // Both ingredients count as selected, so an imported recipe arrives fully ticked.
        assertEquals(2, added.getSelectedChildCount());
    }

    @Test
    public void editingTheRootChangesNothing() {
        TreeNode root = new DefaultMutableTreeNode();
        RecipeImportTreeEditor editor = new RecipeImportTreeEditor(new Vector());
        // The root is passed as a non-leaf at row 0, and the value handed back must be that same
        // node.
        editor.getTreeCellEditorComponent(null, root, true, true, false, 0);
        assertEquals(root, editor.getCellEditorValue());
    }

    @Test(expected = SAXException.class)
    public void aFileThatIsNotMX2IsRefused() throws Exception {
        // Prose with no XML markup cannot be parsed, so readRecipes is expected to throw a
        // SAXException rather than return an empty list.
        ShoppingList.readRecipes(write("Pancakes: flour, milk and eggs, mixed and fried in butter for a few minutes."));
    }
}
