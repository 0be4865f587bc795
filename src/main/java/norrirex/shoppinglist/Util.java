/*
 * String helpers; ShoppingList.readFavorites uses split to cut the favorites preference into
 * lines.
 */
package norrirex.shoppinglist;

import java.util.StringTokenizer;
import java.util.Vector;

public class Util {

    // The non-empty parts of s between the separators
    public static Vector split(String s, char separator) {
        Vector parts = new Vector();
        // StringTokenizer skips runs of separators, so "a,,b," split on ',' gives just a and b.
        for (StringTokenizer st = new StringTokenizer(s, String.valueOf(separator)); st.hasMoreTokens();)
            parts.addElement(st.nextToken());
        return parts;
    }
}
