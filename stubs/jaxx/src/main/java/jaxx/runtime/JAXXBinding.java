/*
 * Stand-in for the JAXX runtime's jaxx.runtime.JAXXBinding (JAXX is not served): a data binding
 * from a source property to a component property, known by id.
 */
package jaxx.runtime;

public interface JAXXBinding {

    String getId();

    /** Starts listening to the source. */
    void applyDataBinding();

    /** Copies the source value to the target. */
    void processDataBinding();

    /** Stops listening to the source. */
    void removeDataBinding();
}
