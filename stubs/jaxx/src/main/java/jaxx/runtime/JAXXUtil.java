/*
 * Stand-in for the JAXX runtime's jaxx.runtime.JAXXUtil (JAXX is not served): context set-up,
 * event listener proxies and binding helpers.
 */
package jaxx.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import jaxx.runtime.context.DefaultJAXXContext;

public class JAXXUtil {

    protected JAXXUtil() {
    }

    /**
     * Compressed object descriptors are not decoded by this stand-in.
     *
     * @throws UnsupportedOperationException always
     */
    public static JAXXObjectDescriptor decodeCompressedJAXXObjectDescriptor(String descriptor) {
        throw new UnsupportedOperationException(
                "The JAXX runtime stand-in does not decode compressed object descriptors");
    }

    /** Makes the UI's context fall back to the parent context for the values it does not hold. */
    public static void initContext(JAXXObject ui, JAXXContext parentContext) {
        ((DefaultJAXXContext) ui.getDelegateContext()).setParentContext(parentContext);
    }

    /** Applies each binding: starts it listening to its sources, then processes it. */
    public static void applyDataBinding(JAXXObject ui, Iterable<String> bindings) {
        for (String binding : bindings) {
            ui.applyDataBinding(binding);
        }
    }

    /**
     * A listener of that type whose method listenerMethodName calls methodName(event) on
     * target; its other methods do nothing.
     */
    public static <L> L getEventListener(Class<L> listenerClass, String listenerMethodName,
                                         Object target, String methodName) {
        Method method = findMethod(target.getClass(), methodName);
        method.setAccessible(true);
        Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
                (proxy, called, args) -> {
                    switch (called.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return listenerClass.getName() + "(" + listenerMethodName + " -> " + methodName + ")";
                        default:
                            if (called.getName().equals(listenerMethodName)) {
                                try {
                                    method.invoke(target, args[0]);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            return null;
                    }
                });
        return listenerClass.cast(listener);
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 1) {
                    return method;
                }
            }
        }
        throw new IllegalArgumentException("No method " + name + "(event) in " + type.getName());
    }
}
