/*
 * Holds one point-of-sale message and orders messages by read flag, then by id, so unread ones
 * (false) sort before read ones and ties fall back to ascending id.
 */
package fi.synemex.solmioqs.models.pos_message;

import org.parceler.Parcel;

@Parcel
public class PosMessage implements Comparable<PosMessage> {
    public boolean show_always_on_start;
    public boolean read;
    public String content_message;
    public String content_header;
    public String description_hidden;
    public int id;

    @Override
    public int compareTo(PosMessage other) {
        if (Boolean.compare(this.read, other.read) != 0) {
            return Boolean.compare(this.read, other.read);
        } else {
            return Integer.compare(this.id, other.id);
        }
    }
}
