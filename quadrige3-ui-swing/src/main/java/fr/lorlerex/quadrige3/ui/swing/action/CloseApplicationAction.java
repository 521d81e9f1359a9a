package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.content.AbstractMainUIHandler;

import java.awt.event.ActionEvent;

/**
 * Closes the application: disposes the main frame, after which the program ends when no other
 * window is left.
 */
public class CloseApplicationAction extends AbstractApplicationAction<AbstractMainUIHandler<?, ?>> {

    private static final long serialVersionUID = 1L;

    public CloseApplicationAction(AbstractMainUIHandler<?, ?> handler) {
        super(handler);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        getHandler().getUI().dispose();
    }
}
