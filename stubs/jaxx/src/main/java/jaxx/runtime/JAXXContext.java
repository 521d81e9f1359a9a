/*
 * Stand-in for the JAXX runtime's jaxx.runtime.JAXXContext (JAXX is not served): values stored
 * by type and name.
 */
package jaxx.runtime;

public interface JAXXContext {

    /** The unnamed value of that type (or a subtype), or null. */
    <T> T getContextValue(Class<T> type);

    /** The value of that type (or a subtype) stored under that name (null: unnamed), or null. */
    <T> T getContextValue(Class<T> type, String name);

    /** Stores the value under its own type and that name, replacing the value stored there. */
    <T> void setContextValue(T value, String name);

    /** Removes the values of that type (or a subtype) stored under that name. */
    <T> void removeContextValue(Class<T> type, String name);
}
