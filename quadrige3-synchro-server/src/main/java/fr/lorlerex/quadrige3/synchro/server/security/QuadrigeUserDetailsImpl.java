/*
 * Holds a user's id, password and Spring Security authorities, all fixed in the constructor. The
 * id-only and id-and-password constructors grant both ROLE_ADMIN and ROLE_USER. The privilege-list
 * constructor grants ROLE_USER in every case and adds ROLE_ADMIN only when a referential
 * administrator privilege is present. Every account status flag reports true and the username is a
 * fixed string, so users are told apart by getUserId.
 */
package fr.lorlerex.quadrige3.synchro.server.security;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import fr.lorlerex.quadrige3.core.dao.administration.user.PrivilegeCode;
import fr.lorlerex.quadrige3.core.vo.administration.user.PrivilegeVO;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

/**
 * <p>QuadrigeUserDetailsImpl class.</p>
 *
 */
public class QuadrigeUserDetailsImpl implements QuadrigeUserDetails {

    private static final long serialVersionUID = 1L;

    /**
     * Database user id, which SecurityContextHelper hands to the service layer as the acting user.
     */
    private final int userId;

    private String password;

    /**
     * Built once by the protected factory methods called from the constructors, so a subclass can
     * override those methods to change the roles granted.
     */
    private final Collection<? extends GrantedAuthority> authorities;

    /**
     * 
     * @param userId user id
     */
    public QuadrigeUserDetailsImpl(int userId) {
        super();
        this.userId = userId;
        password = "";
        // simulate user as admin
        this.authorities = createAllAuthorities();
    }

    /**
     * 
     * @param userId user id
     * @param privilegeList user privileges 
     */
    public QuadrigeUserDetailsImpl(int userId, List<PrivilegeVO> privilegeList) {
        // The privilege list is used only to derive authorities and is not kept on the instance.
        super();
        this.userId = userId;
        password = "";
        // create authorities
        this.authorities = createAuthoritiesFromPrivileges(privilegeList);
    }

    /**
     * <p>Constructor for QuadrigeUserDetailsImpl.</p>
     *
     * @param userId a int.
     * @param password a {@link java.lang.String} object.
     */
    public QuadrigeUserDetailsImpl(int userId, String password) {
        super();
        this.userId = userId;
        // The password is stored as given, and this constructor still grants admin just as the
        // id-only one does.
        this.password = password;
        // simulate user as admin
        this.authorities = createAllAuthorities();
    }

    /** {@inheritDoc} */
    @Override
    public int getUserId() {
        return userId;
    }

    /** {@inheritDoc} */
    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return authorities;
    }

    /** {@inheritDoc} */
    @Override
    public String getPassword() {
        return password;
    }

    /** {@inheritDoc} */
    @Override
    public String getUsername() {
        // Every instance reports this same username whatever its userId, so the username cannot
        // tell one user from another.
        return "Ldap User";
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccountNonExpired() {
        // All four status flags are constant true, so Spring Security's expired, locked, disabled
        // and credentials checks always pass for this class.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * <p>createAllAuthorities.</p>
     *
     * @return a {@link java.util.Collection} object.
     */
    protected Collection<? extends GrantedAuthority> createAllAuthorities() {
        // Role names are the enum constant names, such as "ROLE_ADMIN", which carry the ROLE_
        // prefix Spring's hasRole checks expect.
        return Lists.newArrayList(
            new SimpleGrantedAuthority(QuadrigeGrantedAuthority.ROLE_ADMIN.name()),
            new SimpleGrantedAuthority(QuadrigeGrantedAuthority.ROLE_USER.name())
        );
    }

    /**
     * <p>createAuthorities.</p>
     *
     * @param roles a {@link java.util.Set} object.
     * @return a {@link java.util.Collection} object.
     */
    protected Collection<? extends GrantedAuthority> createAuthorities(Set<String> roles) {
        // Each role string becomes exactly one authority with no prefix added, so callers must
        // pass full names such as ROLE_USER.
        List<SimpleGrantedAuthority> authorities = Lists.newArrayListWithExpectedSize(roles.size());
        for (String role : roles) {
            authorities.add(new SimpleGrantedAuthority(role));
        }
        return authorities;
    }
    
    /**
     * 
     * @param privilegeList user privileges
     * @return collection of authorities
     */
    protected Collection<? extends GrantedAuthority> createAuthoritiesFromPrivileges(List<PrivilegeVO> privilegeList) {
        // A set keeps roles unique: privileges [X, REFERENTIAL_ADMINISTRATOR] yield {ROLE_ADMIN,
        // ROLE_USER}, while a null or empty list yields only {ROLE_USER}.
        Set<String> roles = Sets.newHashSet();

        // is admin
        if (CollectionUtils.isNotEmpty(privilegeList)) {
            for (PrivilegeVO privilege : privilegeList) {
                // The comparison ignores case and is false for a null privilege code; the loop
                // stops at the first match because one match is enough to grant admin.
                if (PrivilegeCode.REFERENTIAL_ADMINISTRATOR.getValue().equalsIgnoreCase(privilege.getPrivilegeCd())) {
                    roles.add(QuadrigeGrantedAuthority.ROLE_ADMIN.name());
                    break;
                }
            }
        }

        // Always add as user
        roles.add(QuadrigeGrantedAuthority.ROLE_USER.name());

        // Create authorities
        return createAuthorities(roles);
    }
    
}
