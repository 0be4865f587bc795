/*
 * Builds the form for composing an email: a recipient box, a subject field, a plain-text or HTML
 * choice and a word-wrapping message area, stacked in rows of a grid-bag layout. The starting
 * recipient, subject and format come from stored preferences when the pane is built, and callers
 * read the user's entries back through the getters.
 */
package norrirex.shoppinglist;

import java.awt.GridBagConstraints;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class EmailJPane extends GridBagJPanel {

	private JTextField subject;
	private JTextArea messageTA;
	private JRadioButton HTMLB, plainTextB;
	private JComboBox to;
	
	public EmailJPane()		{
		makeDisplay();
	}
	
	private void makeDisplay()	{
		// Row counter: each add that ends a row post-increments it, so the next row goes below.
		int gridY = 0;
		
		add(new JLabel(ShoppingList.getResString("toPrompt"),SwingConstants.RIGHT),0,gridY,1,1,5,10,5,5,0.0,1.0,GridBagConstraints.BOTH);
		// The quick-pick addresses are one newline-separated preference, split here into the
		// drop-down choices; being editable lets the user type an address that is not in the list.
		to = new JComboBox(Util.split(ShoppingList.getPreference("easyAccessEmailAddresses"),'\n'));
		to.setEditable(true);
		to.setSelectedItem(ShoppingList.getPreference("emailTo"));
		add(to,1,gridY++,2,1,5,5,1.0,0.0,GridBagConstraints.HORIZONTAL);
		
		add(new JLabel(ShoppingList.getResString("subjectPrompt"),SwingConstants.RIGHT),0,gridY,1,1,5,10,5,5,0.0,1.0,GridBagConstraints.BOTH);
		subject = new JTextField(ShoppingList.getPreference("emailSubject"));
		add(subject,1,gridY++,2,1,5,5,1.0,0.0,GridBagConstraints.HORIZONTAL);

		add(new JLabel(ShoppingList.getResString("emailFormatPrompt"),SwingConstants.RIGHT),0,gridY,1,1,5,10,5,5,1.0,0.0,GridBagConstraints.BOTH);
		plainTextB = new JRadioButton(ShoppingList.getResString("plainTextButton"));
		HTMLB = new JRadioButton(ShoppingList.getResString("HTMLButton"));
		// Any stored format other than exactly "HTML" selects plain text.
		if (ShoppingList.getPreference("emailFormat").equals("HTML"))
			HTMLB.setSelected(true);
		else
			plainTextB.setSelected(true);
		// The group makes the two buttons mutually exclusive, so isHTML alone decides the format.
		ButtonGroup typeBG = new ButtonGroup();
		typeBG.add(plainTextB);
		typeBG.add(HTMLB);
		add(plainTextB,1,gridY,1,1,5,5,1.0,0.0,GridBagConstraints.HORIZONTAL);
		add(HTMLB,2,gridY++,1,1,5,5,1.0,0.0,GridBagConstraints.HORIZONTAL);
		   
		messageTA = new JTextArea("",5,0);
		messageTA.setLineWrap(true);
		messageTA.setWrapStyleWord(true);
		add(new JLabel(ShoppingList.getResString("messagePrompt"),SwingConstants.LEFT),0,gridY++,3,1,5,5,1.0,0.0,GridBagConstraints.BOTH);
	    add(new JScrollPane(messageTA),0,gridY++,3,1,5,5,1.0,1.0,GridBagConstraints.BOTH);		
	}
	
	public String getTo()	{
		// Reads the editor's current contents rather than the selected item, so a typed address is
		// returned even if it was never chosen from the list.
		return (String)to.getEditor().getItem();
	}

	public String getSubject()	{
		return subject.getText();
	}
	
	public void setSubject(String s)	{
		subject.setText(s);
	}
	
	public boolean isHTML()	{
		return HTMLB.isSelected();
	}
	
	public String getMessage()	{
		return messageTA.getText();
	}

}
