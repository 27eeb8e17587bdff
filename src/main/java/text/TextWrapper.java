package text;

/** Word wrapping and cutting of receipt text to a column count. */
public final class TextWrapper {

    private TextWrapper() {
    }

    /**
     * Wraps at spaces to lines of at most width characters, lines joined by "\n"; a word longer
     * than the width stays whole on its own line.
     */
    public static String wrap(String text, int width) {
        return wrap(text, width, "\n", false);
    }

    /**
     * Wraps at spaces to lines of at most width characters, joined by newLine. The spaces where a
     * line is broken are dropped, and so are spaces that would start a line. Line breaks already
     * in the text are kept. With wrapLongWords a word longer than the width is cut into pieces of
     * the width; otherwise it stays whole on its own line. A null text gives null.
     */
    public static String wrap(String text, int width, String newLine, boolean wrapLongWords) {
        if (text == null) {
            return null;
        }
        if (width < 1) {
            width = 1;
        }
        StringBuilder out = new StringBuilder();
        String[] paragraphs = text.split("\r?\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            if (p > 0) {
                out.append(newLine);
            }
            wrapParagraph(paragraphs[p], width, newLine, wrapLongWords, out);
        }
        return out.toString();
    }

    private static void wrapParagraph(String line, int width, String newLine, boolean wrapLongWords, StringBuilder out) {
        int pos = 0;
        int length = line.length();
        boolean first = true;
        while (length - pos > width) {
            if (line.charAt(pos) == ' ') {
                pos++;
                continue;
            }
            int spaceAt = line.lastIndexOf(' ', pos + width);
            if (!first) {
                out.append(newLine);
            }
            first = false;
            if (spaceAt >= pos) {
                out.append(line, pos, spaceAt);
                pos = spaceAt + 1;
            } else if (wrapLongWords) {
                out.append(line, pos, pos + width);
                pos += width;
            } else {
                spaceAt = line.indexOf(' ', pos + width);
                if (spaceAt >= 0) {
                    out.append(line, pos, spaceAt);
                    pos = spaceAt + 1;
                } else {
                    out.append(line, pos, length);
                    pos = length;
                }
            }
        }
        while (!first && pos < length && line.charAt(pos) == ' ') {
            pos++;
        }
        if (pos < length) {
            if (!first) {
                out.append(newLine);
            }
            out.append(line, pos, length);
        }
    }

    /** The first maxWidth characters; shorter text and null come back unchanged. */
    public static String truncate(String text, int maxWidth) {
        if (text == null || text.length() <= maxWidth) {
            return text;
        }
        return text.substring(0, maxWidth);
    }
}
