/*
 * Stand-in for the JAXX runtime's jaxx.runtime.swing.StatusMessagePanel (JAXX is not served): the
 * frame's status line, a message on the left and, when shown, the memory in use on the right.
 */
package jaxx.runtime.swing;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class StatusMessagePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    protected final JLabel statusLabel = new JLabel(" ");

    protected final JLabel memoryLabel = new JLabel();

    /** Refreshes the memory label every two seconds while the panel is displayable. */
    protected final Timer memoryTimer = new Timer(2000, e -> updateMemory());

    protected boolean showMemoryStatus;

    public StatusMessagePanel() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(statusLabel, BorderLayout.CENTER);
        add(memoryLabel, BorderLayout.EAST);
        memoryLabel.setVisible(false);
    }

    public void setShowMemoryStatus(boolean show) {
        showMemoryStatus = show;
        memoryLabel.setVisible(show);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (showMemoryStatus) {
            updateMemory();
            memoryTimer.start();
        }
    }

    /** Stops the timer, so that a disposed window leaves no event source behind. */
    @Override
    public void removeNotify() {
        memoryTimer.stop();
        super.removeNotify();
    }

    protected void updateMemory() {
        Runtime runtime = Runtime.getRuntime();
        long total = runtime.totalMemory() >> 20;
        long used = total - (runtime.freeMemory() >> 20);
        memoryLabel.setText(used + " / " + total + " MB");
    }
}
