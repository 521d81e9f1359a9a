/*
 * Stand-in for the JAXX runtime's jaxx.runtime.swing.BlockingLayerUI (JAXX is not served): a
 * layer UI that, while blocking, paints a colour over its view and consumes the view's mouse and
 * key input.
 */
package jaxx.runtime.swing;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.plaf.LayerUI;

public class BlockingLayerUI extends LayerUI<JComponent> {

    private static final long serialVersionUID = 1L;

    private boolean block;

    private Color blockingColor = Color.GRAY;

    public boolean isBlock() {
        return block;
    }

    /** Starts or stops blocking; the layers showing this UI repaint. */
    public void setBlock(boolean block) {
        boolean old = this.block;
        this.block = block;
        firePropertyChange("block", old, block);
    }

    public Color getBlockingColor() {
        return blockingColor;
    }

    /** The colour painted, half transparent, over the view while blocking. */
    public void setBlockingColor(Color blockingColor) {
        Color old = this.blockingColor;
        this.blockingColor = blockingColor;
        firePropertyChange("blockingColor", old, blockingColor);
    }

    /**
     * Whether a busy icon is painted over the blocked view. This stand-in has no busy icon, so it
     * only takes false, the value its callers give.
     *
     * @throws UnsupportedOperationException for true
     */
    public void setUseIcon(boolean useIcon) {
        if (useIcon) {
            throw new UnsupportedOperationException("The JAXX runtime stand-in paints no busy icon");
        }
    }

    @Override
    public void installUI(JComponent component) {
        super.installUI(component);
        ((JLayer<?>) component).setLayerEventMask(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
                | AWTEvent.MOUSE_WHEEL_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    @Override
    public void uninstallUI(JComponent component) {
        ((JLayer<?>) component).setLayerEventMask(0);
        super.uninstallUI(component);
    }

    @Override
    public void paint(Graphics g, JComponent component) {
        super.paint(g, component);
        if (block) {
            Graphics2D veil = (Graphics2D) g.create();
            veil.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            veil.setColor(blockingColor);
            veil.fillRect(0, 0, component.getWidth(), component.getHeight());
            veil.dispose();
        }
    }

    @Override
    public void eventDispatched(AWTEvent event, JLayer<? extends JComponent> layer) {
        if (block && event instanceof InputEvent) {
            ((InputEvent) event).consume();
        }
    }

    @Override
    public void applyPropertyChange(PropertyChangeEvent event, JLayer<? extends JComponent> layer) {
        layer.repaint();
    }
}
