package fr.lorlerex.quadrige3.core.security;

/**
 * Who is calling: the application that runs the core services says it.
 */
public interface SecurityContext {

    /**
     * @return the signed-in user's id, or -1 when anonymous
     */
    int getPrincipalUserId();
}
