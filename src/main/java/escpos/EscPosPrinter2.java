/*
 * Printer implementation that forwards each high-level call to a static writer class together with
 * the commandBuffer inherited from PrinterBase, so the order of calls is the order their command
 * bytes are added. Barcodes go through the GS path of BarcodeEncoder, and an autoCut flag is
 * carried into every raster image write.
 */
package escpos;

class EscPosPrinter2 extends PrinterBase {
	/**
	 * Passed to every raster image write; feedPaper resets it to false.
	 */
	private boolean autoCut = false;

	@Override
	public void sendRaw(byte[] data) {
		ByteListAppender.addNonNull(commandBuffer, data);
	}

	@Override
	public void initialize() {
		CommandList.reset(commandBuffer);
	}

	@Override
	public void setFont(PrinterCommands.FontType fontType) {
		FontCommands2.writeFontReserved(commandBuffer, fontType);
	}

	@Override
	public void cut(PrinterCommands.CutType cutType) {
		CutCommands.writeCutWithFeed(commandBuffer, cutType);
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
		InternationalCharsetCommands.addCharsetV2(commandBuffer, country);
	}

	@Override
	public void feedPaper() {
		// autoCut is cleared after the reset command is written, so images drawn later see it off.
		NoOpCommands.writeResetFormat(commandBuffer);
		autoCut = false;
	}

	@Override
	public void printBarcode(byte[] barcode, PrinterCommands.BarcodeSymbology symbology, PrinterCommands.BarcodeMode mode, int scaleX, boolean hri) {
		BarcodeEncoder.printBarcodeGs(commandBuffer, barcode, symbology, mode, scaleX, hri);
	}

	@Override
	public void setLineSpacing(int spacing) {
		LineCommands.printFeedLines(commandBuffer, spacing);
	}

	@Override
	protected void drawRaster(RasterImage image, int POSDividerMode, boolean compression, boolean cut) {
		// The image writer receives both the caller's cut choice and the autoCut flag.
		ImageCommands.writeImage(commandBuffer, image, POSDividerMode, compression, cut, autoCut);
	}

	@Override
	public void setDoubleStrike(boolean enable) {
		EmphasisCommands.writeEmphasis(commandBuffer, enable);
	}

	@Override
	public void setBarcodeMode(boolean enable) {
		BooleanCommands.addEnableCommand(commandBuffer, enable);
	}

	@Override
	public void setPrintArea(int width, int height) {
		EscPosCommands.appendCharacterSize(commandBuffer, width, height);
	}

	@Override
	public void openCashDrawerTimed(PrinterCommands.DrawerPort mode, int drawFuseSolenoidValue) {
		CashDrawerCommands.pulseNoOp(commandBuffer, mode, drawFuseSolenoidValue);
	}

	@Override
	public void setUnderlineThick(boolean enable) {
		UnderlineCommands.writeUnderline(commandBuffer, enable);
	}
}
