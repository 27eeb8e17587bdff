/*
 * Append only empty chunks: three for writeResetAll and one for each other method, which add list
 * entries but no bytes to the joined output.
 */
package escpos;

import java.util.List;

abstract class NoOpCommands {

    static void writeResetAll(List commands) {
        commands.add(new byte[]{});
        commands.add(new byte[]{});
        commands.add(new byte[]{});
    }

    static void writeResetFormat(List commands) {
        commands.add(new byte[]{});
    }

    static void writeResetLine(List commands) {
        commands.add(new byte[]{});
    }

    static void writeResetSpacing(List commands) {
        commands.add(new byte[]{});
    }
}
