package fr.lorlerex.quadrige3.ui.swing.table;

import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Identifies a table column: the row property it shows, its header and tip i18n keys, the
 * property's type, and reads and writes that property on a row.
 *
 * @param <R> the row type
 */
public class ColumnIdentifier<R extends AbstractRowUIModel> {

    private final String propertyName;

    private final String headerI18nKey;

    private final String headerTipI18nKey;

    private final Class<?> propertyType;

    private final String decoratorName;

    private final boolean mandatory;

    /**
     * @param propertyName     the row property shown in the column
     * @param headerI18nKey    i18n key of the header text (null: none)
     * @param headerTipI18nKey i18n key of the header's tooltip
     * @param propertyType     the property's type
     * @param decoratorName    name of the decorator that turns values into text (null: none)
     * @param mandatory        whether the column needs a value
     */
    public ColumnIdentifier(String propertyName, String headerI18nKey, String headerTipI18nKey,
                            Class<?> propertyType, String decoratorName, boolean mandatory) {
        this.propertyName = propertyName;
        this.headerI18nKey = headerI18nKey;
        this.headerTipI18nKey = headerTipI18nKey;
        this.propertyType = propertyType;
        this.decoratorName = decoratorName;
        this.mandatory = mandatory;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getHeaderI18nKey() {
        return headerI18nKey;
    }

    public String getHeaderTipI18nKey() {
        return headerTipI18nKey;
    }

    public Class<?> getPropertyType() {
        return propertyType;
    }

    public String getDecoratorName() {
        return decoratorName;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /** The column's value on that row. */
    public Object getValue(R row) {
        return invoke(property(row).getReadMethod(), row);
    }

    /** Sets the column's value on that row. */
    public void setValue(R row, Object value) {
        invoke(property(row).getWriteMethod(), row, value);
    }

    private PropertyDescriptor property(R row) {
        try {
            return new PropertyDescriptor(propertyName, row.getClass());
        } catch (IntrospectionException e) {
            throw new QuadrigeTechnicalException("No property " + propertyName + " in " + row.getClass().getName(), e);
        }
    }

    private static Object invoke(Method method, Object row, Object... args) {
        try {
            return method.invoke(row, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new QuadrigeTechnicalException("Could not access " + method.getName() + " on " + row, e);
        }
    }
}
