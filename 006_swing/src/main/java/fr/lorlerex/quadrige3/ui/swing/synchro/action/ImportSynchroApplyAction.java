package fr.lorlerex.quadrige3.ui.swing.synchro.action;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler;

import java.awt.event.ActionEvent;

/**
 * An action of the synchronisation panel. The synchronisation is not written yet: running it
 * throws {@link UnsupportedOperationException}.
 */
public class ImportSynchroApplyAction extends AbstractApplicationAction<SynchroUIHandler> {

    private static final long serialVersionUID = 1L;

    public ImportSynchroApplyAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        throw new UnsupportedOperationException("The synchronisation is not written yet");
    }
}
