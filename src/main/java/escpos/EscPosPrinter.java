/*
 * Implements the printer operations by handing the commandBuffer inherited from PrinterBase to
 * static command helpers. Each overridden method makes exactly one helper call, passing the buffer
 * along with its own arguments unchanged.
 */
package escpos;

class EscPosPrinter extends PrinterBase {
    private boolean pending = false;

    @Override
    public void sendRaw(byte[] data) {
        // Raw bytes go to the buffer through ByteListAppender.addNonNull, not through a direct
        // add.
        ByteListAppender.addNonNull(commandBuffer, data);
    }

    @Override
    public void initialize() {
        // initialize only hands the buffer to CommandList.finish.
        CommandList.finish(commandBuffer);
    }

    @Override
    public void setFont(PrinterCommands.FontType type) {
        FontCommands2.writeFontSelect(commandBuffer, type);
    }

    @Override
    public void cut(PrinterCommands.CutType mode) {
        CutCommands.writeCutFeedLines(commandBuffer, mode);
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
        // pending is cleared after the helper call.
        NoOpCommands.writeResetLine(commandBuffer);
        pending = false;
    }

    @Override
    public void printBarcode(byte[] data, PrinterCommands.BarcodeSymbology symbology, PrinterCommands.BarcodeMode mode, int height, boolean text) {
        // All barcode arguments, including the HRI text flag, go unchanged to
        // BarcodeEncoder.printBarcodeEsc.
        BarcodeEncoder.printBarcodeEsc(commandBuffer, data, symbology, mode, height, text);
    }

    @Override
    public void setLineSpacing(int lineSpacing) {
        LineCommands.setAlignment(commandBuffer, lineSpacing);
    }

    @Override
    protected void drawRaster(RasterImage image, int width, boolean isNormalMode, boolean alignLeft) {
        // The width and both flags pass through untouched, and no scaling happens in this method.
        ImageCommands.writeImage(commandBuffer, image, width, isNormalMode, alignLeft);
    }

    @Override
    public void setDoubleStrike(boolean on) {
        EmphasisCommands.writeDoubleStrike(commandBuffer, on);
    }

    @Override
    public void setBarcodeMode(boolean on) {
        BooleanCommands.addToggleCommand(commandBuffer, on);
    }

    @Override
    public void setPrintArea(int height, int width) {
        // EscPosCommands.appendPrintArea clamps height and width to 1-6 and writes them as 0-5.
        EscPosCommands.appendPrintArea(commandBuffer, height, width);
    }

    @Override
    public void openCashDrawerTimed(PrinterCommands.DrawerPort drawerPort, int drawerTime) {
        CashDrawerCommands.kickCashDrawer(commandBuffer, drawerPort, drawerTime);
    }

    @Override
    public void setUnderlineThick(boolean on) {
        UnderlineCommands.writeUnderlineThick(commandBuffer, on);
    }
}
