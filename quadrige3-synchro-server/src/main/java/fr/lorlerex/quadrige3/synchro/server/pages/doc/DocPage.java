/*
 * Shows the API documentation page to any session holding ROLE_USER, under its own title.
 */
package fr.lorlerex.quadrige3.synchro.server.pages.doc;

import fr.lorlerex.quadrige3.synchro.server.pages.BasePage;

import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.StringResourceModel;
import org.apache.wicket.request.mapper.parameter.PageParameters;

/**
 * The REST API, for the people who write clients.
 */
@AuthorizeInstantiation("ROLE_USER")
public class DocPage extends BasePage {

    private static final long serialVersionUID = 1L;

    /**
     * Adds nothing beyond the base page's frame.
     */
    public DocPage(PageParameters parameters) {
        super(parameters);
    }

    @Override
    protected IModel<String> getTitleModel() {
        // Title key doc.title, looked up in this page's resources.
        return new StringResourceModel("doc.title", this, null);
    }
}
