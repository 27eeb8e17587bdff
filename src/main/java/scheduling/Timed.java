/*
 * Pairs a value with a time and a unit and gives them value semantics. equals, hashCode and
 * toString each use all three fields. The value may be null, but the unit may not.
 */
package scheduling;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class Timed {
    final Object value;
    final long time;
    final TimeUnit unit;

    public Timed(Object obj, long j, TimeUnit timeUnit) {
        this.value = obj;
        this.time = j;
        // A null unit fails fast here, which keeps hashCode's unit.hashCode() call from throwing
        // later.
        this.unit = (TimeUnit) ObjectHelper.requireNonNull(timeUnit, "unit is null");
    }

    public long getTime() {
        return this.time;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof Timed)) {
            Timed timed = (Timed) obj;
            // Both values may be null and still compare equal; the times must match exactly in the
            // same unit, so 1 SECONDS does not equal 1000 MILLISECONDS.
            return ObjectHelper.equals(this.value, timed.value) && this.time == timed.time && ObjectHelper.equals(this.unit, timed.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object obj = this.value;
        int hashCode = obj != null ? obj.hashCode() : 0;
        long j = this.time;
        // The 64-bit time is folded to an int by XOR with itself shifted right by 31, then
        // combined with the value and unit hashes using multiplier 31.
        return (((hashCode * 31) + ((int) (j ^ (j >>> 31)))) * 31) + this.unit.hashCode();
    }

    @Override
    public String toString() {
        return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
    }
}
