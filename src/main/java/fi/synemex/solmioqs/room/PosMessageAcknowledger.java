package fi.synemex.solmioqs.room;

import android.content.Context;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.pos_message.PosMessage;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.room.database.AppDatabase;
import fi.synemex.solmioqs.room.entity.PosMessageEntity;

/**
 * Remembers which POS messages the user has read: a read message is a row of the Room table
 * PosMessageEntity. The messages of the current configuration are kept here so a message can be
 * acknowledged by its id. A message marked "show always on start" counts as unacknowledged on
 * every start.
 */
public final class PosMessageAcknowledger {

    private static AppDatabase database;
    private static List<PosMessage> messages = new ArrayList<>();

    private PosMessageAcknowledger() {
    }

    private static synchronized AppDatabase database() {
        if (database == null) {
            Context context = SolmioApplication.getAppContext();
            database = Room.databaseBuilder(context, AppDatabase.class, "solmio_pos_messages.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    private static Set<Integer> acknowledgedIds() {
        Set<Integer> ids = new HashSet<>();
        for (PosMessageEntity entity : database().posMessageDao().getAll()) {
            ids.add(entity.id);
        }
        return ids;
    }

    /**
     * Takes the configuration's messages as the current ones and forgets the acknowledgements of
     * messages the configuration no longer has.
     */
    public static void acknowledge(Configuration configuration) {
        List<PosMessage> current = configuration != null && configuration.pos_messages != null
                ? configuration.pos_messages : new ArrayList<>();
        messages = current;
        Set<Integer> currentIds = new HashSet<>();
        for (PosMessage message : current) {
            currentIds.add(message.id);
        }
        for (Integer id : acknowledgedIds()) {
            if (!currentIds.contains(id)) {
                database().posMessageDao().deleteById(id);
            }
        }
    }

    /**
     * Marks the message with this id as read.
     */
    public static void acknowledge(int id) {
        for (PosMessage message : messages) {
            if (message.id == id) {
                database().posMessageDao().insert(new PosMessageEntity(message.id, message.content_header,
                        message.content_message, message.description_hidden, message.show_always_on_start));
                return;
            }
        }
        database().posMessageDao().insert(new PosMessageEntity(id, "", "", "", false));
    }

    public static boolean isAcknowledged(int id) {
        return acknowledgedIds().contains(id);
    }

    /**
     * True while some current message is unread, or is shown on every start.
     */
    public static boolean hasUnacknowledged() {
        Set<Integer> ids = acknowledgedIds();
        for (PosMessage message : messages) {
            if (message.show_always_on_start || !ids.contains(message.id)) {
                return true;
            }
        }
        return false;
    }
}
