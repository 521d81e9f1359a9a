/*
 * Test base that gives the server a fresh temporary directory and config file, then resets shared
 * state and table rows before each test. The static block sets both system properties when the
 * class is initialised, ahead of any test instance, so configuration loaded afterwards reads them.
 * resetData first clears the security context, then rebinds the static ServiceLocator and
 * configuration singletons to this context. After that it deletes the test tables and inserts the
 * base rows. mvc() builds a MockMvc whose requests go through the security filter chain.
 */
package fr.lorlerex.quadrige3.synchro.server;

import fr.lorlerex.quadrige3.core.config.QuadrigeConfiguration;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.annotation.Resource;
import javax.servlet.Filter;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The server's Spring context, on a new data directory and config file, with test rows: programs
 * PROG1 and PROG2, admin (id 1), jdoe (id 2, referential administrator) and lsmith (id 3, recorder
 * of PROG1). No mock user is set: jdoe and lsmith sign in through the directory stand-in
 * (password = login).
 */
@SpringJUnitWebConfig(locations = "classpath:applicationContext.xml")
public abstract class AbstractServerTest {

    /**
     * Created once per JVM by the static block, so every subclass shares this directory and its
     * files.
     */
    protected static final File BASEDIR;

    static {
        try {
            // createTempDirectory makes a new, uniquely named directory, so nothing is carried
            // over from a previous run.
            BASEDIR = Files.createTempDirectory("synchro-server").toFile();
            File config = new File(BASEDIR, "synchro-server.config");
            // The mock user entries use id 1 and password admin, the same id as the admin row that
            // resetData inserts; the extraction result path is kept inside the temporary
            // directory.
            Files.write(config.toPath(), ("quadrige3.security.mock.userId=1\n"
                + "quadrige3.security.mock.password=admin\nquadrige3.synchro.minCompatibleVersion=2.5.0\n"
                + "quadrige3.export.data.maxUploadSize=1000\n"
                + "quadrige3.extraction.directory.result=" + BASEDIR.getPath() + "/extraction/result\n").getBytes(StandardCharsets.UTF_8));
            System.setProperty(SynchroServerConfiguration.CONFIG_FILE_PROPERTY, config.getPath());
            System.setProperty("quadrige3.basedir", BASEDIR.getPath());
        } catch (IOException e) {
            // Rethrown unchecked because a static initializer cannot throw a checked exception;
            // the class then fails to initialise and no test of it runs.
            throw new UncheckedIOException(e);
        }
    }

    @Resource
    protected JdbcTemplate jdbcTemplate;

    @Resource
    protected WebApplicationContext applicationContext;

    @BeforeEach
    void resetData() {
        // Removes any authentication left by an earlier test on this thread.
        SecurityContextHolder.clearContext();
        // the shared instances are this context's, whichever test class started the last one
        applicationContext.getBean(ServiceLocator.class).setApplicationContext(applicationContext);
        // The same is done for the configuration singleton, which SynchroJob reads through
        // QuadrigeConfiguration.getInstance.
        QuadrigeConfiguration.setInstance(applicationContext.getBean(SynchroServerConfiguration.class));
        // Referring tables are deleted before the tables they point to, for example SURVEY and
        // PROG_QUSER_PROG_PRIV before PROGRAM, and QUSER_PRIVILEGE before QUSER.
        for (String table : new String[]{"PHOTO", "SURVEY", "CAMPAIGN", "RULE_LIST_PROG", "RULE_LIST", "PROG_QUSER_PROG_PRIV",
            "STRATEGY", "PROGRAM", "QUSER_PRIVILEGE", "PRIVILEGE", "QUSER", "DEPARTMENT", "MONITORING_LOCATION"}) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        // Referenced rows are inserted first, and each positional VALUES list follows the column
        // order of its table.
        jdbcTemplate.update("INSERT INTO DEPARTMENT VALUES (1, 'DEP1', 'Department 1', CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO QUSER VALUES (1, 'admin', 'Admin', 'Mock', 1, CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO QUSER VALUES (2, 'jdoe', 'Doe', 'John', 1, CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO QUSER VALUES (3, 'lsmith', 'Smith', 'Lea', 1, CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO PRIVILEGE VALUES ('1', 'Referential administrator', CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO QUSER_PRIVILEGE VALUES (2, '1')");
        jdbcTemplate.update("INSERT INTO PROGRAM VALUES ('PROG1', 'Program 1', NULL, TIMESTAMP '2020-01-01 00:00:00')");
        jdbcTemplate.update("INSERT INTO PROGRAM VALUES ('PROG2', 'Program 2', NULL, TIMESTAMP '2020-01-01 00:00:00')");
        // This single row is the only program right that user 3 holds; ImportSynchroTest deletes
        // it to check that data is then refused.
        jdbcTemplate.update("INSERT INTO PROG_QUSER_PROG_PRIV VALUES ('PROG1', 3, 2, CURRENT_TIMESTAMP)");
    }

    /**
     * Built fresh on each call. The default request sets the servlet path /rest, so mappings under
     * /rest match. The security filter chain is added explicitly because MockMvc runs no servlet
     * filter unless it is given one.
     */
    protected MockMvc mvc() {
        return MockMvcBuilders.webAppContextSetup(applicationContext)
            .defaultRequest(get("/rest").servletPath("/rest"))
            .addFilters(applicationContext.getBean("springSecurityFilterChain", Filter.class))
            .build();
    }
}
