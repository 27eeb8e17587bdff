/*
 * Implements the PrinterBase operations by appending bytes to the inherited commandBuffer, each
 * method handing the buffer to one static helper. Its only state of its own is the Inversed flag.
 * drawRaster reads that flag to choose between the normal and reversed image writers, and
 * feedPaper clears it.
 */
package escpos;

class EscPrinter extends PrinterBase {
    /**
     * Cleared by feedPaper after its command is written. While true, drawRaster emits images
     * through writeImageReversed.
     */
    private boolean Inversed = false;

    @Override
    public void sendRaw(byte[] rawCommand) {
        ByteListAppender.addNonNull(commandBuffer, rawCommand);
    }

    @Override
    public void initialize() {
        // Delegates to CommandList.reset with the shared buffer. Inversed is not touched here;
        // only feedPaper resets it.
        CommandList.reset(commandBuffer);
    }

    @Override
    public void setFont(PrinterCommands.FontType mode) {
        FontCommands2.writeFontMode(commandBuffer, mode);
    }

    @Override
    public void cut(PrinterCommands.CutType cutMode) {
        CutCommands.writeCutWithCode(commandBuffer, cutMode);
    }

    @Override
    public void setPrintDensity(int density) {
        CharacterSpacingCommands.addSpacingV1(commandBuffer, density);
    }

    @Override
    public void setCodePage(PrinterCommands.CodePage codePage) {
        FontCommands.writeCodePageEscPos(commandBuffer, codePage);
    }

    @Override
    public void setAlignment(PrinterCommands.Alignment align) {
        AlignCommands.addAlignment(commandBuffer, align);
    }

    @Override
    public void setCountry(PrinterCommands.Country country) {
        InternationalCharsetCommands.addCharsetV1(commandBuffer, country);
    }

    @Override
    public void feedPaper() {
        // The helper call comes first and the flag is cleared afterwards, so raster images drawn
        // after feedPaper use the normal writer.
        NoOpCommands.writeResetAll(commandBuffer);
        this.Inversed = false;
    }

    @Override
    public void printBarcode(byte[] data, PrinterCommands.BarcodeSymbology symb, PrinterCommands.BarcodeMode mode, int width, boolean hri) {
        BarcodeEncoder.printBarcodeWithHri(commandBuffer, data, symb, mode, width, hri);
    }

    @Override
    public void setLineSpacing(int linePx) {
        LineCommands.printFeedLines(commandBuffer, linePx);
    }

    @Override
    protected void drawRaster(RasterImage image, int bitsAtOnce, boolean p2, boolean doubleWidth) {
        // All four image parameters pass through unchanged; only the choice of writer depends on
        // the flag.
        if (!Inversed) {
            ImageCommands.writeImageNormal(commandBuffer, image, bitsAtOnce, p2, doubleWidth);
        } else {
            ImageCommands.writeImageReversed(commandBuffer, image, bitsAtOnce, p2, doubleWidth);
        }
    }

    @Override
    public void setDoubleStrike(boolean bold) {
        EmphasisCommands.writeEmphasis(commandBuffer, bold);
    }

    @Override
    public void setBarcodeMode(boolean isInverted) {
        BooleanCommands.addEnableCommand(commandBuffer, isInverted);
    }

    @Override
    public void setPrintArea(int left, int right) {
        EscPosCommands.appendCharacterSize(commandBuffer, left, right);
    }

    @Override
    public void openCashDrawerTimed(PrinterCommands.DrawerPort drawerPort, int time) {
        CashDrawerCommands.pulseCashDrawer(commandBuffer, drawerPort, time);
    }

    @Override
    public void setUnderlineThick(boolean italic) {
        UnderlineCommands.writeUnderlineBoth(commandBuffer, italic);
    }
}
