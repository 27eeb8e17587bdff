/*
 * Declares the printer operations and the enums they take. The printer classes shown implement
 * each setting by handing it to a static helper that appends bytes to an inherited commandBuffer.
 */
package escpos;

import android.graphics.Bitmap;

public interface PrinterCommands {
    /**
     * Each printer class routes this to a different AlignCommands method.
     */
    public enum Alignment {
        Left,
        Center,
        Right
    }

    /**
     * Every InternationalCharsetCommands table keys on each of these constants, so adding or
     * renaming one means updating all three tables.
     */
    public enum Country {
        USA,
        France,
        Germany,
        UK,
        Denmark,
        Sweden,
        Italy,
        Spain,
        Japan,
        Norway,
        Denmark2,
        Spain2,
        LatinAmerica,
        Korea,
        Ireland,
        Legal
    }

    public enum CodePage {

        CP437,
        CP737,
        CP772,
        CP774,
        CP851,
        CP852,
        CP855,
        CP857,
        CP858,
        CP860,
        CP861,
        CP862,
        CP863,
        CP864,
        CP865,
        CP866,
        CP869,
        CP874,
        CP928,
        CP932,
        CP998,
        CP999,
        CP1001,
        CP1250,
        CP1251,
        CP1252,
        CP2001,

        CP3001,
        CP3002,
        CP3011,
        CP3012,
        CP3021,
        CP3041,
        CP3840,
        CP3841,
        CP3843,
        CP3844,
        CP3845,
        CP3846,
        CP3847,
        CP3848,
        UTF8,

        Blank

    }

    public enum BarcodeSymbology {
        UPCE,
        UPCA,
        JAN8,
        JAN13,
        Code39,
        ITF,
        Code128,
        Code93,
        NW7
    }

    /**
     * StarLineBarcodeEncoder gives ExtModeN the same weight and spacing as ModeN; for example,
     * Mode3 and ExtMode3 both use 15 and 6.
     */
    public enum BarcodeMode {
        Mode1,
        Mode2,
        Mode3,
        Mode4,
        Mode5,
        Mode6,
        Mode7,
        Mode8,
        Mode9,
        ExtMode1,
        ExtMode2,
        ExtMode3,
        ExtMode4,
        ExtMode5,
        ExtMode6,
        ExtMode7,
        ExtMode8,
        ExtMode9
    }

    public enum FontType {
        A,
        B
    }

    public enum Rotation{
        Normal,
        Right90,
        Left90,
        Rotate180
    }

    /**
     * Both printer classes pass the port, with a duration in milliseconds, to
     * CashDrawerCommands.kickCashDrawer.
     */
    public enum DrawerPort {
        No1,
        No2
    }

    public enum LightState {
        Off,
        On,
        Blink
    }

    /**
     * Each printer class hands this to a different CutCommands method.
     */
    public enum CutType {
        FullCut,
        PartialCut,
        FullCutWithFeed,
        PartialCutWithFeed
    }

    public byte[] getCommandBuffer();

    public void sendData(byte[] bytes);

    void sendRaw(byte[] bytes);

    void sendSegment(byte[] bytes, int start, int length);

    void initialize();

    public void setAlignment(Alignment alignment);

    public void setCountry(Country country);

    public void setCodePage(CodePage codePage);

    public void setLineSpacing(int dots60thInch);

    public void printBarcode(byte[] bytes, BarcodeSymbology barcodeSymbology, BarcodeMode barcodeMode, int width, boolean print);

    public void sendBarcodeData(byte[] bytes);

    public void feedPaper();

    public void setFont(FontType fontType);

    /**
     * The value is not read the same way everywhere. StarDotImpactPrinter treats it as character
     * spacing clamped to 0..7, while StarGraphicPrinter passes it to CopiesCommands.writeCopies.
     */
    public void setPrintDensity(int density);

    public void sendQrData(byte[] bytes);

    public void printImage(Bitmap image, boolean compress, int bitWidth, boolean useThreshold, Rotation rotation);

    public void printBitmap(Bitmap bitmap, boolean useThreshold);

    public void cut(CutType cutType);

    public void sendText(byte[] bytes);

    public void kickDrawer(DrawerPort drawerPort);
}
