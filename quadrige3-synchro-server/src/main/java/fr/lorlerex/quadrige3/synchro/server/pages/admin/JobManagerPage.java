/*
 * Shows an admin page that lists the running synchronization jobs. A detachable model fetches the
 * jobs from the job service when the list renders, and each row shows the job id, its progression
 * status and its current count. Only sessions with ROLE_ADMIN can create the page.
 */
package fr.lorlerex.quadrige3.synchro.server.pages.admin;

import fr.lorlerex.quadrige3.synchro.server.pages.BasePage;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroJob;

import java.util.ArrayList;
import java.util.List;

import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.LoadableDetachableModel;
import org.apache.wicket.model.StringResourceModel;
import org.apache.wicket.request.mapper.parameter.PageParameters;

/**
 * The synchronisation jobs that run now, with their progress.
 */
@AuthorizeInstantiation("ROLE_ADMIN")
public class JobManagerPage extends BasePage {

    private static final long serialVersionUID = 1L;

    public JobManagerPage(PageParameters parameters) {
        super(parameters);
        // The model reloads the jobs on each request and drops them when the request ends, so the
        // page never keeps job objects between requests. The copy gives the ListView a fixed list
        // for this render.
        add(new ListView<SynchroJob>("jobs", new LoadableDetachableModel<List<SynchroJob>>() {
            private static final long serialVersionUID = 1L;

            @Override
            protected List<SynchroJob> load() {
                return new ArrayList<>(ServiceLocator.instance().getSynchroJobService().getJobs());
            }
        }) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void populateItem(ListItem<SynchroJob> item) {
                SynchroJob job = item.getModelObject();
                item.add(new Label("jobId", job.getJobId()));
                // String.valueOf shows a null status as "null" instead of failing.
                item.add(new Label("status", String.valueOf(job.getProgressionModel().getStatus())));
                item.add(new Label("current", job.getProgressionModel().getCurrent()));
            }
        });
    }

    @Override
    protected IModel<String> getTitleModel() {
        return new StringResourceModel("jobs.title", this, null);
    }
}
