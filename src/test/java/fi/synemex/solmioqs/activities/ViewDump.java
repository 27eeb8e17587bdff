package fi.synemex.solmioqs.activities;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.List;

/**
 * What a screen shows, as indented text: each visible view's class, id name and text; inside a
 * ComposeView the texts of its semantics nodes.
 */
final class ViewDump {
    private ViewDump() {
    }

    static String dump(View root) {
        StringBuilder out = new StringBuilder();
        append(out, root, 0);
        return out.toString();
    }

    /** Views with neither id nor text nor such a descendant are left out. */
    private static void append(StringBuilder out, View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
        }
        StringBuilder children = new StringBuilder();
        if (v instanceof RootForTest) {
            appendSemantics(children, ((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), depth + 1);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) append(children, g.getChildAt(i), depth + 1);
        }
        if (line.length() == 0 && children.length() == 0) return;
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(line).append('\n').append(children);
    }

    private static void appendSemantics(StringBuilder out, SemanticsNode node, int depth) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            List<?> texts = config.get(SemanticsProperties.INSTANCE.getText());
            out.append("  ".repeat(depth)).append("text");
            for (Object t : texts) out.append(" \"").append(t).append('"');
            out.append('\n');
        }
        for (SemanticsNode child : node.getChildren()) appendSemantics(out, child, depth + 1);
    }
}
