/*
 * Stand-in for the JAXX runtime's jaxx.runtime.validator.swing.SwingValidatorMessageWidget (JAXX
 * is not served): a button that shows how many validation messages there are and lists them in a
 * popup.
 */
package jaxx.runtime.validator.swing;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.nuiton.i18n.I18n;

public class SwingValidatorMessageWidget extends JButton {

    private static final long serialVersionUID = 1L;

    /** The validation messages, added by the UI's validators. */
    protected final DefaultListModel<String> messages = new DefaultListModel<>();

    protected final JPopupMenu popup = new JPopupMenu();

    public SwingValidatorMessageWidget() {
        popup.add(new JScrollPane(new JList<>(messages)));
        messages.addListDataListener(new ListDataListener() {

            @Override
            public void intervalAdded(ListDataEvent e) {
                updateText();
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                updateText();
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                updateText();
            }
        });
        addActionListener(e -> popup.show(this, 0, -popup.getPreferredSize().height));
        updateText();
    }

    protected void updateText() {
        setText(I18n.t("jaxx.validator.messages", messages.size()));
    }
}
