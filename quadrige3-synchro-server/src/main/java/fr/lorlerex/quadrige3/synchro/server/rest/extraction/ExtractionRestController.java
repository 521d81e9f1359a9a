/*
 * Receives a zipped extraction upload and unpacks it into a directory chosen by the type
 * parameter. The multipart file is first copied into the configured temp directory, then
 * uncompressed into the extraction directory for that type, which is created if it is absent. Each
 * failing step becomes a QuadrigeTechnicalException with a localized message, so the later steps
 * do not run.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.extraction;

import fr.lorlerex.quadrige3.core.dao.technical.ZipUtils;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.technical.ServletUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.nuiton.i18n.I18n;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping("/extraction")
public class ExtractionRestController {

    @ResponseStatus(value = HttpStatus.OK, reason = "File successfully uploaded")
    @RequestMapping(value = "/upload", method = RequestMethod.POST)
    public void uploadFile(@RequestParam("type") String type,
                           @RequestParam("file") MultipartFile file,
                           @RequestParam("filename") String fileName,
                           MultipartHttpServletRequest request) {

        File tempDir = SynchroServerConfiguration.getInstance().getTempDirectory();
        File outputDir = SynchroServerConfiguration.getInstance().getExtractionDirectory(type);
        // A type with no configured extraction directory is rejected before anything is written to
        // disk.
        if (outputDir == null) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.extraction.upload.type.error", type));
        }

        // create directory if not exists
        try {
            // The output directory is prepared before the copy, so a location that cannot be
            // created fails without leaving a temp file behind.
            if (!outputDir.exists()) {
                FileUtils.forceMkdir(outputDir);
            }
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.extraction.upload.createDir.error"), e);
        }

        // keep only the base name so the client cannot write outside the temp directory
        File tempFile = new File(tempDir, new File(fileName).getName());
        try {
            ServletUtils.copyFile(file, tempFile);
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.extraction.upload.copy.error"), e);
        }

        // unzip file
        try {
            // The archive is read from the copied temp file on disk rather than from the multipart
            // stream.
            ZipUtils.uncompressFileToPath(tempFile.toPath(), outputDir.toPath(), true);
        } catch (IOException e) {
            throw new QuadrigeTechnicalException(I18n.t("quadrige3.extraction.upload.unzip.error"), e);
        }
    }

}
