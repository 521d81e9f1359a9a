/*
 * Builds the signed-in landing page: one Ajax form whose buttons each send the user to another
 * page. Three of the buttons are shown only to administrators, and one ends the session. The admin
 * flag is read from the session once, in the constructor, and the anonymous button classes capture
 * it, so their visibility follows the value seen when the page was built. No button reads form
 * input; the form only gives the Ajax buttons something to submit.
 */
package fr.lorlerex.quadrige3.synchro.server.pages.home;

import fr.lorlerex.quadrige3.synchro.server.application.Application;
import fr.lorlerex.quadrige3.synchro.server.application.WebSession;
import fr.lorlerex.quadrige3.synchro.server.pages.BasePage;
import fr.lorlerex.quadrige3.synchro.server.pages.admin.ConfigPage;
import fr.lorlerex.quadrige3.synchro.server.pages.admin.JobManagerPage;
import fr.lorlerex.quadrige3.synchro.server.pages.admin.ToolsPage;
import fr.lorlerex.quadrige3.synchro.server.pages.doc.DocPage;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.form.AjaxButton;
import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.request.mapper.parameter.PageParameters;

/**
 * Wicket's role strategy refuses to create this page unless the session holds ROLE_USER, so
 * anonymous visitors never reach the constructor.
 */
@AuthorizeInstantiation("ROLE_USER")
public class HomePage extends BasePage {

    private static final long serialVersionUID = 1L;

    public HomePage(final PageParameters parameters) {
        super(parameters);

        // The compound model binds the form to this page object; no child component here reads a
        // property through it.
        IModel<HomePage> model = new CompoundPropertyModel<HomePage>(this);
        // The page keeps one version id instead of getting a new one after each change, so Ajax
        // submits do not add page versions to the store.
        setVersioned(false);

        // This is captured as a final local so the anonymous buttons can read it. A role change
        // later in the session shows up only when a new HomePage is created.
        final boolean isUserAdmin = getWebSession().isUserAdmin();

        Form<HomePage> form = new Form<>("form", model);
        // This lets Ajax responses find the form by its markup id.
        form.setOutputMarkupId(true);
        add(form);

        // button to job manager page
        AjaxButton jobManagerButton = new AjaxButton("jobManagerLink", form) {
            private static final long serialVersionUID = 1L;
            @Override
            protected void onConfigure() {
                // Wicket calls this before each render. Passing false to setVisibilityAllowed
                // hides the button even if other code marks it visible.
                super.onConfigure();
                // hide if not admin rights
                setVisibilityAllowed(isUserAdmin);
            }
            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                // Redirecting by class lets Wicket create a fresh JobManagerPage, which applies
                // that page's own instantiation checks.
                setResponsePage(JobManagerPage.class);
            }
        };
        form.add(jobManagerButton);

        // button to config page
        AjaxButton configButton = new AjaxButton("configLink", form) {
            private static final long serialVersionUID = 1L;
            @Override
            protected void onConfigure() {
                super.onConfigure();
                // hide if not admin rights
                setVisibilityAllowed(isUserAdmin);
            }
            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                setResponsePage(ConfigPage.class);
            }
        };
        form.add(configButton);

        // button to tools page
        AjaxButton toolsButton = new AjaxButton("toolsLink", form) {
            private static final long serialVersionUID = 1L;
            @Override
            protected void onConfigure() {
                super.onConfigure();
                // hide if not admin rights
                setVisibilityAllowed(isUserAdmin);
            }
            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                setResponsePage(ToolsPage.class);
            }
        };
        form.add(toolsButton);

        // button to doc page
        AjaxButton docButton = new AjaxButton("docLink", form) {
            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                setResponsePage(DocPage.class);
            }
        };
        form.add(docButton);

        // button to signout
        final AjaxButton logoutButton = new AjaxButton("logoutLink", form) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                // Remove session
                WebSession session = HomePage.this.getWebSession();
                // Wicket's invalidate only schedules the session's end for after this request, so
                // signOut can still be called on the same object here.
                session.invalidate();
                session.signOut();
                // back to default page
                setResponsePage(Application.get().getHomePage());
            }
        };
        form.add(logoutButton);

    }
}
