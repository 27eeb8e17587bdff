package devices;

/**
 * A list row text that is shown animated: the text goes into the TextView textViewId, drawn in
 * textColor, and the view runs the animation animationId (for example R.anim.blink).
 */
public final class AnimatedTextItem {
    private final String text;
    private final int textViewId;
    private final int animationId;
    private final int textColor;

    public AnimatedTextItem(String text, int textViewId, int animationId, int textColor) {
        this.text = text;
        this.textViewId = textViewId;
        this.animationId = animationId;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getTextViewId() {
        return textViewId;
    }

    public int getAnimationId() {
        return animationId;
    }

    public int getTextColor() {
        return textColor;
    }
}
