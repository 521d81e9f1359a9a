package fr.lorlerex.quadrige3.ui.swing.table;

/**
 * The model of a table row. Every row can be selected, through the table's check column
 * ({@link CheckTableColumnIdentifier}).
 */
public abstract class AbstractRowUIModel {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
