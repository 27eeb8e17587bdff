/*
 * Builds printer command bytes by routing each PrinterBase operation to a static command helper
 * that appends chunks to the inherited commandBuffer, so byte order follows call order and nothing
 * is sent until the buffer is read. Its one field, printerReady, decides which raster writer
 * drawRaster uses and is cleared by feedPaper.
 */
package escpos;

class EscPosPrinter3 extends PrinterBase {

    /**
     * Read only by drawRaster; starts false and feedPaper assigns false again.
     */
    private boolean printerReady = false;

    @Override
    public void sendRaw(byte[] data) {
        // A null array is ignored by ByteListAppender and adds no chunk.
        ByteListAppender.addNonNull(commandBuffer, data);
    }

    @Override
    public void initialize() {
        CommandList.finish(commandBuffer);
    }

    @Override
    public void setFont(PrinterCommands.FontType font) {
        FontCommands2.writeFontSelect(commandBuffer, font);
    }

    @Override
    public void cut(PrinterCommands.CutType cutType) {
        // Writes LF, ESC d and a byte from 0x30 to 0x33 chosen by cut type, as one four-byte
        // chunk.
        CutCommands.writeCutFeedLines(commandBuffer, cutType);
    }

    @Override
    public void setPrintDensity(int density) {
        CharacterSpacingCommands.addSpacingV2(commandBuffer, density);
    }

    @Override
    public void setCodePage(PrinterCommands.CodePage codePage) {
        FontCommands.writeCodePage(commandBuffer, codePage);
    }

    @Override
    public void setAlignment(PrinterCommands.Alignment alignment) {
        AlignCommands.addAlignmentDouble(commandBuffer, alignment);
    }

    @Override
    public void setCountry(PrinterCommands.Country country) {
        InternationalCharsetCommands.addCharsetV3(commandBuffer, country);
    }

    @Override
    public void feedPaper() {
        // The reset line is an empty chunk, adding an entry but no output bytes.
        NoOpCommands.writeResetLine(commandBuffer);
        printerReady = false;
    }

    @Override
    public void printBarcode(byte[] barcodeData, PrinterCommands.BarcodeSymbology symbology,
                             PrinterCommands.BarcodeMode mode, int width, boolean displayCode) {
        BarcodeEncoder.printBarcodeEsc(commandBuffer, barcodeData, symbology, mode, width, displayCode);
    }

    @Override
    public void setLineSpacing(int mode) {
        LineCommands.setAlignment(commandBuffer, mode);
    }

    @Override
    protected void drawRaster(RasterImage image, int feedLines, boolean scaleByHalf, boolean autoFeed) {
        // With printerReady false the dithered writer is chosen; both writers receive the same
        // arguments.
        if (!printerReady) {
            ImageCommands.writeDitheredRaster(commandBuffer, image, feedLines, scaleByHalf, autoFeed);
        } else {
            ImageCommands.writeRaster(commandBuffer, image, feedLines, scaleByHalf, autoFeed);
        }
    }

    @Override
    public void setDoubleStrike(boolean on) {
        // Emits ESC 'E' when on and ESC 'F' when off.
        EmphasisCommands.writeDoubleStrike(commandBuffer, on);
    }

    @Override
    public void setBarcodeMode(boolean on) {
        BooleanCommands.addToggleCommand(commandBuffer, on);
    }

    @Override
    public void setPrintArea(int widthMultiplier, int heightMultiplier) {
        EscPosCommands.appendPrintArea(commandBuffer, widthMultiplier, heightMultiplier);
    }

    @Override
    public void openCashDrawerTimed(PrinterCommands.DrawerPort port, int duration) {
        // Duration over 10, clamped to 1..127; kickDrawer's 200 becomes 20.
        CashDrawerCommands.kickCashDrawer(commandBuffer, port, duration);
    }

    @Override
    public void setUnderlineThick(boolean thick) {
        // Emits ESC - 0x31 when thick and ESC - 0x30 otherwise.
        UnderlineCommands.writeUnderlineThick(commandBuffer, thick);
    }
}
