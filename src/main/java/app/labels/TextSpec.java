package app.labels;

/**
 * One text of a list row: the text, the id of the TextView that shows it and, optionally, its
 * colour (0 keeps the layout's colour).
 */
public final class TextSpec {
    private final String text;
    private final int viewId;
    private final int color;

    public TextSpec(String text, int viewId) {
        this(text, viewId, 0);
    }

    public TextSpec(String text, int viewId, int color) {
        this.text = text;
        this.viewId = viewId;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getViewId() {
        return viewId;
    }

    public int getColor() {
        return color;
    }
}
