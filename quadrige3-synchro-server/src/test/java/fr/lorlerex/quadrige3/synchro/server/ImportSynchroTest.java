/*
 * Drives the import REST endpoints end to end, through MockMvc and the security chain. Each test
 * starts from the base rows plus two strategies, a monitoring location, two campaigns, one survey
 * per program and a photo whose file holds one byte, with the referential update-date cache
 * emptied. The helpers post JSON either anonymously or with HTTP basic, using the login as
 * password, and poll a job's status until it leaves RUNNING and NOT_STARTED. The tests cover the
 * check endpoints, the cached update date and a full import with its zip. They also cover the
 * no-data, error and stop endings, photo download and the install database job.
 */
package fr.lorlerex.quadrige3.synchro.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.lorlerex.quadrige3.core.dao.technical.Daos;
import fr.lorlerex.quadrige3.core.dao.technical.ZipUtils;
import fr.lorlerex.quadrige3.synchro.server.config.SynchroServerConfiguration;
import fr.lorlerex.quadrige3.synchro.server.service.ServiceLocator;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroImportJob;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroJob;
import fr.lorlerex.quadrige3.synchro.vo.SynchroImportContextVO;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionModel;
import fr.lorlerex.quadrige3.synchro.vo.SynchroProgressionStatus;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The import API on a server database holding referential and data rows of PROG1 and PROG2.
 */
class ImportSynchroTest extends AbstractServerTest {

    private final ObjectMapper objectMapper = new ObjectMapper();

    private MockMvc mvc;

    @BeforeEach
    void data() throws Exception {
        mvc = mvc();
        // Strategy 1 belongs to PROG1 and strategy 2 to PROG2, so an import limited to PROG1 must
        // carry strategy 1 alone.
        jdbcTemplate.update("INSERT INTO STRATEGY VALUES (1, 'S1', 'PROG1', TIMESTAMP '2021-01-01 00:00:00')");
        jdbcTemplate.update("INSERT INTO STRATEGY VALUES (2, 'S2', 'PROG2', TIMESTAMP '2022-01-01 00:00:00')");
        jdbcTemplate.update("INSERT INTO MONITORING_LOCATION VALUES (1, 'Point 1', TIMESTAMP '2020-01-01 00:00:00')");
        jdbcTemplate.update("INSERT INTO CAMPAIGN VALUES (1, 'C1', NULL, NULL, CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO CAMPAIGN VALUES (2, 'C2', NULL, NULL, CURRENT_TIMESTAMP)");
        // Survey 1 belongs to PROG1 and survey 2 to PROG2; filtering by program in the tests below
        // keeps exactly one of them.
        jdbcTemplate.update("INSERT INTO SURVEY VALUES (1, 'S1', CURRENT_DATE, 'PROG1', 1, 1, CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO SURVEY VALUES (2, 'S2', CURRENT_DATE, 'PROG2', 2, 1, CURRENT_TIMESTAMP)");
        // Photo 1 points to survey1/p1.jpg under the photo directory, and the file gets the single
        // byte 7 so that the download test can compare its exact content.
        jdbcTemplate.update("INSERT INTO PHOTO VALUES (1, 'P1', 'survey1/p1.jpg', 1, CURRENT_TIMESTAMP)");
        File photo = new File(SynchroServerConfiguration.getInstance().getDbPhotoDirectory(), "survey1/p1.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{7});
        // The cached date lives in the shared context across tests, so it is cleared to make each
        // test compute it from its own rows.
        ServiceLocator.instance().getCacheService().clearCache("referentialLastUpdateDate");
    }

    /**
     * A null user sends no credentials; otherwise HTTP basic is used with the login as password.
     * The body is parsed as JSON whatever the status, so error answers can be asserted as well.
     */
    private JsonNode call(String path, String user, Object body) throws Exception {
        MockHttpServletRequestBuilder request = post(path).contentType(MediaType.APPLICATION_JSON);
        String json = mvc.perform((user == null ? request : request.with(httpBasic(user, user)))
            .content(objectMapper.writeValueAsString(body))).andReturn().getResponse().getContentAsString();
        return objectMapper.readTree(json);
    }

    /**
     * Polls without credentials up to 200 times, 50 ms apart, which is about ten seconds. Any
     * status other than RUNNING or NOT_STARTED, such as SUCCESS, NO_DATA, ERROR or STOPPED, ends
     * the wait.
     */
    private JsonNode waitForEnd(String jobId) throws Exception {
        for (int i = 0; i < 200; i++) {
            JsonNode status = objectMapper.readTree(mvc.perform(get("/rest/import/status/" + jobId))
                .andReturn().getResponse().getContentAsString());
            if (!"RUNNING".equals(status.get("status").asText()) && !"NOT_STARTED".equals(status.get("status").asText())) {
                return status;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("job still running: " + jobId);
    }

    private static SynchroImportContextVO context(boolean withReferential, boolean withData, Set<String> dataProgramCodes) {
        SynchroImportContextVO context = new SynchroImportContextVO();
        context.setWithReferential(withReferential);
        context.setWithData(withData);
        context.setDataProgramCodes(dataProgramCodes);
        return context;
    }

    @Test
    void checkDecidesWhatToImport() throws Exception {
        SynchroImportContextVO context = context(true, false, null);
        // The epoch as the client's referential date: every server row is newer, so the anonymous
        // check asks for the referential.
        context.setReferentialUpdateDate(new java.util.Date(0));
        assertTrue(call("/rest/import/check/anonymous", null, context).get("withReferential").asBoolean());
        // A date one minute ahead is newer than any row, so there is nothing to import.
        context.setReferentialUpdateDate(new java.util.Date(System.currentTimeMillis() + 60000));
        assertFalse(call("/rest/import/check/anonymous", null, context).get("withReferential").asBoolean());

        // a signed-in user gets the programs he may write, and always the referential with data
        JsonNode checked = call("/rest/import/check", "lsmith", context(false, true, null));
        assertTrue(checked.get("withReferential").asBoolean());
        // User 3 holds a right on PROG1 only, so only that program comes back, with force import
        // set.
        assertEquals("[\"PROG1\"]", checked.get("referentialProgramCodes").toString());
        assertTrue(checked.get("referentialProgramsForceImport").asBoolean());

        // Of PROG1 and PROG2, only PROG1 is one that user may write, and a PROG1 survey exists, so
        // data is offered for PROG1 alone.
        JsonNode data = call("/rest/import/check/data", "lsmith", context(false, true, Set.of("PROG1", "PROG2")));
        assertTrue(data.get("withData").asBoolean());
        assertEquals("[\"PROG1\"]", data.get("dataProgramCodes").toString());
        // Once the PROG1 survey is gone, the same request finds no data.
        jdbcTemplate.update("DELETE FROM SURVEY WHERE PROG_CD = 'PROG1'");
        assertFalse(call("/rest/import/check/data", "lsmith", context(false, true, Set.of("PROG1"))).get("withData").asBoolean());
        // with no writable program, no data at all
        jdbcTemplate.update("DELETE FROM PROG_QUSER_PROG_PRIV");
        assertFalse(call("/rest/import/check/data", "lsmith", context(false, true, Set.of("PROG2"))).get("withData").asBoolean());
    }

    @Test
    void referentialUpdateDateIsCachedUntilCleared() throws Exception {
        // The first read computes and caches the newest referential date; the body is a number
        // that the last assertion parses as a long.
        String before = mvc.perform(get("/rest/import/referential/updateDate")).andReturn().getResponse().getContentAsString();
        // Setting a location's update date to now makes the real date newer, yet the next read
        // still returns the cached value.
        jdbcTemplate.update("UPDATE MONITORING_LOCATION SET UPDATE_DT = CURRENT_TIMESTAMP");
        mvc.perform(get("/rest/import/referential/updateDate")).andExpect(content().string(before));
        // Called as a signed-in user, the clear endpoint answers true, and the next read
        // recomputes the date and sees the newer row.
        mvc.perform(get("/rest/import/referential/updateDate/clear").with(httpBasic("lsmith", "lsmith"))).andExpect(content().string("true"));
        assertTrue(Long.parseLong(mvc.perform(get("/rest/import/referential/updateDate")).andReturn().getResponse().getContentAsString())
            > Long.parseLong(before));
    }

    @Test
    void importJobZipsADatabaseOfTheFilteredRows() throws Exception {
        // Referential and data are both limited to PROG1, with photos included.
        SynchroImportContextVO context = context(true, true, Set.of("PROG1"));
        context.setReferentialProgramCodes(Set.of("PROG1"));
        context.setWithPhoto(true);
        JsonNode started = call("/rest/import/start", "lsmith", context);
        String jobId = started.get("jobId").asText();
        // The start answer already names the zip, which is built from the job id.
        assertEquals(jobId + ".zip", started.get("fileName").asText());
        JsonNode ended = waitForEnd(jobId);
        // The whole status node is the failure message, so a failing job shows its reason.
        assertEquals("SUCCESS", ended.get("status").asText(), ended.toString());

        byte[] zip = mvc.perform(get("/rest/import/files/" + jobId + ".zip").with(httpBasic("lsmith", "lsmith")))
            .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        File directory = Files.createTempDirectory("import").toFile();
        File zipFile = new File(directory, "import.zip");
        Files.write(zipFile.toPath(), zip);
        // Unpacked beside the zip: the archive holds the database under db and the photos under
        // photos, with their relative paths kept.
        ZipUtils.uncompressFileToPath(zipFile.toPath(), directory.toPath(), true);
        assertEquals("3.0.0", Files.readString(new File(directory, "db/version.appup").toPath()));
        assertTrue(new File(directory, "photos/survey1/p1.jpg").exists());
        // A single-connection data source, so that the embedded database can be shut down and its
        // connection released within this test.
        SingleConnectionDataSource dataSource = new SingleConnectionDataSource(
            Daos.getJdbcUrl(new File(directory, "db"), "quadrige3"), "sa", "", true);
        try {
            JdbcTemplate imported = new JdbcTemplate(dataSource);
            // Only PROG1 and its strategy are copied, yet all three users arrive. On the data side
            // only survey 1, campaign 1 and photo 1 remain.
            assertEquals(List.of("PROG1"), imported.queryForList("SELECT PROG_CD FROM PROGRAM", String.class));
            assertEquals(List.of(1), imported.queryForList("SELECT STRAT_ID FROM STRATEGY", Integer.class));
            assertEquals(3, imported.queryForObject("SELECT COUNT(*) FROM QUSER", Integer.class));
            assertEquals(List.of(1), imported.queryForList("SELECT SURVEY_ID FROM SURVEY", Integer.class));
            assertEquals(List.of(1), imported.queryForList("SELECT CAMPAIGN_ID FROM CAMPAIGN", Integer.class));
            assertEquals(List.of(1), imported.queryForList("SELECT PHOTO_ID FROM PHOTO", Integer.class));
            // SHUTDOWN closes the embedded database, and destroy then closes the connection that
            // the data source kept open.
            imported.execute("SHUTDOWN");
        } finally {
            dataSource.destroy();
        }

        // Acknowledging deletes the zip, so the same download then answers 404.
        mvc.perform(post("/rest/import/acknowledge").with(httpBasic("lsmith", "lsmith")).contentType(MediaType.APPLICATION_JSON)
            .content("{\"jobId\":\"" + jobId + "\"}")).andExpect(status().isOk());
        mvc.perform(get("/rest/import/files/" + jobId + ".zip").with(httpBasic("lsmith", "lsmith"))).andExpect(status().isNotFound());
    }

    @Test
    void importEndsInNoDataErrorOrStop() throws Exception {
        // Neither referential nor data is asked for, so the start call itself answers with status
        // ERROR.
        assertEquals("ERROR", call("/rest/import/start", "lsmith", context(false, false, null)).get("status").asText());
        // An id with neither a running nor an ended job gives a not-found message.
        JsonNode unknown = objectMapper.readTree(mvc.perform(get("/rest/import/status/imp-3-1")).andReturn().getResponse().getContentAsString());
        assertEquals("Job not found: imp-3-1", unknown.get("message").asText());

        // PROGX has no survey, so the job ends NO_DATA and leaves neither its work directory nor
        // its zip behind.
        String jobId = call("/rest/import/start", "lsmith", context(false, true, Set.of("PROGX"))).get("jobId").asText();
        assertEquals("NO_DATA", waitForEnd(jobId).get("status").asText());
        File importDirectory = SynchroServerConfiguration.getInstance().getSynchroImportDirectoryByUser(3);
        assertFalse(new File(importDirectory, jobId).exists());
        assertFalse(new File(importDirectory, jobId + ".zip").exists());

        // a job stopped before it runs ends stopped, without a file; stopping an ended job does nothing
        SynchroServerConfiguration config = SynchroServerConfiguration.getInstance();
        // Built directly rather than through the service, so that stop can be called before run,
        // on the same thread.
        SynchroJob job = new SynchroImportJob("imp-3-2", 3, Locale.UK, new SynchroProgressionModel(), config.getVersion(),
            new File(importDirectory, "imp-3-2"), new File(importDirectory, "imp-3-2.zip"), context(true, true, Set.of("PROG1")));
        job.stop();
        job.run();
        assertEquals(SynchroProgressionStatus.STOPPED, job.getProgressionModel().getStatus());
        // The stop message in Locale.UK.
        assertEquals("Stopped", job.getProgressionModel().getMessage());
        assertFalse(new File(importDirectory, "imp-3-2.zip").exists());
        // jobId still holds the NO_DATA job, which has already ended; stopping finds no running
        // job and still answers 200.
        mvc.perform(get("/rest/import/stop/" + jobId).with(httpBasic("lsmith", "lsmith"))).andExpect(status().isOk());

        // the user's import directory cannot be made: the job fails with its message
        importDirectory.getParentFile().mkdirs();
        // A plain file named 2 beside user 3's import directory takes the place where the
        // directory for user 2 would be made, so the next job cannot create it.
        Files.write(new File(importDirectory.getParentFile(), "2").toPath(), new byte[0]);
        jobId = call("/rest/import/start", "jdoe", context(true, false, null)).get("jobId").asText();
        JsonNode failed = waitForEnd(jobId);
        assertEquals("ERROR", failed.get("status").asText());
        assertEquals("Could not create the database directory", failed.get("message").asText());
    }

    @Test
    void photosAndInstallDatabase() throws Exception {
        // Photo 1's file holds the single byte written by data(); id 9 has no row, so the answer
        // is 404.
        mvc.perform(get("/rest/import/photo/1").with(httpBasic("lsmith", "lsmith"))).andExpect(content().bytes(new byte[]{7}));
        mvc.perform(get("/rest/import/photo/9").with(httpBasic("lsmith", "lsmith"))).andExpect(status().isNotFound());

        // Starts the whole-referential install job, called by user 2.
        JsonNode started = objectMapper.readTree(mvc.perform(get("/rest/install/newDb").with(httpBasic("jdoe", "jdoe")))
            .andReturn().getResponse().getContentAsString());
        String jobId = started.get("jobId").asText();
        // Waits up to about ten seconds for the job to leave the running map, then reads the
        // progression that the service keeps for ended jobs.
        for (int i = 0; i < 200 && ServiceLocator.instance().getSynchroJobService().getJobById(jobId) != null; i++) {
            Thread.sleep(50);
        }
        assertEquals(SynchroProgressionStatus.SUCCESS, ServiceLocator.instance().getSynchroJobService().getProgressionByJobId(jobId).getStatus(),
            ServiceLocator.instance().getSynchroJobService().getProgressionByJobId(jobId).getMessage());
        // The install zip goes to the synchro directory, not to a user's import directory.
        assertTrue(new File(SynchroServerConfiguration.getInstance().getSynchroDirectory(), jobId + ".zip").exists());
    }
}
