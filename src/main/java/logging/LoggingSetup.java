/*
 * Configures xLog from the stored configuration. initialize picks the log level and works out the
 * log directory and archive path, keeping all three in static fields. startLogging then builds a
 * file printer on that directory, using daily file names, size-based backups and age-based
 * cleanup. It installs that printer beside an Android console printer and writes a startup banner.
 * The two getters give other code the paths and return null until initialize has run.
 */
package logging;

import android.content.Context;

import fi.synemex.solmioqs.models.ConfigurationModel;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

import app.receipt.SettingsPrefs;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class LoggingSetup {

    private static String logDirectory;
    private static LogConfiguration logger;
    private static String logArchivePath;

    /**
     * Must run before startLogging, which reads logDirectory and logger from here. With no stored
     * configuration the level stays 3 and the default log directory is used.
     */
    public static void initialize(Context ctx) {
        ConfigurationModel c = SettingsPrefs.getConfiguration(ctx.getApplicationContext());
        int logginglvl = 3;
        if (c != null) logginglvl = c.loggingLevel;

        logger = new LogConfiguration.Builder().logLevel(logginglvl).build();

        // The database key becomes the folder name, so keys that differ within their first eight
        // characters log to separate folders.
        logDirectory = (c != null) ? c.databaseKey : null;

        // Keep at most the first 8 characters of the database key as the directory name
        if (logDirectory != null && logDirectory.length() > 8) {
            logDirectory = logDirectory.substring(0, 8);
        }

        // An empty key is handled like a missing one. Example: key abcdefghij is cut to abcdefgh,
        // giving …/solmio/restaurant/abcdefgh/logs and the archive …/abcdefgh/abcdefghlog.zip; no
        // key gives …/restaurant/logs and …/restaurant/log.zip.
        if (logDirectory == null || logDirectory.isEmpty()) {
            logArchivePath = ctx.getExternalFilesDir(null) + File.separator + "solmio" + File.separator + "restaurant" + File.separator + "log.zip";
            logDirectory = ctx.getExternalFilesDir(null) + File.separator + "solmio" + File.separator + "restaurant" + File.separator + "logs";
        }
        else {
            logArchivePath = ctx.getExternalFilesDir(null) + File.separator + "solmio" + File.separator + "restaurant" + File.separator + logDirectory + File.separator + logDirectory + "log.zip";
            logDirectory = ctx.getExternalFilesDir(null) + File.separator + "solmio" + File.separator + "restaurant" + File.separator + logDirectory + File.separator + "logs";
        }
    }

    public static void startLogging(int maxFileSizeMiB, long maxAge) {
        FilePrinter logConfig = new FilePrinter.Builder(logDirectory)
                .fileNameGenerator(new DailyLogFileNamer())
                .backupStrategy(new FileSizeBackupStrategy(maxFileSizeMiB * 1024 * 1024))
                .cleanStrategy(new FileLastModifiedCleanStrategy(maxAge))
                .flattener(new ClassicFlattener())
                .build();

        // This relies on initialize having set logger and logDirectory. Later XLog calls go to
        // both the console printer and the file printer.
        XLog.init(logger, new AndroidPrinter(true), logConfig);
        // The offset after the literal UTC comes from the Z pattern, e.g. +0200 for a zone two
        // hours ahead of UTC.
        DateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'Z", Locale.getDefault());
        int pid = android.os.Process.myPid();
        XLog.i("\n\n******************************************************************************************\n"
                + dt.format(new Date()) +" LoginActivity onCreate - InitializeLogging - PID: "+pid+" Solmio: 3.15.5\n******************************************************************************************\n");
    }

    public static String getLogDirectory() {
        return logDirectory;
    }

    public static String getLogArchivePath() {
        return logArchivePath;
    }

}
