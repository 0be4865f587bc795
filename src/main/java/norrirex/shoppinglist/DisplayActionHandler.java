package norrirex.shoppinglist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

// This class simply sets the "enabled" property of a component in response to events
public class DisplayActionHandler implements ActionListener {

    private JComponent component;
    private boolean enabledWhenSelected;  // Whether the supplied button controls the enabled property of the supplied component or its inverse
    private AbstractButton button;

    public DisplayActionHandler(AbstractButton button, JComponent component, boolean enabledWhenSelected) {
        this.button = button;
        this.component = component;
        this.enabledWhenSelected = enabledWhenSelected;
        button.addActionListener(this);
    }

    /**
     * Same as the three-argument form with enabledWhenSelected true, so the component is enabled
     * exactly while the button is selected.
     */
    public DisplayActionHandler(AbstractButton button, JComponent component) {
        this.button = button;
        this.component = component;
        this.enabledWhenSelected = true;
        button.addActionListener(this);
    }

    /**
     * The source is cast to AbstractButton, so this handler must only be registered on buttons;
     * the constructors always register on the supplied button. A selected button gives
     * enabledWhenSelected, an unselected one its inverse.
     */
    public void actionPerformed(ActionEvent ae) {
        if (((AbstractButton) ae.getSource()).isSelected())
            component.setEnabled(enabledWhenSelected);
        else
            component.setEnabled(!enabledWhenSelected);
    }

}
