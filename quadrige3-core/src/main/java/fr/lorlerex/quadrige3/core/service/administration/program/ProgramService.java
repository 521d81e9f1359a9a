/*
 * Reads and upserts PROGRAM rows through JdbcTemplate, and works out which program codes a user
 * may write. getWritableProgramCodesByQuserId is the base of every permission check: it returns
 * all codes for a holder of the referential administrator privilege, else the codes where the user
 * is manager or recorder. hasWritePermission, hasSomeWritePermission and
 * getWritableProgramsByQuserId all build on that set. Nothing is cached, so each check queries the
 * database again.
 */
package fr.lorlerex.quadrige3.core.service.administration.program;

import fr.lorlerex.quadrige3.core.dao.administration.user.PrivilegeCode;
import fr.lorlerex.quadrige3.core.vo.administration.program.ProgramVO;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

/**
 * Programs, and who may write them: a manager or recorder of the program, or a referential
 * administrator.
 */
@Service("programService")
public class ProgramService {

    /** PROG_QUSER_PROG_PRIV.PROG_PRIV_ID of a program manager */
    public static final int PROGRAM_PRIVILEGE_MANAGER = 1;

    /** PROG_QUSER_PROG_PRIV.PROG_PRIV_ID of a program recorder */
    public static final int PROGRAM_PRIVILEGE_RECORDER = 2;

    /**
     * The shared column list; getAll appends ORDER BY and getByCode appends WHERE.
     */
    private static final String SELECT = "SELECT PROG_CD, PROG_NM, PROG_DC, UPDATE_DT FROM PROGRAM";

    /**
     * Columns are read by position, so the SELECT order must stay PROG_CD, PROG_NM, PROG_DC,
     * UPDATE_DT to match the ProgramVO constructor.
     */
    private static final RowMapper<ProgramVO> MAPPER =
        (rs, i) -> new ProgramVO(rs.getString(1), rs.getString(2), rs.getString(3), rs.getTimestamp(4));

    @Resource
    private JdbcTemplate jdbcTemplate;

    public List<ProgramVO> getAll() {
        return jdbcTemplate.query(SELECT + " ORDER BY PROG_CD", MAPPER);
    }

    public ProgramVO getByCode(String progCd) {
        // Returns null when no program has that code; singleResult throws if several rows match.
        return DataAccessUtils.singleResult(jdbcTemplate.query(SELECT + " WHERE PROG_CD = ?", MAPPER, progCd));
    }

    /**
     * Inserts the program, or updates the one of the same code; its update date becomes now.
     */
    public ProgramVO save(ProgramVO program) {
        // Set on the caller's object before either write, so the row and the returned object carry
        // the same update date.
        program.setUpdateDt(new Timestamp(System.currentTimeMillis()));
        int updated = jdbcTemplate.update("UPDATE PROGRAM SET PROG_NM = ?, PROG_DC = ?, UPDATE_DT = ? WHERE PROG_CD = ?",
            program.getProgNm(), program.getProgDc(), program.getUpdateDt(), program.getProgCd());
        // Zero rows updated means the code is not stored yet, so the program is inserted instead.
        if (updated == 0) {
            jdbcTemplate.update("INSERT INTO PROGRAM (PROG_CD, PROG_NM, PROG_DC, UPDATE_DT) VALUES (?, ?, ?, ?)",
                program.getProgCd(), program.getProgNm(), program.getProgDc(), program.getUpdateDt());
        }
        return program;
    }

    public List<ProgramVO> save(List<ProgramVO> programs) {
        // Each program goes through its own save call with its own timestamp; the same objects
        // come back in input order.
        return programs.stream().map(this::save).collect(Collectors.toList());
    }

    public Set<String> getWritableProgramCodesByQuserId(int quserId) {
        // An administrator gets every code, including programs where they hold no program
        // privilege.
        if (isReferentialAdministrator(quserId)) {
            return new HashSet<>(jdbcTemplate.queryForList("SELECT PROG_CD FROM PROGRAM", String.class));
        }
        // DISTINCT drops the repeat when a user is both manager and recorder of one program.
        return new HashSet<>(jdbcTemplate.queryForList(
            "SELECT DISTINCT PROG_CD FROM PROG_QUSER_PROG_PRIV WHERE QUSER_ID = ? AND PROG_PRIV_ID IN (?, ?)",
            String.class, quserId, PROGRAM_PRIVILEGE_MANAGER, PROGRAM_PRIVILEGE_RECORDER));
    }

    public List<ProgramVO> getWritableProgramsByQuserId(int quserId) {
        Set<String> codes = getWritableProgramCodesByQuserId(quserId);
        // Filters the PROG_CD-ordered list, so the result keeps code order and leaves out programs
        // outside the writable set.
        return getAll().stream().filter(program -> codes.contains(program.getProgCd())).collect(Collectors.toList());
    }

    /**
     * True when the user may write every one of these programs. A program not saved yet has no
     * privileges to respect, so anyone may write it.
     */
    public boolean hasWritePermission(int quserId, Collection<String> progCds) {
        Set<String> writable = getWritableProgramCodesByQuserId(quserId);
        // Example: writable {A}, asked {A, NEW} where NEW has no row. A passes through the set and
        // NEW through getByCode returning null, so the result is true. An empty collection also
        // gives true. Each code outside the set costs one more query.
        return progCds.stream().allMatch(progCd -> writable.contains(progCd) || getByCode(progCd) == null);
    }

    public boolean hasSomeWritePermission(int quserId) {
        // For an administrator this is true as soon as PROGRAM holds any row.
        return !getWritableProgramCodesByQuserId(quserId).isEmpty();
    }

    private boolean isReferentialAdministrator(int quserId) {
        // COUNT(*) always returns one row, so an unknown user gives 0 and false rather than an
        // exception.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM QUSER_PRIVILEGE WHERE QUSER_ID = ? AND PRIVILEGE_CD = ?",
            Integer.class, quserId, PrivilegeCode.REFERENTIAL_ADMINISTRATOR.getValue()) > 0;
    }
}
