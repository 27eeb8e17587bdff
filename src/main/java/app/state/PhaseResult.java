/*
 * Immutable pairing of a Phase with its Result. The constructor throws if either is null, so
 * neither getter returns null.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class PhaseResult {
    private final Phase phase;
    private final Result result;

    public PhaseResult(Phase phase, Result result) {
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(result, "result");
        this.phase = phase;
        this.result = result;
    }

    public final Phase getPhase() {
        return this.phase;
    }

    public final Result getResult() {
        return this.result;
    }
}
