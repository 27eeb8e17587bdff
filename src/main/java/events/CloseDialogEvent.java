package events;

/** Asks open dialogs to close. */
public class CloseDialogEvent {
}
