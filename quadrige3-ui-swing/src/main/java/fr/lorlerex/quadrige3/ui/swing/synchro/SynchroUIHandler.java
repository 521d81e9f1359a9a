package fr.lorlerex.quadrige3.ui.swing.synchro;

import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionStatus;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.beans.PropertyChangeListener;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Date;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXDatePicker;
import org.nuiton.i18n.I18n;

/**
 * The behaviour behind the synchronisation panel: installs its actions, shows the card that the
 * model calls for (report, then progress while the server job runs, apply once its database is
 * downloaded, start once the check found something to import, else the date choice) and the
 * server job's progression.
 */
public class SynchroUIHandler extends AbstractApplicationUIHandler<SynchroUIContext, SynchroUI> {

    public static final String REPORT_CARD = "reportCard";
    public static final String DATE_CHOICE_CARD = "dateChoiceCard";
    public static final String VALID_START_CARD = "validStartCard";
    public static final String VALID_APPLY_CARD = "validApplyCard";
    public static final String PROGRESS_CARD = "progressCard";

    /** The width of the cards: the dates card's. */
    private int width;

    @Override
    public void afterInit(SynchroUI ui) {
        initUI(ui);
        SynchroUIContext model = getModel();
        if (model == null) {
            return;
        }
        model.setServerUrl(ApplicationUIContext.getInstance().getConfiguration().getSynchroServerUrl());
        ui.getProgressBar().setStringPainted(true);
        // Measured before any layout: the wrapping labels then ask for their text's width
        width = ui.getSynchroDatePanel().getPreferredSize().width;
        PropertyChangeListener cardListener = event -> onEdt(this::showCard);
        PropertyChangeListener progressionListener = event -> onEdt(this::showProgression);
        model.addPropertyChangeListener(cardListener);
        model.getProgressionModel().addPropertyChangeListener(progressionListener);
        // The model outlives the window: once the window is disposed, the panel stops listening
        ui.addHierarchyListener(event -> {
            if ((event.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && !ui.isDisplayable()) {
                model.removePropertyChangeListener(cardListener);
                model.getProgressionModel().removePropertyChangeListener(progressionListener);
            }
        });
        showProgression();
        showCard();
    }

    /** The card that the model calls for. */
    protected String getCardName(SynchroUIContext model) {
        if (model.getReport() != null) {
            return REPORT_CARD;
        }
        if (model.getStatus() == SynchroProgressionStatus.RUNNING) {
            return PROGRESS_CARD;
        }
        if (model.getStatus() == SynchroProgressionStatus.SUCCESS) {
            return VALID_APPLY_CARD;
        }
        return model.getImportContext() != null ? VALID_START_CARD : DATE_CHOICE_CARD;
    }

    /**
     * Shows that card; the window takes the width of the dates card and the height that this card
     * needs, the report wrapped within that width.
     */
    protected void showCard() {
        SynchroUI ui = getUI();
        JTextPane report = ui.getReportTextPane();
        report.setText(getModel().getReport());
        report.setSize(width, Short.MAX_VALUE);
        ui.getReportScrollPane().setPreferredSize(new Dimension(width, report.getPreferredSize().height));
        ui.getSynchroPanelLayout().show(ui.getSynchroPanel(), getCardName(getModel()));
        for (Component card : ui.getSynchroPanel().getComponents()) {
            if (card.isVisible()) {
                ui.getSynchroPanel().setPreferredSize(new Dimension(width, card.getPreferredSize().height));
            }
        }
        Window window = SwingUtilities.getWindowAncestor(ui);
        if (window != null) {
            window.pack();
        }
    }

    /** The server job's task, message and progress on the progress card. */
    protected void showProgression() {
        SynchroUI ui = getUI();
        SynchroProgressionModel progression = getModel().getProgressionModel();
        ui.getStatusSideLabel().setText(progression.getTask());
        ui.getStatusLabel().setText(progression.getMessage());
        ui.getProgressBar().setMaximum(progression.getTotal());
        ui.getProgressBar().setValue(progression.getCurrent());
        // The progress texts may change the card's height: the window takes it again
        if (PROGRESS_CARD.equals(getCardName(getModel()))) {
            showCard();
        }
    }

    /** Forgets the import under way (its downloaded file is deleted): back to the date choice. */
    public void cancelSynchro() {
        SynchroUIContext model = getModel();
        FileUtils.deleteQuietly(model.getFile());
        model.setFile(null);
        model.setImportContext(null);
        model.setJobId(null);
        model.setStatus(SynchroProgressionStatus.NOT_STARTED);
        model.setReport(null);
    }

    public void clearDataDates() {
        getModel().setImportDataStartDate(null);
        getModel().setImportDataEndDate(null);
    }

    /**
     * @param event    the date picker's action
     * @param property the model property that takes the picked date
     */
    public void setDate(ActionEvent event, String property) {
        Date date = ((JXDatePicker) event.getSource()).getDate();
        try {
            new PropertyDescriptor(property, SynchroUIContext.class).getWriteMethod().invoke(getModel(), date);
        } catch (IntrospectionException | ReflectiveOperationException e) {
            throw new QuadrigeTechnicalException("Could not set the date " + property, e);
        }
    }

    /** Shows the failure in the report. */
    @Override
    public void showError(Throwable error) {
        super.showError(error);
        getModel().setReport(I18n.t("quadrige3.synchro.report.error",
                error.getMessage() != null ? error.getMessage() : error.toString()));
    }

    /** Runs it now on the event thread, or later from another thread. */
    protected void onEdt(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    /** An editor kit for the report: its lines wrap at the pane's width, even inside long words. */
    public StyledEditorKit getNewWrapEditorKit() {
        return new StyledEditorKit() {

            private static final long serialVersionUID = 1L;

            @Override
            public ViewFactory getViewFactory() {
                ViewFactory factory = super.getViewFactory();
                return element -> AbstractDocument.ContentElementName.equals(element.getName())
                        ? new WrapLabelView(element)
                        : factory.create(element);
            }
        };
    }

    /** A run of text that may be broken anywhere, so that no line is wider than the pane. */
    private static class WrapLabelView extends LabelView {

        WrapLabelView(Element element) {
            super(element);
        }

        @Override
        public float getMinimumSpan(int axis) {
            return axis == View.X_AXIS ? 0 : super.getMinimumSpan(axis);
        }
    }
}
