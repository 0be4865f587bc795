/*
 * Mutable holder for one imported ingredient: ShoppingList.readIngredients fills it from an IngR
 * element, RecipeImportJPane shows it and writes edits back, and addRecipe joins its three fields
 * into one ticked item's text.
 */
package norrirex.shoppinglist;

/**
 * One ingredient of a recipe being imported: quantity with unit, name and comment.
 */
public class RecipeImportData {
    /**
     * Quantity and unit together: qty "2" and unit "cups" give "2 cups", and with no unit just
     * "2".
     */
    private String quantity;
    private String name;
    private String comment;

    public RecipeImportData(String quantity, String name, String comment) {
        this.quantity = quantity;
        this.name = name;
        this.comment = comment;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
