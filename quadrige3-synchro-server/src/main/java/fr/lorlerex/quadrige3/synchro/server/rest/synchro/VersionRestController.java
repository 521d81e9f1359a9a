/*
 * Answers version queries under /version: one endpoint returns the server's configured version as
 * text, the other tells a client whether its version is compatible with this server.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.synchro;

import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;

import org.apache.commons.lang3.StringUtils;
import org.nuiton.version.Version;
import org.nuiton.version.Versions;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Check version
 *
 */
@RestController
@RequestMapping("/version")
public class VersionRestController {

    /**
     * A version equal to the server's is compatible and a later one is not. An earlier one is
     * compatible only when a minimum version is configured and the client is not before it.
     * Example with server 3.2.0 and minimum 3.0.0: 3.1.5 gives true, while 2.9.0 and 3.3.0 give
     * false. With no minimum, every earlier version gives false.
     */
    @RequestMapping(value = "/check/{versionAsString:[0-9a-zA-Z-.]+}",
                    method = RequestMethod.GET)
    @ResponseBody
    public boolean isCompatibleVersion(
            @PathVariable String versionAsString
    ) {
        if (StringUtils.isBlank(versionAsString)) {
            return false;
        }

        // Parse given version
        Version checkVersion = Versions.valueOf(versionAsString);

        // Get server configuration
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();

        // Same versions
        Version appVersion = config.getVersion();
        if (checkVersion.equals(appVersion)) {
            return true;
        }

        // If checked version is considered as 'after application version', return false (not compatible)
        if (checkVersion.after(appVersion)) {
            return false;
        }

        // use minimum compatible version of the server configuration as filter
        Version minCompatibleVersion = config.getMinCompatibleVersion();
        return minCompatibleVersion != null && !checkVersion.before(minCompatibleVersion);
    }

    @RequestMapping(value = "/get",
                    method = RequestMethod.GET)
    @ResponseBody
    public String getCurrentVersion() {
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        Version appVersion = config.getVersion();
        // The parsed configured version is returned through its own toString, the same form the
        // check endpoint parses back.
        return appVersion.toString();
    }

}
