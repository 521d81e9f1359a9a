package fr.lorlerex.common.synchro.dao;

import java.sql.Timestamp;

/**
 * Helpers on the values the synchronisation compares.
 */
public class Daos {

    protected Daos() {
    }

    /**
     * Compares two update dates to the millisecond, a null date being older than any other.
     * Dates that went through JSON keep milliseconds only, so finer digits are not compared.
     *
     * @return a positive value when updateDate1 is newer than updateDate2, 0 when equal, negative otherwise
     */
    public static int compareUpdateDates(Timestamp updateDate1, Timestamp updateDate2) {
        if (updateDate1 == null) {
            return updateDate2 == null ? 0 : -1;
        }
        if (updateDate2 == null) {
            return 1;
        }
        return Long.compare(updateDate1.getTime(), updateDate2.getTime());
    }
}
