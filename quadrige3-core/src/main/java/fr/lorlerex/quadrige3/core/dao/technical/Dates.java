/*
 * Date arithmetic through Calendar.
 */
package fr.lorlerex.quadrige3.core.dao.technical;

import java.util.Calendar;
import java.util.Date;

public class Dates {

    protected Dates() {
    }

    public static Date addYears(Date date, int years) {
        // Uses the default time zone's calendar. A negative count goes back, and 29 February plus
        // one year gives 28 February.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }
}
