package events;

/** No terminal address is known: the terminal set-up (search) is to be shown for this terminal. */
public class ShowTerminalSetupEvent {
    public final String terminalName;

    public ShowTerminalSetupEvent(String terminalName) {
        this.terminalName = terminalName;
    }
}
