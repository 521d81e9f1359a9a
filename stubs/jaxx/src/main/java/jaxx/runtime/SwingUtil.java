/*
 * Stand-in for the JAXX runtime's jaxx.runtime.SwingUtil (JAXX is not served): Swing helpers.
 */
package jaxx.runtime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayer;

public class SwingUtil {

    protected SwingUtil() {
    }

    /** The first container of that type among the component's ancestors, or null. */
    public static <O extends Container> O getParentContainer(Object component, Class<O> type) {
        Container parent = component instanceof Component ? ((Component) component).getParent() : null;
        while (parent != null && !type.isInstance(parent)) {
            parent = parent.getParent();
        }
        return type.cast(parent);
    }

    /** The component inside a layer, whose UI (set later) can paint over it and filter its input. */
    public static JLayer<JComponent> boxComponentWithJxLayer(JComponent component) {
        return new JLayer<>(component);
    }

    /** Sets the preferred height, keeping the preferred width. */
    public static void setComponentHeight(Component component, int height) {
        component.setPreferredSize(new Dimension(component.getPreferredSize().width, height));
    }

    /** Sets the preferred width, keeping the preferred height. */
    public static void setComponentWidth(Component component, int width) {
        component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
    }

    /** The text's first character, or the default one when the text is empty. */
    public static char getFirstCharAt(String text, char defaultChar) {
        return text == null || text.isEmpty() ? defaultChar : text.charAt(0);
    }

    /**
     * The icon of an action, from the class path resource icons/action-NAME.png.
     *
     * @throws IllegalArgumentException when there is no such resource
     */
    public static ImageIcon createActionIcon(String name) {
        String path = "icons/action-" + name + ".png";
        URL url = SwingUtil.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new IllegalArgumentException("No icon " + path + " on the class path");
        }
        return new ImageIcon(url);
    }
}
