package fr.lorlerex.quadrige3.ui.swing;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;

/**
 * Helpers that wire a UI into the application: its context values and its parent UI.
 */
public class ApplicationUIUtil {

    protected ApplicationUIUtil() {
    }

    /** Stores the application context in the UI's context, where its model is looked up. */
    public static void setApplicationContext(JAXXContext ui, ApplicationUIContext context) {
        ui.setContextValue(context, null);
    }

    /** Makes the UI's context fall back to its parent UI's context for the values it does not hold. */
    public static void setParentUI(JAXXObject ui, ApplicationUI<?, ?> parentUI) {
        JAXXUtil.initContext(ui, parentUI);
    }
}
