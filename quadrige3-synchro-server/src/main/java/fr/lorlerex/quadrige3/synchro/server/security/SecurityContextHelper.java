/*
 * Static accessors over Spring Security's SecurityContextHolder that reduce the current
 * authentication to a QuadrigeUserDetails principal, its username or its user id. getPrincipal is
 * the single entry point the other methods build on. No authentication, or a principal of another
 * type, is treated the same as an anonymous user: null for the principal and username, -1 for the
 * id.
 */
package fr.lorlerex.quadrige3.synchro.server.security;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * <p>SecurityContextHelper class.</p>
 *
 */
public class SecurityContextHelper {

    /** Constant <code>USER_ANONYMOUS="anonymousUser"</code> */
    public static final String USER_ANONYMOUS = "anonymousUser";
    /** Constant <code>USER_ID_ANONYMOUS=-1</code> */
    public static final int USER_ID_ANONYMOUS = -1;

    /**
     * <p>getPrincipalUsername.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public static String getPrincipalUsername() {
        QuadrigeUserDetails user = getPrincipal();
        // No Quadrige principal yields null, the same result as an anonymous one.
        if (user == null) return null;
        String username = user.getUsername();
        // Returns null if anonymous
        if (USER_ANONYMOUS.equals(username)) return null;
        return username;
    }

    /**
     * <p>getPrincipal.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.synchro.server.security.QuadrigeUserDetails} object.
     */
    public static QuadrigeUserDetails getPrincipal() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null || authentication.getPrincipal() == null) {
            return null;
        }
        Object principal = authentication.getPrincipal();
        // A plain String principal, such as the "anonymousUser" name Spring's anonymous
        // authentication sets, fails this test and yields null.
        if (principal instanceof QuadrigeUserDetails) {
            return (QuadrigeUserDetails) principal;
        }
        // Principal of another type
        return null;
    }

    /**
     * <p>getPrincipalUserId.</p>
     *
     * @return a int.
     */
    public static int getPrincipalUserId() {
        QuadrigeUserDetails user = getPrincipal();
        if (user != null) {
            // An anonymous username and a missing principal both map to -1, so callers such as the
            // permission checks receive -1 rather than an exception.
            if (USER_ANONYMOUS.equals(user.getUsername())) return USER_ID_ANONYMOUS;
            return user.getUserId();
        }
        return USER_ID_ANONYMOUS;
    }

    /**
     * <p>isAuthenticateNotAnonymous.</p>
     *
     * @return a boolean.
     */
    public static boolean isAuthenticateNotAnonymous() {
        // True only when a Quadrige principal exists and its username differs from the anonymous
        // name.
        return getPrincipalUsername() != null;
    }

    /**
     * <p>isAuthenticate.</p>
     *
     * @return a boolean.
     */
    public static boolean isAuthenticate() {
        return getPrincipal() != null;
    }

    /**
     * <p>isAuthenticateAnonymous.</p>
     *
     * @return a boolean.
     */
    public static boolean isAuthenticateAnonymous() {
        // Compares against the -1 sentinel, so any principal whose getUserId returns -1 is also
        // reported as anonymous.
        return getPrincipalUserId() == USER_ID_ANONYMOUS;
    }
}
