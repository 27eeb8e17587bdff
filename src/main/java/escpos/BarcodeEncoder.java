/*
 * Builds printer command byte sequences for barcodes and appends them to a caller-supplied list of
 * byte arrays. Three methods emit the printer's native barcode commands: two use GS-based layouts
 * and one uses an ESC b layout. Each clamps the height to one byte and maps symbology, mode and
 * HRI flag through per-call lookup tables. printRasterBarcode instead renders the barcode through
 * a BarcodePrinter and sends the bitmap as raster lines. Code128 input uses a '{' escape syntax
 * that one of two private encoders rewrites for the target command, Code93 gets '%' escaping, and
 * when an encoder returns null the barcode body is left out.
 */
package escpos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class BarcodeEncoder {
	/**
	 * Adds one array holding the HRI, height and mode settings plus the barcode-type header with a
	 * one-byte length, then the caller's barcode bytes unchanged. It does no Code128 encoding and
	 * adds no trailing empty entry; a null barcode adds nothing.
	 */
	static void printBarcodeWithHri(List<byte[]> commandBuffer, byte[] barcode, PrinterCommands.BarcodeSymbology symbology, PrinterCommands.BarcodeMode mode, int height, boolean hri) {
		if (barcode == null)
			return;
		final Map<PrinterCommands.BarcodeSymbology, Byte> symbologyMap = new HashMap<PrinterCommands.BarcodeSymbology, Byte>() {{
			put(PrinterCommands.BarcodeSymbology.UPCE, (byte) 66);
			put(PrinterCommands.BarcodeSymbology.UPCA, (byte) 65);
			put(PrinterCommands.BarcodeSymbology.JAN8, (byte) 68);
			put(PrinterCommands.BarcodeSymbology.JAN13, (byte) 67);
			put(PrinterCommands.BarcodeSymbology.Code39, (byte) 69);
			put(PrinterCommands.BarcodeSymbology.ITF, (byte) 70);
			put(PrinterCommands.BarcodeSymbology.Code128, (byte) 73);
			put(PrinterCommands.BarcodeSymbology.Code93, (byte) 72);
			put(PrinterCommands.BarcodeSymbology.NW7, (byte) 71);
		}};
		final Map<PrinterCommands.BarcodeMode, Byte> modeMap = new HashMap<PrinterCommands.BarcodeMode, Byte>() {{
			put(PrinterCommands.BarcodeMode.Mode1, (byte) 2);
			put(PrinterCommands.BarcodeMode.Mode2, (byte) 3);
			put(PrinterCommands.BarcodeMode.Mode3, (byte) 4);
			put(PrinterCommands.BarcodeMode.Mode4, (byte) 2);
			put(PrinterCommands.BarcodeMode.Mode5, (byte) 3);
			put(PrinterCommands.BarcodeMode.Mode6, (byte) 4);
			put(PrinterCommands.BarcodeMode.Mode7, (byte) 2);
			put(PrinterCommands.BarcodeMode.Mode8, (byte) 3);
			put(PrinterCommands.BarcodeMode.Mode9, (byte) 4);
			put(PrinterCommands.BarcodeMode.ExtMode1, (byte) 1);
			put(PrinterCommands.BarcodeMode.ExtMode2, (byte) 2);
			put(PrinterCommands.BarcodeMode.ExtMode3, (byte) 3);
			put(PrinterCommands.BarcodeMode.ExtMode4, (byte) 4);
			put(PrinterCommands.BarcodeMode.ExtMode5, (byte) 5);
			put(PrinterCommands.BarcodeMode.ExtMode6, (byte) 6);
			put(PrinterCommands.BarcodeMode.ExtMode7, (byte) 1);
			put(PrinterCommands.BarcodeMode.ExtMode8, (byte) 1);
			put(PrinterCommands.BarcodeMode.ExtMode9, (byte) 1);
		}};
		final Map<Boolean, Byte> hriMap = new HashMap<Boolean, Byte>() {{
			put(false, (byte) 48);
			put(true, (byte) 50);
		}};
		// Height is clamped to 1..255 so it fits the single height byte: 0 becomes 1 and 300
		// becomes 255.
		if (height < 1)
			height = 1;
		if (height > 0xFF)
			height = 0xFF;
		// Three GS settings (HRI, height, mode) followed by the GS k header, whose last byte is
		// the data length; the data itself goes in as the next list entry.
		byte[] GS_k_m_v_r_nL_nH = {29, 72, hriMap.get(hri), 29, 104, (byte) height, 29, 119, modeMap.get(mode), 29, 107, symbologyMap.get(symbology), (byte) barcode.length};
		commandBuffer.add(GS_k_m_v_r_nL_nH);
		commandBuffer.add(barcode);
	}

	/**
	 * Renders the barcode to a bitmap instead of using the printer's barcode command; encode runs
	 * before the width and image data are read. Each raster line is a 'b' command with a two-byte
	 * byte count followed by the row bytes, and the bar row is repeated scaleX times, so a scaleX
	 * of 0 or less sends no bars.
	 */
	static void printRasterBarcode(List<byte[]> commandBuffer, byte[] barcodeData, PrinterCommands.BarcodeSymbology symbology, PrinterCommands.BarcodeMode mode, int scaleX, boolean hri, int ratio) {
		if (barcodeData == null)
			return;
		BarcodePrinter printer = BarcodePrinter.Factory.create(symbology, ratio);
		printer.encode(barcodeData, mode);
		byte[] barcodeImage = printer.getImageData();
		if (barcodeImage == null)
			return;
		// Bits are rounded up to whole bytes: a width of 100 dots gives (100 + 7) / 8 = 13 bytes
		// per line.
		int bytesPerLine = (printer.getWidth() + 7) / 8;
		int copy = 0;
		while (copy < scaleX) {
			// The byte count goes low byte first: 300 bytes gives 44 then 1.
			byte[] rasterLine = {98, (byte) (bytesPerLine % 256), (byte) (bytesPerLine / 256)};
			commandBuffer.add(rasterLine);
			commandBuffer.add(barcodeImage);
			copy++;
		}
		if (hri) {
			byte[] barcodeText = printer.getHriImageData();
			if (barcodeText == null)
				return;
			// Empty entries bracket the 24 HRI raster lines.
			commandBuffer.add(new byte[0]);
			int row = 0;
			// the HRI text image is sent as 24 raster lines
			while (row < 24) {
				byte[] rasterLine = {98, (byte) (bytesPerLine % 256), (byte) (bytesPerLine / 256)};
				commandBuffer.add(rasterLine);
				// Row r covers bytes r * bytesPerLine up to the next row; if a row starts inside
				// the text image but ends past it, copyOfRange fills the rest with zeros.
				commandBuffer.add(Arrays.copyOfRange(barcodeText, row * bytesPerLine, row * bytesPerLine + bytesPerLine));
				row++;
			}
			commandBuffer.add(new byte[0]);
		}
	}

	/**
	 * Rewrites '{'-escaped Code128 input for the ESC b command, returning null on anything it
	 * cannot encode. Input must start with '{' and a code set letter A, B or C, so fewer than two
	 * bytes is rejected. Printable characters pass through. '%', DEL, set A control codes and
	 * function codes '{1'..'{4' become two-byte '%' sequences, and '{{' yields a literal '{' in
	 * set B. Code set switches produce no output.
	 */
	private static byte[] encodeCode128Escapes(byte[] data) {
		if (data.length <= 1)
			return null;
		if (data[0] != 123)
			return null;
		CodeSet currentSet;
		switch (data[1]) {
			case 65:
				currentSet = CodeSet.A;
				break;
			case 66:
				currentSet = CodeSet.B;
				break;
			case 67:
				currentSet = CodeSet.C;
				break;
			default:
				return null;
		}
		List<Byte> encodedBytes = new ArrayList<Byte>();
		int index = 2;
		// i and index advance together; an escape consumes its second byte by bumping both, and
		// the length check then rejects a trailing lone '{'.
		for (int i = 2; i < data.length; i++, index++) {
			byte nextByte = data[index];
			byte encodedByte;
			// '{' introduces a code set change or a function code
			if (nextByte == 123) {
				index++;
				i++;
				if (data.length <= i)
					return null;
				nextByte = data[index];
				switch (currentSet) {
					// After a one-character shift to B, the set reverts to A but this escape is
					// still read with set B rules by falling through; a second shift '{S' here is
					// rejected.
					case ShiftB:
						currentSet = CodeSet.A;
						if (nextByte == 83)
							return null;
					case B:
						if (nextByte == 65) {
							currentSet = CodeSet.A;
							continue;
						}
						if (nextByte == 67) {
							currentSet = CodeSet.C;
							continue;
						}
						if (nextByte == 83) {
							currentSet = CodeSet.ShiftA;
							continue;
						}
						if (nextByte == 123) {
							encodedByte = 123;
							break;
						}
						// Only function codes '1'..'4' remain, each written as '%' plus the digit,
						// so '{2' becomes '%2'.
						if (nextByte < 49 || nextByte > 52)
							return null;
						encodedBytes.add(Byte.valueOf((byte) 37));
						encodedByte = nextByte;
						break;
					// Set C accepts only '{1', written as '%1', or a switch to A or B.
					case C:
						if (nextByte == 49) {
							encodedBytes.add(Byte.valueOf((byte) 37));
							encodedByte = 49;
							break;
						}
						if (nextByte == 65) {
							currentSet = CodeSet.A;
							continue;
						}
						if (nextByte == 66) {
							currentSet = CodeSet.B;
							continue;
						}
						return null;
					// Mirror of the ShiftB case: the set reverts to B and the escape is read with
					// set A rules.
					case ShiftA:
						currentSet = CodeSet.B;
						if (nextByte == 83)
							return null;
					case A:
					default:
						if (nextByte == 66) {
							currentSet = CodeSet.B;
							continue;
						}
						if (nextByte == 67) {
							currentSet = CodeSet.C;
							continue;
						}
						if (nextByte == 83) {
							currentSet = CodeSet.ShiftB;
							continue;
						}
						if (nextByte < 49 || nextByte > 52)
							return null;
						encodedBytes.add(Byte.valueOf((byte) 37));
						encodedByte = nextByte;
						break;
				}
			} else {
				switch (currentSet) {
					// A shifted character is encoded with set B rules and the set returns to A for
					// the next byte.
					case ShiftB:
						currentSet = CodeSet.A;
					case B:
						// '%' is the escape prefix, so a literal '%' is written as '%0' and DEL
						// (127) as '%5'.
						if (nextByte == 37) {
							encodedBytes.add(Byte.valueOf((byte) 37));
							encodedByte = 48;
							break;
						}
						if (nextByte == 127) {
							encodedBytes.add(Byte.valueOf((byte) 37));
							encodedByte = 53;
							break;
						}
						if (nextByte >= 32 && nextByte <= 126) {
							encodedByte = data[index];
							break;
						}
						return null;
					case C:
						// Set C packs two digits per byte: 42 is written as '4' then '2', and 7 as
						// '0' then '7'. Negative bytes and values above 99 fail.
						if (nextByte >= 0 && nextByte <= 99) {
							encodedBytes.add(Byte.valueOf((byte) (nextByte / 10 + 48)));
							nextByte %= 10;
							nextByte += 48;
							encodedByte = (byte) nextByte;
							break;
						}
						return null;
					case ShiftA:
						currentSet = CodeSet.B;
					case A:
					default:
						if (nextByte == 37) {
							encodedBytes.add(Byte.valueOf((byte) 37));
							encodedByte = 48;
							break;
						}
						// Set A control codes become '%' plus the code offset by 64, so 13 becomes
						// '%' and 77 ('M').
						if (nextByte >= 0 && nextByte <= 31) {
							encodedBytes.add(Byte.valueOf((byte) 37));
							nextByte += 64;
							encodedByte = (byte) nextByte;
							break;
						}
						if (nextByte >= 32 && nextByte <= 95) {
							encodedByte = data[index];
							break;
						}
						return null;
				}
			}
			encodedBytes.add(Byte.valueOf(encodedByte));
		}
		// Unboxes the collected bytes into the returned array.
		byte[] codeArray = new byte[encodedBytes.size()];
		int j = 0;
		while (j < encodedBytes.size()) {
			codeArray[j] = ((Byte) encodedBytes.get(j)).byteValue();
			j++;
		}
		return codeArray;
	}

	/**
	 * Adds the GS HRI, height and mode settings as one entry. For Code128 it then adds the data
	 * re-encoded by encodeCode128Data with its length in the header; for other types it adds the
	 * caller's bytes as given. A trailing empty entry ends the sequence. If Code128 encoding
	 * fails, only the settings and the empty entry are added, and a null barcode adds nothing.
	 */
	static void printBarcodeGs(List<byte[]> commandBuffer, byte[] barcode, PrinterCommands.BarcodeSymbology symbology, PrinterCommands.BarcodeMode mode, int height, boolean hri) {
		if (barcode == null)
			return;
		final Map<PrinterCommands.BarcodeSymbology, Byte> symbologyMap = new HashMap<PrinterCommands.BarcodeSymbology, Byte>() {{
			put(PrinterCommands.BarcodeSymbology.UPCE, (byte) 66);
			put(PrinterCommands.BarcodeSymbology.UPCA, (byte) 65);
			put(PrinterCommands.BarcodeSymbology.JAN8, (byte) 68);
			put(PrinterCommands.BarcodeSymbology.JAN13, (byte) 67);
			put(PrinterCommands.BarcodeSymbology.Code39, (byte) 69);
			put(PrinterCommands.BarcodeSymbology.ITF, (byte) 70);
			put(PrinterCommands.BarcodeSymbology.Code128, (byte) 73);
			put(PrinterCommands.BarcodeSymbology.Code93, (byte) 72);
			put(PrinterCommands.BarcodeSymbology.NW7, (byte) 71);
		}};
		final Map<PrinterCommands.BarcodeMode, Byte> modeMap = new HashMap<PrinterCommands.BarcodeMode, Byte>() {{
			put(PrinterCommands.BarcodeMode.Mode1, (byte) 2);
			put(PrinterCommands.BarcodeMode.Mode2, (byte) 3);
			put(PrinterCommands.BarcodeMode.Mode3, (byte) 4);
			put(PrinterCommands.BarcodeMode.Mode4, (byte) 2);
			put(PrinterCommands.BarcodeMode.Mode5, (byte) 3);
			put(PrinterCommands.BarcodeMode.Mode6, (byte) 4);
			put(PrinterCommands.BarcodeMode.Mode7, (byte) 2);
			put(PrinterCommands.BarcodeMode.Mode8, (byte) 3);
			put(PrinterCommands.BarcodeMode.Mode9, (byte) 4);
			put(PrinterCommands.BarcodeMode.ExtMode1, (byte) 1);
			put(PrinterCommands.BarcodeMode.ExtMode2, (byte) 2);
			put(PrinterCommands.BarcodeMode.ExtMode3, (byte) 3);
			put(PrinterCommands.BarcodeMode.ExtMode4, (byte) 4);
			put(PrinterCommands.BarcodeMode.ExtMode5, (byte) 5);
			put(PrinterCommands.BarcodeMode.ExtMode6, (byte) 6);
			put(PrinterCommands.BarcodeMode.ExtMode7, (byte) 1);
			put(PrinterCommands.BarcodeMode.ExtMode8, (byte) 1);
			put(PrinterCommands.BarcodeMode.ExtMode9, (byte) 1);
		}};
		final Map<Boolean, Byte> hriMap = new HashMap<Boolean, Byte>() {{
			put(false, (byte) 0);
			put(true, (byte) 1);
		}};
		if (height < 1)
			height = 1;
		if (height > 0xFF)
			height = 0xFF;
		byte[] GS_k_m_v_r_nL_nH = {29, 72, hriMap.get(hri), 29, 104, (byte) height, 29, 119, modeMap.get(mode)};
		commandBuffer.add(GS_k_m_v_r_nL_nH);
		if (symbology == PrinterCommands.BarcodeSymbology.Code128) {
			byte[] data = encodeCode128Data(barcode);
			if (data != null) {
				byte[] body = {29, 107, symbologyMap.get(symbology), (byte) data.length};
				commandBuffer.add(body);
				commandBuffer.add(data);
			}
		} else {
			byte[] body = {29, 107, symbologyMap.get(symbology), (byte) barcode.length};
			commandBuffer.add(body);
			commandBuffer.add(barcode);
		}
		commandBuffer.add(new byte[0]);
	}

	/**
	 * Same '{' escape parser as encodeCode128Escapes, but for the GS k command. Characters pass
	 * through without '%' escaping, and function codes '{1'..'{4' become the fixed byte values
	 * -63..-60. Set A accepts any byte 0..95, control codes included. Returns null on malformed
	 * input.
	 */
	private static byte[] encodeCode128Data(byte[] data) {
		if (data.length <= 1)
			return null;
		if (data[0] != 123)
			return null;
		CodeSet currentSet;
		switch (data[1]) {
			case 65:
				currentSet = CodeSet.A;
				break;
			case 66:
				currentSet = CodeSet.B;
				break;
			case 67:
				currentSet = CodeSet.C;
				break;
			default:
				return null;
		}
		List<Byte> encodedBytes = new ArrayList<Byte>();
		int index = 2;
		for (int i = 2; i < data.length; i++, index++) {
			byte nextByte = data[index];
			byte encodedByte;
			// '{' introduces a code set change or a function code
			if (nextByte == 123) {
				index++;
				i++;
				if (data.length <= i)
					return null;
				nextByte = data[index];
				switch (currentSet) {
					case ShiftB:
						currentSet = CodeSet.A;
						if (nextByte == 83)
							return null;
					case B:
						if (nextByte == 65) {
							currentSet = CodeSet.A;
							continue;
						}
						if (nextByte == 67) {
							currentSet = CodeSet.C;
							continue;
						}
						if (nextByte == 83) {
							currentSet = CodeSet.ShiftA;
							continue;
						}
						if (nextByte == 123) {
							encodedByte = 123;
							break;
						}
						switch (nextByte) {
							case 49:
								encodedByte = -63;
								break;
							case 50:
								encodedByte = -62;
								break;
							case 51:
								encodedByte = -61;
								break;
							case 52:
								encodedByte = -60;
								break;
							default:
								return null;
						}
						break;
					// In set C the only function code accepted is '{1'.
					case C:
						if (nextByte == 49) {
							encodedByte = -63;
							break;
						}
						if (nextByte == 65) {
							currentSet = CodeSet.A;
							continue;
						}
						if (nextByte == 66) {
							currentSet = CodeSet.B;
							continue;
						}
						return null;
					case ShiftA:
						currentSet = CodeSet.B;
						if (nextByte == 83)
							return null;
					case A:
					default:
						if (nextByte == 66) {
							currentSet = CodeSet.B;
							continue;
						}
						if (nextByte == 67) {
							currentSet = CodeSet.C;
							continue;
						}
						if (nextByte == 83) {
							currentSet = CodeSet.ShiftB;
							continue;
						}
						switch (nextByte) {
							case 49:
								encodedByte = -63;
								break;
							case 50:
								encodedByte = -62;
								break;
							case 51:
								encodedByte = -61;
								break;
							case 52:
								encodedByte = -60;
								break;
							default:
								return null;
						}
						break;
				}
			} else {
				switch (currentSet) {
					case ShiftB:
						currentSet = CodeSet.A;
					case B:
						if (nextByte < 32 || nextByte > 126)
							return null;
						encodedByte = data[index];
						break;
					case C:
						// Digit pairs split as in the escape encoder: 42 gives '4' and '2'.
						if (nextByte >= 0 && nextByte <= 99) {
							encodedBytes.add(Byte.valueOf((byte) (nextByte / 10 + 48)));
							nextByte %= 10;
							encodedByte = (byte) (nextByte + 48);
							break;
						}
						return null;
					case ShiftA:
						currentSet = CodeSet.B;
					case A:
					default:
						if (nextByte < 0 || nextByte > 95)
							return null;
						encodedByte = data[index];
						break;
				}
			}
			encodedBytes.add(Byte.valueOf(encodedByte));
		}
		byte[] codeArray = new byte[encodedBytes.size()];
		int j = 0;
		while (j < encodedBytes.size()) {
			codeArray[j] = ((Byte) encodedBytes.get(j)).byteValue();
			j++;
		}
		return codeArray;
	}

	/**
	 * Adds a single ESC b command carrying type, HRI, mode and height bytes, then the data, and
	 * always a trailing empty entry. Code128 data goes through encodeCode128Escapes, Code93
	 * through encodeCode93Data, and other types unchanged. The lookup tables use a different byte
	 * set from the GS methods. When an encoder returns null, only the empty entry is added.
	 */
	static void printBarcodeEsc(List<byte[]> commandBuffer, byte[] barcode, PrinterCommands.BarcodeSymbology symbology, PrinterCommands.BarcodeMode mode, int height, boolean hri) {
		if (barcode == null)
			return;
		final Map<PrinterCommands.BarcodeSymbology, Byte> symbologyMap = new HashMap<PrinterCommands.BarcodeSymbology, Byte>() {{
			put(PrinterCommands.BarcodeSymbology.UPCE, (byte) 48);
			put(PrinterCommands.BarcodeSymbology.UPCA, (byte) 49);
			put(PrinterCommands.BarcodeSymbology.JAN8, (byte) 50);
			put(PrinterCommands.BarcodeSymbology.JAN13, (byte) 51);
			put(PrinterCommands.BarcodeSymbology.Code39, (byte) 52);
			put(PrinterCommands.BarcodeSymbology.ITF, (byte) 53);
			put(PrinterCommands.BarcodeSymbology.Code128, (byte) 54);
			put(PrinterCommands.BarcodeSymbology.Code93, (byte) 55);
			put(PrinterCommands.BarcodeSymbology.NW7, (byte) 56);
		}};
		final Map<PrinterCommands.BarcodeMode, Byte> modeMap = new HashMap<PrinterCommands.BarcodeMode, Byte>() {{
			put(PrinterCommands.BarcodeMode.Mode1, (byte) 49);
			put(PrinterCommands.BarcodeMode.Mode2, (byte) 50);
			put(PrinterCommands.BarcodeMode.Mode3, (byte) 51);
			put(PrinterCommands.BarcodeMode.Mode4, (byte) 52);
			put(PrinterCommands.BarcodeMode.Mode5, (byte) 53);
			put(PrinterCommands.BarcodeMode.Mode6, (byte) 54);
			put(PrinterCommands.BarcodeMode.Mode7, (byte) 55);
			put(PrinterCommands.BarcodeMode.Mode8, (byte) 56);
			put(PrinterCommands.BarcodeMode.Mode9, (byte) 57);
			put(PrinterCommands.BarcodeMode.ExtMode1, (byte) 49);
			put(PrinterCommands.BarcodeMode.ExtMode2, (byte) 50);
			put(PrinterCommands.BarcodeMode.ExtMode3, (byte) 51);
			put(PrinterCommands.BarcodeMode.ExtMode4, (byte) 52);
			put(PrinterCommands.BarcodeMode.ExtMode5, (byte) 53);
			put(PrinterCommands.BarcodeMode.ExtMode6, (byte) 54);
			put(PrinterCommands.BarcodeMode.ExtMode7, (byte) 55);
			put(PrinterCommands.BarcodeMode.ExtMode8, (byte) 56);
			put(PrinterCommands.BarcodeMode.ExtMode9, (byte) 57);
		}};
		final Map<Boolean, Byte> hriMap = new HashMap<Boolean, Byte>() {{
			put(false, (byte) 49);
			put(true, (byte) 50);
		}};
		if (height < 1)
			height = 1;
		if (height > 0xFF)
			height = 0xFF;
		byte barcodeValue = symbologyMap.get(symbology);
		byte hriValue = hriMap.get(hri);
		byte modeValue = modeMap.get(mode);
		if (symbology == PrinterCommands.BarcodeSymbology.Code128) {
			byte[] data = encodeCode128Escapes(barcode);
			if (data != null) {
				byte[] body = {27, 98, barcodeValue, hriValue, modeValue, (byte) height};
				commandBuffer.add(body);
				commandBuffer.add(data);
			}
		} else if (symbology == PrinterCommands.BarcodeSymbology.Code93) {
			byte[] data = encodeCode93Data(barcode);
			if (data != null) {
				byte[] body = {27, 98, barcodeValue, hriValue, modeValue, (byte) height};
				commandBuffer.add(body);
				commandBuffer.add(data);
			}
		} else {
			byte[] body = {27, 98, barcodeValue, hriValue, modeValue, (byte) height};
			commandBuffer.add(body);
			commandBuffer.add(barcode);
		}
		commandBuffer.add(new byte[0]);
	}

	/**
	 * Escapes Code93 data byte by byte: '%' becomes '%0', DEL becomes '%5', and control codes
	 * 0..31 become '%' plus the code offset by 64 (10 gives '%' and 'J'). Every other byte,
	 * negative ones included, is copied. It never returns null, and the input must not be null.
	 */
	private static byte[] encodeCode93Data(byte[] data) {
		List<Byte> encodedBytes = new ArrayList<Byte>();
		byte[] source = data;
		int length = source.length;
		int position = 0;
		while (position < length) {
			int nextByte = source[position];
			byte encodedByte;
			if (nextByte == 37) {
				encodedBytes.add(Byte.valueOf((byte) 37));
				encodedByte = 48;
			} else if (nextByte == 127) {
				encodedBytes.add(Byte.valueOf((byte) 37));
				encodedByte = 53;
			} else if (nextByte >= 0 && nextByte <= 31) {
				encodedBytes.add(Byte.valueOf((byte) 37));
				nextByte += 64;
				encodedByte = (byte) nextByte;
			} else {
				encodedByte = (byte) nextByte;
			}
			encodedBytes.add(Byte.valueOf(encodedByte));
			position++;
		}
		byte[] codeArray = new byte[encodedBytes.size()];
		int j = 0;
		while (j < encodedBytes.size()) {
			codeArray[j] = ((Byte) encodedBytes.get(j)).byteValue();
			j++;
		}
		return codeArray;
	}

	/**
	 * Takes the same arguments as the other barcode writers but adds nothing to the buffer.
	 */
	static void printEmptyBarcode(List<byte[]> commandBuffer, byte[] barcode, PrinterCommands.BarcodeSymbology symbology, PrinterCommands.BarcodeMode mode, int height, boolean hri) {
	}

	/**
	 * Code128 code sets; ShiftA and ShiftB mark a shift for the next character only, after which
	 * the encoders restore the set that was active before.
	 */
	private enum CodeSet {
		A,
		B,
		C,
		ShiftA,
		ShiftB

	}
}
