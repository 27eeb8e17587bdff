/*
 * Names xLog log files by local calendar day: each name is the day of the given timestamp plus a
 * fixed suffix, so all entries written on one day share a file.
 */
package logging;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DailyLogFileNamer implements FileNameGenerator {
    /**
     * Holds one SimpleDateFormat per thread, because that class keeps mutable state while
     * formatting and cannot be shared between threads.
     */
    ThreadLocal dateFormat = new ThreadLocal() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd_", Locale.US);
        }
    };

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }

    @Override
    public String generateFileName(int fileNumber, long timestamp) {
        SimpleDateFormat sdf = (SimpleDateFormat) dateFormat.get();
        //Sets the time zone to the devices updated time zone.
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(timestamp)) + "Solmio.log";
    }
}
