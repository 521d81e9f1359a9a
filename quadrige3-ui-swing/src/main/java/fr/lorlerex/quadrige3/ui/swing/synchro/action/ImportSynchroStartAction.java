package fr.lorlerex.quadrige3.ui.swing.synchro.action;

import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionStatus;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionVO;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIContext;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Starts the import job on the server with the checked import context, shows its progression
 * until it ends, then downloads the database it produced (the apply card shows) or puts its
 * message in the report (no data, error, stopped).
 */
public class ImportSynchroStartAction extends AbstractSynchroAction {

    private static final long serialVersionUID = 1L;

    /** Milliseconds between two reads of the job's status. */
    private static final long STATUS_DELAY = 500;

    public ImportSynchroStartAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SynchroUIContext model = getModel();
        SynchroProgressionVO progression = post("/import/start", model.getImportContext(), SynchroProgressionVO.class);
        // The status no longer gives the file's name once the job ended
        String fileName = progression.getFileName();
        model.setJobId(progression.getJobId());
        while (progression.getStatus() == SynchroProgressionStatus.NOT_STARTED
                || progression.getStatus() == SynchroProgressionStatus.RUNNING) {
            show(progression);
            model.setStatus(SynchroProgressionStatus.RUNNING);
            try {
                Thread.sleep(STATUS_DELAY);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new QuadrigeTechnicalException(e.getMessage(), e);
            }
            progression = get("/import/status/" + model.getJobId(), SynchroProgressionVO.class);
        }
        show(progression);
        if (progression.getStatus() == SynchroProgressionStatus.SUCCESS) {
            File file = new File(getConfig().getTempDirectory(), fileName);
            download("/import/files/" + fileName, file);
            model.setFile(file);
        } else {
            model.setReport(progression.getMessage());
        }
        model.setStatus(progression.getStatus());
    }

    private void show(SynchroProgressionVO progression) {
        SynchroProgressionModel progressionModel = getModel().getProgressionModel();
        progressionModel.setTask(progression.getTask());
        progressionModel.setMessage(progression.getMessage());
        progressionModel.setTotal(progression.getTotal());
        progressionModel.setCurrent(progression.getCurrent());
    }
}
