package events;

/** Opens the local database view. */
public class OpenAdminEvent {
}
