package fr.lorlerex.quadrige3.synchro.server.security;

/**
 * <p>QuadrigeGrantedAuthority class.</p>
 *
 */
public enum QuadrigeGrantedAuthority {

    /** Constant <code>ROLE_ADMIN</code> */
    ROLE_ADMIN,
    /** Constant <code>ROLE_USER</code> */
    ROLE_USER

}
