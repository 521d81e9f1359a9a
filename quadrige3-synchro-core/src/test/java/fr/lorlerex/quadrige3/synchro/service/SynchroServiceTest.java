/*
 * Exercises SynchroService end to end over two in-memory HSQLDB databases, each built from the
 * core schema script: the setup fills the source through JdbcTemplate, each test runs contexts
 * through the run helper (prepare, then synchronize), and the assertions read the target back.
 * Setup runs before every test and newDb numbers each URL, so every test starts on two fresh,
 * separate databases. The referential context filters on program PA and a last synchronization
 * date. The data context adds program codes, a period, primary-key includes and photo directories
 * inside the JUnit temporary directory.
 */
package fr.lorlerex.quadrige3.synchro.service;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Sets;

import fr.lorlerex.common.synchro.service.SynchroResult;
import fr.lorlerex.common.synchro.service.SynchroService;
import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.synchro.meta.administration.ProgramStrategySynchroTables;
import fr.lorlerex.quadrige3.synchro.meta.system.RuleSynchroTables;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroDatabaseConfiguration;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroContext;
import fr.lorlerex.quadrige3.synchro.service.referential.ReferentialSynchroDatabaseConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The copy engine as the server's import job and the client run it: contexts, prepare, synchronize.
 */
class SynchroServiceTest {

    /**
     * The three dates are ordered OLD < LAST_SYNCHRO < NEW: with LAST_SYNCHRO as the last
     * synchronization date, rows dated OLD count as already synchronized and rows dated NEW as
     * changed.
     */
    private static final Timestamp OLD = Timestamp.valueOf("2024-01-01 00:00:00");
    private static final Timestamp LAST_SYNCHRO = Timestamp.valueOf("2024-03-01 00:00:00");
    private static final Timestamp NEW = Timestamp.valueOf("2024-06-01 00:00:00");
    /**
     * Static, so the counter keeps growing across tests and newDb never reuses a database name
     * within one run.
     */
    private static int dbCount;

    /**
     * JUnit gives each test its own empty directory, deleted afterwards; it holds the source and
     * target photos and the file used as an unreachable database.
     */
    @TempDir
    Path dir;

    /**
     * One service instance prepares and synchronizes every context of a test.
     */
    private final SynchroService service = new SynchroService();
    private Properties sourceProperties;
    private Properties targetProperties;
    private JdbcTemplate source;
    private JdbcTemplate target;

    @BeforeEach
    void createDatabases() throws Exception {
        sourceProperties = newDb();
        targetProperties = newDb();
        source = template(sourceProperties);
        target = template(targetProperties);
        // Referential: the program B rows and the old rows are left out by the filters
        source.update("INSERT INTO DEPARTMENT VALUES (1, 'D1', 'Dep 1', ?)", NEW);
        // User 2 is dated OLD, before LAST_SYNCHRO, so only user 1 passes the referential filters.
        source.update("INSERT INTO QUSER VALUES (1, 'U1', 'Last1', 'First1', 1, ?), (2, 'U2', 'Last2', 'First2', 1, ?)", NEW, OLD);
        source.update("INSERT INTO QUSER_PRIVILEGE VALUES (1, 'ADMIN')");
        source.update("INSERT INTO PROGRAM VALUES ('PA', 'Program A', null, ?), ('PB', 'Program B', null, ?)", NEW, NEW);
        // Strategy 1 belongs to PA but is dated OLD, and strategy 2 belongs to PB, so neither
        // passes unless its table is forced.
        source.update("INSERT INTO STRATEGY VALUES (1, 'Strategy A', 'PA', ?), (2, 'Strategy B', 'PB', ?)", OLD, NEW);
        source.update("INSERT INTO RULE_LIST VALUES ('RA', 'Rules A', ?), ('RB', 'Rules B', ?)", NEW, NEW);
        source.update("INSERT INTO RULE_LIST_PROG VALUES ('RA', 'PA'), ('RB', 'PB')");
        // Data: survey 1 passes; 2 is not among the keys, 3 of program B, 4 out of the period
        source.update("INSERT INTO CAMPAIGN (CAMPAIGN_ID, CAMPAIGN_NM, UPDATE_DT) VALUES (1, 'C1', ?), (2, 'C2', ?), (3, 'C3', ?), (4, 'C4', ?)", NEW, NEW, NEW, NEW);
        // Survey 4's date 2020-05-01 falls before the data start date OLD used in the import test.
        source.update("INSERT INTO SURVEY VALUES (1, 'S1', '2024-05-01', 'PA', 1, null, ?), (2, 'S2', '2024-05-01', 'PA', 2, null, ?),"
                + " (3, 'S3', '2024-05-01', 'PB', 3, null, ?), (4, 'S4', '2020-05-01', 'PA', 4, null, ?)", NEW, NEW, NEW, NEW);
        // Only photo 1's file is written to disk; photo 2 belongs to survey 2, which the key
        // includes leave out.
        source.update("INSERT INTO PHOTO VALUES (1, 'P1', 's1/p1.jpg', 1, ?), (2, 'P2', 's2/p2.jpg', 2, ?)", NEW, NEW);
        Files.createDirectories(dir.resolve("photos/s1"));
        Files.writeString(dir.resolve("photos/s1/p1.jpg"), "photo 1");
    }

    @Test
    void importCopiesTheRowsThatPassTheFilters() throws Exception {
        ReferentialSynchroContext referential = referentialContext();
        SynchroResult referentialResult = run(referential);

        // User 2 is dropped because its OLD update date is before LAST_SYNCHRO.
        assertEquals(List.of(1), target.queryForList("SELECT QUSER_ID FROM QUSER", Integer.class));
        assertEquals(1, count("QUSER_PRIVILEGE"), "a table without update date copies in full");
        assertEquals(List.of("PA"), target.queryForList("SELECT PROG_CD FROM PROGRAM", String.class));
        assertEquals(0, count("STRATEGY"));
        assertEquals(List.of("RA"), target.queryForList("SELECT RULE_LIST_CD FROM RULE_LIST", String.class));
        assertEquals(List.of("PA"), target.queryForList("SELECT PROG_CD FROM RULE_LIST_PROG", String.class));
        // 6 = DEPARTMENT 1 + QUSER 1 + QUSER_PRIVILEGE 1 + PROGRAM 1 + RULE_LIST 1 +
        // RULE_LIST_PROG 1, with STRATEGY adding 0. The progression model's total and current both
        // end on that count.
        assertEquals(6, referentialResult.getTotalTreated());
        assertEquals(6, referentialResult.getProgressionModel().getTotal());
        assertEquals(6, referentialResult.getProgressionModel().getCurrent());

        // Both property sets are copies, so the photo directories do not leak into the shared
        // properties used by the other assertions. Photos are read from dir/photos and written to
        // dir/target-photos.
        Properties photoTarget = new Properties();
        photoTarget.putAll(targetProperties);
        photoTarget.setProperty(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY, dir.resolve("target-photos").toString());
        Properties photoSource = new Properties();
        photoSource.putAll(sourceProperties);
        photoSource.setProperty(DataSynchroDatabaseConfiguration.DB_PHOTO_DIRECTORY, dir.resolve("photos").toString());
        DataSynchroContext data = new DataSynchroContext(SynchroDirection.IMPORT_SERVER2TEMP, photoSource);
        data.setProgramCodes(Set.of("PA"));
        data.setDataStartDate(OLD);
        data.setDataEndDate(Timestamp.valueOf("2024-12-31 00:00:00"));
        // Surveys 1, 3 and 4 are included by key, survey 2 is not. Survey 3 then fails the PA
        // program filter and survey 4 fails the period, which leaves survey 1.
        data.setPkIncludes(ImmutableMultimap.of("SURVEY", "1", "SURVEY", "3", "SURVEY", "4"));
        data.setEnablePhoto(true);
        ((DataSynchroDatabaseConfiguration) data.getTarget()).putAllProperties(photoTarget);
        SynchroResult dataResult = run(data);

        assertEquals(List.of(1), target.queryForList("SELECT SURVEY_ID FROM SURVEY", Integer.class));
        // All four campaigns are dated NEW, yet only campaign 1, the one survey 1 points to,
        // reaches the target.
        assertEquals(List.of(1), target.queryForList("SELECT CAMPAIGN_ID FROM CAMPAIGN", Integer.class));
        assertEquals(List.of(1), target.queryForList("SELECT PHOTO_ID FROM PHOTO", Integer.class));
        // 3 = survey 1 + campaign 1 + photo 1.
        assertEquals(3, dataResult.getTotalTreated());
        // The photo file is copied under the same relative path, s1/p1.jpg, below the target photo
        // directory.
        assertEquals("photo 1", Files.readString(dir.resolve("target-photos/s1/p1.jpg"), StandardCharsets.UTF_8));
    }

    @Test
    void forcedTablesIgnoreTheUpdateDateOnly() {
        ReferentialSynchroContext context = referentialContext();
        // Forcing the program and strategy tables lifts only the update-date filter there:
        // strategy 1 (OLD) is now copied, while strategy 2 stays out through the PA program
        // filter.
        context.setTableNamesForced(Sets.newHashSet(ProgramStrategySynchroTables.tableNames()));
        run(context);

        assertEquals(List.of(1), target.queryForList("SELECT STRAT_ID FROM STRATEGY", Integer.class));
        // QUSER is not among the forced tables, so user 2 is still dropped by its date.
        assertEquals(List.of(1), target.queryForList("SELECT QUSER_ID FROM QUSER", Integer.class), "not forced");
    }

    @Test
    void secondRunCopiesTheNewerRowsAndUpdatesChangedOnes() {
        // This context has no program codes and no last synchronization date, and it keeps the
        // default tables without the rule tables.
        ReferentialSynchroContext first = new ReferentialSynchroContext(SynchroDirection.IMPORT_TEMP2LOCAL, sourceProperties);
        ((ReferentialSynchroDatabaseConfiguration) first.getTarget()).putAllProperties(targetProperties);
        // 8 = DEPARTMENT 1 + QUSER 2 + QUSER_PRIVILEGE 1 + PROGRAM 2 + STRATEGY 2.
        assertEquals(8, run(first).getTotalTreated());

        Timestamp newer = Timestamp.valueOf("2024-09-01 00:00:00");
        source.update("UPDATE DEPARTMENT SET DEP_NM = 'Renamed', UPDATE_DT = ? WHERE DEP_ID = 1", newer);
        source.update("INSERT INTO QUSER VALUES (3, 'U3', 'Last3', 'First3', 1, ?)", newer);
        ReferentialSynchroContext second = new ReferentialSynchroContext(SynchroDirection.IMPORT_TEMP2LOCAL, sourceProperties);
        ((ReferentialSynchroDatabaseConfiguration) second.getTarget()).putAllProperties(targetProperties);
        // With NEW as the last date, only rows dated 2024-09-01 are newer: the renamed department
        // is updated and user 3 is inserted.
        second.setLastSynchronizationDate(NEW);
        SynchroResult result = run(second);

        assertEquals(1, result.getNbUpdates("DEPARTMENT"));
        assertEquals(1, result.getNbInserts("QUSER"));
        // 2 = one DEPARTMENT update + one QUSER insert; the undated privilege row found again adds
        // nothing to the total.
        assertEquals(2, result.getTotalTreated(), "QUSER_PRIVILEGE is already there");
        assertEquals("Renamed", target.queryForObject("SELECT DEP_NM FROM DEPARTMENT", String.class));
        assertEquals(3, count("QUSER"));
    }

    @Test
    void targetThatCannotBeOpenedEndsInTheResult() throws Exception {
        // A regular file used as the parent directory of an HSQLDB file database, so the target
        // cannot be created there.
        File notADirectory = Files.writeString(dir.resolve("file"), "x").toFile();
        ReferentialSynchroContext context = new ReferentialSynchroContext(SynchroDirection.IMPORT_SERVER2TEMP, sourceProperties);
        Properties unreachable = new Properties();
        unreachable.putAll(targetProperties);
        unreachable.setProperty(Daos.JDBC_URL, Daos.getJdbcUrl(notADirectory, "db"));
        ((ReferentialSynchroDatabaseConfiguration) context.getTarget()).putAllProperties(unreachable);
        // prepare records the failure in the context's result instead of throwing, which is why
        // the test goes on to read the error.
        service.prepare(context);
        assertFalse(context.getResult().isSuccess());
        assertTrue(context.getResult().getError().getMessage().startsWith("Could not open the target database"));

        // A database without the schema's tables
        DataSynchroContext data = new DataSynchroContext(SynchroDirection.IMPORT_SERVER2TEMP, sourceProperties);
        Properties empty = new Properties();
        empty.putAll(targetProperties);
        // An in-memory database that no schema script has filled, so prepare reports the first
        // expected table it cannot find.
        empty.setProperty(Daos.JDBC_URL, "jdbc:hsqldb:mem:empty");
        ((DataSynchroDatabaseConfiguration) data.getTarget()).putAllProperties(empty);
        service.prepare(data);
        assertEquals("Table CAMPAIGN not found in the target database", data.getResult().getError().getMessage());
    }

    /**
     * Starts from the context's default table names and appends the rule tables. The linked set
     * keeps the defaults first and drops any duplicate names.
     */
    private ReferentialSynchroContext referentialContext() {
        ReferentialSynchroContext context = new ReferentialSynchroContext(SynchroDirection.IMPORT_SERVER2TEMP, sourceProperties);
        Set<String> tableNames = Sets.newLinkedHashSet(context.getTableNames());
        tableNames.addAll(RuleSynchroTables.tableNames());
        context.setTableNames(tableNames);
        ((ReferentialSynchroDatabaseConfiguration) context.getTarget()).putAllProperties(targetProperties);
        context.setProgramCodes(Set.of("PA"));
        context.setLastSynchronizationDate(LAST_SYNCHRO);
        return context;
    }

    /**
     * Each step is checked at once, so a failure in prepare stops the test before synchronize
     * runs. The message supplier reads the error only when the assertion fails.
     */
    private SynchroResult run(fr.lorlerex.common.synchro.service.SynchroContext context) {
        service.prepare(context);
        assertTrue(context.getResult().isSuccess(), () -> context.getResult().getError().getMessage());
        service.synchronize(context);
        assertTrue(context.getResult().isSuccess(), () -> context.getResult().getError().getMessage());
        return context.getResult();
    }

    private int count(String tableName) {
        // The table name is concatenated into the SQL; only the constant names in these tests are
        // passed.
        return target.queryForObject("SELECT COUNT(*) FROM " + tableName, Integer.class);
    }

    /** A new database made with the core schema. */
    private static Properties newDb() {
        Properties properties = new Properties();
        // Each call gets its own database name, so the source and target are separate databases.
        properties.setProperty(Daos.JDBC_URL, "jdbc:hsqldb:mem:synchro" + (dbCount++));
        properties.setProperty(Daos.JDBC_USERNAME, "sa");
        properties.setProperty(Daos.JDBC_PASSWORD, "");
        // Runs the schema script on the new database before any JdbcTemplate touches it.
        new ResourceDatabasePopulator(new ClassPathResource("quadrige3-schema.sql")).execute(dataSource(properties));
        return properties;
    }

    private static JdbcTemplate template(Properties properties) {
        return new JdbcTemplate(dataSource(properties));
    }

    private static DriverManagerDataSource dataSource(Properties properties) {
        // The user and password are fixed here rather than read from the properties.
        return new DriverManagerDataSource(properties.getProperty(Daos.JDBC_URL), "sa", "");
    }
}
