package devices;

/**
 * A list row text with a picture: the text goes into the TextView textViewId and the drawable
 * imageResId into the ImageView imageViewId.
 */
public final class ImageTextItem {
    private final String text;
    private final int textViewId;
    private final int imageViewId;
    private final int imageResId;

    public ImageTextItem(String text, int textViewId, int imageViewId, int imageResId) {
        this.text = text;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
        this.imageResId = imageResId;
    }

    public String getText() {
        return text;
    }

    public int getTextViewId() {
        return textViewId;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
