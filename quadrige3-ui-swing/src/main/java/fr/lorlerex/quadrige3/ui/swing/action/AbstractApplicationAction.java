package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;

import javax.swing.AbstractAction;

/**
 * An action of a UI, built with the UI's handler. A handler installs it on the buttons whose
 * "applicationAction" client property names its class (see
 * {@link AbstractApplicationUIHandler#initUI}), so each such class has a public constructor
 * taking the handler.
 *
 * @param <H> the handler type
 */
public abstract class AbstractApplicationAction<H extends AbstractApplicationUIHandler<?, ?>> extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final transient H handler;

    protected AbstractApplicationAction(H handler) {
        this.handler = handler;
    }

    public H getHandler() {
        return handler;
    }
}
