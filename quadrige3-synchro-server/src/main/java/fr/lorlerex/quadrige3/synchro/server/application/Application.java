/*
 * Sets up the Wicket application for the synchronization server. init mounts each page at a short
 * path and serves downloads through a mounted resource. Access goes through
 * AuthenticatedWebApplication: WebSession supplies the session and its roles, and LoginPage is
 * where visitors without the roles a page requires are sent.
 */
package fr.lorlerex.quadrige3.synchro.server.application;

import fr.lorlerex.quadrige3.synchro.server.pages.admin.ConfigPage;
import fr.lorlerex.quadrige3.synchro.server.pages.admin.JobManagerPage;
import fr.lorlerex.quadrige3.synchro.server.pages.admin.ToolsPage;
import fr.lorlerex.quadrige3.synchro.server.pages.doc.DocPage;
import fr.lorlerex.quadrige3.synchro.server.pages.home.HomePage;
import fr.lorlerex.quadrige3.synchro.server.pages.install.InstallPage;
import fr.lorlerex.quadrige3.synchro.server.pages.login.LoginPage;
import fr.lorlerex.quadrige3.synchro.server.resource.DownloadFileResource;

import org.apache.wicket.authroles.authentication.AbstractAuthenticatedWebSession;
import org.apache.wicket.authroles.authentication.AuthenticatedWebApplication;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.request.resource.IResource;
import org.apache.wicket.request.resource.ResourceReference;

/**
 * The web pages: signed-in users only, through the login page; roles come from the session.
 */
public class Application extends AuthenticatedWebApplication {

    /**
     * Casts Wicket's current application, which is only available on a thread that is handling a
     * request for this application.
     */
    public static Application get() {
        return (Application) org.apache.wicket.Application.get();
    }

    @Override
    protected void init() {
        super.init();
        mountPage("login", LoginPage.class);
        mountPage("home", HomePage.class);
        mountPage("config", ConfigPage.class);
        mountPage("jobs", JobManagerPage.class);
        mountPage("tools", ToolsPage.class);
        mountPage("doc", DocPage.class);
        mountPage("install", InstallPage.class);
        // The URL's type and file segments reach the resource as page parameters, and each request
        // gets a new DownloadFileResource.
        mountResource("download/${type}/${file}", new ResourceReference("download") {
            private static final long serialVersionUID = 1L;

            @Override
            public IResource getResource() {
                return new DownloadFileResource();
            }
        });
    }

    @Override
    public Class<HomePage> getHomePage() {
        return HomePage.class;
    }

    @Override
    protected Class<? extends AbstractAuthenticatedWebSession> getWebSessionClass() {
        // AuthenticatedWebApplication creates every session from this class, so its authenticate
        // and getRoles decide sign-in and page authorization.
        return WebSession.class;
    }

    @Override
    protected Class<? extends WebPage> getSignInPageClass() {
        // Visitors without the roles a page requires are redirected to this page.
        return LoginPage.class;
    }
}
