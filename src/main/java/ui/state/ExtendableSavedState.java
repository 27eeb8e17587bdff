/*
 * Saved view state that carries, alongside the superclass state, a map from string keys to
 * Bundles, written to and rebuilt from a Parcel. writeToParcel writes the count, then all keys,
 * then all Bundles. The Parcel constructor reads them back in that same order, so the two must
 * always change together.
 */
package ui.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Mimic Android's {@link androidx.customview.view.AbsSavedState} to support subclass-aware
 * extension.
 */
public class ExtendableSavedState extends AbsSavedState {

    /**
     * A ClassLoaderCreator lets Parcel supply the class loader for the nested state; the
     * one-argument form passes null.
     */
    public static final Creator<ExtendableSavedState> CREATOR =
            new ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    /**
     * Keys and values are paired by index when written and read, so each Bundle stays with its
     * key.
     */
    public final SimpleArrayMap<String, Bundle> states;

    /**
     * @param superState The state of the superclass of this view.
     */
    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Both arrays are sized from this count before reading, because readStringArray and
        // readTypedArray fill an existing array whose length must match what was written.
        int numStates = in.readInt();
        String[] keys = new String[numStates];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[numStates];
        in.readTypedArray(values, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(numStates);
        for (int i = 0; i < numStates; i++) {
            states.put(keys[i], values[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        final int numStates = states.size();
        dest.writeInt(numStates);
        String[] keys = new String[numStates];
        Bundle[] values = new Bundle[numStates];
        for (int i = 0; i < numStates; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        // Each Bundle is written with flags 0, not with the flags this method received.
        dest.writeTypedArray(values, 0);
    }

    @Override
    public String toString() {
        // Uses the identity hash in hex, so two states with equal contents still print
        // differently, for example "ExtendableSavedState{1b6d3586 states={...}}".
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + states
                + "}";
    }
}
