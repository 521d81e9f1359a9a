/*
 * Column identifier tying a table's Boolean "selected" property to a check-all tooltip key.
 */
package fr.lorlerex.quadrige3.ui.swing.table;

import org.nuiton.i18n.I18n;

/**
 * Identifier of the boolean selection column.
 */
public final class CheckTableColumnIdentifier<R extends AbstractRowUIModel> extends ColumnIdentifier<R> {

    protected CheckTableColumnIdentifier() {
        // I18n.n passes the key through untranslated, so translation happens wherever the tooltip
        // is displayed.
        super("selected", null,
                I18n.n("quadrige3.table.checkAllColumn.tip"), Boolean.class, null, false);
    }
}
