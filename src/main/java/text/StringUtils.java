package text;

/** String helpers the screens and the receipt builder share. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Whether text holds part; a null text holds nothing. */
    public static boolean contains(CharSequence text, CharSequence part) {
        return text != null && text.toString().contains(part);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean startsWithDefault(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** The part before the first delimiter, or the whole text when there is none. */
    public static String substringBefore(String text, String delimiter) {
        int at = text.indexOf(delimiter);
        return at < 0 ? text : text.substring(0, at);
    }

    public static String repeat(String text, int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(text);
        }
        return out.toString();
    }

    /** The part after the first delimiter, or "" when there is none. */
    public static String substringAfter(String text, String delimiter) {
        int at = text.indexOf(delimiter);
        return at < 0 ? "" : text.substring(at + delimiter.length());
    }

    /**
     * Characters start to end, both clamped to the text; an empty result when start is not before
     * end.
     */
    public static String substring(String text, int start, int end) {
        if (text == null) {
            return null;
        }
        end = Math.min(end, text.length());
        start = Math.max(start, 0);
        return start >= end ? "" : text.substring(start, end);
    }

    /** The first length characters (all of a shorter text). */
    public static String left(String text, int length) {
        if (text == null) {
            return null;
        }
        return text.length() <= length ? text : text.substring(0, Math.max(length, 0));
    }

    /** Spaces before the text up to size characters; a longer text comes back unchanged. */
    public static String leftPad(String text, int size) {
        if (text == null) {
            return null;
        }
        return repeat(" ", size - text.length()) + text;
    }

    /**
     * The text in the middle of size characters, the odd space going to the right; a longer text
     * comes back unchanged.
     */
    public static String center(String text, int size) {
        if (text == null || text.length() >= size) {
            return text;
        }
        int pad = size - text.length();
        return repeat(" ", pad / 2) + text + repeat(" ", pad - pad / 2);
    }

    /** The pieces between any of the separator characters, empty pieces left out. */
    public static String[] split(String text, String separatorChars) {
        if (text == null) {
            return null;
        }
        java.util.List<String> parts = new java.util.ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (separatorChars.indexOf(c) >= 0) {
                if (part.length() > 0) {
                    parts.add(part.toString());
                    part.setLength(0);
                }
            } else {
                part.append(c);
            }
        }
        if (part.length() > 0) {
            parts.add(part.toString());
        }
        return parts.toArray(new String[0]);
    }
}
