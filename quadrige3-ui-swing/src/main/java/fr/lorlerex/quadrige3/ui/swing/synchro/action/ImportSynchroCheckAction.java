package fr.lorlerex.quadrige3.ui.swing.synchro.action;

import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIContext;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler;

import java.awt.event.ActionEvent;

import org.nuiton.i18n.I18n;

/**
 * Asks the server what to import: the referential when the server's is newer than the local one,
 * for the programs it keeps (the user's ones when none are given), then the data of those
 * programs in the chosen period. When there is something, the model keeps the server's answer
 * (the start card shows); otherwise the report says so.
 */
public class ImportSynchroCheckAction extends AbstractSynchroAction {

    private static final long serialVersionUID = 1L;

    public ImportSynchroCheckAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SynchroUIContext model = getModel();
        SynchroImportContextVO context = new SynchroImportContextVO();
        context.setWithReferential(true);
        context.setReferentialUpdateDate(model.getReferentialUpdateDate());
        context.setReferentialProgramCodes(model.getProgramCodes());
        context = post("/import/check", context, SynchroImportContextVO.class);
        setSignedIn(true);

        context.setDataProgramCodes(context.getReferentialProgramCodes());
        context.setDataStartDate(model.getImportDataStartDate());
        context.setDataEndDate(model.getImportDataEndDate());
        context = post("/import/check/data", context, SynchroImportContextVO.class);

        model.setProgramCodes(context.getReferentialProgramCodes());
        if (context.isWithReferential() || context.isWithData()) {
            model.setImportContext(context);
        } else {
            model.setReport(I18n.t("quadrige3.synchro.report.nothingToImport"));
        }
    }
}
