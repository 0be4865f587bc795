package norrirex.shoppinglist;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JCheckBox;

/**
 * One item row: a selection mark, then a tick box with the item's name, on a shaded or white
 * background.
 */
public class ItemJPanel extends GridBagJPanel implements ItemData {
    private ColoredBoxJPanel selectedP = new ColoredBoxJPanel(5, Color.blue);
    private JCheckBox stateCB = new JCheckBox();

    public ItemJPanel() {
        stateCB.setOpaque(false);
        add(selectedP, 0, 0, 1, 1, 0, 0, 0.0, 0.0, GridBagConstraints.BOTH);
        add(stateCB, 1, 0, 1, 1, 0, 0, 1.0, 0.0, GridBagConstraints.HORIZONTAL);
    }

    public void setItem(Item item) {
        stateCB.setText(item.toString());
        stateCB.setSelected(item.getState());
    }

    public void updateItem(Item item) {
        item.setState(stateCB.isSelected());
    }

    public void setShade(boolean shade) {
        setBackground(shade ? new Color(230, 230, 230) : Color.white);
    }

    public void setCellSelected(boolean selected) {
        selectedP.setOpaque(selected);
    }
}
