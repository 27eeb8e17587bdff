package app.events;

/** Asks the screen to show a toast: a text resource id wins over the text; duration is Toast.LENGTH_SHORT or LENGTH_LONG. */
public class ShowToastEvent {
    private final Integer textResId;
    private final String text;
    private final int duration;

    public ShowToastEvent(Integer textResId, String text, int duration) {
        this.textResId = textResId;
        this.text = text != null ? text : "";
        this.duration = duration;
    }

    public ShowToastEvent(Integer textResId, int duration) {
        this(textResId, "", duration);
    }

    public Integer getTextResId() {
        return textResId;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }
}
