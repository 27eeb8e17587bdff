package printing;

import escpos.PrinterProtocols;

/**
 * What each printer model (PrinterConfig.getModelIndex) can do: its command set, whether it
 * prints text commands and raster images, and whether its USB serial number can be set. An index
 * outside the table is treated as the first model.
 */
public final class PrinterAddressHelper {

    private static final class Model {
        final String name;
        final PrinterProtocols.PrinterType type;
        final boolean usbSerialNumber;

        Model(String name, PrinterProtocols.PrinterType type, boolean usbSerialNumber) {
            this.name = name;
            this.type = type;
            this.usbSerialNumber = usbSerialNumber;
        }
    }

    private static final Model[] MODELS = {
            new Model("TSP650II", PrinterProtocols.PrinterType.StarLine, true),
            new Model("TSP700II", PrinterProtocols.PrinterType.StarLine, true),
            new Model("TSP800II", PrinterProtocols.PrinterType.StarLine, true),
            new Model("mC-Print2", PrinterProtocols.PrinterType.StarPRNT, true),
            new Model("mC-Print3", PrinterProtocols.PrinterType.StarPRNT, true),
            new Model("mPOP", PrinterProtocols.PrinterType.StarPRNT, true),
            new Model("SM-L200", PrinterProtocols.PrinterType.StarPRNTL, false),
            new Model("TSP100", PrinterProtocols.PrinterType.StarGraphic, true),
            new Model("SP700", PrinterProtocols.PrinterType.StarDotImpact, false),
            new Model("ESC/POS", PrinterProtocols.PrinterType.EscPos, false),
            new Model("ESC/POS Mobile", PrinterProtocols.PrinterType.EscPosMobile, false),
    };

    private PrinterAddressHelper() {
    }

    private static Model model(int modelIndex) {
        return modelIndex >= 0 && modelIndex < MODELS.length ? MODELS[modelIndex] : MODELS[0];
    }

    public static PrinterProtocols.PrinterType getPrinterType(int modelIndex) {
        return model(modelIndex).type;
    }

    public static String formatModel(int modelIndex) {
        return model(modelIndex).name;
    }

    /**
     * Graphic-only printers print no text commands.
     */
    public static boolean isTextSupported(int modelIndex) {
        return model(modelIndex).type != PrinterProtocols.PrinterType.StarGraphic;
    }

    /**
     * Dot impact printers print no raster images.
     */
    public static boolean isRasterSupported(int modelIndex) {
        return model(modelIndex).type != PrinterProtocols.PrinterType.StarDotImpact;
    }

    /**
     * The serial number is set over USB or LAN, never over Bluetooth, and only for models that
     * have one; the model name must be known.
     */
    public static boolean isSerialNumberAvailable(int modelIndex, String modelName, boolean isBT) {
        return !isBT && modelName != null && !modelName.isEmpty() && model(modelIndex).usbSerialNumber;
    }
}
