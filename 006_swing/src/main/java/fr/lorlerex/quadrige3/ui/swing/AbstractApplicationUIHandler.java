package fr.lorlerex.quadrige3.ui.swing;

import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;

import java.lang.reflect.Constructor;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * The behaviour behind a UI. The UI calls {@link #beforeInit} before it builds its components and
 * {@link #afterInit} once they are built and bound.
 *
 * @param <M>  the UI's model type
 * @param <UI> the UI type
 */
public abstract class AbstractApplicationUIHandler<M, UI extends ApplicationUI<M, ?>> {

    /** Client property of a button: the class of the action to install on it. */
    public static final String APPLICATION_ACTION = "applicationAction";

    /** Client property of a button: the key stroke (e.g. "ctrl F") that triggers its action. */
    public static final String APPLICATION_ACTION_KEY = "applicationActionKey";

    private UI ui;

    public void beforeInit(UI ui) {
        this.ui = ui;
    }

    public abstract void afterInit(UI ui);

    public UI getUI() {
        return ui;
    }

    public M getModel() {
        return ui.getModel();
    }

    /**
     * Installs, on each button of the UI with an {@link #APPLICATION_ACTION} client property, a
     * new action of that class built with this handler. The action takes over the button's text,
     * tooltip, icon, mnemonic and enabled state, and the {@link #APPLICATION_ACTION_KEY} key
     * stroke as accelerator.
     */
    protected void initUI(UI ui) {
        for (Object component : ui.get$objectMap().values()) {
            if (component instanceof AbstractButton) {
                AbstractButton button = (AbstractButton) component;
                Class<?> actionClass = (Class<?>) button.getClientProperty(APPLICATION_ACTION);
                if (actionClass != null) {
                    Action action = newAction(actionClass);
                    action.putValue(Action.NAME, button.getText());
                    action.putValue(Action.SHORT_DESCRIPTION, button.getToolTipText());
                    action.putValue(Action.SMALL_ICON, button.getIcon());
                    action.putValue(Action.MNEMONIC_KEY, button.getMnemonic());
                    action.putValue(Action.ACCELERATOR_KEY,
                            KeyStroke.getKeyStroke((String) button.getClientProperty(APPLICATION_ACTION_KEY)));
                    action.setEnabled(button.isEnabled());
                    button.setAction(action);
                }
            }
        }
    }

    /** A new action of that class, from its public constructor that takes this handler. */
    protected Action newAction(Class<?> actionClass) {
        for (Constructor<?> constructor : actionClass.getConstructors()) {
            if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(this)) {
                try {
                    return (Action) constructor.newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new QuadrigeTechnicalException("Could not create action " + actionClass.getName(), e);
                }
            }
        }
        throw new QuadrigeTechnicalException("No public constructor of " + actionClass.getName()
                + " takes a " + getClass().getName());
    }
}
