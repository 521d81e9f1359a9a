/*
 * Loads users by id with SQL through JdbcTemplate, in a light form with names only or a full form
 * with login, department and privileges. The full form takes a second query through QuserJdbcDao
 * for the privileges. Both forms return null for an unknown id.
 */
package fr.lorlerex.quadrige3.core.service.administration.user;

import fr.lorlerex.quadrige3.core.dao.administration.user.QuserJdbcDao;
import fr.lorlerex.quadrige3.core.vo.administration.user.DepartmentVO;
import fr.lorlerex.quadrige3.core.vo.administration.user.LightQuserVO;
import fr.lorlerex.quadrige3.core.vo.administration.user.QuserVO;

import javax.annotation.Resource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserService {

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Resource(name = "quserJdbcDao")
    private QuserJdbcDao quserJdbcDao;

    /**
     * @return the user, or null when unknown
     */
    public LightQuserVO getLightUserById(int quserId) {
        // singleResult turns the empty list into null, and throws if several rows share the id.
        return DataAccessUtils.singleResult(jdbcTemplate.query(
            "SELECT QUSER_ID, QUSER_FIRST_NM, QUSER_LAST_NM FROM QUSER WHERE QUSER_ID = ?", (rs, i) -> {
                LightQuserVO user = new LightQuserVO();
                user.setQuserId(rs.getInt(1));
                user.setFirstname(rs.getString(2));
                user.setLastname(rs.getString(3));
                return user;
            }, quserId));
    }

    /**
     * @return the user with department and privileges, or null when unknown
     */
    public QuserVO getUserWithDepartmentAndPrivilegesById(int quserId) {
        // The LEFT OUTER JOIN keeps users without a department; for them every D column comes back
        // null.
        QuserVO result = DataAccessUtils.singleResult(jdbcTemplate.query(
            "SELECT U.QUSER_ID, U.QUSER_CD, U.QUSER_FIRST_NM, U.QUSER_LAST_NM, D.DEP_ID, D.DEP_CD, D.DEP_NM"
                + " FROM QUSER U LEFT OUTER JOIN DEPARTMENT D ON D.DEP_ID = U.DEP_ID WHERE U.QUSER_ID = ?", (rs, i) -> {
                QuserVO user = new QuserVO();
                user.setQuserId(rs.getInt(1));
                user.setQuserCd(rs.getString(2));
                user.setFirstname(rs.getString(3));
                user.setLastname(rs.getString(4));
                // getObject is tested because getInt would give 0 for a null DEP_ID and build a
                // department with id 0.
                if (rs.getObject(5) != null) {
                    DepartmentVO department = new DepartmentVO();
                    department.setDepId(rs.getInt(5));
                    department.setDepCd(rs.getString(6));
                    department.setDepNm(rs.getString(7));
                    user.setDepartment(department);
                }
                return user;
            }, quserId));
        // The privileges query runs only for a user that was found, so an unknown id costs a
        // single query.
        if (result != null) {
            result.setPrivileges(quserJdbcDao.getPrivilegesByUserId(quserId));
        }
        return result;
    }
}
