/*
 * Lets a Kotlin one-argument function act as a LiveData Observer, so the activity's lambdas can
 * observe view model streams. Each onChanged value goes straight to the function, and equality and
 * hash follow the wrapped function.
 */
package fi.synemex.solmioqs.activities.restaurant;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
final class FunctionObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserverWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Any Observer that also exposes a function delegate counts as equal when the delegates
        // are equal. Two wrappers around the same function therefore match, and hashCode uses the
        // same delegate to stay consistent.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
