/*
 * Builds a Wicket session whose sign-in and roles come from Spring Security. authenticate checks
 * the credentials with the authentication manager, puts the result in the thread's security
 * context and also stores that context in the HTTP session. getRoles turns the current
 * authentication's authorities into Wicket roles, which the pages' role annotations check;
 * isUserAdmin and signOut build on that state.
 */
package fr.lorlerex.quadrige3.synchro.server.application;

import fr.lorlerex.quadrige3.synchro.server.security.QuadrigeGrantedAuthority;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

import org.apache.wicket.Session;
import org.apache.wicket.authroles.authentication.AuthenticatedWebSession;
import org.apache.wicket.authroles.authorization.strategies.role.Roles;
import org.apache.wicket.request.Request;
import org.apache.wicket.request.cycle.RequestCycle;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;

/**
 * A page session, signed in through Spring Security; its roles are the user's authorities.
 */
public class WebSession extends AuthenticatedWebSession {

    private static final long serialVersionUID = 1L;

    public WebSession(Request request) {
        super(request);
    }

    public static WebSession get() {
        return (WebSession) Session.get();
    }

    @Override
    protected boolean authenticate(String username, String password) {
        // Only AuthenticationException means refused credentials and returns false; any other
        // exception propagates to the caller.
        try {
            Authentication authentication = ServiceLocator.instance().getAuthenticationManager()
                .authenticate(new UsernamePasswordAuthenticationToken(username, password));
            // Sets the authentication for the current thread only, so this request sees the user
            // at once.
            SecurityContextHolder.getContext().setAuthentication(authentication);
            // Keep the authentication in the HTTP session, where Spring Security reads it back
            HttpServletRequest request = (HttpServletRequest) RequestCycle.get().getRequest().getContainerRequest();
            // getSession(true) creates the HTTP session if there is none, so the security context
            // always has a session to be stored in.
            request.getSession(true).setAttribute(
                HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY, SecurityContextHolder.getContext());
            return true;
        } catch (AuthenticationException e) {
            return false;
        }
    }

    @Override
    public Roles getRoles() {
        Roles roles = new Roles();
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Not signed in, or no authentication on this thread, gives an empty role set, so every
        // role-protected page is refused.
        if (isSignedIn() && authentication != null) {
            for (GrantedAuthority authority : authentication.getAuthorities()) {
                roles.add(authority.getAuthority());
            }
        }
        return roles;
    }

    public boolean isUserAdmin() {
        // Compares against the enum constant's name, so the granted authority string must equal
        // that name exactly.
        return getRoles().hasRole(QuadrigeGrantedAuthority.ROLE_ADMIN.name());
    }

    @Override
    public void signOut() {
        super.signOut();
        // After Wicket marks the session signed out, the thread's security context is cleared too,
        // so this request stops seeing the user.
        SecurityContextHolder.clearContext();
    }
}
