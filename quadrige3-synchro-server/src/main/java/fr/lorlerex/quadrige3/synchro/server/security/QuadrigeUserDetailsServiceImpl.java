/*
 * Spring Security user lookup that turns a login name into a QuadrigeUserDetailsImpl by reading
 * the user id and then that user's privileges through the JDBC DAO. The bean is built only on
 * first use, and the class-level transaction covers both DAO reads of one lookup.
 */
package fr.lorlerex.quadrige3.synchro.server.security;

import fr.lorlerex.quadrige3.core.dao.administration.user.QuserJdbcDao;
import fr.lorlerex.quadrige3.core.vo.administration.user.PrivilegeVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>QuadrigeUserDetailsServiceImpl class.</p>
 *
 */
@Service("quadrigeUserDetailsService")
@Lazy // Only instantiate this service when it is first used
@Transactional
public class QuadrigeUserDetailsServiceImpl implements UserDetailsService {

    @Resource(name = "quserJdbcDao")
    private QuserJdbcDao quserJdbcDao;

    /** {@inheritDoc} */
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {

        // Null is rejected up front so the DAO is never queried with it.
        if (username == null) {
            throw new UsernameNotFoundException("Provided username is null");
        }

        // load user id
        Integer userId;
        // Any DAO failure is rethrown as UsernameNotFoundException with the original kept as
        // cause, so callers see only that one exception type.
        try {
            userId = this.quserJdbcDao.getUserIdByUsername(username);
        } catch (Exception ex) {
            throw new UsernameNotFoundException("User not found from username: " + username, ex);
        }

        // An unknown user comes back as a null id rather than an exception, hence this second
        // check.
        if (userId == null) {
            throw new UsernameNotFoundException("User not found from username: " + username);
        }

        // load user privileges
        List<PrivilegeVO> privileges = this.quserJdbcDao.getPrivilegesByUserId(userId);

        // Roles are derived from the privileges, so only a referential administrator privilege
        // yields ROLE_ADMIN.
        return new QuadrigeUserDetailsImpl(userId, privileges);
    }

}
