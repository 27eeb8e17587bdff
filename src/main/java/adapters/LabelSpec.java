/*
 * Holds the settings for one label: an int kind, a list of texts, a size, flagged and enabled
 * switches, and optional rows, choices and an extra list. Each constructor fills a different
 * subset, and only choices can be changed after construction.
 */
package adapters;

import java.util.ArrayList;
import java.util.List;

public final class LabelSpec {
    /**
     * Set only by the first and fourth constructors; the other two leave it at 0.
     */
    private final int size;
    private final int kind;
    private final List textList;
    private final List extraList;
    private List rows;
    /**
     * True only for objects built by the first constructor, the one taking kind, texts, size and
     * enabled.
     */
    private final boolean flagged;
    private final boolean enabled;
    private List choices;

    public final int getSize() {
        return this.size;
    }

    public final int getKind() {
        return this.kind;
    }

    public final List getExtraList() {
        return this.extraList;
    }

    public final List getRows() {
        return this.rows;
    }

    public final List getChoices() {
        return this.choices;
    }

    public final void setChoices(List choices) {
        this.choices = choices;
    }

    public final List getTextList() {
        return this.textList;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public LabelSpec(int kind, List textList, int size, boolean enabled) {
        super();
        this.kind = kind;
        this.textList = textList;
        // extraList is null in every constructor, so getExtraList always returns null.
        this.extraList = null;
        this.rows = null;
        this.choices = null;
        this.size = size;
        this.flagged = true;
        this.enabled = enabled;
    }

    public LabelSpec(int kind, List textList, boolean enabled) {
        super();
        this.kind = kind;
        this.textList = textList;
        this.extraList = null;
        this.rows = null;
        this.choices = null;
        this.size = 0;
        this.flagged = false;
        this.enabled = enabled;
    }

    /**
     * Choice-based label: always enabled and unflagged, with size 0.
     */
    public LabelSpec(int kind, List textList, List choices) {
        super();
        this.kind = kind;
        this.textList = textList;
        this.extraList = null;
        this.rows = null;
        this.choices = choices;
        this.size = 0;
        this.flagged = false;
        this.enabled = true;
    }

    /**
     * Row-based label: gets a new empty text list instead of the caller's, and its choices stay
     * null until setChoices is called.
     */
    public LabelSpec(int kind, boolean enabled, List rows, int size) {
        super();
        this.kind = kind;
        this.textList = (List)(new ArrayList());
        this.extraList = null;
        this.rows = rows;
        this.choices = this.getChoices();
        this.size = size;
        this.flagged = false;
        this.enabled = enabled;
    }
}
