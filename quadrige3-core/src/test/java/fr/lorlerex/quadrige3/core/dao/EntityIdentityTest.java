/*
 * Checks equals, hashCode and compareTo of four persistent types. Each test builds two instances
 * with the same fields, compares them before and after ids are set, then changes one id or field
 * to show which fields the ordering reads first.
 */
package fr.lorlerex.quadrige3.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.lorlerex.quadrige3.core.dao.administration.strategy.AppliedPeriodPK;
import fr.lorlerex.quadrige3.core.dao.administration.strategy.AppliedStrategyImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.MonitoringLocation;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractField;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractSelectedGeometry;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Identity and ordering rules of the entities: equal by id only when both ids are set, ordered by
 * id, else by their listed fields.
 */
class EntityIdentityTest {

    @Test
    void extractFieldEqualsByIdAndOrdersByIdThenFields() {
        ExtractField a = ExtractField.Factory.newInstance("depth", 1, null, null, null);
        ExtractField b = ExtractField.Factory.newInstance("depth", 1, null, null, null);
        // Same name and rank yet unequal, since neither has an id yet.
        assertNotEquals(a, b);
        // same name, rank 1 before rank 2
        assertTrue(a.compareTo(ExtractField.Factory.newInstance("depth", 2, null, null, null)) < 0);
        // "aaa" sorts before "depth", so the name is compared before the rank even though 9 is
        // greater than 1.
        assertTrue(a.compareTo(ExtractField.Factory.newInstance("aaa", 9, null, null, null)) > 0);

        a.setExtractFieldId(5);
        b.setExtractFieldId(5);
        // The name is changed on purpose: with an id of 5 on both, equality and hash ignore the
        // other fields.
        b.setExtractFieldNm("other");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.setExtractFieldId(7);
        // Once ids are set the ordering follows them: 5 before 7.
        assertTrue(a.compareTo(b) < 0);
    }

    @Test
    void extractSelectedGeometryEqualsByGeometryIdAndOrdersBySessionThenDate() {
        ExtractSelectedGeometry a = ExtractSelectedGeometry.Factory.newInstance("s1", new Date(1000));
        ExtractSelectedGeometry b = ExtractSelectedGeometry.Factory.newInstance("s1", new Date(1000));
        assertNotEquals(a, b);
        assertTrue(a.compareTo(ExtractSelectedGeometry.Factory.newInstance("s1", new Date(2000))) < 0);
        // Session "s0" before "s1" outweighs the later date 9000, so the session comes first and
        // the date only breaks ties.
        assertTrue(a.compareTo(ExtractSelectedGeometry.Factory.newInstance("s0", new Date(9000))) > 0);

        a.setExtractSelGeomGeometryId(3);
        b.setExtractSelGeomGeometryId(3);
        assertEquals(a, b);
        b.setExtractSelGeomGeometryId(1);
        // Geometry ids 3 against 1 give a positive result, so a set id decides the order.
        assertTrue(a.compareTo(b) > 0);
    }

    @Test
    void monitoringLocationEqualsByIdAndOrdersByFieldsInTurn() {
        Timestamp now = new Timestamp(0);
        MonitoringLocation a = MonitoringLocation.Factory.newInstance("A", now, null, null);
        MonitoringLocation b = MonitoringLocation.Factory.newInstance("A", now, null, null);
        assertNotEquals(a, b);
        a.setMonLocBathym(5f);
        b.setMonLocBathym(10f);
        // Same label and timestamp, so the bathymetry 5 against 10 decides, and the result is
        // exactly -1, not just negative.
        assertEquals(-1, a.compareTo(b));

        a.setMonLocId(2);
        b.setMonLocId(2);
        assertEquals(a, b);
        // Equal ids give 0 even though the bathymetries still differ.
        assertEquals(0, a.compareTo(b));
        a.setMonLocId(null);
        // Clearing one id makes the pair unequal again, though every other field is unchanged.
        assertNotEquals(a, b);
    }

    @Test
    void appliedPeriodKeyEqualsOnStrategyAndDateButOrdersByDateOnly() {
        AppliedStrategyImpl strategy = new AppliedStrategyImpl();
        Date date = new Date(1000);
        AppliedPeriodPK a = new AppliedPeriodPK(strategy, date);
        // The same strategy instance and a new Date of the same millisecond give an equal key with
        // the same hash.
        assertEquals(a, new AppliedPeriodPK(strategy, new Date(1000)));
        assertEquals(a.hashCode(), new AppliedPeriodPK(strategy, new Date(1000)).hashCode());

        AppliedPeriodPK otherStrategy = new AppliedPeriodPK(new AppliedStrategyImpl(), date);
        assertNotEquals(a, otherStrategy);
        // A different strategy makes the keys unequal, yet they compare as 0, since the ordering
        // reads the date only.
        assertEquals(0, a.compareTo(otherStrategy));
        assertTrue(a.compareTo(new AppliedPeriodPK(strategy, new Date(2000))) < 0);
    }
}
