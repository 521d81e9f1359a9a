/*
 * Exposes GET /auth, which returns as its body the boolean from
 * SecurityContextHelper.isAuthenticateNotAnonymous, letting a client test its credentials without
 * fetching any data.
 */
package fr.lorlerex.quadrige3.synchro.server.rest.security;

import fr.lorlerex.quadrige3.synchro.server.security.SecurityContextHelper;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/auth")
public class SecurityRestController {

    @RequestMapping(method = RequestMethod.GET)
    @ResponseBody
    public boolean authenticate() {
        return SecurityContextHelper.isAuthenticateNotAnonymous();
    }
}
