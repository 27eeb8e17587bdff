package app.events;

import android.os.Bundle;

/** Asks the screen to add a payment fragment (TidyPay or Viva Wallet) with these arguments. */
public class FragmentArgsEvent {
    private final Bundle args;

    public FragmentArgsEvent(Bundle args) {
        this.args = args;
    }

    public Bundle getArgs() {
        return args;
    }
}
