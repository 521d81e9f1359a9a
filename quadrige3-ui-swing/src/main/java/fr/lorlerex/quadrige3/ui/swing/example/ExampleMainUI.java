package fr.lorlerex.quadrige3.ui.swing.example;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.config.QuadrigeUIConfiguration;
import fr.lorlerex.quadrige3.ui.swing.content.MainUI;

import java.io.File;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.ClassPathI18nInitializer;

/**
 * Example: the library's caller. A main frame of the application with its handler, started by
 * {@link #main}.
 */
public class ExampleMainUI extends MainUI<ExampleMainUIHandler> {

    private static final long serialVersionUID = 1L;

    private final ExampleMainUIHandler handler = new ExampleMainUIHandler();

    public ExampleMainUI(ApplicationUIContext context) {
        super(context);
        handler.beforeInit(this);
        handler.afterInit(this);
    }

    @Override
    public ExampleMainUIHandler getHandler() {
        return handler;
    }

    /**
     * Starts the application in British English: reads the configuration file
     * quadrige3-ui.config of the working directory (when it exists), then shows the main frame.
     */
    public static void main(String[] args) {
        I18n.init(new ClassPathI18nInitializer(), Locale.UK);
        ApplicationUIContext context = new ApplicationUIContext(
                new QuadrigeUIConfiguration(new File("quadrige3-ui.config")));
        ApplicationUIContext.setInstance(context);
        SwingUtilities.invokeLater(() -> {
            ExampleMainUI ui = new ExampleMainUI(context);
            ui.pack();
            ui.setLocationRelativeTo(null);
            ui.setVisible(true);
        });
    }
}
