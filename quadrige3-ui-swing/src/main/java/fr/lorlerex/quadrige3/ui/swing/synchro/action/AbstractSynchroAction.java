package fr.lorlerex.quadrige3.ui.swing.synchro.action;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.config.QuadrigeUIConfiguration;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIContext;
import fr.lorlerex.quadrige3.ui.swing.synchro.SynchroUIHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.nuiton.i18n.I18n;

/**
 * An action of the synchronisation panel. It calls the synchronisation server's REST API (JSON)
 * at the model's server address, signed in (HTTP Basic) with the configured login and password.
 */
public abstract class AbstractSynchroAction extends AbstractApplicationAction<SynchroUIHandler> {

    private static final long serialVersionUID = 1L;

    private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    protected AbstractSynchroAction(SynchroUIHandler handler) {
        super(handler);
    }

    public SynchroUIContext getModel() {
        return getHandler().getModel();
    }

    public QuadrigeUIConfiguration getConfig() {
        return ApplicationUIContext.getInstance().getConfiguration();
    }

    /**
     * Posts the body as JSON to that path of the REST API.
     *
     * @return the answer read as that type, or null when type is null
     */
    protected <T> T post(String path, Object body, Class<T> type) {
        try {
            HttpRequest.Builder request = newRequest(path)
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofByteArray(OBJECT_MAPPER.writeValueAsBytes(body)));
            return read(send(request), type);
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(e.getMessage(), e);
        }
    }

    /**
     * @return the answer of that path of the REST API read as that type, or null when type is null
     */
    protected <T> T get(String path, Class<T> type) {
        return read(send(newRequest(path).GET()), type);
    }

    /** Saves what that path of the REST API answers to the file. */
    protected void download(String path, File file) {
        try (InputStream in = send(newRequest(path).GET())) {
            FileUtils.copyInputStreamToFile(in, file);
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(e.getMessage(), e);
        }
    }

    private HttpRequest.Builder newRequest(String path) {
        HttpRequest.Builder request = HttpRequest.newBuilder(
                URI.create(StringUtils.removeEnd(getModel().getServerUrl(), "/") + "/rest" + path));
        String login = getConfig().getSynchroLogin();
        if (StringUtils.isNotBlank(login)) {
            String credentials = login + ":" + StringUtils.defaultString(getConfig().getSynchroPassword());
            request.header("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        return request;
    }

    /** The answer's body; a failure or an answer other than 2xx throws. */
    private InputStream send(HttpRequest.Builder builder) {
        HttpRequest request = builder.build();
        HttpResponse<InputStream> response;
        try {
            response = HTTP_CLIENT.send(request, HttpResponse.BodyHandlers.ofInputStream());
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.error.connection", request.uri(), e), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.error.connection", request.uri(), e), e);
        }
        if (response.statusCode() == 401) {
            setSignedIn(false);
        }
        if (response.statusCode() / 100 != 2) {
            try (InputStream in = response.body()) {
                throw new QuadrigeTechnicalException(I18n.t("quadrige3.synchro.error.server", response.statusCode(), request.uri()));
            } catch (IOException e) {
                throw new QuadrigeTechnicalException(e.getMessage(), e);
            }
        }
        return response.body();
    }

    /**
     * The main frame's authentication label: signed in with the configured login (the server's
     * address as tool tip), or not signed in.
     */
    protected void setSignedIn(boolean signedIn) {
        ApplicationUIContext context = ApplicationUIContext.getInstance();
        String label = signedIn ? I18n.t("quadrige3.main.authentication.signedIn", getConfig().getSynchroLogin())
                : I18n.n("quadrige3.main.authentication.none");
        String toolTipText = signedIn ? getModel().getServerUrl() : I18n.n("quadrige3.main.authentication.none.tip");
        SwingUtilities.invokeLater(() -> {
            context.setAuthenticationLabel(label);
            context.setAuthenticationToolTipText(toolTipText);
        });
    }

    private <T> T read(InputStream in, Class<T> type) {
        try (InputStream body = in) {
            return type == null ? null : OBJECT_MAPPER.readValue(body, type);
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(e.getMessage(), e);
        }
    }
}
