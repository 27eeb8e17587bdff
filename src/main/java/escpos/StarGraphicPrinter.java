/*
 * Implements the PrinterBase operations with the raster variants of the image and barcode writers.
 * setCountry, setBarcodeMode and sendRaw add no bytes. Every other call delegates to a static
 * helper appending to the inherited commandBuffer. rasterStarted records whether an image has been
 * drawn since the last paper feed.
 */
package escpos;

class StarGraphicPrinter extends PrinterBase {

    @Override
    public void sendRaw(byte[] bytes) {
        // raw data is ignored for this printer
    }

    @Override
    public void initialize() {
        CommandList.addNoOp(commandBuffer);
    }

    @Override
    public void setFont(FontType fontType) {
        FontCommands2.writeFontIgnored(commandBuffer, fontType);
    }

    @Override
    public void cut(CutType cutType) {
        CutCommands.writeCutWithMap(commandBuffer, cutType);
    }

    @Override
    public void setPrintDensity(int density) {
        // Density is passed on as a copy count rather than as spacing, unlike
        // StarDotImpactPrinter.
        CopiesCommands.writeCopies(commandBuffer, density);
    }

    @Override
    public void setCodePage(CodePage codePage) {
        FontCommands.writeCodePageAlt(commandBuffer, codePage);
    }

    @Override
    public void setAlignment(Alignment alignment) {
        AlignCommands.addAlignmentNone(commandBuffer, alignment);
    }

    @Override
    public void setCountry(Country country) {
        // The no-op charset variant appends nothing, so the buffer stays unchanged whatever
        // country is given.
        InternationalCharsetCommands.addCharsetNone(commandBuffer, country);
    }

    /**
     * Set true by drawRaster and cleared by feedPaper.
     */
    private boolean rasterStarted = false;

    @Override
    public void feedPaper() {
        NoOpCommands.writeResetSpacing(commandBuffer);
        rasterStarted = false;
    }

    @Override
    public void printBarcode(byte[] bytes, BarcodeSymbology barcodeSymbology, BarcodeMode barcodeMode, int width, boolean print) {
        BarcodeEncoder.printRasterBarcode(commandBuffer, bytes, barcodeSymbology, barcodeMode, width, print, 0);
    }

    @Override
    public void setLineSpacing(int dots60thInch) {
        LineCommands.printNoOp(commandBuffer, dots60thInch);
    }

    @Override
    protected void drawRaster(RasterImage rasterImage, int bitWidth, boolean useThreshold, boolean compress) {
        ImageCommands.writeImage(commandBuffer, rasterImage, bitWidth, compress);
        rasterStarted = true;
    }

    @Override
    public void setDoubleStrike(boolean enabled) {
        EmphasisCommands.writeEmphasisNoOp(commandBuffer, enabled);
    }

    @Override
    public void setBarcodeMode(boolean enabled) {
        // Appends nothing for either value.
        BooleanCommands.addNoOp(commandBuffer, enabled);
    }

    @Override
    public void setPrintArea(int width, int printerDots) {
        EscPosCommands.appendNoOp(commandBuffer, width, printerDots);
    }

    @Override
    public void openCashDrawerTimed(DrawerPort drawerPort, int millis) {
        CashDrawerCommands.kickCashDrawer(commandBuffer, drawerPort, millis);
    }

    @Override
    public void setUnderlineThick(boolean enabled) {
        UnderlineCommands.writeUnderlineNoOp(commandBuffer, enabled);
    }
}
