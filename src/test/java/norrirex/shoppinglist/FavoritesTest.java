/*
 * Checks that renaming one favorite through the tree cell editor and then saving writes the list
 * back as one tab-separated name and URL per line, with the unedited favorite kept in its place.
 * The test expects the same text in the stored preference and in the properties file in the user's
 * home directory.
 */
package norrirex.shoppinglist;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.tree.TreeNode;

import org.junit.Test;

public class FavoritesTest {

    @Test
    public void anEditedFavoriteIsSavedBesideTheOther() throws Exception {
        ShoppingList.setPreference("favorites", "Grocer\thttp://grocer.example\nBaker\thttp://baker.example\n");
        TreeNode favorites = ShoppingList.readFavorites();
        FavoritesCellEditor editor = new FavoritesCellEditor(new FavoriteItemJPanel("", "", Color.blue, 500, true));
        FavoriteItemJPanel rowP = (FavoriteItemJPanel) editor.getTreeCellEditorComponent(null, favorites.getChildAt(1), true, false, true, 1);
        rowP.setName("Bakery");
        rowP.setURL("http://bakery.example");
        // The test relies on this call to carry the panel's new name and URL into the node before
        // the tree is saved.
        editor.getCellEditorValue();
        ShoppingList.saveFavorites(favorites);

        String saved = "Grocer\thttp://grocer.example\nBakery\thttp://bakery.example\n";
        assertEquals(saved, ShoppingList.getPreference("favorites"));
        Properties file = new Properties();
        try (InputStream in = new FileInputStream(new File(System.getProperty("user.home"), ".shoppinglist.properties"))) {
            file.load(in);
        }
        assertEquals(saved, file.getProperty("favorites"));
    }
}
