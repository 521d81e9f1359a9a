/*
 * Drives the synchronisation panel end to end against a real server. startServer runs once: it
 * writes a server configuration, starts the synchro web application on a free loopback port and
 * seeds its database. Then openPanel writes a client configuration for that server and opens the
 * panel before each test, and closeWindows disposes every window after it. Swing state is only
 * read or changed through onEdt. The panel's actions finish in the background, so the tests poll
 * with waitUntil and waitForCard, which identify the visible card by its position in CARDS.
 */
package fr.lorlerex.quadrige3.ui.swing.synchro;

import static fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler.DATE_CHOICE_CARD;
import static fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler.PROGRESS_CARD;
import static fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler.REPORT_CARD;
import static fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler.VALID_APPLY_CARD;
import static fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler.VALID_START_CARD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.config.QuadrigeUIConfiguration;
import fr.lorlerex.quadrige3.ui.swing.example.ExampleMainUI;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.ClassPathI18nInitializer;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * The synchronisation panel, opened from the example's frame, against the server's web
 * application started on loopback; its database holds programs PROG1 and PROG2 with a survey
 * each, and jdoe (password jdoe, referential administrator) signs in. Each test fills a new local
 * database. Needs a display (run under Xvfb).
 */
class SynchroUITest {

    /**
     * card() maps the panel's child at index i to CARDS[i], so this order must match the order in
     * which the synchro panel holds its cards.
     */
    private static final String[] CARDS = {REPORT_CARD, DATE_CHOICE_CARD, VALID_START_CARD, VALID_APPLY_CARD, PROGRESS_CARD};

    /**
     * Shared by all tests: it holds the server's configuration, its database under db and the
     * import files under synchro/import.
     */
    @TempDir
    static Path serverDir;

    private static Server server;

    /**
     * Holds the port the OS picked, read back after start; openPanel and the URL assertions build
     * on it.
     */
    private static String serverUrl;

    /**
     * A new directory per test, so each test starts from an empty local database.
     */
    @TempDir
    Path clientDir;

    private SynchroUI ui;

    private SynchroUIContext model;

    @BeforeAll
    static void startServer() throws Exception {
        // Inside a BeforeAll method, a failed assumption skips every test of the class instead of
        // failing them.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the panel needs a display");
        // The reports and labels are asserted in English, so they depend on this locale.
        I18n.init(new ClassPathI18nInitializer(), Locale.UK);
        // The system property is set before server.start(), so the web application can find this
        // configuration when it starts.
        Path config = Files.writeString(serverDir.resolve("synchro-server.config"), "quadrige3.basedir=" + serverDir + "\n");
        System.setProperty("quadrige3.config", config.toString());
        // Port 0 lets the OS choose a free port.
        server = new Server(new InetSocketAddress("localhost", 0));
        // The relative path resolves against the working directory, which must be this module's
        // directory for the sibling server module to be found.
        WebAppContext webapp = new WebAppContext("../quadrige3-synchro-server/src/main/webapp", "/");
        // The test's class loader: nuiton converters are registered per context class loader
        webapp.setClassLoader(SynchroUITest.class.getClassLoader());
        server.setHandler(webapp);
        server.start();
        serverUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // With suppressClose set to true, JdbcTemplate never closes the connection;
        // try-with-resources closes it once seeding is done.
        try (Connection connection = serverConnection()) {
            JdbcTemplate jdbc = new JdbcTemplate(new SingleConnectionDataSource(connection, true));
            jdbc.update("INSERT INTO DEPARTMENT VALUES (1, 'DEP1', 'Department 1', CURRENT_TIMESTAMP)");
            // User 2 belongs to department 1 and is linked below to privilege '1'; these ids must
            // agree across the inserts.
            jdbc.update("INSERT INTO QUSER VALUES (2, 'jdoe', 'Doe', 'John', 1, CURRENT_TIMESTAMP)");
            jdbc.update("INSERT INTO PRIVILEGE VALUES ('1', 'Referential administrator', CURRENT_TIMESTAMP)");
            jdbc.update("INSERT INTO QUSER_PRIVILEGE VALUES (2, '1')");
            // Two rounds: i=1 gives PROG1 with survey 1 "Survey 1", i=2 gives PROG2 with survey 2;
            // both surveys are dated today.
            for (int i = 1; i <= 2; i++) {
                jdbc.update("INSERT INTO PROGRAM VALUES (?, ?, NULL, CURRENT_TIMESTAMP)", "PROG" + i, "Program " + i);
                jdbc.update("INSERT INTO SURVEY VALUES (?, ?, CURRENT_DATE, ?, NULL, NULL, CURRENT_TIMESTAMP)", i, "Survey " + i, "PROG" + i);
            }
        }
    }

    @AfterAll
    static void stopServer() throws Exception {
        // The server is null when startServer was skipped by the assumption or failed before
        // creating it.
        if (server != null) {
            server.stop();
        }
    }

    private static Connection serverConnection() throws Exception {
        // Opens a new connection on each call, so the lock in the start test is separate from the
        // seeding connection.
        return Daos.createConnection(properties(Daos.getJdbcUrl(serverDir.resolve("db").toFile(), "quadrige3")));
    }

    private static Properties properties(String url) {
        Properties properties = new Properties();
        properties.setProperty(Daos.JDBC_URL, url);
        properties.setProperty(Daos.JDBC_USERNAME, "sa");
        properties.setProperty(Daos.JDBC_PASSWORD, "");
        return properties;
    }

    @BeforeEach
    void openPanel() throws Exception {
        // The login and password match the seeded user jdoe, and the base directory gives the
        // client its own local database under clientDir.
        Path config = Files.writeString(clientDir.resolve("client.config"), "quadrige3.basedir=" + clientDir
                + "\nquadrige3.synchro.server.url=" + serverUrl + "\nquadrige3.synchro.login=jdoe\nquadrige3.synchro.password=jdoe\n");
        ApplicationUIContext context = new ApplicationUIContext(new QuadrigeUIConfiguration(config.toFile()));
        // Made the global instance, since later steps read it back through
        // ApplicationUIContext.getInstance().
        ApplicationUIContext.setInstance(context);
        model = context.getSynchroContext();
        // The panel is expected to be the content pane of the first window the frame owns once the
        // synchro widget has been clicked.
        ui = onEdt(() -> {
            ExampleMainUI frame = new ExampleMainUI(context);
            frame.pack();
            frame.setVisible(true);
            frame.getSynchroWidget().doClick();
            return (SynchroUI) ((JDialog) frame.getOwnedWindows()[0]).getContentPane();
        });
    }

    @AfterEach
    void closeWindows() throws Exception {
        onEdt(() -> {
            // Window.getWindows includes hidden windows too, so no frame or dialog carries over
            // into the next test.
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }

    /**
     * invokeAndWait blocks until the task has run on the EDT, so it must not be called from the
     * EDT. The one-element array carries the result out of the lambda. Checked exceptions are
     * wrapped in IllegalStateException, and a failed assertion in the task also reaches the caller
     * through invokeAndWait's InvocationTargetException.
     */
    static <T> T onEdt(Callable<T> task) throws Exception {
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** The card shown. */
    private String card() throws Exception {
        // Returns the first visible card, or null if none is visible.
        return onEdt(() -> {
            for (int i = 0; i < CARDS.length; i++) {
                if (ui.getSynchroPanel().getComponent(i).isVisible()) {
                    return CARDS[i];
                }
            }
            return null;
        });
    }

    /** Waits (20 s at most) until the condition holds: the actions run in the background. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 100 ms give 20 s. On timeout it returns without failing, so each caller
        // asserts the condition itself afterwards.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(100);
        }
    }

    private void waitForCard(String card) throws Exception {
        waitUntil(() -> card.equals(card()));
        // The message shows the model's report, which explains why an unexpected card came up.
        assertEquals(card, card(), () -> "report: " + model.getReport());
    }

    private void click(JButton button) throws Exception {
        onEdt(() -> {
            // doClick runs the button's listeners right away on the EDT; any background work they
            // start goes on after this returns.
            button.doClick();
            return null;
        });
    }

    /** Picks the date as a user does: the picker commits it and fires its action. */
    private static void pick(JXDatePicker picker, java.util.Date date) {
        // Callers run this inside onEdt. The commit action gets an ACTION_PERFORMED event from the
        // picker, as it would on user input.
        picker.setDate(date);
        picker.getActionMap().get(JXDatePicker.COMMIT_KEY).actionPerformed(
                new ActionEvent(picker, ActionEvent.ACTION_PERFORMED, JXDatePicker.COMMIT_KEY));
    }

    private void checkToStartCard() throws Exception {
        // Validating starts the server check in the background, so the start card has to be waited
        // for.
        click(ui.getValidChoiceButton());
        waitForCard(VALID_START_CARD);
    }

    @Test
    void dateChoiceValidatesBothOrNoDatesAndClearResetsBoth() throws Exception {
        // The panel opens on the date choice, with validation enabled because no date is set.
        assertEquals(DATE_CHOICE_CARD, card());
        onEdt(() -> {
            assertTrue(ui.getValidChoiceButton().isEnabled());
            pick(ui.getDataStartDateEditor(), Date.valueOf("2024-01-01"));
            assertEquals(Date.valueOf("2024-01-01"), model.getImportDataStartDate());
            // With only the start date set, validation is refused until the end date is set as
            // well.
            assertFalse(ui.getValidChoiceButton().isEnabled());
            pick(ui.getDataEndDateEditor(), Date.valueOf("2024-12-31"));
            assertEquals(Date.valueOf("2024-12-31"), model.getImportDataEndDate());
            assertTrue(ui.getValidChoiceButton().isEnabled());
            // Checks the binding the other way: a date set on the model shows in the editor.
            model.setImportDataEndDate(Date.valueOf("2024-06-30"));
            assertEquals(Date.valueOf("2024-06-30"), ui.getDataEndDateEditor().getDate());

            // Clearing empties both dates in the model and the editors, and with no dates set
            // validation is allowed again.
            ui.getClearDateButton().doClick();
            assertNull(model.getImportDataStartDate());
            assertNull(model.getImportDataEndDate());
            assertNull(ui.getDataStartDateEditor().getDate());
            assertTrue(ui.getValidChoiceButton().isEnabled());
            return null;
        });
    }

    private Window window() {
        return SwingUtilities.getWindowAncestor(ui);
    }

    @Test
    void checkShowsTheStartCardOrReportsNothingToImportOrTheFailure() throws Exception {
        // The width of the dates card's window, compared later with the report window.
        int width = onEdt(() -> window().getWidth());
        checkToStartCard();
        ApplicationUIContext context = ApplicationUIContext.getInstance();
        assertEquals("Signed in as jdoe", onEdt(() -> context.getMainUI().getAuthenticationLabel().getText()));
        assertEquals(serverUrl, onEdt(() -> context.getMainUI().getAuthenticationLabel().getToolTipText()));
        // A first check on an empty local database asks for both referential and data, for both
        // seeded programs.
        assertTrue(model.getImportContext().isWithReferential() && model.getImportContext().isWithData());
        assertEquals(Set.of("PROG1", "PROG2"), model.getProgramCodes());
        click(ui.getCancelStartButton());
        assertEquals(DATE_CHOICE_CARD, card());

        // Referential newer here than on the server, no survey in that period
        model.setReferentialUpdateDate(new java.util.Date(System.currentTimeMillis() + 86400000L));
        onEdt(() -> {
            pick(ui.getDataStartDateEditor(), Date.valueOf("2000-01-01"));
            pick(ui.getDataEndDateEditor(), Date.valueOf("2000-12-31"));
            return null;
        });
        click(ui.getValidChoiceButton());
        waitForCard(REPORT_CARD);
        assertEquals("Nothing to import: the local database is up to date.", onEdt(ui.getReportTextPane()::getText));
        assertNull(model.getImportContext());
        click(ui.getReportCloseButton());
        assertEquals(DATE_CHOICE_CARD, card());

        // A wrong path gets a 404, reported with the full URL of rest/import/check.
        model.setServerUrl(serverUrl + "/none");
        click(ui.getValidChoiceButton());
        waitForCard(REPORT_CARD);
        assertEquals("The synchronisation failed: The server answered 404 to " + serverUrl + "/none/rest/import/check",
                model.getReport());
        // The report wraps within the dates card's width, on screen; closed, that card comes back at its size
        Rectangle report = onEdt(() -> window().getBounds());
        assertEquals(width, report.width);
        assertTrue(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().contains(report));
        click(ui.getReportCloseButton());
        // Once the report is closed, the window goes back to the captured width and the dates
        // panel's preferred height.
        assertEquals(onEdt(() -> new Dimension(width, ui.getSynchroDatePanel().getPreferredSize().height)),
                onEdt(() -> window().getSize()));

        model.setServerUrl(serverUrl);
        // Changing only the configured password makes the check fail with 401 and resets the
        // sign-in label.
        context.getConfiguration().getApplicationConfig().setOption("quadrige3.synchro.password", "wrong");
        click(ui.getValidChoiceButton());
        waitForCard(REPORT_CARD);
        assertEquals("The synchronisation failed: The server answered 401 to " + serverUrl + "/rest/import/check", model.getReport());
        assertEquals("Not signed in", onEdt(() -> context.getMainUI().getAuthenticationLabel().getText()));
    }

    @Test
    void startShowsTheJobProgressUntilStoppedOrDownloadedElseReports() throws Exception {
        checkToStartCard();
        // The job waits for the surveys, locked here: its progress shows, then it is stopped
        try (Connection lock = serverConnection()) {
            lock.setAutoCommit(false);
            lock.createStatement().execute("LOCK TABLE SURVEY WRITE");
            click(ui.getStartButton());
            waitForCard(PROGRESS_CARD);
            SynchroProgressionModel progression = model.getProgressionModel();
            // Evaluated on the EDT: both labels and the bar's text must match the model's current
            // percentage at the same moment.
            Callable<Boolean> progressShown = () -> onEdt(() -> "Importing the data".equals(ui.getStatusSideLabel().getText())
                    && "Starting".equals(ui.getStatusLabel().getText())
                    && ui.getProgressBar().getString().equals(progression.getCurrent() + "%"));
            waitUntil(progressShown);
            assertTrue(progressShown.call());
            assertTrue(progression.getCurrent() > 50, "the referential done");
            assertTrue(ApplicationUIContext.getInstance().isBusy());
            click(ui.getStopButton());
            // The lock is released only after the report shows, so the stop happens while the job
            // is still blocked.
            waitForCard(REPORT_CARD);
            lock.commit();
        }
        assertEquals("Stopped", model.getReport());
        // The busy flag is cleared in the background after the stop, so it has to be waited for.
        waitUntil(() -> !ApplicationUIContext.getInstance().isBusy());
        assertFalse(ApplicationUIContext.getInstance().isBusy());
        click(ui.getReportCloseButton());

        checkToStartCard();
        // Without the lock the job runs to the end and downloads a zip, and the apply card shows.
        click(ui.getStartButton());
        waitForCard(VALID_APPLY_CARD);
        File file = model.getFile();
        try (ZipFile zip = new ZipFile(file)) {
            assertNotNull(zip.getEntry("db/quadrige3.script"));
        }
        // Cancelling the apply deletes the downloaded file and goes back to the date choice.
        click(ui.getCancelApplyButton());
        assertEquals(DATE_CHOICE_CARD, card());
        assertFalse(file.exists());

        // The data of a program without surveys: no data; nothing asked: an error
        SynchroImportContextVO noSurvey = new SynchroImportContextVO();
        noSurvey.setWithData(true);
        noSurvey.setDataProgramCodes(Set.of("PROG3"));
        List<String> reports = new ArrayList<>();
        for (SynchroImportContextVO context : List.of(noSurvey, new SynchroImportContextVO())) {
            onEdt(() -> {
                model.setImportContext(context);
                return null;
            });
            assertEquals(VALID_START_CARD, card());
            click(ui.getStartButton());
            waitForCard(REPORT_CARD);
            reports.add(model.getReport());
            click(ui.getReportCloseButton());
        }
        assertEquals(List.of("No data to import", "Nothing to synchronize: neither referential nor data asked"), reports);
    }

    @Test
    void applyFillsTheLocalDatabaseAcknowledgesAndReports() throws Exception {
        checkToStartCard();
        click(ui.getStartButton());
        waitForCard(VALID_APPLY_CARD);
        // The server keeps the downloaded zip under the job's id until the client acknowledges it;
        // the path includes 2, the id seeded for jdoe.
        File serverFile = serverDir.resolve("synchro/import/2/" + model.getJobId() + ".zip").toFile();
        assertTrue(serverFile.exists());
        click(ui.getApplyButton());
        // The apply finishes before the click returns, so the report card is checked without
        // waiting.
        assertEquals(REPORT_CARD, card());
        // Each seeded row is counted as inserted: one each for DEPARTMENT, QUSER, PRIVILEGE and
        // QUSER_PRIVILEGE, and two each for PROGRAM and SURVEY.
        assertEquals("Applied to the local database:\nDEPARTMENT: 1 inserted, 0 updated\nQUSER: 1 inserted, 0 updated\n"
                + "PRIVILEGE: 1 inserted, 0 updated\nQUSER_PRIVILEGE: 1 inserted, 0 updated\nPROGRAM: 2 inserted, 0 updated\n"
                + "SURVEY: 2 inserted, 0 updated", model.getReport());
        // Acknowledging the import removes the file on the server.
        assertFalse(serverFile.exists(), "acknowledged");
        try (Connection connection = Daos.createConnection(properties(Daos.getJdbcUrl(clientDir.resolve("db").toFile(), "quadrige3")))) {
            JdbcTemplate jdbc = new JdbcTemplate(new SingleConnectionDataSource(connection, true));
            assertEquals(List.of("PROG1", "PROG2"), jdbc.queryForList("SELECT PROG_CD FROM PROGRAM ORDER BY 1", String.class));
            assertEquals(List.of("Survey 1", "Survey 2"), jdbc.queryForList("SELECT SURVEY_LB FROM SURVEY ORDER BY 1", String.class));
            assertEquals("jdoe", jdbc.queryForObject("SELECT QUSER_CD FROM QUSER", String.class));
            // SHUTDOWN stops the local embedded database before the connection closes, so the
            // panel's next check reopens it from its files.
            jdbc.execute("SHUTDOWN");
        }
        click(ui.getReportCloseButton());
        assertEquals(DATE_CHOICE_CARD, card());

        // The referential applied is now up to date: only the data remains to import
        checkToStartCard();
        // After the apply, the local referential is current, so the second check asks only for
        // data.
        assertFalse(model.getImportContext().isWithReferential());
        assertTrue(model.getImportContext().isWithData());
    }
}
