/*
 * Checks the value objects that cross the REST API: JSON round trips of the import context,
 * progression model and progression VOs, the null-first ordering of update dates, and how a client
 * import result exposes its contexts' results. Jackson serializes and reads back each object, and
 * the test compares the fields it gets.
 */
package fr.lorlerex.quadrige3.synchro.vo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMultimap;

import fr.lorlerex.common.synchro.dao.Daos;
import fr.lorlerex.quadrige3.synchro.service.SynchroDirection;
import fr.lorlerex.quadrige3.synchro.service.client.vo.SynchroClientImportResult;
import fr.lorlerex.quadrige3.synchro.service.data.DataSynchroContext;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * What the REST API and the client read: JSON of the VOs, update date comparison, client results.
 */
class SynchroVOTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void importContextAndProgressionGoThroughJson() throws Exception {
        SynchroImportContextVO context = new SynchroImportContextVO();
        context.setWithData(true);
        context.setReferentialProgramsForceImport(true);
        context.setDataProgramCodes(Set.of("PA"));
        context.setDataPkIncludes(ImmutableMultimap.of("SURVEY", "1", "SURVEY", "2"));
        // A full round trip through a JSON string; the multimap has to come back with its values
        // in the same order.
        SynchroImportContextVO read = mapper.readValue(mapper.writeValueAsString(context), SynchroImportContextVO.class);
        assertTrue(read.isWithData() && read.getReferentialProgramsForceImport());
        assertEquals(Set.of("PA"), read.getDataProgramCodes());
        assertEquals(List.of("1", "2"), new ArrayList<>(read.getDataPkIncludes().get("SURVEY")));
        // A context that was never given key includes reads back null, not an empty multimap.
        assertNull(mapper.readValue(mapper.writeValueAsString(new SynchroImportContextVO()), SynchroImportContextVO.class).getDataPkIncludes());

        SynchroProgressionModel model = new SynchroProgressionModel();
        List<String> events = new ArrayList<>();
        model.addPropertyChangeListener(event -> events.add(event.getPropertyName()));
        model.setStatus(SynchroProgressionStatus.RUNNING);
        // Each increments call raises current by its argument (0, then 5, then 7) and fires one
        // "current" event, after the one "status" event.
        model.increments(5);
        model.increments(2);
        assertEquals(List.of("status", "current", "current"), events);
        JsonNode json = mapper.readTree(mapper.writeValueAsString(model));
        assertEquals(7, json.get("current").asInt());
        // The model serializes to exactly five JSON properties; its listeners are not written out.
        assertEquals(5, json.size(), "no listener plumbing");

        SynchroProgressionVO vo = mapper.readValue(mapper.writeValueAsString(
                new SynchroProgressionVO("imp-1-2", new File("/out", "imp-1-2.zip"), model)), SynchroProgressionVO.class);
        assertEquals("imp-1-2.zip", vo.getFileName());
        assertEquals(SynchroProgressionStatus.RUNNING, vo.getStatus());
        assertEquals(7, vo.getCurrent());
        // An error VO read back as a plain progression VO has status ERROR and keeps its message.
        SynchroProgressionVO error = mapper.readValue(mapper.writeValueAsString(new SynchroProgressionErrorVO("failed")), SynchroProgressionVO.class);
        assertEquals(SynchroProgressionStatus.ERROR, error.getStatus());
        assertEquals("failed", error.getMessage());
    }

    @Test
    void updateDatesCompareNullAsOldest() {
        Timestamp date = Timestamp.valueOf("2024-06-01 10:00:00.123456");
        // A null update date sorts before any date, and two nulls compare equal.
        assertTrue(Daos.compareUpdateDates(date, null) > 0);
        assertTrue(Daos.compareUpdateDates(null, date) < 0);
        assertEquals(0, Daos.compareUpdateDates(null, null));
        // A date read back from JSON keeps milliseconds only
        assertEquals(0, Daos.compareUpdateDates(date, new Timestamp(date.getTime())));
        // A date one millisecond later compares greater.
        assertTrue(Daos.compareUpdateDates(new Timestamp(date.getTime() + 1), date) > 0);
    }

    @Test
    void clientResultsGiveTheContextsResults() {
        SynchroClientImportResult result = new SynchroClientImportResult();
        assertNull(result.getDataResult());
        assertNull(result.getReferentialResult());
        DataSynchroContext context = new DataSynchroContext(SynchroDirection.IMPORT_TEMP2LOCAL, new Properties());
        result.setDataContext(context);
        // The result returns the context's own result object, not a copy.
        assertSame(context.getResult(), result.getDataResult());
    }
}
