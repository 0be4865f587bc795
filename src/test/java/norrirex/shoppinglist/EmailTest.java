/*
 * Sends shopping lists through an in-memory GreenMail SMTP server and checks what arrives. start
 * points the SMTP preferences at that server before each test, and stop shuts it down afterwards;
 * setPreference also stores these values in the user's preferences file. shoppingList and form
 * build what each test sends.
 */
package norrirex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class EmailTest {
    /**
     * A dynamic port avoids clashing with a fixed one, so start reads the chosen port back from
     * the server.
     */
    private GreenMail server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

    @Before
    public void start() throws Exception {
        server.start();
        ShoppingList.setPreference("smtpHost", "localhost");
        ShoppingList.setPreference("smtpPort", String.valueOf(server.getSmtp().getPort()));
        // The recipient assertion expects the form's To field to start from this preference.
        ShoppingList.setPreference("emailTo", "cook@example.org");
    }

    @After
    public void stop() {
        server.stop();
    }

    // Pears and Milk ticked, Apples not
    static ShoppingListVector shoppingList() throws Exception {
        // Gives the lists Fruit (Apples, Pears) and Dairy (Milk), all unticked; the next lines
        // tick child 1 of list 0 and child 0 of list 1.
        ShoppingListVector shoppingList = ShoppingList.readItems(new StringReader("Fruit\n  Apples\n  Pears\nDairy\n  Milk\n"));
        ((Item) shoppingList.getChildAt(0).getChildAt(1)).setState(true);
        ((Item) shoppingList.getChildAt(1).getChildAt(0)).setState(true);
        return shoppingList;
    }

    static EmailJPane form(String format) throws Exception {
        // Set before the form is built, since the test expects the sent message's format to follow
        // it.
        ShoppingList.setPreference("emailFormat", format);
        EmailJPane emailP = new EmailJPane();
        emailP.setSubject("Saturday");
        ((JTextArea) ShoppingListTest.find(emailP, JTextArea.class)).setText("See you");
        return emailP;
    }

    @Test
    public void sendsTheTickedItemsAsPlainTextAndAsHTML() throws Exception {
        // Plain goes first, so received[0] must be text/plain and received[1] text/html.
        ShoppingList.sendEmail(form("Plain"), shoppingList());
        ShoppingList.sendEmail(form("HTML"), shoppingList());
        MimeMessage[] received = server.getReceivedMessages();
        assertEquals(2, received.length);
        for (int i = 0; i < 2; i++) {
            assertEquals("cook@example.org", received[i].getRecipients(Message.RecipientType.TO)[0].toString());
            assertEquals("Saturday", received[i].getSubject());
            assertTrue(received[i].getContentType().startsWith(i == 0 ? "text/plain" : "text/html"));
            String body = GreenMailUtil.getBody(received[i]);
            assertTrue(body, body.contains("See you") && body.contains("Pears") && body.contains("Milk"));
            // Apples is unticked, so makeEmailBody's SelectedItemsTreeModel leaves it out, though
            // its list Fruit is still sent for Pears.
            assertFalse(body.contains("Apples"));
        }
    }

    @Test(expected = MessagingException.class)
    public void anEmptiedToIsAnError() throws Exception {
        EmailJPane emailP = form("Plain");
        ((JTextField) ((JComboBox) ShoppingListTest.find(emailP, JComboBox.class)).getEditor().getEditorComponent()).setText("");
        ShoppingList.sendEmail(emailP, shoppingList());
    }
}
