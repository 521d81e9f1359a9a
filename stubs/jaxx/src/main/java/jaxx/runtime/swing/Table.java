/*
 * Stand-in for the JAXX runtime's jaxx.runtime.swing.Table (JAXX is not served): a panel laid
 * out as a grid of cells, each child added with its GridBagConstraints.
 */
package jaxx.runtime.swing;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class Table extends JPanel {

    private static final long serialVersionUID = 1L;

    public Table() {
        super(new GridBagLayout());
    }
}
