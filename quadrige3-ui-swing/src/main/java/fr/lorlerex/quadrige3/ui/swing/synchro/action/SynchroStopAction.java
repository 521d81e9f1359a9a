package fr.lorlerex.quadrige3.ui.swing.synchro.action;

import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler;

import java.awt.event.ActionEvent;

/**
 * Asks the server to stop the running job; the start action then sees it stopped.
 */
public class SynchroStopAction extends AbstractSynchroAction {

    private static final long serialVersionUID = 1L;

    public SynchroStopAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        get("/import/stop/" + getModel().getJobId(), null);
    }
}
