/*
 * Stand-in for the JAXX runtime's jaxx.runtime.JAXXObject (JAXX is not served): a UI built from
 * components known by id, with data bindings and a context.
 */
package jaxx.runtime;

import java.util.Map;

public interface JAXXObject extends JAXXContext {

    /** The UI's components (and itself) by id. */
    Map<String, Object> get$objectMap();

    /** The context that stores this UI's values; it falls back to the parent context. */
    JAXXContext getDelegateContext();

    JAXXBinding[] getDataBindings();

    /** Starts the binding with that id listening to its sources, then processes it. */
    void applyDataBinding(String id);

    /** Copies the binding's source value to its target once. */
    void processDataBinding(String id, boolean force);
}
