package ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: reads a ComposeView's unmerged semantics tree (texts and content descriptions in
 * drawing order) and clicks a node through its OnClick action, as an accessibility service would.
 */
public final class ComposeTree {
    private ComposeTree() {
    }

    /** Every semantics node under the first compose view found in the view tree, depth first. */
    public static List<SemanticsNode> nodes(View view) {
        List<SemanticsNode> out = new ArrayList<>();
        AbstractComposeView compose = find(view);
        if (compose != null && compose.getChildCount() > 0) {
            ViewRootForTest root = (ViewRootForTest) compose.getChildAt(0);
            // what a frame's draw does on a device: a fixed-size view's new items are composed and placed
            ((androidx.compose.ui.node.Owner) root).measureAndLayout(true);
            collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /** The newest window's root view: a dialog's, a popup's, or else the activity's. */
    public static View top() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = (List<?>) views.get(global);
            return (View) roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Texts and content descriptions, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(view)) out.addAll(labels(node));
        return out;
    }

    /** The n-th node (0 first) whose text or content description equals label. */
    public static SemanticsNode node(View view, String label, int n) {
        for (SemanticsNode node : nodes(view)) {
            if (labels(node).contains(label) && n-- == 0) return node;
        }
        throw new AssertionError("no node '" + label + "' in " + texts(view));
    }

    /** Clicks the n-th node labelled label, or its nearest clickable ancestor. */
    public static void click(View view, String label, int n) {
        SemanticsNode node = node(view, label, n);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        assertTrue("nothing clickable at '" + label + "'", node != null);
        assertTrue("'" + label + "' is disabled", !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        settle();
    }

    /**
     * Clicks the first clickable node after the one labelled label that is not among its
     * ancestors: a click target laid over a labelled field (a dropdown's surface).
     */
    public static void clickNext(View view, String label) {
        List<SemanticsNode> all = nodes(view);
        SemanticsNode labelled = node(view, label, 0);
        int from = -1;
        for (int i = 0; i < all.size(); i++) if (all.get(i).getId() == labelled.getId()) from = i;
        for (int i = from + 1; i < all.size(); i++) {
            SemanticsConfiguration c = all.get(i).getConfig();
            if (c.contains(SemanticsActions.INSTANCE.getOnClick()) && labels(all.get(i)).isEmpty()) {
                c.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing clickable after '" + label + "'");
    }

    /** Whether the n-th node labelled label, or its nearest clickable ancestor, is enabled. */
    public static boolean enabled(View view, String label) {
        SemanticsNode node = node(view, label, 0);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        return node != null && !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }

    public static void click(View view, String label) {
        click(view, label, 0);
    }

    /** Sets the text of the n-th editable text field through its SetText action. */
    public static void setText(View view, int n, String text) {
        for (SemanticsNode node : nodes(view)) {
            SemanticsConfiguration c = node.getConfig();
            if (c.contains(SemanticsActions.INSTANCE.getSetText()) && n-- == 0) {
                c.get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                settle();
                return;
            }
        }
        throw new AssertionError("no text field in " + texts(view));
    }

    /**
     * Focuses the n-th editable text field and sends it the keyboard's editor action (e.g.
     * EditorInfo.IME_ACTION_SEARCH) through the compose view's input connection.
     */
    public static void imeAction(View view, int n, int editorAction) {
        for (SemanticsNode node : nodes(view)) {
            SemanticsConfiguration c = node.getConfig();
            if (c.contains(SemanticsActions.INSTANCE.getSetText()) && n-- == 0) {
                c.get(SemanticsActions.INSTANCE.getRequestFocus()).getAction().invoke();
                settle();
                View composeView = find(view).getChildAt(0);
                composeView.onCreateInputConnection(new EditorInfo()).performEditorAction(editorAction);
                settle();
                return;
            }
        }
        throw new AssertionError("no text field in " + texts(view));
    }

    /**
     * Runs the main looper's tasks due within the next 100 ms, at most 2000 of them: a focused
     * text field's cursor, a progress indicator and a popup's placement keep posting frames, so
     * the looper never runs dry while they show.
     */
    public static void idle() {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 100;
        for (int i = 0; i < 2000; i++) {
            Duration next = looper.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > end) {
                // nothing due before end: let the clock reach it
                long now = SystemClock.uptimeMillis();
                if (end > now) looper.idleFor(Duration.ofMillis(end - now));
                return;
            }
            looper.runOneTask();
        }
    }

    /**
     * Call before a test's screens start. Robolectric gives each test a new Application but keeps
     * the process's statics: Compose's main-thread dispatchers remember a task or frame they posted
     * until it runs, while Robolectric drops what is left in the looper after each test, so a later
     * test's screens would never recompose; and the shared AndroidViewModelFactory would keep
     * building view models on the first test's Application.
     */
    public static void beforeTest() {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (CoroutineContext context : List.of(AndroidUiDispatcher.Companion.getMain(), AndroidUiDispatcher.Companion.getCurrentThread())) {
            AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) context.get(ContinuationInterceptor.Key);
            try {
                for (String flag : List.of("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                    Field f = AndroidUiDispatcher.class.getDeclaredField(flag);
                    f.setAccessible(true);
                    f.setBoolean(dispatcher, false);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
        }
        idle();
    }

    /** A few idle steps: time for the frame that recomposes after an action. */
    private static void settle() {
        for (int i = 0; i < 3; i++) idle();
    }

    /** Idles until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition, Object what) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> labels(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        SemanticsConfiguration c = node.getConfig();
        SemanticsPropertyKey<List<AnnotatedString>> text = SemanticsProperties.INSTANCE.getText();
        if (c.contains(text)) for (AnnotatedString s : c.get(text)) out.add(s.getText());
        SemanticsPropertyKey<AnnotatedString> edit = SemanticsProperties.INSTANCE.getEditableText();
        if (c.contains(edit)) out.add(c.get(edit).getText());
        SemanticsPropertyKey<List<String>> description = SemanticsProperties.INSTANCE.getContentDescription();
        if (c.contains(description)) out.addAll(c.get(description));
        return out;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    private static AbstractComposeView find(View view) {
        if (view instanceof AbstractComposeView) return (AbstractComposeView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbstractComposeView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
