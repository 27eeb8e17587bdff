/*
 * Singleton one-argument action used by Lambda3Content: invoke casts its argument to String,
 * passes it through o_2.g and prints it to standard output.
 */
package ui.common;

import jg.z_2;
import vg.l;
import wg.o_2;
import kotlin.jvm.internal.Lambda;
/* compiled from: SearchBar.kt */
final class PrintlnAction extends Lambda implements l {
    public static final PrintlnAction INSTANCE = new PrintlnAction();

    PrintlnAction() {
        super(1);
    }

    public final void printText(String it) {
        o_2.g(it, "");
        System.out.println(it);
    }

    @Override
    public Object invoke(Object text) {
        printText((String) text);
        return z_2.a;
    }
}
