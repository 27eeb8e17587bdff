/*
 * Drives the built-in printer of a Sunmi device through the vendor's inner printer service, which
 * is reached through one shared instance. isSupported() has to run first: it starts the binding
 * once and caches the answer, while the connected service arrives later through a callback and is
 * kept in a volatile field. Every print, style and query method reads that field. Each one returns
 * quietly when the field is null and logs a RemoteException instead of rethrowing it, so callers
 * get no signal that output was lost.
 */
package app.printer.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import fi.synemex.solmioqs.SolmioApplication;

import logging.Logger;

/**
 * The Sunmi device's built-in printer, through the Sunmi inner printer service. The service is
 * bound on the first isSupported(); until it has connected every print call does nothing.
 */
public final class SunmiPrinter {

    /**
     * The only instance. Both constructors are private, so all callers share one binding and one
     * service reference.
     */
    public static final SunmiPrinterService instance = new SunmiPrinterService();

    private SunmiPrinter() {
    }

    public static final class SunmiPrinterService {
        private static final float FONT_SIZE = 24f;
        private static final float FONT_SIZE_BOLD = 26f;
        private static final float FONT_SIZE_HEADER = 30f;
        private static final float FONT_SIZE_LARGE = 36f;
        /**
         * ESC/POS: bold off, underline off, normal character size.
         */
        private static final byte[] DEFAULT_STYLE = {0x1B, 0x45, 0x00, 0x1B, 0x2D, 0x00, 0x1D, 0x21, 0x00};

        /**
         * Set by the binding callback on connect and cleared on disconnect, then read from
         * whatever thread prints. volatile makes a new value visible to those readers without
         * taking the isSupported lock.
         */
        private volatile com.sunmi.peripheral.printer.SunmiPrinterService service;
        /**
         * Null means no bind has been tried yet. Once set it is never reset, so a failed bind is
         * not retried.
         */
        private Boolean supported;

        private SunmiPrinterService() {
        }

        /**
         * True on a device with the Sunmi printer service; the first call binds to it.
         */
        public synchronized boolean isSupported() {
            // synchronized makes concurrent first calls bind only once. A null application context
            // or a refused bind caches false. True only means the bind was accepted, not that the
            // service has connected yet.
            if (supported == null) {
                supported = bind(SolmioApplication.getAppContext());
            }
            return supported;
        }

        private boolean bind(Context context) {
            if (context == null) {
                return false;
            }
            try {
                // The return value is bindService's own answer. onConnected and onDisconnected run
                // later and only swap the service reference.
                return InnerPrinterManager.getInstance().bindService(context, new InnerPrinterCallback() {
                    @Override
                    protected void onConnected(com.sunmi.peripheral.printer.SunmiPrinterService printerService) {
                        service = printerService;
                    }

                    @Override
                    protected void onDisconnected() {
                        service = null;
                    }
                });
            } catch (InnerPrinterException e) {
                Logger.error("Sunmi: printer service not bound", e);
                return false;
            }
        }

        public float getFontSize() {
            return FONT_SIZE;
        }

        public float getFontSizeBold() {
            return FONT_SIZE_BOLD;
        }

        /**
         * The size of header lines (shop and receipt names).
         */
        public float getFont() {
            return FONT_SIZE_HEADER;
        }

        public float largeTextSize() {
            return FONT_SIZE_LARGE;
        }

        /**
         * Returns a copy, so a caller that edits it cannot change DEFAULT_STYLE, which printText
         * sends after every line to reset the style.
         */
        public byte[] getDefaultStyle() {
            return DEFAULT_STYLE.clone();
        }

        public void applyStyle(byte[] style) {
            // The field is read once into a local, so a disconnect between the null check and the
            // remote call cannot make the reference null partway through. Every method below uses
            // the same pattern.
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return;
            try {
                s.sendRAWData(style, null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: style failed", e);
            }
        }

        public void setAlignment(Alignment alignment) {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return;
            try {
                s.setAlignment(alignment.getValue(), null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: alignment failed", e);
            }
        }

        public void setFontSize(float size) {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return;
            try {
                s.setFontSize(size, null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: font size failed", e);
            }
        }

        /**
         * Prints the text as one line (a line feed is added when it has none) at the given size,
         * bold and underlined as asked; the style is reset afterwards.
         */
        public void printText(String text, float size, boolean bold, boolean underline) {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null || text == null) return;
            try {
                // bold and underline go into the raw command as 1 or 0. The text is then printed
                // at the size passed in, and DEFAULT_STYLE follows it.
                s.sendRAWData(new byte[]{0x1B, 0x45, (byte) (bold ? 1 : 0), 0x1B, 0x2D, (byte) (underline ? 1 : 0)}, null);
                // A line feed is added only when missing: "Total" is sent as "Total\n", while
                // "Total\n" is sent unchanged, so each call ends its own line.
                s.printTextWithFont(text.endsWith("\n") ? text : text + "\n", null, size, null);
                s.sendRAWData(DEFAULT_STYLE, null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: print text failed", e);
            }
        }

        /**
         * One row of columns with relative widths, at the current font size.
         */
        public void printColumns(String[] texts, int[] widths, Alignment[] alignments) {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return;
            // Each Alignment is turned into the int the service takes. texts, widths and aligns go
            // over as parallel arrays with one entry per column, and this conversion runs only
            // once the service is connected.
            int[] aligns = new int[alignments.length];
            for (int i = 0; i < alignments.length; i++) {
                aligns[i] = alignments[i].getValue();
            }
            try {
                s.printColumnsString(texts, widths, aligns, null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: print columns failed", e);
            }
        }

        public void printBitmap(Bitmap bitmap) {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null || bitmap == null) return;
            try {
                s.printBitmap(bitmap, null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: print bitmap failed", e);
            }
        }

        public void feedLines(int lines) {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return;
            try {
                s.lineWrap(lines, null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: feed failed", e);
            }
        }

        public void openDrawer() {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return;
            try {
                s.openDrawer(null);
            } catch (RemoteException e) {
                Logger.error("Sunmi: open drawer failed", e);
            }
        }

        /**
         * Sends whatever the service still holds to the printer.
         */
        public void flush() {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return;
            try {
                s.commitPrinterBuffer();
            } catch (RemoteException e) {
                Logger.error("Sunmi: flush failed", e);
            }
        }

        public PaperWidth getPaperWidth() {
            com.sunmi.peripheral.printer.SunmiPrinterService s = service;
            if (s == null) return PaperWidth.MM_58;
            try {
                // Only a reply of 2 maps to 80 mm. Any other value, a missing service or a
                // RemoteException gives 58 mm, and unlike the print calls this failure is not
                // logged.
                return s.getPrinterPaper() == 2 ? PaperWidth.MM_80 : PaperWidth.MM_58;
            } catch (RemoteException e) {
                return PaperWidth.MM_58;
            }
        }
    }
}
