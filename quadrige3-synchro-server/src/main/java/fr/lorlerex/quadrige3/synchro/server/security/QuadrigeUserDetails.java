package fr.lorlerex.quadrige3.synchro.server.security;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * <p>QuadrigeUserDetails interface.</p>
 *
 */
public interface QuadrigeUserDetails extends UserDetails {
    /**
     * <p>getUserId.</p>
     *
     * @return a int.
     */
    int getUserId();
}
