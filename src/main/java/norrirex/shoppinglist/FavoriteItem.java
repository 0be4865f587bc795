/*
 * Mutable holder for one favorite; ShoppingList.readFavorites builds one per line of the favorites
 * preference, and saveFavorites writes each back as name, tab, URL.
 */
package norrirex.shoppinglist;

/**
 * A favorite: a name and a URL.
 */
public class FavoriteItem {
    private String name;
    private String URL;

    public FavoriteItem(String name, String URL) {
        this.name = name;
        this.URL = URL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
