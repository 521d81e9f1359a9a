/*
 * Converts dates to JDBC timestamps.
 */
package fr.lorlerex.quadrige3.core.dao.technical;

import java.sql.Timestamp;
import java.util.Date;

public class Times {

    protected Times() {
    }

    public static Timestamp getTimestampOrNull(Date date) {
        // A null date stays null; otherwise the epoch milliseconds are kept.
        return date == null ? null : new Timestamp(date.getTime());
    }
}
