package fr.lorlerex.quadrige3.ui.swing;

import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;

import java.awt.event.ActionEvent;
import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The behaviour behind a UI. The UI calls {@link #beforeInit} before it builds its components and
 * {@link #afterInit} once they are built and bound.
 *
 * @param <M>  the UI's model type
 * @param <UI> the UI type
 */
public abstract class AbstractApplicationUIHandler<M, UI extends ApplicationUI<M, ?>> {

    private static final Log log = LogFactory.getLog(AbstractApplicationUIHandler.class);

    /** Client property of a button: the class of the action to install on it. */
    public static final String APPLICATION_ACTION = "applicationAction";

    /**
     * Client property of a button: the class of the action to install on it, run off the event
     * thread while the application is busy (see {@link #newWorkerAction}).
     */
    public static final String APPLICATION_WORKER_ACTION = "applicationWorkerAction";

    /** Client property of a button: the key stroke (e.g. "ctrl F") that triggers its action. */
    public static final String APPLICATION_ACTION_KEY = "applicationActionKey";

    /** Worker actions running, counted on the event thread: the application is busy while any runs. */
    private static int runningWorkerActions;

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
     * Installs, on each button of the UI with an {@link #APPLICATION_ACTION} (or
     * {@link #APPLICATION_WORKER_ACTION}) client property, a new action of that class built with
     * this handler. The action takes over the button's text, tooltip, icon, mnemonic and enabled
     * state, and the {@link #APPLICATION_ACTION_KEY} key stroke as accelerator.
     */
    protected void initUI(UI ui) {
        for (Object component : ui.get$objectMap().values()) {
            if (component instanceof AbstractButton) {
                AbstractButton button = (AbstractButton) component;
                Class<?> actionClass = (Class<?>) button.getClientProperty(APPLICATION_ACTION);
                Class<?> workerActionClass = (Class<?>) button.getClientProperty(APPLICATION_WORKER_ACTION);
                if (actionClass != null || workerActionClass != null) {
                    Action action = actionClass != null ? newAction(actionClass) : newWorkerAction(newAction(workerActionClass));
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

    /**
     * An action that runs the given one in a background thread, the application being busy
     * meanwhile; back on the event thread, it ends the busy state (unless another such action
     * still runs) and shows a failure with {@link #showError}.
     */
    protected Action newWorkerAction(Action action) {
        return new AbstractAction() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent event) {
                ApplicationUIContext context = ApplicationUIContext.getInstance();
                runningWorkerActions++;
                context.setBusy(true);
                new SwingWorker<Void, Void>() {

                    @Override
                    protected Void doInBackground() {
                        action.actionPerformed(event);
                        return null;
                    }

                    @Override
                    protected void done() {
                        if (--runningWorkerActions == 0) {
                            context.setBusy(false);
                        }
                        try {
                            get();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        } catch (ExecutionException e) {
                            showError(e.getCause());
                        }
                    }
                }.execute();
            }
        };
    }

    /** Shows the failure of an action; here it is only logged. Called on the event thread. */
    public void showError(Throwable error) {
        log.error(error.getMessage(), error);
    }
}
