/*
 * Checks that a CheckTableColumnIdentifier with no arguments describes the Boolean "selected"
 * column, with its header tip key. It also checks that the column reads and writes the row's
 * selected flag.
 */
package fr.lorlerex.quadrige3.ui.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CheckTableColumnIdentifierTest {

    /**
     * A minimal concrete row, enough to build an identifier on AbstractRowUIModel.
     */
    static class Row extends AbstractRowUIModel {
    }

    @Test
    void identifiesTheBooleanSelectedColumnOfAnyRow() {
        CheckTableColumnIdentifier<Row> column = new CheckTableColumnIdentifier<>();
        Row row = new Row();

        assertEquals("selected", column.getPropertyName());
        assertEquals(Boolean.class, column.getPropertyType());
        assertEquals("quadrige3.table.checkAllColumn.tip", column.getHeaderTipI18nKey());
        // A new row starts unselected; setting true and then false round-trips through isSelected
        // and getValue.
        assertEquals(Boolean.FALSE, column.getValue(row));
        column.setValue(row, true);
        assertTrue(row.isSelected());
        column.setValue(row, false);
        assertFalse((Boolean) column.getValue(row));
    }
}
