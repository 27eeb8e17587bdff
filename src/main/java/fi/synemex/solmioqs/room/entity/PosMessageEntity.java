package fi.synemex.solmioqs.room.entity;

/**
 * A POS message the user has acknowledged, as stored in the PosMessageEntity table of
 * AppDatabase: the message's id, title, text, hidden description and whether it is shown on every
 * start.
 */
public class PosMessageEntity {

    public int id;
    public String title;
    public String message;
    public String descriptionHidden;
    public boolean forceShow;

    public PosMessageEntity(int id, String title, String message, String descriptionHidden, boolean forceShow) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.descriptionHidden = descriptionHidden;
        this.forceShow = forceShow;
    }
}
