/*
 * Drives the Wicket pages with WicketTester: signing in through the login form, the admin-only
 * links on the home page, the config page's confirm-before-removal flow and its saved file, the
 * sorted install file list and the download URLs. Each test builds a tester on a new Application
 * and destroys it afterwards. Tests that sign in as a second user first call newBrowser, which
 * starts over without a session. Configuration and files are reached through the
 * SynchroServerConfiguration singleton and BASEDIR, so what a page writes can be read back
 * directly.
 */
package fr.lorlerex.quadrige3.synchro.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.lorlerex.quadrige3.synchro.server.application.Application;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.pages.admin.ConfigPage;
import fr.lorlerex.quadrige3.synchro.server.pages.doc.DocPage;
import fr.lorlerex.quadrige3.synchro.server.pages.home.HomePage;
import fr.lorlerex.quadrige3.synchro.server.pages.install.InstallPage;
import fr.lorlerex.quadrige3.synchro.server.pages.login.LoginPage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.wicket.extensions.markup.html.form.palette.Palette;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.security.core.context.SecurityContextHolder;

class PagesTest extends AbstractServerTest {

    /**
     * Replaced by newBrowser, so it must always be read through the field rather than kept in a
     * local.
     */
    private WicketTester tester;

    @BeforeEach
    void startTester() {
        tester = new WicketTester(new Application());
    }

    @AfterEach
    void stopTester() {
        tester.destroy();
    }

    /** Another browser: no session, no authentication. */
    private void newBrowser() {
        tester.destroy();
        // The tester alone does not reset the thread's Spring Security context, so it is cleared
        // here to leave no earlier sign-in behind.
        SecurityContextHolder.clearContext();
        tester = new WicketTester(new Application());
    }

    /** Signs in as a user does: the home page sends to the login page, which goes back there. */
    private void login(String username, String password) {
        // Opening the home page without a sign-in must land on the login page, which is asserted
        // before the form is filled.
        tester.startPage(HomePage.class);
        tester.assertRenderedPage(LoginPage.class);
        FormTester form = tester.newFormTester("form");
        form.setValue("username", username);
        form.setValue("password", password);
        // the tester would resolve the Ajax redirect against the Ajax URL: follow it by hand
        tester.setFollowRedirects(false);
        // With redirects off, the Ajax response stays the last response, so its content can be
        // inspected.
        tester.executeAjaxEvent("form:submit", "click");
        tester.setFollowRedirects(true);
        // A redirect in the Ajax answer means the sign-in succeeded, so home is opened by hand.
        // Otherwise the login page and its feedback stay as the last render.
        if (tester.getLastResponseAsString().contains("<redirect>")) {
            tester.startPage(HomePage.class);
        }
    }

    @Test
    void loginGoesHomeForDirectoryUsersAndFailsOnWrongPassword() {
        // An empty password fails validation before any sign-in is attempted, and the quotes of
        // the message come back HTML-escaped.
        login("lsmith", "");
        tester.assertRenderedPage(LoginPage.class);
        // the Ajax answer carries the feedback panel with the required field's message
        tester.assertContains("&#039;password&#039; is required.");

        login("lsmith", "wrong");
        tester.assertRenderedPage(LoginPage.class);
        tester.assertContains("Login failed");

        login("lsmith", "lsmith");
        tester.assertRenderedPage(HomePage.class);
        // a signed-in user opening the login page lands on home
        tester.startPage(LoginPage.class);
        tester.assertRenderedPage(HomePage.class);
    }

    @Test
    void homeShowsAdminButtonsToAdminsOnlyAndLogoutSignsOut() {
        login("lsmith", "lsmith");
        // The first user sees only the doc link, while the second user sees all three admin links.
        tester.assertInvisible("form:jobManagerLink");
        tester.assertInvisible("form:configLink");
        tester.assertInvisible("form:toolsLink");
        tester.assertVisible("form:docLink");
        tester.executeAjaxEvent("form:docLink", "click");
        tester.assertRenderedPage(DocPage.class);

        // A fresh session, so that the second sign-in does not reuse the first user's.
        newBrowser();
        login("jdoe", "jdoe");
        tester.assertVisible("form:jobManagerLink");
        tester.assertVisible("form:configLink");
        tester.assertVisible("form:toolsLink");

        tester.executeAjaxEvent("form:logoutLink", "click");
        // After logout, home sends back to the login page again.
        tester.startPage(HomePage.class);
        tester.assertRenderedPage(LoginPage.class);
    }

    @Test
    void configPageSavesTheSelectionAfterConfirmingRemovals() throws Exception {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        // Seeds the shared configuration so the page starts with two included programs, both of
        // them selected.
        config.setSynchroProgramCodeIncludes(new LinkedHashSet<>(List.of("PROG1", "PROG2")));
        login("jdoe", "jdoe");
        tester.startPage(ConfigPage.class);
        tester.assertRenderedPage(ConfigPage.class);
        Palette<?> palette = (Palette<?>) tester.getComponentFromLastRenderedPage("form:programsPalette");
        // Two choices and two selected items show that the palette reflects the seeded includes.
        assertEquals(2, palette.getChoices().size());
        assertEquals(2, palette.getModelCollection().size());

        // keep PROG1 only: the removal of PROG2 asks for confirmation
        FormTester form = tester.newFormTester("form");
        // The recorder holds the selected ids, so setting only PROG1 deselects PROG2.
        form.setValue("programsPalette:recorder", "PROG1");
        tester.executeAjaxEvent("form:applyButton", "click");
        tester.assertContains("<li>PROG2</li>");
        tester.assertVisible("form:confirmButton");
        // Apply only lists the removals and shows the confirm button; the configuration stays
        // unchanged until confirmation.
        assertEquals(Set.of("PROG1", "PROG2"), config.getSynchroProgramCodeIncludes());

        tester.executeAjaxEvent("form:confirmButton", "click");
        assertEquals(Set.of("PROG1"), config.getSynchroProgramCodeIncludes());
        // Confirmation also writes the configuration file under BASEDIR, with the remaining
        // include as a property line.
        String saved = new String(Files.readAllBytes(new File(BASEDIR, "synchro-server.config").toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("quadrige3.synchro.programCodes.includes=PROG1"));
        tester.assertInfoMessages("Configuration saved");
    }

    @Test
    void installPageListsTheSynchroFilesSorted() throws Exception {
        File directory = SynchroServerConfiguration.getInstance().getSynchroDirectory();
        directory.mkdirs();
        // b.zip is written before a.zip, so an a-before-b order comes from sorting, not from
        // creation order.
        Files.write(new File(directory, "b.zip").toPath(), new byte[]{1});
        Files.write(new File(directory, "a.zip").toPath(), new byte[]{1});
        tester.startPage(InstallPage.class);
        tester.assertLabel("title", "Installation files");
        String page = tester.getLastResponseAsString();
        assertTrue(page.indexOf("download/install/a.zip") < page.indexOf("download/install/b.zip"));
        // Without this check, a missing a.zip link would give -1 and still pass the ordering
        // assertion above.
        assertTrue(page.indexOf("download/install/a.zip") > 0);
    }

    @Test
    void downloadServesTheUserAndInstallFilesOnly() throws Exception {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        config.getSynchroDirectory().mkdirs();
        Files.write(new File(config.getSynchroDirectory(), "setup.zip").toPath(), new byte[]{1, 2});
        // One file is placed in the per-user import directory for id 3 and served below through
        // download/import.
        File importDirectory = config.getSynchroImportDirectoryByUser(3);
        importDirectory.mkdirs();
        Files.write(new File(importDirectory, "imp-3-1.zip").toPath(), new byte[]{3});
        login("lsmith", "lsmith");

        tester.executeUrl("download/install/setup.zip");
        assertEquals(200, tester.getLastResponse().getStatus());
        assertEquals(2, tester.getLastResponse().getBinaryContent().length);
        tester.executeUrl("download/import/imp-3-1.zip");
        assertEquals(200, tester.getLastResponse().getStatus());
        // Each URL must give 404: a folder kind with no such file, an unknown folder kind, an
        // encoded path that climbs out of the install directory, and an install file asked for as
        // an import.
        for (String url : new String[]{"download/export/imp-3-1.zip", "download/other/setup.zip",
            "download/install/..%2Fsynchro-server.config", "download/import/setup.zip"}) {
            tester.executeUrl(url);
            assertEquals(404, tester.getLastResponse().getStatus(), url);
        }
    }
}
