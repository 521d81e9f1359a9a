package fr.lorlerex.quadrige3.ui.swing.synchro;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.content.MainUI;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jaxx.runtime.SwingUtil;

import org.nuiton.i18n.I18n;

/**
 * The main frame's synchronisation button: it opens the synchronisation panel in a window of its
 * own. The panel finds its model, the application's synchronisation context, through the frame.
 */
public class SynchroWidget extends JButton {

    private static final long serialVersionUID = 1L;

    private final MainUI<?> mainUI;

    public SynchroWidget(MainUI<?> mainUI) {
        super(I18n.t("quadrige3.synchro.widget"), SwingUtil.createActionIcon("synchro"));
        this.mainUI = mainUI;
        setToolTipText(I18n.t("quadrige3.synchro.widget.tip"));
        mainUI.setContextValue(ApplicationUIContext.getInstance().getSynchroContext());
        addActionListener(event -> openSynchroUI());
    }

    /** Opens the synchronisation panel in a window above the main frame. */
    protected void openSynchroUI() {
        JDialog dialog = new JDialog(mainUI, I18n.t("quadrige3.synchro.title"));
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setContentPane(new SynchroUI(mainUI));
        dialog.pack();
        dialog.setLocationRelativeTo(mainUI);
        dialog.setVisible(true);
    }
}
