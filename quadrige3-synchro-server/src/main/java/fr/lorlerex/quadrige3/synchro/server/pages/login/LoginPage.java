/*
 * Shows a username and password form and signs the user in through the application session,
 * showing errors over Ajax. The form's compound model is the page itself, so the "username" and
 * "password" fields and the "error" label read and write the page fields of the same names. On
 * success the user goes to the page that first asked for login, or else to HomePage. Users already
 * signed in, and not anonymous, are redirected before any component is built.
 */
package fr.lorlerex.quadrige3.synchro.server.pages.login;

import fr.lorlerex.quadrige3.synchro.server.application.WebSession;
import fr.lorlerex.quadrige3.synchro.server.pages.BasePage;
import fr.lorlerex.quadrige3.synchro.server.pages.home.HomePage;
import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.extensions.ajax.markup.html.IndicatingAjaxButton;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.PasswordTextField;
import org.apache.wicket.markup.html.form.RequiredTextField;
import org.apache.wicket.model.CompoundPropertyModel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.StringResourceModel;
import org.apache.wicket.request.RequestHandlerStack;
import org.apache.wicket.request.mapper.parameter.PageParameters;

public class LoginPage extends BasePage {

    private static final Log log = LogFactory.getLog(LoginPage.class);

    private static final long serialVersionUID = 1L;

    /**
     * form.process fills this from the form before signIn reads it.
     */
    private String username;

    private String password;

    /**
     * Holds the message errorLabel displays; it stays null until an attempt fails.
     */
    private String error;

    /**
     * Kept as a field so the submit handler can add it to the Ajax target. It is assigned after
     * the button is built but before any submit can run.
     */
    private Label errorLabel;

    public LoginPage(final PageParameters parameters) {
        super(parameters);

        // if user is already logged in, redirect to homepage
        if (SecurityContextHelper.isAuthenticateNotAnonymous()) {
            setResponsePage(HomePage.class);
            // Returning here leaves the page without a form, because the response already points
            // to HomePage.
            return;
        }

        Form<LoginPage> form = new Form<>("form", new CompoundPropertyModel<LoginPage>(this));
        add(form);

        RequiredTextField<String> usernameText = new RequiredTextField<>("username");
        form.add(usernameText);

        form.add(new PasswordTextField("password"));

        IndicatingAjaxButton submitButton = new IndicatingAjaxButton("submit") {
            private static final long serialVersionUID = 6186054816945761563L;

            @Override
            protected void onSubmit(AjaxRequestTarget target, Form<?> form) {

                // ReplaceHandlerException must pass through, because continueToOriginalDestination
                // signals its redirect by throwing it. Otherwise the generic catch would turn a
                // successful login into an error message.
                try {
                    // Validates the form and updates the models, so username and password hold the
                    // submitted values.
                    form.process(null);

                    // try login
                    if (WebSession.get().signIn(username, password)) {

                        // On success, continue to original destination
                        continueToOriginalDestination();

                        // Ups, no original destination, go to home page
                        setResponsePage(HomePage.class);

                    } else {
                        // On incorrect credential, show error
                        error = getString("login.failed");
                        log.error(error);
                        // The label has an output markup id, so the Ajax response can replace it
                        // with the new error text.
                        target.add(errorLabel);
                    }

                } catch (RequestHandlerStack.ReplaceHandlerException ex) {
                    // continueToOriginalDestination() goes there by this exception
                    throw ex;
                } catch (Exception ex) {
                    // On exception, show error, stay on page
                    error = getString("login.failed") + " : " + ex.getLocalizedMessage();
                    // This appends the exception text to the message, giving for example
                    // "<login.failed text> : Connection refused".
                    log.error(error);
                    target.add(errorLabel);
                }
            }

        };
        // Pressing Enter in a field submits through this Ajax button.
        form.setDefaultButton(submitButton);
        form.add(submitButton);

        //label that will show up if incorrect credentials are used
        errorLabel = new Label("error");
        // This markup id is required for target.add(errorLabel) to re-render the label.
        errorLabel.setOutputMarkupId(true);
        form.add(errorLabel);
    }

    @Override
    protected IModel<String> getTitleModel() {
        return new StringResourceModel("login.title", this, null);
    }
}
