/*
 * Stand-in for the JAXX runtime's jaxx.runtime.binding.DefaultJAXXBinding (JAXX is not served):
 * a binding that listens to its sources' property changes and has its UI process it again on
 * each change.
 */
package jaxx.runtime.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXObject;

public abstract class DefaultJAXXBinding implements JAXXBinding, PropertyChangeListener {

    protected final JAXXObject source;

    protected final String id;

    /** True for the bindings a UI registers itself. */
    protected final boolean defaultBinding;

    /** Whether a change processes the binding even while it is being processed already. */
    protected final boolean force;

    public DefaultJAXXBinding(JAXXObject source, String id, boolean defaultBinding) {
        this(source, id, defaultBinding, false);
    }

    public DefaultJAXXBinding(JAXXObject source, String id, boolean defaultBinding, boolean force) {
        this.source = source;
        this.id = id;
        this.defaultBinding = defaultBinding;
        this.force = force;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        source.processDataBinding(id, force);
    }
}
