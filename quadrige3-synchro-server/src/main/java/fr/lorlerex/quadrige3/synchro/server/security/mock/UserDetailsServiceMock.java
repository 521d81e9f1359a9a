/*
 * Alternative UserDetailsService that accepts one configured username and otherwise resolves users
 * from the database by id alone. Each user it returns is built with the id-and-password
 * constructor, so each receives both ROLE_ADMIN and ROLE_USER regardless of stored privileges.
 */
package fr.lorlerex.quadrige3.synchro.server.security.mock;

import fr.lorlerex.quadrige3.core.dao.administration.user.QuserJdbcDao;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.security.QuadrigeUserDetailsImpl;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * <p>UserDetailsServiceMock class.</p>
 *
 */
@Service("userDetailsServiceMock")
@Lazy // Only instantiate this service when it is first used
@Transactional
public class UserDetailsServiceMock implements UserDetailsService {

    @Resource(name = "quserJdbcDao")
    private QuserJdbcDao quserJdbcDao;

    @Resource
    private SynchroServerConfiguration config;

    /** {@inheritDoc} */
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {

        // The configured name is the receiver of equals, so a null username falls through to the
        // database lookup instead of matching.
        if (this.config.getSecurityMockUsername().equals(username)) {
            // The id and password come from configuration, so this user need not exist in the
            // database.
            return new QuadrigeUserDetailsImpl(
                this.config.getSecurityMockUserId(),
                this.config.getSecurityMockPassword()
            );
        }

        Integer userId;
        try {
            userId = this.quserJdbcDao.getUserIdByUsername(username);
        } catch (Exception ex) {
            throw new UsernameNotFoundException(String.format("Could not found the user for username [%s] in database", username), ex);
        }

        // A null id means no matching row, while DAO exceptions are wrapped separately above.
        if (userId == null) {
            throw new UsernameNotFoundException(String.format("No user found for username [%s] in database", username));
        }

        // Unlike the main user details service, this lookup does not load privileges.
        return new QuadrigeUserDetailsImpl(userId, "");
    }

}
