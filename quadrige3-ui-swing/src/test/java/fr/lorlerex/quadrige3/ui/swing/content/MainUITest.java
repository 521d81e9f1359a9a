/*
 * Opens the example main frame on a fresh ApplicationUIContext before each test. The tests check
 * its layout and texts, the busy layer, language switching, three ways to exit and the
 * synchronisation widget. Every step runs through onEdt, which blocks until its task has run on
 * the event dispatch thread and returns the task's result. closeWindows disposes every window and
 * resets the default locale between tests. The whole class is skipped when no display is
 * available.
 */
package fr.lorlerex.quadrige3.ui.swing.content;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.config.QuadrigeUIConfiguration;
import fr.lorlerex.quadrige3.ui.swing.example.ExampleMainUI;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLayer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.ClassPathI18nInitializer;

/**
 * The main frame, through the example's frame and handler. Needs a display (run under Xvfb).
 */
class MainUITest {

    /**
     * JUnit gives each test its own directory. Nothing writes none.config there, so each context
     * is built on a configuration file that does not exist.
     */
    @TempDir
    Path dir;

    private ApplicationUIContext context;

    private ExampleMainUI ui;

    /**
     * Like a Callable, so test bodies can make assertions and checked calls inside the lambda and
     * return a value.
     */
    interface EdtTask<T> {
        T run() throws Exception;
    }

    static <T> T onEdt(EdtTask<T> task) throws Exception {
        // The one-element array carries the result out of the Runnable, because a lambda cannot
        // assign a local variable. invokeAndWait returns only after the task ran, so the value is
        // set when it is read.
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.run();
            } catch (Exception e) {
                // Checked exceptions are wrapped so they can leave the Runnable. invokeAndWait
                // rethrows whatever the task throws wrapped in an InvocationTargetException, which
                // fails the test.
                throw new IllegalStateException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    @BeforeAll
    static void initI18n() {
        // assumeFalse aborts all the tests, rather than failing them, when there is no display.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the main frame needs a display");
        // The UK locale makes the frame's texts match the English strings that the tests assert.
        I18n.init(new ClassPathI18nInitializer(), Locale.UK);
    }

    @BeforeEach
    void openFrame() throws Exception {
        context = new ApplicationUIContext(new QuadrigeUIConfiguration(dir.resolve("none.config").toFile()));
        // Registering the instance matters because SynchroWidget reads
        // ApplicationUIContext.getInstance(), not the frame's own context.
        ApplicationUIContext.setInstance(context);
        ui = openFrame(context);
    }

    /**
     * This is static so the exit test can open a second and a third frame on the same context.
     */
    static ExampleMainUI openFrame(ApplicationUIContext context) throws Exception {
        return onEdt(() -> {
            ExampleMainUI frame = new ExampleMainUI(context);
            frame.pack();
            frame.setVisible(true);
            return frame;
        });
    }

    @AfterEach
    void closeWindows() throws Exception {
        onEdt(() -> {
            // Disposing every window also removes synchronisation dialogs and any frames rebuilt
            // by a language switch.
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            // Resetting I18n's default locale keeps a test that switched language from affecting
            // the next frame's texts.
            I18n.setDefaultLocale(Locale.UK);
            return null;
        });
    }

    @Test
    void opensWithMenuBottomBarHelpBodyAndStatus() throws Exception {
        onEdt(() -> {
            assertSame(ui.getMenu(), ui.getJMenuBar());
            // The menu bar holds exactly these three items, in this order.
            assertArrayEquals(new Component[]{ui.getMenuFileExit(), ui.getMenuChangeLocale(), ui.getShowHelp()},
                    ui.getMenu().getComponents());
            assertEquals("Exit", ui.getMenuFileExit().getText());
            assertEquals("Language", ui.getMenuChangeLocale().getText());
            // The item for the current language is the one disabled.
            assertFalse(ui.getMenuChangeLocaleUK().isEnabled());
            assertTrue(ui.getMenuChangeLocaleFR().isEnabled());
            assertTrue(ui.getMenuChangeLocaleES().isEnabled());
            assertEquals("Show help", ui.getShowHelp().getToolTipText());

            // The status area sits at the south of the content pane, and the bottom bar is placed
            // inside it.
            assertSame(ui.getStatus(), ((BorderLayout) ui.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH));
            assertSame(ui.getStatus(), ui.getBottomBar().getParent());
            assertEquals("Not signed in", ui.getAuthenticationLabel().getText());
            assertEquals("You sign in to the server when you synchronise", ui.getAuthenticationLabel().getToolTipText());
            for (Component component : new Component[]{ui.getAuthenticationLabel(), ui.getSynchroWidget(),
                    ui.getValidatorMessageWidget(), ui.getShowHelp(), ui.getBody(), ui.getStatus()}) {
                // isShowing is true only when the component and all its ancestors are visible and
                // the frame is displayed. The component's name serves as the failure message.
                assertTrue(component.isShowing(), component.getName());
            }
            assertEquals("Home", ui.getBody().getTitle());
            return null;
        });
    }

    @Test
    void busyBlocksTheBodyInTheConfiguredColourAndLabelFollowsItsKeys() throws Exception {
        // A configuration file that sets the blocking layer's colour to pure red, used further
        // down.
        Path config = Files.writeString(dir.resolve("red.config"), "quadrige3.ui.color.blockingLayer=#ff0000\n");
        onEdt(() -> {
            AtomicInteger clicks = new AtomicInteger();
            JButton button = new JButton("b");
            button.addActionListener(e -> clicks.incrementAndGet());
            // A counting button in the body shows whether the layer lets clicks through. validate
            // lays it out so the click at (5,5) lands inside it.
            ui.getBody().setContentContainer(button);
            ui.validate();
            // The body is wrapped in a JLayer whose UI is the frame's busy blocker.
            JLayer<?> layer = (JLayer<?>) ui.getBody().getParent();
            assertSame(ui.getBusyBlockLayerUI(), layer.getUI());

            click(button);
            assertEquals(1, clicks.get());
            context.setBusy(true);
            assertTrue(ui.getBusyBlockLayerUI().isBlock());
            // While the context is busy the second click is swallowed, so the count stays at 1.
            click(button);
            assertEquals(1, clicks.get());

            // Swapping the configuration changes the layer's colour in place. The layer is painted
            // into an image and sampled at the bottom centre, 5 pixels above the edge; thresholds
            // rather than an exact colour check that red reached the paint.
            context.setConfiguration(new QuadrigeUIConfiguration(config.toFile()));
            assertEquals(Color.RED, ui.getBusyBlockLayerUI().getBlockingColor());
            BufferedImage image = new BufferedImage(layer.getWidth(), layer.getHeight(), BufferedImage.TYPE_INT_RGB);
            layer.paint(image.getGraphics());
            Color painted = new Color(image.getRGB(layer.getWidth() / 2, layer.getHeight() - 5));
            assertTrue(painted.getRed() > 200 && painted.getGreen() < 150, painted.toString());

            context.setBusy(false);
            click(button);
            // Once the context is no longer busy, clicks reach the button again and the count
            // becomes 2.
            assertEquals(2, clicks.get());

            // The label and tooltip take i18n keys that the frame translates: the keys of the
            // synchronisation title and widget tip come out as their English texts.
            context.setAuthenticationLabel("quadrige3.synchro.title");
            context.setAuthenticationToolTipText("quadrige3.synchro.widget.tip");
            assertEquals("Synchronisation", ui.getAuthenticationLabel().getText());
            assertEquals("Open the synchronisation panel", ui.getAuthenticationLabel().getToolTipText());
            return null;
        });
    }

    private static void click(Component target) {
        // A press followed by a release with button 1 inside the button is what makes a JButton
        // fire its action.
        for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
            target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                    5, 5, 1, false, MouseEvent.BUTTON1));
        }
    }

    @Test
    void anotherLocaleRebuildsTheFrameInIt() throws Exception {
        onEdt(() -> {
            // Choosing French builds a new frame, registers it in the context and disposes the old
            // one, so the French frame is read from context.getMainUI().
            ui.getMenuChangeLocaleFR().doClick();
            MainUI<?> french = context.getMainUI();
            assertNotSame(ui, french);
            assertFalse(ui.isDisplayable());
            assertTrue(french.isShowing());
            assertEquals("Quitter", french.getMenuFileExit().getText());
            assertEquals("Non connect\u00e9", french.getAuthenticationLabel().getText());
            assertEquals("Accueil", french.getBody().getTitle());
            assertTrue(french.getMenuChangeLocaleUK().isEnabled());
            assertFalse(french.getMenuChangeLocaleFR().isEnabled());

            // The switch is chained from the French frame to Spanish to check that a rebuilt frame
            // can switch again.
            french.getMenuChangeLocaleES().doClick();
            MainUI<?> spanish = context.getMainUI();
            assertEquals("Salir", spanish.getMenuFileExit().getText());
            assertEquals("Idioma", spanish.getMenuChangeLocale().getText());
            assertFalse(spanish.getMenuChangeLocaleES().isEnabled());
            return null;
        });
    }

    @Test
    void exitFromMenuShortcutOrWindowClosesTheFrame() throws Exception {
        onEdt(() -> {
            ui.getMenuFileExit().doClick();
            assertFalse(ui.isDisplayable());
            return null;
        });
        ExampleMainUI second = openFrame(context);
        onEdt(() -> {
            // A Ctrl+F key press dispatched to the root pane must close the second frame.
            second.getRootPane().dispatchEvent(new KeyEvent(second.getRootPane(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F, KeyEvent.CHAR_UNDEFINED));
            assertFalse(second.isDisplayable());
            return null;
        });
        ExampleMainUI third = openFrame(context);
        onEdt(() -> {
            // A WINDOW_CLOSING event, as sent by the window's close button, must close the third
            // frame.
            third.dispatchEvent(new WindowEvent(third, WindowEvent.WINDOW_CLOSING));
            assertFalse(third.isDisplayable());
            return null;
        });
    }

    @Test
    void synchroWidgetOpensThePanelOnTheApplicationSynchroContext() throws Exception {
        onEdt(() -> {
            ui.getSynchroWidget().doClick();
            // SynchroWidget creates the dialog with the frame as its owner, so the dialog is the
            // frame's first owned window.
            JDialog dialog = (JDialog) ui.getOwnedWindows()[0];
            assertTrue(dialog.isShowing());
            SynchroUI synchroUI = (SynchroUI) dialog.getContentPane();
            // The panel's model must be the same object as the application's synchronisation
            // context that SynchroWidget put into the frame.
            assertSame(context.getSynchroContext(), synchroUI.getModel());

            assertTrue(synchroUI.getValidChoiceButton().isEnabled());
            // Setting a start date on the shared model disables the choice button at once, which
            // shows the panel follows the model.
            context.getSynchroContext().setImportDataStartDate(new Date());
            assertFalse(synchroUI.getValidChoiceButton().isEnabled());
            context.getSynchroContext().setImportDataStartDate(null);
            return null;
        });
    }
}
