package fr.lorlerex.quadrige3.synchro.server.resource;

import fr.lorlerex.quadrige3.core.dao.technical.Files;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.wicket.WicketRuntimeException;
import org.apache.wicket.request.resource.AbstractResource;
import org.springframework.util.MimeTypeUtils;

/**
 * Download a File
 */
public class DownloadFileResource extends AbstractResource {

    private static final long serialVersionUID = 1L;

    private static final String PARAM_TYPE = "type";
    private static final String PARAM_FILE = "file";

    @Override
    protected ResourceResponse newResourceResponse(Attributes attributes) {

        // When a parameter is absent, toString() yields null, which isBlank treats as blank, so
        // the response is 404.
        String type = attributes.getParameters().get(PARAM_TYPE).toString();
        String fileName = attributes.getParameters().get(PARAM_FILE).toString();
        final ResourceResponse resourceResponse = new ResourceResponse();

        // check params
        if (StringUtils.isBlank(type) || StringUtils.isBlank(fileName)) {
            resourceResponse.setError(HttpServletResponse.SC_NOT_FOUND);
            return resourceResponse;
        }

        final File file = getFile(type, fileName);
        // An unknown type, a name that escapes its directory, and a file that does not exist all
        // give the same 404.
        if (file != null && file.exists()) {

            // Try to guess content type
            String contentType = "application/download";
            // The check is case-sensitive: "a.properties" is served as text/plain, but
            // "a.PROPERTIES" stays application/download.
            if (FilenameUtils.isExtension(file.getName(), "properties")) {
                contentType = MimeTypeUtils.TEXT_PLAIN_VALUE;
            }

            resourceResponse.setContentType(contentType);
            resourceResponse.setFileName(fileName);

            // The length is taken now, while the bytes are written later in the callback. If the
            // file changes in between, the declared length can differ from the content.
            final long fileLength = FileUtils.sizeOf(file);
            resourceResponse.setContentLength(fileLength);

            // Write (copy file to output stream)
            resourceResponse.setWriteCallback(new WriteCallback() {
                @Override
                public void writeData(Attributes attributes) {
                    // Both streams are closed when the copy ends, the input stream first.
                    try (OutputStream os = attributes.getResponse().getOutputStream();
                         InputStream is = new BufferedInputStream(new FileInputStream(file))) {

                        // copy input stream to output stream
                        Files.copyStream(is, os);
                    } catch (IOException ex) {
                        // writeData cannot throw checked exceptions, so the IOException is
                        // wrapped.
                        throw new WicketRuntimeException("Error while writing file content to response", ex);
                    }
                }
            });
        } else {
            resourceResponse.setError(HttpServletResponse.SC_NOT_FOUND);
        }

        return resourceResponse;
    }


    /**
     * Get a file, in the directory matching the given type (user import/export directory, or install directory)
     *
     * @param type the download type
     * @param filename the file name
     * @return the file, or null if the type is unknown or the file is outside the directory
     */
    private File getFile(String type, String filename) {

        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();

        // get connected user id
        int userId = SecurityContextHelper.getPrincipalUserId();

        // Type matching ignores case, so "Import" and "IMPORT" also match.
        if ("import".equalsIgnoreCase(type)) {
            return resolveInDirectory(config.getSynchroImportDirectoryByUser(userId), filename);
        }

        if ("export".equalsIgnoreCase(type)) {
            return resolveInDirectory(config.getSynchroExportDirectoryByUser(userId), filename);
        }

        if ("install".equalsIgnoreCase(type)) {
            return resolveInDirectory(config.getSynchroDirectory(), filename);
        }

        return null;
    }

    /**
     * Resolve the file inside the directory, or null if the name escapes it (e.g. "../")
     */
    private File resolveInDirectory(File directory, String filename) {
        File file = new File(directory, filename);
        try {
            // Canonical paths resolve "..", "." and symlinks. Appending the separator rejects
            // sibling prefixes: "/data/sync2/x" does not pass for directory "/data/sync". It also
            // rejects names that resolve to the directory itself.
            if (!file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            // If a canonical path cannot be computed, the file is treated as outside the
            // directory.
            return null;
        }
        return file;
    }
}
