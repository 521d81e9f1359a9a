/*
 * Static helpers that move files between HTTP and disk: one stores an uploaded multipart file at a
 * path, the other streams a file back as an attachment download. A download failure is rethrown
 * unchecked, with the file name in its message.
 */
package fr.lorlerex.quadrige3.synchro.server.technical;

import fr.lorlerex.quadrige3.core.dao.technical.Files;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.springframework.web.multipart.MultipartFile;

public class ServletUtils {

    protected ServletUtils() {
    }

    /** Writes the uploaded file to target, creating its directory. */
    public static void copyFile(MultipartFile file, File target) throws IOException {
        // Creates any missing parent directories, and throws IOException if one cannot be made.
        FileUtils.forceMkdirParent(target);
        file.transferTo(target.getAbsoluteFile());
    }

    /** Sends the file as a download named after it. */
    public static void copyFileToResponse(File file, HttpServletResponse response) {
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
        // The length is taken from the file before streaming. The file stream and the response
        // output are both closed by try-with-resources, including on a failed copy.
        response.setContentLengthLong(file.length());
        try (InputStream in = FileUtils.openInputStream(file); OutputStream out = response.getOutputStream()) {
            Files.copyStream(in, out);
        } catch (IOException e) {
            throw new QuadrigeTechnicalException("Could not send " + file.getName(), e);
        }
    }
}
