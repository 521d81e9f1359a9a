/*
 * Admin-only Wicket page where an administrator picks which program codes the synchronization
 * configuration includes. loadConfig fills three fields: every program from the program service,
 * the include set saved in the configuration, and placeholder programs built from that set. The
 * palette models, the confirmation message and the button handlers all read these fields. Apply
 * saves at once unless some saved code has been deselected; in that case it swaps in a
 * confirmation message with confirm and cancel buttons. Confirm saves the sorted codes and clears
 * the referential cache, cancel only reloads, and both re-render the page.
 */
package fr.lorlerex.quadrige3.synchro.server.pages.admin;

import fr.lorlerex.quadrige3.core.vo.administration.program.ProgramVO;
import fr.lorlerex.quadrige3.synchro.server.application.WebSession;
import fr.lorlerex.quadrige3.synchro.server.pages.BasePage;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.markup.html.form.AjaxButton;
import org.apache.wicket.authroles.authorization.strategies.role.annotations.AuthorizeInstantiation;
import org.apache.wicket.extensions.markup.html.form.palette.Palette;
import org.apache.wicket.extensions.markup.html.form.palette.theme.DefaultTheme;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.ChoiceRenderer;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.LoadableDetachableModel;
import org.apache.wicket.model.StringResourceModel;
import org.apache.wicket.request.mapper.parameter.PageParameters;
import org.apache.wicket.util.string.Strings;

@AuthorizeInstantiation("ROLE_ADMIN")
public class ConfigPage extends BasePage {

    private static final long serialVersionUID = 1L;

    private static final Log log = LogFactory.getLog(ConfigPage.class);

    /**
     * One flag drives every isVisible override: true shows the message, confirm and cancel; false
     * shows only apply.
     */
    private boolean confirmPanelVisible = false;
    /**
     * Include set as last read from the configuration, used as the baseline for finding removed
     * codes.
     */
    private Set<String> synchroProgramCodeIncludes;
    private List<ProgramVO> availablePrograms;
    /**
     * Holds ProgramVOs built from codes alone with their other fields null, which works because
     * the renderer uses progCd for both label and id.
     */
    private List<ProgramVO> selectedPrograms;

    public ConfigPage(PageParameters parameters) {
        super(parameters);

        // Must run before the models are built, since the palette loads and getConfirmationMessage
        // read the fields it sets.
        loadConfig();

        IModel<ConfigPage> model = new CompoundPropertyModel<>(this);
        final Form<ConfigPage> form = new Form<>("form", model);
        form.setOutputMarkupId(true);
        add(form);

        // Program palette
        Palette<ProgramVO> programsPalette = new Palette<>(
            "programsPalette", new LoadableDetachableModel<List<ProgramVO>>() {
            @Override
            protected List<ProgramVO> load() {
                return selectedPrograms;
            }
        }, new LoadableDetachableModel<List<ProgramVO>>() {
            @Override
            protected List<ProgramVO> load() {
                return availablePrograms;
            }
        }, new ChoiceRenderer<>("progCd", "progCd"), 10, false, false
        );
        programsPalette.add(new DefaultTheme());
        form.add(programsPalette);

        // Confirmation message label
        Label confirmMessage = new Label("confirmMessage", new LoadableDetachableModel<String>() {
            @Override
            protected String load() {
                return getConfirmationMessage();
            }
        }) {

            @Override
            public boolean isVisible() {
                return confirmPanelVisible;
            }
        };
        // A placeholder tag lets an Ajax re-render show the label again after it was hidden.
        confirmMessage.setOutputMarkupPlaceholderTag(true);
        // Escaping is off because the message carries list markup; listify escapes each program
        // code itself.
        confirmMessage.setEscapeModelStrings(false);
        form.add(confirmMessage);

        // confirm button
        AjaxButton confirmButton = new AjaxButton("confirmButton", form) {

            @Override
            public boolean isVisible() {
                return confirmPanelVisible;
            }

            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                // The flag is reset before saving so the re-render after the save shows the apply
                // button again.
                confirmPanelVisible = false;
                saveConfig(target);
            }
        };
        confirmButton.setOutputMarkupPlaceholderTag(true);
        form.add(confirmButton);

        // cancel button
        AjaxButton cancelButton = new AjaxButton("cancelButton", form) {

            @Override
            public boolean isVisible() {
                return confirmPanelVisible;
            }

            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                confirmPanelVisible = false;
                loadConfig();
                // Re-rendering the whole page refreshes the palette with the reloaded selection
                // and swaps the buttons back.
                target.add(ConfigPage.this);
            }
        };
        cancelButton.setOutputMarkupPlaceholderTag(true);
        form.add(cancelButton);

        // apply button
        AjaxButton applyButton = new AjaxButton("applyButton", form) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isVisible() {
                return !confirmPanelVisible;
            }

            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {
                getWebSession().getFeedbackMessages().clear(); // clear existing message

                // Need confirmation
                if (!getConfirmationMessage().isEmpty()) {
                    confirmPanelVisible = true;
                    target.add(ConfigPage.this);
                    return;
                }

                // Save immediately
                saveConfig(target);
            }
        };
        applyButton.setOutputMarkupPlaceholderTag(true);
        form.add(applyButton);
    }

    /**
     * Returns an empty string when nothing needs confirming; the apply handler treats empty as
     * "save directly".
     */
    private String getConfirmationMessage() {
        StringBuilder message = new StringBuilder();

        String programCodesToRemove = getProgramCodesToRemove();
        if (programCodesToRemove != null) {
            String messageRemove = new StringResourceModel("config.confirmRemove")
                .getString();
            message.append(messageRemove).append(programCodesToRemove);
        }

        // If any other confirmation message is added, use <li> HTML tag to concatenate them

        return message.toString();
    }

    private String getProgramCodesToRemove() {
        // Copying keeps removeAll from altering the loaded set; e.g. saved {A, B, C} with A and C
        // selected leaves {B}.
        Set<String> programCodesToRemove = new HashSet<>(synchroProgramCodeIncludes);
        programCodesToRemove.removeAll(selectedPrograms.stream().map(ProgramVO::getProgCd).collect(Collectors.toSet()));
        // Null signals that nothing was removed, so no removal text is appended.
        return programCodesToRemove.isEmpty() ? null : listify(programCodesToRemove);
    }

    private String listify(Collection<String> strings) {
        // For ["X", "Y"] this yields <ul><li>X</li><li>Y</li></ul>; a single code still gets its
        // own ul wrapper.
        StringJoiner joiner = new StringJoiner("</li><li>", "<ul><li>", "</li></ul>");
        strings.forEach(s -> joiner.add(Strings.escapeMarkup(s)));
        return joiner.toString();
    }

    private void saveConfig(AjaxRequestTarget target) {

        // Get selected program codes sorted
        List<String> programCodes = selectedPrograms.stream().map(ProgramVO::getProgCd).sorted().collect(Collectors.toList());

        // Update configuration object
        getConfiguration().setSynchroProgramCodeIncludes(new LinkedHashSet<>(programCodes));

        // The configuration object already holds the new codes before save runs, so a failed save
        // still leaves them in memory. loadConfig then reads them back.
        try {
            getConfiguration().save();
            // The referential cache is cleared only when the save did not throw; an IOException
            // skips this and shows its message as info feedback.
            ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");

            info(new StringResourceModel("config.saved", this, null).getString());
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
            info(e.getLocalizedMessage());
        }

        // Reloading makes the saved set the new baseline, so the next apply compares against what
        // was just stored.
        loadConfig();
        target.add(this);
    }

    private void loadConfig() {
        availablePrograms = ServiceLocator.instance().getProgramService().getAll();
        // Sorts the service's list in place by program code so the palette lists choices
        // alphabetically.
        availablePrograms.sort(Comparator.comparing(ProgramVO::getProgCd));

        // Load synchro include program code list
        synchroProgramCodeIncludes = getConfiguration().getSynchroProgramCodeIncludes();
        // The selected side is also ordered by code, matching the sorted order saveConfig writes.
        selectedPrograms = synchroProgramCodeIncludes.stream().sorted()
            .map(s -> new ProgramVO(s, null, null, null))
            .collect(Collectors.toList());
    }

    @Override
    protected IModel<String> getTitleModel() {
        return new StringResourceModel("config.title", this, null);
    }

    @Override
    protected WebSession getWebSession() {
        // Casts to the application's own WebSession type, which the apply handler uses to clear
        // feedback messages.
        return (WebSession) getSession();
    }
}
