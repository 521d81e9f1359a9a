/*
 * Checks sign-in when the mock username system property is set: HTTP Basic accepts that user with
 * the password "admin" and rejects a wrong one, yet the user still has no write permission. The
 * property is set in a static @BeforeAll and cleared in @AfterAll, and @DirtiesContext closes this
 * class's context afterwards. The extra signIn property gives the class a context of its own.
 */
package fr.lorlerex.quadrige3.synchro.server;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Sign-in in mock mode (quadrige3.security.mock.username set, here as a -D override), in a context
 * of its own.
 */
@TestPropertySource(properties = "signIn=mock")
@DirtiesContext
class MockSignInTest extends AbstractServerTest {

    @BeforeAll
    static void mockMode() {
        // Set before any test runs, so that the context built for this class reads the mock
        // username.
        System.setProperty("quadrige3.security.mock.username", "admin");
    }

    @AfterAll
    static void backToDirectoryMode() {
        // Cleared so that contexts built later in the same JVM no longer see the mock username.
        System.clearProperty("quadrige3.security.mock.username");
    }

    @Test
    void theMockUserSignsInWithItsPassword() throws Exception {
        MockMvc mvc = mvc();
        // The right password gives the body "true"; a wrong one gives 401 rather than "false".
        mvc.perform(get("/rest/auth").with(httpBasic("admin", "admin"))).andExpect(content().string("true"));
        mvc.perform(get("/rest/auth").with(httpBasic("admin", "wrong"))).andExpect(status().isUnauthorized());
        // signed in, but without write permission on any program
        mvc.perform(get("/rest/import/referential/updateDate/clear").with(httpBasic("admin", "admin"))).andExpect(status().isForbidden());
    }
}
