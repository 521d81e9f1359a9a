/*
 * Shows an admin page, limited to ROLE_ADMIN sessions, that holds one link to the installation
 * page under its own title.
 */
package fr.lorlerex.quadrige3.synchro.server.pages.admin;

import fr.lorlerex.quadrige3.synchro.server.pages.BasePage;
import fr.lorlerex.quadrige3.synchro.server.pages.install.InstallPage;

import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.StringResourceModel;
import org.apache.wicket.request.mapper.parameter.PageParameters;

/**
 * Admin tools: the way to the installation files.
 */
@AuthorizeInstantiation("ROLE_ADMIN")
public class ToolsPage extends BasePage {

    private static final long serialVersionUID = 1L;

    public ToolsPage(PageParameters parameters) {
        super(parameters);
        // A bookmarkable link, so it targets InstallPage's mounted "install" URL.
        add(new BookmarkablePageLink<>("installLink", InstallPage.class));
    }

    @Override
    protected IModel<String> getTitleModel() {
        // Title key tools.title, looked up in this page's resources.
        return new StringResourceModel("tools.title", this, null);
    }
}
