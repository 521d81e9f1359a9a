/*
 * Reads users and their privileges with SQL through the injected JdbcTemplate. UserService calls
 * getPrivilegesByUserId once it has found a user.
 */
package fr.lorlerex.quadrige3.core.dao.administration.user;

import fr.lorlerex.quadrige3.core.vo.administration.user.PrivilegeVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Users and their privileges, read with plain JDBC.
 */
@Repository("quserJdbcDao")
public class QuserJdbcDao {

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * @return the id of the user with that login, or null
     */
    public Integer getUserIdByUsername(String username) {
        // singleResult turns an empty list into null, and throws if several users share the login.
        return DataAccessUtils.singleResult(jdbcTemplate.queryForList(
            "SELECT QUSER_ID FROM QUSER WHERE QUSER_CD = ?", Integer.class, username));
    }

    public List<PrivilegeVO> getPrivilegesByUserId(int userId) {
        // Only privileges linked through QUSER_PRIVILEGE are returned, so a user with none, or an
        // unknown id, gives an empty list.
        return jdbcTemplate.query(
            "SELECT P.PRIVILEGE_CD, P.PRIVILEGE_NM FROM PRIVILEGE P"
                + " INNER JOIN QUSER_PRIVILEGE QP ON QP.PRIVILEGE_CD = P.PRIVILEGE_CD WHERE QP.QUSER_ID = ?",
            (rs, i) -> new PrivilegeVO(rs.getString(1), rs.getString(2)), userId);
    }
}
