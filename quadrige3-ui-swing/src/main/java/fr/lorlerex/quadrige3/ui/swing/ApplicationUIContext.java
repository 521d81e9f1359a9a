package fr.lorlerex.quadrige3.ui.swing;

import fr.lorlerex.quadrige3.ui.swing.config.QuadrigeUIConfiguration;
import fr.lorlerex.quadrige3.ui.swing.content.MainUI;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIContext;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;

import org.nuiton.i18n.I18n;

/**
 * The application's state, shared by its screens (one instance, see {@link #getInstance()}): the
 * configuration, the busy flag, the authentication texts and the main frame. Changes of the bound
 * properties ("busy", "configuration", "authenticationLabel", "authenticationToolTipText") are
 * sent to the property change listeners.
 */
public class ApplicationUIContext {

    private static ApplicationUIContext instance;

    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final SynchroUIContext synchroContext = new SynchroUIContext();

    private QuadrigeUIConfiguration configuration;

    private boolean busy;

    /** I18n key of the authentication label. */
    private String authenticationLabel = I18n.n("quadrige3.main.authentication.none");

    /** I18n key of the authentication label's tooltip. */
    private String authenticationToolTipText = I18n.n("quadrige3.main.authentication.none.tip");

    private MainUI<?> mainUI;

    public static ApplicationUIContext getInstance() {
        return instance;
    }

    public static void setInstance(ApplicationUIContext context) {
        instance = context;
    }

    public ApplicationUIContext(QuadrigeUIConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Whether the application's current locale is the one with that code (e.g. "fr_FR"). */
    public boolean acceptLocale(String locale) {
        return I18n.getDefaultLocale().toString().equals(locale);
    }

    /**
     * Makes that locale the application's current one: texts built from now on use it. The
     * signed-in label, held translated with the login, is translated again.
     */
    public void setLocale(Locale locale) {
        I18n.setDefaultLocale(locale);
        if (!I18n.n("quadrige3.main.authentication.none").equals(authenticationLabel)) {
            setAuthenticationLabel(I18n.t("quadrige3.main.authentication.signedIn", configuration.getSynchroLogin()));
        }
    }

    public QuadrigeUIConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(QuadrigeUIConfiguration configuration) {
        QuadrigeUIConfiguration old = this.configuration;
        this.configuration = configuration;
        pcs.firePropertyChange("configuration", old, configuration);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        boolean old = this.busy;
        this.busy = busy;
        pcs.firePropertyChange("busy", old, busy);
    }

    public String getAuthenticationLabel() {
        return authenticationLabel;
    }

    public void setAuthenticationLabel(String authenticationLabel) {
        String old = this.authenticationLabel;
        this.authenticationLabel = authenticationLabel;
        pcs.firePropertyChange("authenticationLabel", old, authenticationLabel);
    }

    public String getAuthenticationToolTipText() {
        return authenticationToolTipText;
    }

    public void setAuthenticationToolTipText(String authenticationToolTipText) {
        String old = this.authenticationToolTipText;
        this.authenticationToolTipText = authenticationToolTipText;
        pcs.firePropertyChange("authenticationToolTipText", old, authenticationToolTipText);
    }

    public MainUI<?> getMainUI() {
        return mainUI;
    }

    public void setMainUI(MainUI<?> mainUI) {
        this.mainUI = mainUI;
    }

    /** The synchronisation panel's state; it outlives the panel and the main frame. */
    public SynchroUIContext getSynchroContext() {
        return synchroContext;
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }
}
