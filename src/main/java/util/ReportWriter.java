package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the log files into one zip archive for upload.
 */
public final class ReportWriter {

    private ReportWriter() {
    }

    /**
     * Writes every file directly under sourceDir into a new zip at zipPath (replacing an older
     * one), each entry named by its file name. Throws, leaving any older archive alone, when
     * sourceDir holds no files.
     */
    public static void zip(String sourceDir, String zipPath) throws IOException {
        File zipFile = new File(zipPath).getAbsoluteFile();
        File[] listed = sourceDir != null ? new File(sourceDir).listFiles() : null;
        List<File> files = new ArrayList<>();
        if (listed != null) {
            for (File file : listed) {
                // The archive itself may sit in the log directory; it is not packed into itself.
                if (file.isFile() && !file.getAbsoluteFile().equals(zipFile)) {
                    files.add(file);
                }
            }
        }
        if (files.isEmpty()) {
            throw new FileNotFoundException("No log files in " + sourceDir);
        }
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
