/*
 * Implements each PrinterBase operation by delegating to a static helper that appends to the
 * inherited commandBuffer, so the buffer holds commands in the order the methods are called.
 * Settings use the fuller variants, such as the complete charset table and the spacing variant
 * with an added offset.
 */
package escpos;

class StarDotImpactPrinter extends PrinterBase {

    @Override
    public void sendRaw(byte[] bytes) {
        ByteListAppender.addNonNull(commandBuffer, bytes);
    }

    @Override
    public void initialize() {
        CommandList.finish(commandBuffer);
    }

    @Override
    public void setFont(FontType fontType) {
        FontCommands2.writeFontStyle(commandBuffer, fontType);
    }

    @Override
    public void cut(CutType cutType) {
        CutCommands.writeCutFeedLines(commandBuffer, cutType);
    }

    @Override
    public void setPrintDensity(int density) {
        // Density becomes character spacing: 3 emits 0x1B 0x20 3, 0x1B 0x73 0 10, 0x1B 0x74 0 5,
        // and anything above 7 is treated as 7.
        CharacterSpacingCommands.addSpacingV3(commandBuffer, density);
    }

    @Override
    public void setCodePage(CodePage codePage) {
        FontCommands.writeCodePage(commandBuffer, codePage);
    }

    @Override
    public void setAlignment(Alignment alignment) {
        AlignCommands.addAlignmentDouble(commandBuffer, alignment);
    }

    @Override
    public void setCountry(Country country) {
        // Uses the table in which Ireland maps to 14 and Legal to 64.
        InternationalCharsetCommands.addCharsetV3(commandBuffer, country);
    }

    @Override
    public void feedPaper() {
        NoOpCommands.writeResetLine(commandBuffer);
    }

    @Override
    public void printBarcode(byte[] bytes, BarcodeSymbology barcodeSymbology, BarcodeMode barcodeMode, int width, boolean print) {
        BarcodeEncoder.printEmptyBarcode(commandBuffer, bytes, barcodeSymbology, barcodeMode, width, print);
    }

    @Override
    public void setLineSpacing(int dots60thInch) {
        LineCommands.setAlignment(commandBuffer, dots60thInch);
    }

    @Override
    protected void drawRaster(RasterImage rasterImage, int bitWidth, boolean useThreshold, boolean compress) {
        ImageCommands.writeImageExtended(commandBuffer, rasterImage, bitWidth, useThreshold, compress);
    }

    @Override
    public void setDoubleStrike(boolean enabled) {
        EmphasisCommands.writeDoubleStrike(commandBuffer, enabled);
    }

    @Override
    public void setBarcodeMode(boolean enabled) {
        // true appends 0x1B 0x34 and false appends 0x1B 0x35.
        BooleanCommands.addToggleCommand(commandBuffer, enabled);
    }

    @Override
    public void setPrintArea(int width, int printerDots) {
        EscPosCommands.appendRegionAndMode(commandBuffer, width, printerDots);
    }

    @Override
    public void openCashDrawerTimed(DrawerPort drawerPort, int millis) {
        // Uses the same helper and arguments as StarGraphicPrinter.
        CashDrawerCommands.kickCashDrawer(commandBuffer, drawerPort, millis);
    }

    @Override
    public void setUnderlineThick(boolean enabled) {
        UnderlineCommands.writeUnderlineThick(commandBuffer, enabled);
    }
}
