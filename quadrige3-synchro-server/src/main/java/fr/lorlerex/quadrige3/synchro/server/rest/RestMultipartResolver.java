/*
 * Registers the multipart resolver under the bean name Spring looks up for file uploads, with the
 * upload size cap read from the export-data setting of QuadrigeConfiguration when the bean is
 * first built.
 */
package fr.lorlerex.quadrige3.synchro.server.rest;

import fr.lorlerex.quadrige3.core.config.QuadrigeConfiguration;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

@Component("multipartResolver")
@Lazy
public class RestMultipartResolver extends CommonsMultipartResolver {

    public RestMultipartResolver() {
        super();
        setMaxUploadSize(QuadrigeConfiguration.getInstance().getExportDataFileMaxUploadSize());
    }

}
