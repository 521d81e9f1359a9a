/*
 * Stand-in for the JAXX runtime's jaxx.runtime.context.DefaultJAXXContext (JAXX is not served):
 * values stored by type and name, with a fall back to a parent context.
 */
package jaxx.runtime.context;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jaxx.runtime.JAXXContext;

public class DefaultJAXXContext implements JAXXContext {

    /** Values by their own type and name, in the order they were set. */
    protected final Map<List<Object>, Object> values = new LinkedHashMap<>();

    protected JAXXContext parentContext;

    public void setParentContext(JAXXContext parentContext) {
        this.parentContext = parentContext;
    }

    @Override
    public <T> T getContextValue(Class<T> type) {
        return getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        for (Map.Entry<List<Object>, Object> entry : values.entrySet()) {
            if (Objects.equals(name, entry.getKey().get(1)) && type.isInstance(entry.getValue())) {
                return type.cast(entry.getValue());
            }
        }
        return parentContext == null ? null : parentContext.getContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T value, String name) {
        values.put(Arrays.asList(value.getClass(), name), value);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        Iterator<Map.Entry<List<Object>, Object>> iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<List<Object>, Object> entry = iterator.next();
            if (Objects.equals(name, entry.getKey().get(1)) && type.isInstance(entry.getValue())) {
                iterator.remove();
            }
        }
    }
}
