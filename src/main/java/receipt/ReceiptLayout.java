package receipt;

import app.receipt.PrintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample receipt of the printer test print (fragments/printing/PrinterFragment) for one paper
 * width in dots (384, 576 or 832). Lines are font A, so a line holds paperWidth / 12 characters.
 */
public final class ReceiptLayout {
    private final int paperWidth;
    private final List<String> lines = new ArrayList<>();

    private ReceiptLayout(int paperWidth) {
        this.paperWidth = paperWidth;
    }

    /**
     * printerId is the sample set the test screen was opened for; every id gets the same sample.
     */
    public static ReceiptLayout create(int printerId, int paperWidth) {
        return new ReceiptLayout(paperWidth);
    }

    /** The paper the layout is for, as the test screen's rows name it. */
    public String getName() {
        switch (paperWidth) {
            case 384:
                return "58 mm";
            case 576:
                return "80 mm";
            case 832:
                return "112 mm";
            default:
                return paperWidth + " dots";
        }
    }

    private int getColumns() {
        return paperWidth / 12;
    }

    /** Builds the sample's text lines once. */
    public void prepare() {
        if (!lines.isEmpty()) {
            return;
        }
        int columns = getColumns();
        String separator = new String(new char[columns]).replace('\0', '-');
        lines.add(PrintUtils.alignText("SAMPLE RECEIPT", PrintUtils.Alignment.Center, columns));
        lines.add(PrintUtils.alignText(getName(), PrintUtils.Alignment.Center, columns));
        lines.add(separator);
        lines.add(PrintUtils.formatThreeColumns("Coffee", "2 x", "5.00", 2, 1, 1, columns));
        lines.add(PrintUtils.formatThreeColumns("Bun", "1 x", "3.50", 2, 1, 1, columns));
        lines.add(PrintUtils.formatThreeColumns("Water", "1 x", "2.00", 2, 1, 1, columns));
        lines.add(separator);
        lines.add(PrintUtils.formatTwoColumns("TOTAL", "10.50", 2, 1, columns));
        lines.add(separator);
        lines.add(PrintUtils.alignText("Thank you", PrintUtils.Alignment.Center, columns));
    }

    public List<String> getLines() {
        prepare();
        return lines;
    }
}
