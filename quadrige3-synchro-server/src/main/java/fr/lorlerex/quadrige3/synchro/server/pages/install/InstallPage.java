/*
 * Lists the plain files in the configured synchro directory as download links, sorted by name. The
 * constructor sets up a detachable model that calls getInstallFiles on each load, and a ListView
 * renders one link per File, using its path as href and its name as text. getInstallFiles does not
 * return the disk files. It rebuilds each entry under the relative path "./download/install", so
 * the links point at the download URL rather than at the server's directory.
 */
package fr.lorlerex.quadrige3.synchro.server.pages.install;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import fr.lorlerex.quadrige3.synchro.server.application.WebSession;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.pages.BasePage;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.wicket.AttributeModifier;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.LoadableDetachableModel;
import org.apache.wicket.model.PropertyModel;
import org.apache.wicket.model.StringResourceModel;
import org.apache.wicket.request.mapper.parameter.PageParameters;

public class InstallPage extends BasePage {

    private static final long serialVersionUID = 1L;

    public InstallPage(PageParameters parameters) {
        super(parameters);
        // The list is loaded lazily and dropped at detach, so the directory is read again on each
        // request that renders it instead of being stored in the serialized page.
        LoadableDetachableModel<List<File>> fileListModel = new LoadableDetachableModel<List<File>>() {
            private static final long serialVersionUID = 1L;
            @Override
            protected List<File> load() {
                return getInstallFiles();
            }
        };

        ListView<File> fileListView = new ListView<File>("fileList", fileListModel) {
            private static final long serialVersionUID = 1L;
            @Override
            protected void populateItem(ListItem<File> item) {
                WebMarkupContainer link = new WebMarkupContainer("fileLink");
                item.add(link);
                // The href comes from File.getPath, for example "./download/install/setup.zip".
                // The separator is the platform's, because new File(parent, child) built the path.
                link.add(new AttributeModifier("href", new PropertyModel<>(item.getModel(), "path")));
                link.add(new Label("fileName", new PropertyModel<>(item.getModel(), "name")));

            }
        };
        add(fileListView);
    }

    protected IModel<String> getTitleModel() {
        return new StringResourceModel("install.title", this, null);
    }

    @Override
    protected WebSession getWebSession() {
        return (WebSession) getSession();
    }

    /**
     * Returns an empty list when the directory is missing, when listFiles returns null or nothing,
     * or when the directory holds only subdirectories.
     */
    protected List<File> getInstallFiles() {
        List<File> result = Lists.newArrayList();
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        File synchroDirectory = config.getSynchroDirectory();
        if (synchroDirectory.exists()) {
            final String baseUrl = "./download/install";
            File[] files = synchroDirectory.listFiles();
            if (ArrayUtils.isNotEmpty(files)) {
                for (File file: files) {
                    if (!file.isDirectory()) {
                        File urlFile = new File(baseUrl, file.getName());
                        result.add(urlFile);
                    }
                }
            }
        }

        // Natural String order is case sensitive, so "B.zip" sorts before "a.txt".
        Ordering<File> fileOrdering = Ordering.natural().onResultOf(new Function<File, Comparable>() {
            @Override
            public String apply(File file) {
                return file.getName();
            }
        });

        // sortedCopy returns a new list, and result keeps its listing order.
        return fileOrdering.sortedCopy(result);

    }


}
