package fr.lorlerex.quadrige3.ui.swing.synchro;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;

import java.awt.event.ActionEvent;

import javax.swing.text.AbstractDocument;
import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The behaviour behind the synchronisation panel. The synchronisation itself (the panel's cards,
 * the server calls, the actions) is not written yet: the methods that would run it throw
 * {@link UnsupportedOperationException}.
 */
public class SynchroUIHandler extends AbstractApplicationUIHandler<SynchroUIContext, SynchroUI> {

    private static final String NOT_WRITTEN = "The synchronisation is not written yet";

    @Override
    public void afterInit(SynchroUI ui) {
        // Nothing to set up until the synchronisation is written.
    }

    public void cancelSynchro() {
        throw new UnsupportedOperationException(NOT_WRITTEN);
    }

    public void clearDataDates() {
        throw new UnsupportedOperationException(NOT_WRITTEN);
    }

    /**
     * @param event    the date picker's action
     * @param property the model property that takes the picked date
     */
    public void setDate(ActionEvent event, String property) {
        throw new UnsupportedOperationException(NOT_WRITTEN);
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
