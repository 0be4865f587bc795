package norrirex.shoppinglist;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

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
        controlsP.add(makeButton("importRecipe", e -> importRecipe()));
        controlsP.add(makeButton("favorites", e -> editFavorites()));
        controlsP.add(makeButton("email", e -> email()));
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
    private static JTree makeTree(TreeModel model, TreeCellRenderer renderer, boolean rootVisible) {
        JTree tree = new JTree(model);
        tree.setRootVisible(rootVisible);
        tree.setShowsRootHandles(!rootVisible);
        tree.setCellRenderer(renderer);
        tree.setRowHeight(0);
        tree.setEditable(true);
        return tree;
    }

    /**
     * A tree for a dialog, its root hidden; its model keeps the nodes that the editor changes in
     * place. The tree still draws the root for its legs: the renderer is given the other rows.
     */
    private static JTree makeDialogTree(TreeNode root, TreeCellRenderer renderer, TreeCellEditor editor) {
        JTree tree = makeTree(new DefaultTreeModel(root) {
            public void valueForPathChanged(TreePath path, Object newValue) {
            }
        }, (t, value, selected, expanded, leaf, row, focus) -> value == root ? new JLabel() : renderer.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus), false);
        tree.setCellEditor(editor);
        return tree;
    }

    /**
     * Shows the tree under its column header in an OK / Cancel dialog; on OK an edit in progress is
     * stopped, so that it counts.
     */
    private boolean showTreeDialog(String title, JComponent header, JTree tree) {
        JScrollPane treeSP = new JScrollPane(tree);
        treeSP.setColumnHeaderView(header);
        if (JOptionPane.showConfirmDialog(this, treeSP, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
            return false;
        tree.stopEditing();
        return true;
    }

    private static JButton makeButton(String key, ActionListener listener) {
        JButton button = new JButton(getResString(key));
        button.addActionListener(listener);
        return button;
    }

    private void showError(String key, Exception e) {
        JOptionPane.showMessageDialog(this, getResString(key) + "\n" + e.getMessage());
    }

    // Shows the shopping list anew, short or in full, with every row expanded
    private void showShort(boolean isShort) {
        tree.stopEditing();
        model.setShort(isShort);
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
    }

    // Asks for an MX2 file and offers each of its recipes for import, its ingredients to be edited
    private void importRecipe() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        NodeList recipes;
        try {
            recipes = readRecipes(chooser.getSelectedFile());
        } catch (Exception e) {
            showError("importError", e);
            return;
        }
        // The names of the items in the lists read at start
        Vector names = new Vector();
        for (Enumeration e = shoppingList.depthFirstEnumeration(); e.hasMoreElements();) {
            Object node = e.nextElement();
            if (node instanceof Item && !((ItemList) ((Item) node).getParent()).isExtra())
                names.addElement(node.toString());
        }
        for (int i = 0; i < recipes.getLength(); i++) {
            String name = ((Element) recipes.item(i)).getAttribute("name");
            TreeNode ingredients = readIngredients((Element) recipes.item(i));
            RecipeImportJPane rowP = new RecipeImportJPane(names);
            JTree recipeTree = makeDialogTree(ingredients, (tree, value, selected, expanded, leaf, row, focus) -> {
                rowP.setData((RecipeImportData) ((DefaultMutableTreeNode) value).getUserObject());
                return rowP;
            }, new RecipeImportTreeEditor(names));
            if (showTreeDialog(name, new RecipeEditorColumnHeaderJPanel(recipeTree, recipeTree.getPreferredSize().width), recipeTree))
                addRecipe(name, ingredients);
        }
    }

    // The recipes (RcpE elements) of an MX2 file
    static NodeList readRecipes(File file) throws Exception {
        try (Reader reader = new MX2BugFixingReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"))) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader)).getElementsByTagName("RcpE");
        }
    }

    // A node holding a RecipeImportData for each ingredient (IngR) of the recipe
    static TreeNode readIngredients(Element recipe) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        NodeList ingredients = recipe.getElementsByTagName("IngR");
        for (int i = 0; i < ingredients.getLength(); i++) {
            Element ingredient = (Element) ingredients.item(i);
            NodeList preparation = ingredient.getElementsByTagName("IPrp");
            root.add(new DefaultMutableTreeNode(new RecipeImportData((ingredient.getAttribute("qty") + " " + ingredient.getAttribute("unit")).trim(),
                    ingredient.getAttribute("name"), preparation.getLength() > 0 ? preparation.item(0).getTextContent() : "")));
        }
        return root;
    }

    // Adds the recipe as an extra list with a ticked item for each ingredient
    void addRecipe(String name, TreeNode ingredients) {
        ItemList items = new ItemList(name, true);
        for (int i = 0; i < ingredients.getChildCount(); i++) {
            RecipeImportData data = (RecipeImportData) ((DefaultMutableTreeNode) ingredients.getChildAt(i)).getUserObject();
            items.add(new Item((data.getQuantity() + " " + data.getName() + " " + data.getComment()).trim().replaceAll("\\s+", " "), true));
        }
        shoppingList.add(items);
        showShort(model.isShort());
    }

    // Shows the favorites to be edited, a row each under the column titles; on OK they are saved
    private void editFavorites() {
        int width = 500;
        TreeNode favorites = readFavorites();
        FavoriteItemJPanel rowP = new FavoriteItemJPanel("", "", Color.blue, width, false);
        JTree favoritesTree = makeDialogTree(favorites, (tree, value, selected, expanded, leaf, row, focus) -> {
            rowP.setItem((FavoriteItem) ((DefaultMutableTreeNode) value).getUserObject());
            rowP.setCellSelected(selected);
            return rowP;
        }, new FavoritesCellEditor(new FavoriteItemJPanel("", "", Color.blue, width, true)));
        if (showTreeDialog(getResString("favoritesTitle"), new FavoritesEditorColumnHeaderJPanel(favoritesTree, width), favoritesTree))
            try {
                saveFavorites(favorites);
            } catch (IOException e) {
                showError("favoritesError", e);
            }
    }

    // The favorites of the preference: one a line, name and URL separated by a tab
    static TreeNode readFavorites() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        Vector lines = Util.split(getPreference("favorites"), '\n');
        for (int i = 0; i < lines.size(); i++) {
            String[] parts = ((String) lines.elementAt(i)).split("\t", 2);
            root.add(new DefaultMutableTreeNode(new FavoriteItem(parts[0], parts.length > 1 ? parts[1] : "")));
        }
        return root;
    }

    static void saveFavorites(TreeNode favorites) throws IOException {
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < favorites.getChildCount(); i++) {
            FavoriteItem favorite = (FavoriteItem) ((DefaultMutableTreeNode) favorites.getChildAt(i)).getUserObject();
            lines.append(favorite.getName()).append('\t').append(favorite.getURL()).append('\n');
        }
        setPreference("favorites", lines.toString());
    }

    // Asks for the address, subject, format and message, then sends the shopping list by email
    private void email() {
        tree.stopEditing();
        EmailJPane emailP = new EmailJPane();
        if (JOptionPane.showConfirmDialog(this, emailP, getResString("emailTitle"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
            return;
        try {
            sendEmail(emailP, shoppingList);
            JOptionPane.showMessageDialog(this, getResString("emailSent"));
        } catch (MessagingException e) {
            showError("emailError", e);
        }
    }

    // Sends the form's message with the shopping list through the SMTP server of the preferences
    static void sendEmail(EmailJPane emailP, ShoppingListVector shoppingList) throws MessagingException {
        Properties properties = new Properties();
        properties.setProperty("mail.smtp.host", getPreference("smtpHost"));
        properties.setProperty("mail.smtp.port", getPreference("smtpPort"));
        MimeMessage message = new MimeMessage(Session.getInstance(properties));
        message.setFrom(new InternetAddress(getPreference("emailFrom")));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(emailP.getTo()));
        message.setSubject(emailP.getSubject(), "UTF-8");
        message.setText(makeEmailBody(emailP.getMessage(), shoppingList, emailP.isHTML()), "UTF-8", emailP.isHTML() ? "html" : "plain");
        Transport.send(message);
    }

    // The message, the comment, then each list that holds a ticked item with its ticked items
    static String makeEmailBody(String text, ShoppingListVector shoppingList, boolean isHTML) {
        SelectedItemsTreeModel m = new SelectedItemsTreeModel(shoppingList);
        StringBuffer lists = new StringBuffer();
        for (int i = 0; i < m.getChildCount(shoppingList); i++) {
            Object items = m.getChild(shoppingList, i);
            lists.append(isHTML ? "<h3>" + items + "</h3>\n<ul>\n" : "\n" + items + "\n");
            for (int j = 0; j < m.getChildCount(items); j++)
                lists.append(isHTML ? "<li>" + m.getChild(items, j) + "</li>\n" : "  " + m.getChild(items, j) + "\n");
            lists.append(isHTML ? "</ul>\n" : "");
        }
        if (isHTML)
            return "<html><body>\n<p>" + text + "</p>\n<p>" + shoppingList.getComment() + "</p>\n" + lists + "</body></html>\n";
        return text + "\n\n" + shoppingList.getComment() + "\n" + lists;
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
