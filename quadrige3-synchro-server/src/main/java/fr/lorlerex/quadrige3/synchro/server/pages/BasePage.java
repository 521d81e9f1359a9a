/*
 * Gives every page the common frame: a feedback panel added in the constructor and two title
 * labels added in onInitialize, both filled from getTitleModel, which subclasses override. The
 * panel also adds itself to each Ajax request's target, so messages show up without a full page
 * reload. Helpers return the current session and the shared configuration.
 */
package fr.lorlerex.quadrige3.synchro.server.pages;

import fr.lorlerex.quadrige3.synchro.server.application.WebSession;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.event.IEvent;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.StringResourceModel;
import org.apache.wicket.request.mapper.parameter.PageParameters;

/**
 * Every page: its title (from {@link #getTitleModel()}) and the feedback messages, also after an
 * Ajax request.
 */
public abstract class BasePage extends WebPage {

    private static final long serialVersionUID = 1L;

    public BasePage(PageParameters parameters) {
        super(parameters);
        FeedbackPanel feedback = new FeedbackPanel("feedback") {
            private static final long serialVersionUID = 1L;

            /** Wicket sends each Ajax request's target to the page's components: shown again in it. */
            @Override
            public void onEvent(IEvent<?> event) {
                // Other events are ignored, so the panel refreshes only on Ajax requests.
                if (event.getPayload() instanceof AjaxRequestTarget) {
                    ((AjaxRequestTarget) event.getPayload()).add(this);
                }
            }
        };
        // Ajax can only replace a component that writes its markup id.
        feedback.setOutputMarkupId(true);
        add(feedback);
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        // Added here rather than in the constructor, so a subclass's getTitleModel runs after that
        // subclass is fully constructed. Each label gets its own model instance.
        add(new Label("pageTitle", getTitleModel()));
        add(new Label("title", getTitleModel()));
    }

    protected IModel<String> getTitleModel() {
        // The default title for pages that do not override this.
        return new StringResourceModel("app.title", this, null);
    }

    protected WebSession getWebSession() {
        return WebSession.get();
    }

    protected SynchroServerConfiguration getConfiguration() {
        return SynchroServerConfiguration.getInstance();
    }
}
