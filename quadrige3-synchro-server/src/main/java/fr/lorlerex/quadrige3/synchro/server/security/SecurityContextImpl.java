/*
 * Exposes SecurityContextHelper's current user id to core code as the "securityContext" bean,
 * returning -1 when anonymous.
 */
package fr.lorlerex.quadrige3.synchro.server.security;

import fr.lorlerex.quadrige3.core.security.SecurityContext;

import org.springframework.stereotype.Component;

/**
 * <p>SecurityContextImpl class.</p>
 *
 */
@Component("securityContext")
public class SecurityContextImpl implements SecurityContext {

    /** {@inheritDoc} */
    @Override
    public int getPrincipalUserId() {
        return SecurityContextHelper.getPrincipalUserId();
    }
}
