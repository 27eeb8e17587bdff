/*
 * Static helpers that append line-level command arrays to a command buffer.
 */
package escpos;

import java.util.List;

abstract class LineCommands {
	static void printFeedLines(List<byte[]> commandBuffer, int count) {
		if (count < 0)
			count = 0;
		byte[] ESC_d_n = {};
		commandBuffer.add(ESC_d_n);
	}

	/**
	 * Clamps alignment to 0..127 and adds ESC a only when the result is nonzero, so 0 or any
	 * negative value adds nothing.
	 */
	static void setAlignment(List<byte[]> commandBuffer, int alignment) {
		if (alignment < 0)
			alignment = 0;
		if (alignment > 127)
			alignment = 127;
		if (alignment != 0) {
			byte[] ESC_a_n = { 27, 97, (byte)alignment };
			commandBuffer.add(ESC_a_n);
		}
	}

	static void printNoOp(List<byte[]> commandBuffer, int value) {}
}
