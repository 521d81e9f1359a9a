package fr.lorlerex.quadrige3.ui.swing.content;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;

import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLayer;

/**
 * The behaviour behind a main frame: installs the frame's actions and its busy layer, switches
 * the locale.
 *
 * @param <M>  the application context type
 * @param <UI> the main frame type
 */
public abstract class AbstractMainUIHandler<M extends ApplicationUIContext, UI extends MainUI<?>>
        extends AbstractApplicationUIHandler<ApplicationUIContext, UI> {

    /**
     * Installs the actions named by the frame's buttons, and lays the busy layer over the body:
     * while the context is busy, it paints the configured colour over the body and takes its
     * input.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(UI ui) {
        initUI(ui);
        ((JLayer<JComponent>) ui.getBody().getParent()).setUI(ui.getBusyBlockLayerUI());
    }

    @SuppressWarnings("unchecked")
    public M getContext() {
        return (M) getModel();
    }

    /** Switches the application to that locale, then rebuilds the main frame in it. */
    public void changeLocale(Locale locale) {
        getContext().setLocale(locale);
        reloadUI();
    }

    /** Replaces the main frame by a new one, at the same place, built in the current locale. */
    public void reloadUI() {
        UI ui = getUI();
        UI newUI = createNewUI();
        newUI.setBounds(ui.getBounds());
        ui.dispose();
        newUI.setVisible(true);
    }

    /** A new main frame of the application, on the same context. */
    protected abstract UI createNewUI();
}
