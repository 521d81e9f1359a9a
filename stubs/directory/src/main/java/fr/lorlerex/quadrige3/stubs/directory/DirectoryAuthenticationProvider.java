/*
 * Stand-in for the directory (LDAP) sign-in service, which is not rebuilt: the directory is the
 * users file directory-users.properties on the class path (login=password). A user it knows and
 * whose password matches gets the details and roles of the given user details service.
 */
package fr.lorlerex.quadrige3.stubs.directory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;

public class DirectoryAuthenticationProvider implements AuthenticationProvider {

    private final Properties users = new Properties();

    private final UserDetailsService userDetailsService;

    public DirectoryAuthenticationProvider(UserDetailsService userDetailsService) {
        this.userDetailsService = userDetailsService;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("directory-users.properties")) {
            if (in != null) {
                users.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return null for a user the directory does not know: no provider signs it in
     */
    @Override
    public Authentication authenticate(Authentication authentication) {
        String password = users.getProperty(authentication.getName());
        if (password == null) {
            return null;
        }
        if (!password.equals(String.valueOf(authentication.getCredentials()))) {
            throw new BadCredentialsException("Bad credentials");
        }
        UserDetails user = userDetailsService.loadUserByUsername(authentication.getName());
        return new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities());
    }

    @Override
    public boolean supports(Class<?> authentication) {
        return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
