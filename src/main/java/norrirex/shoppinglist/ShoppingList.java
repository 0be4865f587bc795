package norrirex.shoppinglist;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * The program's main class and the main window's content: a row of controls above the shopping
 * list tree. It also gives the texts the user sees, from the resource bundle, and the user's
 * preferences, kept in a file in the home folder over the defaults shipped with the program.
 */
public class ShoppingList extends JPanel {
    private static ResourceBundle resources = ResourceBundle.getBundle("norrirex.shoppinglist.ShoppingList");
    private static Properties defaults = new Properties();
    private static Properties preferences = new Properties(defaults);

    ShoppingListVector shoppingList;
    ShortItemsTreeModel model;
    JTree tree;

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

    public ShoppingList(ShoppingListVector shoppingList) {
        super(new BorderLayout());
        this.shoppingList = shoppingList;
        model = new ShortItemsTreeModel(shoppingList);
        tree = makeTree(model, new ShoppingListCellRenderer(new ItemJPanel(), new ItemListJLabel(), new CommentJTextField(), true), true);
        tree.setCellEditor(new ShoppingListCellEditor(tree, new ItemJPanel(), new ItemListJLabel(), new CommentJTextField()));
        showShort(false);

        JCheckBox shortCB = new JCheckBox(getResString("shortList"));
        shortCB.addActionListener(e -> showShort(shortCB.isSelected()));
        JPanel controlsP = new JPanel(new FlowLayout(FlowLayout.LEFT));
        controlsP.add(shortCB);
        add(controlsP, BorderLayout.NORTH);
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    // Starts the program with the lists of the items file named, else of the one shipped
    public static void main(String[] args) throws IOException {
        ShoppingListVector shoppingList = readItems(new InputStreamReader(args.length > 0 ? new FileInputStream(args[0]) : ShoppingList.class.getResourceAsStream("items.txt"), "UTF-8"));
        JFrame frame = new JFrame(getResString("title"));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(new ShoppingList(shoppingList));
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Reads the lists and items to start with: a line at the margin names a list, each indented
     * line under it is an unticked item of that list, and blank lines are skipped.
     */
    static ShoppingListVector readItems(Reader reader) throws IOException {
        ShoppingListVector shoppingList = new ShoppingListVector();
        ItemList items = null;
        BufferedReader br = new BufferedReader(reader);
        for (String line; (line = br.readLine()) != null;) {
            if (line.trim().length() == 0)
                continue;
            if (Character.isWhitespace(line.charAt(0)))
                items.add(new Item(line.trim(), false));
            else
                shoppingList.add(items = new ItemList(line.trim(), false));
        }
        return shoppingList;
    }

    /**
     * An editable tree whose rows take their height from the renderer. Where the root is hidden,
     * root handles are shown.
     */
    static JTree makeTree(TreeModel model, TreeCellRenderer renderer, boolean rootVisible) {
        JTree tree = new JTree(model);
        tree.setCellRenderer(renderer);
        tree.setRootVisible(rootVisible);
        tree.setShowsRootHandles(!rootVisible);
        tree.setRowHeight(0);
        tree.setEditable(true);
        return tree;
    }

    // Shows the shopping list anew, short or in full, with every row expanded
    private void showShort(boolean isShort) {
        tree.stopEditing();
        model.setShort(isShort);
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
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
