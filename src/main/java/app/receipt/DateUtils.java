/*
 * Converts between Date values and text. All parsing goes through parseDate, which tries a fixed
 * list of ISO-8601 layouts read as UTC; formatTimestamp and formatDisplay build on it and return
 * "" when nothing matches. Display helpers write in the device's default time zone, while the
 * helpers whose names end in Utc force UTC.
 */
package app.receipt;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.LocalDate;
public abstract class DateUtils {

    static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    static SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm dd.MM.yyyy");

    /**
     * Null gives "" instead of throwing; the time is shown in the device's default time zone.
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }

        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String formatDayTime(Date date) {
        if (date == null) {
            return "";
        }

        return new SimpleDateFormat("dd.MM HH:mm").format(date);
    }

    public static String formatTimestamp(String timestamp) {
        Date date = parseDate(timestamp);

        if (date == null) {
            return "";
        }

        return new SimpleDateFormat("dd.MM HH:mm:ss").format(date);
    }

    /**
     * Patterns are tried in order and the first that parses wins; each is read as UTC, though the
     * last one takes its offset from the text. For "...T10:15:30.1234567Z" the fraction is first
     * cut to ".123", then the first pattern fails on its literal 'Z' and the second parses it.
     * Returns null when no pattern fits; a null str throws at replaceFirst.
     */
    public static Date parseDate(String str) {
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                "yyyy-MM-dd'T'HH:mm:ssXXX"
        };

        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        // SSS reads all the digits as milliseconds: a longer fraction (the MobilePay event log's
        // carry up to nine digits) is cut to milliseconds first.
        str = str.replaceFirst("(\\.\\d{3})\\d+", "$1");

        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                sdf.setTimeZone(utcTimeZone);
                return sdf.parse(str);
            } catch (ParseException ignored) {
            }
        }

        return null;
    }

    /**
     * Compares only the calendar day, each Date converted in Joda-Time's default zone, so two
     * different times on the same day are equal.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        return new LocalDate(date1).equals(new LocalDate(date2));
    }

    /**
     * Gives 14 digits, year down to second, in UTC with no separators.
     */
    public static String formatCompactUtc(Date date) {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(utcTimeZone);

        return format.format(date);
    }

    public static String formatIsoUtc(Date date) {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

        DateFormat utcTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utcTimeFormat.setTimeZone(utcTimeZone);

        return utcTimeFormat.format(date);
    }

    public static String formatIsoMillisUtc(Date date) {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

        DateFormat utcTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utcTimeFormat.setTimeZone(utcTimeZone);

        return utcTimeFormat.format(date);
    }

    /**
     * Any failure, including a null str, is printed and turned into ""; the shared displayFormat
     * writes in the device's default zone.
     */
    public static String formatDisplay(String str) {
        try {
            Date date = parseDate(str);

            if (date != null) {
                return displayFormat.format(date);
            }

            return "";
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Expects at least 12 characters laid out as yyMMddHHmmss and prefixes the century "20", so
     * YYMMDDhhmmss becomes 20YY-MM-DDThh:mm:ss with no zone. Digits are not checked, shorter input
     * throws StringIndexOutOfBoundsException, and characters after the twelfth are dropped.
     */
    public static String toIsoDateTime(String dateTimeString) {
        return "20" + dateTimeString.substring(0, 2) +
                "-" +
                dateTimeString.substring(2, 4) +
                "-" +
                dateTimeString.substring(4, 6) +
                "T" +
                dateTimeString.substring(6, 8) +
                ":" +
                dateTimeString.substring(8, 10) +
                ":" +
                dateTimeString.substring(10, 12);
    }

}
