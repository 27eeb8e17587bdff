/*
 * All public methods funnel into write with an XLog level. The formatting variants first pass
 * through format, while debug, info, error and logException hand their text over unformatted.
 * Several names share a level: for example, log, logFormat, i and infoFormat all write INFO.
 */
package logging;

import android.util.Log;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

/**
 * The app's logger: every message goes to xLog, which LoggingSetup points at the daily log files
 * (and logcat). Before LoggingSetup has run, messages go to logcat alone.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * XLog.log throws IllegalStateException when it has not been set up. The same level number is
     * then passed to Log.println as the logcat priority.
     */
    private static void write(int level, String message) {
        try {
            XLog.log(level, message);
        } catch (IllegalStateException notInitialized) {
            Log.println(level, "Solmio", message);
        }
    }

    /**
     * With no arguments the text is returned untouched, so "100%" stays "100%". With arguments
     * String.format runs, so ("%d%%", 5) gives "5%".
     */
    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void d(String format, Object... args) { write(LogLevel.DEBUG, format(format, args)); }
    public static void i(String format, Object... args) { write(LogLevel.INFO, format(format, args)); }
    public static void w(String format, Object... args) { write(LogLevel.WARN, format(format, args)); }
    public static void e(String format, Object... args) { write(LogLevel.ERROR, format(format, args)); }

    public static void debug(String message) { write(LogLevel.DEBUG, message); }
    public static void info(String message) { write(LogLevel.INFO, message); }
    public static void warn(String format, Object... args) { write(LogLevel.WARN, format(format, args)); }
    public static void error(String message) { write(LogLevel.ERROR, message); }
    /**
     * The stack trace follows the message on a new line, in the same log entry.
     */
    public static void error(String message, Throwable t) { write(LogLevel.ERROR, message + "\n" + Log.getStackTraceString(t)); }
    public static void log(String format, Object... args) { write(LogLevel.INFO, format(format, args)); }

    public static void debugFormat(String format, Object... args) { write(LogLevel.DEBUG, format(format, args)); }
    public static void infoFormat(String format, Object... args) { write(LogLevel.INFO, format(format, args)); }
    public static void warnFormat(String format, Object... args) { write(LogLevel.WARN, format(format, args)); }
    public static void logFormat(String format, Object... args) { write(LogLevel.INFO, format(format, args)); }

    /**
     * Writes only the stack trace text, with no message before it, at ERROR.
     */
    public static void logException(Throwable t) { write(LogLevel.ERROR, Log.getStackTraceString(t)); }
}
