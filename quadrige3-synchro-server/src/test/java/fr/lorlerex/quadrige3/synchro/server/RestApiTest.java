/*
 * Exercises the REST endpoints through MockMvc with HTTP Basic credentials, checking JSON bodies,
 * statuses and rows read back with the inherited jdbcTemplate. It covers sign-in and version
 * checks, and saving and deleting programs, campaigns and rule lists under write permissions. A
 * list request with even one item the user may not write is refused as a whole. It also covers the
 * current user and their writable programs, extraction uploads unpacked by type, and the multipart
 * size limit. Requests the server refuses by throwing are checked through the cause that refusal
 * extracts.
 */
package fr.lorlerex.quadrige3.synchro.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.synchro.server.rest.RestMultipartResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.multipart.MaxUploadSizeExceededException;

class RestApiTest extends AbstractServerTest {

    private MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, String body, String user) {
        // Uses the username as the password too, which matches the directory accounts these tests
        // sign in with.
        return request.with(httpBasic(user, user)).contentType(MediaType.APPLICATION_JSON).content(body);
    }

    /** The cause of a refused request (the container answers it with an HTTP error status). */
    private Throwable refusal(MockHttpServletRequestBuilder request) {
        // MockMvc rethrows the handler's exception wrapped, so getCause gives the server's own
        // exception. assertThrows fails the test if the request completes normally.
        return assertThrows(Exception.class, () -> mvc().perform(request)).getCause();
    }

    @Test
    void authAndVersion() throws Exception {
        MockMvc mvc = mvc();
        // Without credentials the endpoint answers "false" instead of 401, unlike the protected
        // endpoint checked below.
        mvc.perform(get("/rest/auth")).andExpect(content().string("false"));
        // directory sign-in: the directory's password only
        mvc.perform(get("/rest/auth").with(httpBasic("jdoe", "jdoe"))).andExpect(content().string("true"));
        // An empty password is refused just like a wrong one.
        mvc.perform(get("/rest/auth").with(httpBasic("jdoe", ""))).andExpect(status().isUnauthorized());
        mvc.perform(get("/rest/auth").with(httpBasic("jdoe", "wrong"))).andExpect(status().isUnauthorized());
        mvc.perform(get("/rest/program/get/PROG1")).andExpect(status().isUnauthorized());
        mvc.perform(get("/rest/version/get")).andExpect(content().string("3.0.0"));
        // same, older but compatible, newer, older than the minimum (2.5.0)
        mvc.perform(get("/rest/version/check/3.0.0")).andExpect(content().string("true"));
        // A version with only two parts is still compared and accepted.
        mvc.perform(get("/rest/version/check/2.6")).andExpect(content().string("true"));
        mvc.perform(get("/rest/version/check/3.1.0")).andExpect(content().string("false"));
        mvc.perform(get("/rest/version/check/2.4.9")).andExpect(content().string("false"));
    }

    @Test
    void programsSaveWhenNewOrWritable() throws Exception {
        MockMvc mvc = mvc();
        mvc.perform(json(post("/rest/program/save"), "{\"progCd\":\"PROG3\",\"progNm\":\"New\"}", "lsmith"))
            .andExpect(jsonPath("$.progCd").value("PROG3"));
        mvc.perform(json(post("/rest/program/save/list/"), "[{\"progCd\":\"PROG1\",\"progNm\":\"Renamed\"}]", "lsmith"))
            .andExpect(jsonPath("$[0].updateDt").isNumber());
        mvc.perform(get("/rest/program/get/PROG1").with(httpBasic("lsmith", "lsmith")))
            .andExpect(jsonPath("$.progNm").value("Renamed"));
        // PROG2 is not writable for this user, so the single save is refused.
        mvc.perform(json(post("/rest/program/save"), "{\"progCd\":\"PROG2\",\"progNm\":\"x\"}", "lsmith"))
            .andExpect(status().isForbidden());
        // The writable PROG1 in the same list does not help: the whole list is refused.
        mvc.perform(json(post("/rest/program/save/list/"), "[{\"progCd\":\"PROG1\"},{\"progCd\":\"PROG2\"}]", "lsmith"))
            .andExpect(status().isForbidden());
        // Confirms that neither refused request renamed PROG2.
        assertEquals("Program 2", jdbcTemplate.queryForObject("SELECT PROG_NM FROM PROGRAM WHERE PROG_CD = 'PROG2'", String.class));
        // the referential administrator may write every program
        mvc.perform(json(post("/rest/program/save"), "{\"progCd\":\"PROG2\",\"progNm\":\"By admin\"}", "jdoe"))
            .andExpect(status().isOk());
        mvc.perform(get("/rest/program/compatibleProgramCodes").with(httpBasic("lsmith", "lsmith")))
            .andExpect(status().isOk());
    }

    @Test
    void currentUserAndWritablePrograms() throws Exception {
        MockMvc mvc = mvc();
        mvc.perform(get("/rest/user/current").with(httpBasic("jdoe", "jdoe")))
            .andExpect(jsonPath("$.quserCd").value("jdoe"))
            .andExpect(jsonPath("$.department.depCd").value("DEP1"))
            .andExpect(jsonPath("$.privileges[0].privilegeCd").value("1"));
        mvc.perform(get("/rest/user/programs").with(httpBasic("lsmith", "lsmith")))
            .andExpect(jsonPath("$.length()").value(1))
            .andExpect(jsonPath("$[0].progCd").value("PROG1"));
        mvc.perform(get("/rest/user/programs").with(httpBasic("jdoe", "jdoe")))
            .andExpect(jsonPath("$.length()").value(2));
    }

    @Test
    void campaignsSaveAndDeleteUnlessASurveyUsesThem() throws Exception {
        MockMvc mvc = mvc();
        // A campaign saved without an id gets a generated one, 1000 here.
        mvc.perform(json(post("/rest/campaign/save"), "{\"campaignNm\":\"C1\",\"campaignStartDt\":1577836800000}", "lsmith"))
            .andExpect(jsonPath("$.campaignId").value(1000));
        // The existing id 1000 is updated, while the new entry gets the next id, 1001.
        mvc.perform(json(post("/rest/campaign/save/list/"), "[{\"campaignId\":1000,\"campaignNm\":\"C1 bis\"},{\"campaignNm\":\"C2\"}]", "lsmith"))
            .andExpect(jsonPath("$[1].campaignId").value(1001));
        mvc.perform(get("/rest/campaign/get/1000").with(httpBasic("lsmith", "lsmith")))
            .andExpect(jsonPath("$.campaignNm").value("C1 bis"));

        // A survey that uses campaign 1000 is inserted directly, so that deleting it is refused.
        jdbcTemplate.update("INSERT INTO SURVEY (SURVEY_ID, PROG_CD, CAMPAIGN_ID) VALUES (1, 'PROG1', 1000)");
        // 1001 is unused, but the whole list is refused because 1000 is used.
        mvc.perform(json(post("/rest/campaign/delete/list/"), "[1000, 1001]", "lsmith")).andExpect(status().isForbidden());
        // An empty list is accepted and deletes nothing.
        mvc.perform(json(post("/rest/campaign/delete/list/"), "[]", "lsmith")).andExpect(status().isOk());
        // Both campaigns survive the refused and the empty deletions.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CAMPAIGN", Integer.class));
        // Deleted on its own, the unused campaign 1001 goes.
        mvc.perform(post("/rest/campaign/delete/1001").with(httpBasic("lsmith", "lsmith"))).andExpect(status().isOk());
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CAMPAIGN", Integer.class));
    }

    @Test
    void ruleListsNeedWritePermissionOnTheirPrograms() throws Exception {
        MockMvc mvc = mvc();
        // The rule list refers only to PROG1, which this user may write.
        mvc.perform(json(post("/rest/ruleList/save"), "{\"ruleListCd\":\"RL1\",\"progCds\":[\"PROG1\"]}", "lsmith"))
            .andExpect(status().isOk());
        mvc.perform(get("/rest/ruleList/get/RL1").with(httpBasic("lsmith", "lsmith")))
            .andExpect(jsonPath("$.progCds[0]").value("PROG1"));
        // Adding PROG2 to the rule list's programs makes the save forbidden for this user.
        mvc.perform(json(post("/rest/ruleList/save/list/"), "[{\"ruleListCd\":\"RL2\",\"progCds\":[\"PROG1\",\"PROG2\"]}]", "lsmith"))
            .andExpect(status().isForbidden());
        // The other user may write PROG2, so the same rule list saves.
        mvc.perform(json(post("/rest/ruleList/save/list/"), "[{\"ruleListCd\":\"RL2\",\"progCds\":[\"PROG2\"]}]", "jdoe"))
            .andExpect(status().isOk());
        // RL2 belongs to PROG2, so the pair is refused even though RL1 alone could be deleted.
        mvc.perform(json(post("/rest/ruleList/delete/list/"), "[\"RL1\", \"RL2\"]", "lsmith")).andExpect(status().isForbidden());
        mvc.perform(json(post("/rest/ruleList/delete/list/"), "[\"RL1\"]", "lsmith")).andExpect(status().isOk());
        // Only RL2 is left after RL1's deletion.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM RULE_LIST", Integer.class));
    }

    @Test
    void extractionUploadUnpacksIntoTheDirectoryOfItsType() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the zip stream writes the archive's end records, so the bytes are complete
        // before toByteArray.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("data.csv"));
            out.write("a;b".getBytes(StandardCharsets.UTF_8));
        }
        MockMultipartFile file = new MockMultipartFile("file", "extract.zip", "application/zip", zip.toByteArray());
        // The filename climbs up a directory. The upload still succeeds, and the entry is checked
        // under extraction/result.
        mvc().perform(multipart("/rest/extraction/upload").file(file).param("type", "result").param("filename", "../extract.zip")
            .with(httpBasic("lsmith", "lsmith"))).andExpect(status().isOk());
        assertTrue(new File(BASEDIR, "extraction/result/data.csv").exists());

        // An unknown type is refused with a technical exception that carries the type in its
        // message.
        Throwable refusal = refusal(multipart("/rest/extraction/upload").file(file).param("type", "unknown")
            .param("filename", "extract.zip").with(httpBasic("lsmith", "lsmith")));
        assertInstanceOf(QuadrigeTechnicalException.class, refusal);
        assertEquals("Unknown extraction type: unknown", refusal.getMessage());

        // Bytes that are not a zip archive, under a zip name and content type.
        MockMultipartFile text = new MockMultipartFile("file", "x.zip", "application/zip", "not a zip".getBytes(StandardCharsets.UTF_8));
        refusal = refusal(multipart("/rest/extraction/upload").file(text).param("type", "result")
            .param("filename", "x.zip").with(httpBasic("lsmith", "lsmith")));
        assertEquals("Could not unpack the uploaded file", refusal.getMessage());
        // The result directory still holds only the data.csv of the first upload, so the failed
        // unpack left nothing behind.
        assertEquals(1, new File(BASEDIR, "extraction/result").list().length);
    }

    @Test
    void uploadsAboveTheConfiguredSizeAreRefused() {
        // A raw multipart body with about 2000 bytes of payload is built by hand. The resolver is
        // called directly, outside MockMvc, so its own size limit must be below this size for the
        // exception to be thrown.
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/rest/extraction/upload");
        request.setContentType("multipart/form-data; boundary=XX");
        request.setContent(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.zip\"\r\n\r\n"
            + "x".repeat(2000) + "\r\n--XX--\r\n").getBytes(StandardCharsets.UTF_8));
        assertThrows(MaxUploadSizeExceededException.class, () -> new RestMultipartResolver().resolveMultipart(request));
    }
}
