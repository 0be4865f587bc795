package norrirex.shoppinglist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * The program's main class: the texts the user sees, from the resource bundle, and the user's
 * preferences, kept in a file in the home folder over the defaults shipped with the program.
 */
public class ShoppingList extends JPanel {
    private static ResourceBundle resources = ResourceBundle.getBundle("norrirex.shoppinglist.ShoppingList");
    private static Properties defaults = new Properties();
    private static Properties preferences = new Properties(defaults);

    static {
        try (InputStream in = ShoppingList.class.getResourceAsStream("defaults.properties")) {
            defaults.load(in);
            if (getPreferencesFile().exists())
                try (InputStream userIn = new FileInputStream(getPreferencesFile())) {
                    preferences.load(userIn);
                }
        } catch (IOException e) {
            System.err.println(e);
        }
    }

    public static String getResString(String key) {
        return resources.getString(key);
    }

    private static File getPreferencesFile() {
        return new File(System.getProperty("user.home"), ".shoppinglist.properties");
    }

    // The user's preference, else its shipped default
    public static String getPreference(String key) {
        return preferences.getProperty(key);
    }

    // Sets the preference and saves the user's preferences to their file
    public static void setPreference(String key, String value) throws IOException {
        preferences.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(getPreferencesFile())) {
            preferences.store(out, null);
        }
    }
}
