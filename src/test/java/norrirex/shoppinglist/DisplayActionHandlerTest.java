/*
 * Checks that a DisplayActionHandler wired to a check box makes each click set the component's
 * enabled state: equal to the box's selection by default, and its opposite with action false.
 */
package norrirex.shoppinglist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

public class DisplayActionHandlerTest {

    @Test
    public void clickingTheBoxSwitchesTheComponent() {
        JCheckBox box = new JCheckBox();
        JTextField field = new JTextField();
        new DisplayActionHandler(box, field);
        box.doClick();
        assertTrue(field.isEnabled());
        box.doClick();
        assertFalse(field.isEnabled());

        // With action false the component follows the inverse
        new DisplayActionHandler(box = new JCheckBox(), field, false);
        // The field comes in disabled from the first half, so this assertion shows no change by
        // itself; only the next click, which enables it, proves the inverse.
        box.doClick();
        assertFalse(field.isEnabled());
        box.doClick();
        assertTrue(field.isEnabled());
    }
}
