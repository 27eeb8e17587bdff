/*
 * Builds the order screen's top app bar from three composable lambdas: a title that delegates to
 * OrderScreenTopBarTitle, a navigation IconButton that calls onHomeClick, and an actions row with
 * a print-invoice IconButton followed by OrderScreenTopBarMenu. The menu keeps its own open flag
 * in a MutableState, and four handlers share that state: ShowMenu, HideMenu, RemoveItemsAndDismiss
 * and DeleteOrderAndDismiss. Each composable packs per-argument change flags into 3-bit slots of
 * an int and forwards those slots to its children by shifting and masking. Each one also registers
 * an update lambda that calls it again with the same arguments.
 */
package order;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class OrderScreenTopBarKt {

    /**
     * The changed argument carries the caller's 3-bit slot for each argument. Setting bit k of
     * defaults (1, 2, 4, …) fills argument k's slot with 110, and for canRemoveItems (bit 4) it
     * also replaces the value with false before use.
     */
    public static final void OrderScreenTopBar(
            String orderName,
            int orderId,
            boolean canRemoveItems,
            Function0 onHomeClick,
            Function0 onPrintInvoiceClicked,
            Function0 onRemoveItemsClicked,
            Function0 onDeleteOrderClicked,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Slots that the caller already filled in changed are kept as they are; only slots that
        // read 000 are worked out below.
        int dirty = changed;
        Intrinsics.g(orderName, "orderName");
        Intrinsics.g(onHomeClick, "onHomeClick");
        Intrinsics.g(onPrintInvoiceClicked, "onPrintInvoiceClicked");
        Intrinsics.g(onRemoveItemsClicked, "onRemoveItemsClicked");
        Intrinsics.g(onDeleteOrderClicked, "onDeleteOrderClicked");
        Composer restartComposer = composer.p(-1632765081);
        // This is a working copy of canRemoveItems that may be set to false further down. Because
        // it is reassigned, Java local classes cannot capture it, which is why canRemove and
        // menuShownCapture2 copy it again.
        boolean menuShownCapture = canRemoveItems;
        // Record for each parameter whether it changed since the last composition.
        if ((defaults & 1) != 0) {
            // Slot layout: orderName uses bits 1–3, orderId 4–6, canRemoveItems 7–9, onHomeClick
            // 10–12, onPrintInvoiceClicked 13–15, onRemoveItemsClicked 16–18 and
            // onDeleteOrderClicked 19–21. For example, defaults bit 1 adds 6, which is 110 in
            // orderName's slot.
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            // When the caller's slot is 000, the boolean returned for this argument picks 100 (4)
            // or 010 (2). The later slots follow the same pattern shifted left by 3 bits each.
            dirty |= restartComposer.M(orderName) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.i(orderId) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.c(menuShownCapture) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.M(onHomeClick) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= restartComposer.M(onPrintInvoiceClicked) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= restartComposer.M(onRemoveItemsClicked) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= restartComposer.M(onDeleteOrderClicked) ? 1048576 : 524288;
        }
        // dirty is reassigned above, so TitleContent and ActionsContent read this effectively
        // final copy instead.
        int finalDirty = dirty;
        // Skip when nothing changed and the composer allows skipping.
        if ((2995931 & finalDirty) == 599186 && restartComposer.r()) {
            restartComposer.y();
        } else {
            // The default for canRemoveItems is applied only when the body runs; a skipped pass
            // leaves menuShownCapture as passed.
            if ((defaults & 4) != 0) {
                menuShownCapture = false;
            }
            if (ComposerKt.M()) {
                ComposerKt.X(-1632765081, finalDirty, -1, "com.example.pos.ui.feature.restaurant.order.composables.OrderScreenTopBar (OrderScreenTopBar.kt:23)");
            }
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.b(
                    MaterialTheme.INSTANCE.a(restartComposer, MaterialTheme.$stable).A(),
                    0L, 0L, 0L, 0L,
                    restartComposer, TopAppBarDefaults.$stable << 15, 30
            );
            // Title content for the bar, which draws OrderScreenTopBarTitle from the captured
            // orderName and orderId.
            class TitleContent extends Lambda implements Function2 {
                TitleContent() {
                    super(2);
                }

                public final void invoke(Composer composer3, int i) {
                    // (i & 11) looks at bit 0 and at bits 1 and 3 of the first slot. Only a value
                    // of 2, that is slot 010 with bit 0 clear, allows the skip.
                    if ((i & 11) == 2 && composer3.r()) {
                        composer3.y();
                    } else {
                        if (ComposerKt.M()) {
                            ComposerKt.X(-1795980501, i, -1, "com.example.pos.ui.feature.restaurant.order.composables.OrderScreenTopBar.<anonymous> (OrderScreenTopBar.kt:36)");
                        }
                        String s = orderName;
                        int i3 = orderId;
                        int i4 = finalDirty;
                        // This forwards orderName's and orderId's slots at the positions the title
                        // expects. For example, slots 010 and 010 give 18, so the title makes no
                        // checks of its own (its changed&14 and changed&112 are nonzero) and its
                        // 91→18 skip test can pass.
                        OrderScreenTopBarTitleKt.OrderScreenTopBarTitle(s, i3, composer3, (i4 & 112) | (i4 & 14));
                        if (ComposerKt.M()) {
                            ComposerKt.W();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // TitleContent goes through composableLambda with restartComposer and becomes the
            // first argument of AppBarKt.c below.
            ComposableLambda titleLambda = ComposableLambdaKt.composableLambda(restartComposer, -1795980501, true, new TitleContent());
            // Navigation content: a single IconButton that calls onHomeClick through a stored
            // ActionWrapper.
            class NavigationIconContent extends Lambda implements Function2 {
                NavigationIconContent() {
                    super(2);
                }

                public final void invoke(Composer composer3, int i) {
                    if ((i & 11) == 2 && composer3.r()) {
                        composer3.y();
                    } else {
                        if (ComposerKt.M()) {
                            ComposerKt.X(418403117, i, -1, "com.example.pos.ui.feature.restaurant.order.composables.OrderScreenTopBar.<anonymous> (OrderScreenTopBar.kt:42)");
                        }
                        Function0 onClick = onHomeClick;
                        composer3.e(1157296644);
                        boolean changedClick = composer3.M(onClick);
                        Object rememberedClick = composer3.f();
                        // A new ActionWrapper is built and stored only when the check on onClick
                        // returns true or the value read back is the empty marker. Otherwise the
                        // value read back is passed on unchanged.
                        if (changedClick || rememberedClick == Composer.Companion.getEmpty()) {
                            rememberedClick = new ActionWrapper(onClick);
                            composer3.F(rememberedClick);
                        }
                        composer3.I();
                        // 196608 equals 6 << 15, which places 110 in bits 16–18, the slot of
                        // IconButton's sixth argument (the content lambda taken from
                        // OrderScreenTopBarComposables).
                        IconButtonKt.IconButton(
                                (Function0) rememberedClick,
                                null,
                                false,
                                null,
                                null,
                                OrderScreenTopBarComposables.INSTANCE.getHomeIconLambda(),
                                composer3,
                                196608,
                                30
                        );
                        if (ComposerKt.M()) {
                            ComposerKt.W();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            ComposableLambda navigationIconLambda = ComposableLambdaKt.composableLambda(restartComposer, 418403117, true, new NavigationIconContent());
            // This is an effectively final copy of menuShownCapture taken after the default was
            // applied, so ActionsContent can capture it.
            boolean canRemove = menuShownCapture;
            // Actions content: a Row holding the print-invoice IconButton and then
            // OrderScreenTopBarMenu, in that order from start to end.
            class ActionsContent extends Lambda implements Function3 {
                ActionsContent() {
                    super(3);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(RowScope $this$TopAppBar, Composer composer3, int i) {
                    Intrinsics.g($this$TopAppBar, "$this$TopAppBar");
                    // The mask 0x51 covers bits 0, 4 and 6, so the RowScope slot (bits 1–3) never
                    // affects skipping; only the second slot and bit 0 are tested.
                    if ((i & 0x51) == 16 && composer3.r()) {
                        composer3.y();
                    } else {
                        if (ComposerKt.M()) {
                            ComposerKt.X(1476081366, i, -1, "com.example.pos.ui.feature.restaurant.order.composables.OrderScreenTopBar.<anonymous> (OrderScreenTopBar.kt:50)");
                        }
                        // The captured values are copied into locals before the Row is built; i3
                        // holds the parent's finalDirty for the shifts below.
                        Function0 onPrint = onPrintInvoiceClicked;
                        int i3 = finalDirty;
                        boolean menuShown = canRemove;
                        Function0 onRemove = onRemoveItemsClicked;
                        Function0 onDelete = onDeleteOrderClicked;
                        composer3.e(693286680);
                        Modifier.Companion companion = Modifier.Companion;
                        // The Row's measure policy comes from an Arrangement and Alignment pair.
                        // It is written to the layout node by the first Updater call below.
                        MeasurePolicy measurePolicy = RowKt.a(Arrangement.INSTANCE.e(), Alignment.Companion.h(), composer3, 0);
                        composer3.e(-1323940314);
                        Density density = (Density) composer3.K(CompositionLocalsKt.d());
                        LayoutDirection layoutDirection = (LayoutDirection) composer3.K(CompositionLocalsKt.i());
                        ViewConfiguration viewConfiguration = (ViewConfiguration) composer3.K(CompositionLocalsKt.m());
                        ComposeUiNode.Companion companionNode = ComposeUiNode.Companion;
                        Function0 constructor = companionNode.a();
                        Function3 materializer = LayoutKt.a(companion);
                        if (!(composer3.t() instanceof Applier)) {
                            ComposablesKt.c();
                        }
                        composer3.q();
                        if (composer3.m()) {
                            composer3.l(constructor);
                        } else {
                            composer3.E();
                        }
                        composer3.s();
                        Composer composerNode = Updater.a(composer3);
                        // The measure policy, density, layout direction and view configuration
                        // read above are written to the node in that order.
                        Updater.b(composerNode, measurePolicy, companionNode.d());
                        Updater.b(composerNode, density, companionNode.b());
                        Updater.b(composerNode, layoutDirection, companionNode.c());
                        Updater.b(composerNode, viewConfiguration, companionNode.f());
                        composer3.h();
                        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer3)), composer3, 0);
                        composer3.e(2058660585);
                        composer3.e(-678309503);
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        // Shifting right by 12 moves onRemoveItemsClicked's slot (bits 16–18) to
                        // bits 4–6 and onDeleteOrderClicked's slot (19–21) to bits 7–9. Those are
                        // the menu's second and third argument slots.
                        int i4 = i3 >> 12;
                        composer3.e(1157296644);
                        boolean changedPrint = composer3.M(onPrint);
                        Object rememberedPrint = composer3.f();
                        // A ClickWrapper is rebuilt only when the check on onPrint returns true or
                        // the slot reads empty; otherwise the earlier wrapper is passed to
                        // IconButton.
                        if (changedPrint || rememberedPrint == Composer.Companion.getEmpty()) {
                            rememberedPrint = new ClickWrapper(onPrint);
                            composer3.F(rememberedPrint);
                        }
                        composer3.I();
                        IconButtonKt.IconButton(
                                (Function0) rememberedPrint,
                                null,
                                false,
                                null,
                                null,
                                OrderScreenTopBarComposables.INSTANCE.getPrintInvoiceLambda(),
                                composer3,
                                196608,
                                30
                        );
                        // (i3 >> 6) & 14 moves canRemoveItems' slot from bits 7–9 to bits 1–3. For
                        // example, slot 100 (512) becomes 8, which is 100 in the menu's first
                        // slot.
                        OrderScreenTopBarKt.OrderScreenTopBarMenu(
                                menuShown,
                                onRemove,
                                onDelete,
                                composer3,
                                ((i3 >> 6) & 14) | (i4 & 112) | (i4 & 896)
                        );
                        composer3.I();
                        composer3.I();
                        composer3.J();
                        composer3.I();
                        composer3.I();
                        if (ComposerKt.M()) {
                            ComposerKt.W();
                        }
                    }
                }
            }
            // 3462 = 6 + (6 << 6) + (6 << 9), which puts 110 in the slots of the first, third and
            // fourth arguments: the title, navigation and actions lambdas.
            AppBarKt.c(
                    titleLambda,
                    null,
                    navigationIconLambda,
                    ComposableLambdaKt.composableLambda(restartComposer, 1476081366, true, new ActionsContent()),
                    null,
                    colors,
                    null,
                    restartComposer,
                    3462,
                    82
            );
            if (ComposerKt.M()) {
                ComposerKt.W();
            }
        }
        // If v returns a scope, an UpdateScope is handed to it. That lambda repeats this call with
        // changed | 1, and because bit 0 is then set, the skip test above cannot pass on that
        // call.
        ScopeUpdateScope scope = restartComposer.v();
        if (scope != null) {
            // This copy holds the value after the default was applied. The repeated call still
            // passes the original defaults, so with defaults bit 4 set the value is replaced by
            // false again.
            boolean menuShownCapture2 = menuShownCapture;
            class UpdateScope extends Lambda implements Function2 {
                UpdateScope() {
                    super(2);
                }

                public final void invoke(Composer composer3, int i) {
                    OrderScreenTopBarKt.OrderScreenTopBar(
                            orderName,
                            orderId,
                            menuShownCapture2,
                            onHomeClick,
                            onPrintInvoiceClicked,
                            onRemoveItemsClicked,
                            onDeleteOrderClicked,
                            composer3,
                            changed | 1,
                            defaults
                    );
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new UpdateScope());
        }
    }
    /**
     * Draws an IconButton that opens a dropdown, and the dropdown itself, with a remove-items
     * entry enabled by canRemoveItems and a delete-order entry. Each entry is followed by a
     * divider. changed uses the same 3-bit slots as the caller: canRemoveItems in bits 1–3,
     * onRemoveItemsClicked in 4–6 and onDeleteOrderClicked in 7–9.
     */
    public static final void OrderScreenTopBarMenu(
            boolean canRemoveItems,
            Function0 onRemoveItemsClicked,
            Function0 onDeleteOrderClicked,
            Composer composer,
            int changed
    ) {
        int dirty1 = changed;
        Intrinsics.g(onRemoveItemsClicked, "onRemoveItemsClicked");
        Intrinsics.g(onDeleteOrderClicked, "onDeleteOrderClicked");
        Composer restartComposer = composer.p(-1718158806);
        if ((changed & 14) == 0) {
            dirty1 |= restartComposer.c(canRemoveItems) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty1 |= restartComposer.M(onRemoveItemsClicked) ? 32 : 16;
        }
        // The third argument's slot is worked out inline. As above, a slot the caller left at 000
        // gets 100 (256) or 010 (128).
        int finalDirty = (changed & 896) == 0
                ? dirty1 | (restartComposer.M(onDeleteOrderClicked) ? 256 : 128)
                : dirty1;
        // 731 = 1 + 10 + 80 + 640, which is bit 0 plus the top and bottom bit of the three slots.
        // 146 = 2 + 16 + 128, meaning every slot reads 010.
        if ((finalDirty & 731) == 146 && restartComposer.r()) {
            restartComposer.y();
        } else {
            if (ComposerKt.M()) {
                ComposerKt.X(-1718158806, finalDirty, -1, "com.example.pos.ui.feature.restaurant.order.composables.OrderScreenTopBarMenu (OrderScreenTopBar.kt:73)");
            }
            // Remembered expanded state of the dropdown menu.
            Object menuState = restartComposer.f();
            Composer.Companion companionState = Composer.Companion;
            // A new state built from Boolean.FALSE is stored only when the value read back is the
            // empty marker; otherwise the stored object is used.
            if (menuState == companionState.getEmpty()) {
                menuState = SnapshotStateKt.g(Boolean.FALSE, null, 2, null);
                restartComposer.F(menuState);
            }
            // This single MutableState is shared by ShowMenu, which writes true, and by HideMenu,
            // RemoveItemsAndDismiss and DeleteOrderAndDismiss, which all write false.
            MutableState expanded = (MutableState) menuState;
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            Modifier wrapped = SizeKt.y(companion, alignmentCompanion.i(), false, 2, null);
            restartComposer.e(733328855);
            MeasurePolicy measurePolicy = BoxKt.h(alignmentCompanion.j(), false, restartComposer, 0);
            restartComposer.e(-1323940314);
            Density density = (Density) restartComposer.K(CompositionLocalsKt.d());
            LayoutDirection layoutDirection = (LayoutDirection) restartComposer.K(CompositionLocalsKt.i());
            ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.K(CompositionLocalsKt.m());
            ComposeUiNode.Companion companionNode = ComposeUiNode.Companion;
            Function0 constructor = companionNode.a();
            Function3 materializer = LayoutKt.a(wrapped);
            if (!(restartComposer.t() instanceof Applier)) {
                ComposablesKt.c();
            }
            restartComposer.q();
            if (restartComposer.m()) {
                restartComposer.l(constructor);
            } else {
                restartComposer.E();
            }
            restartComposer.s();
            Composer composerNode = Updater.a(restartComposer);
            Updater.b(composerNode, measurePolicy, companionNode.d());
            Updater.b(composerNode, density, companionNode.b());
            Updater.b(composerNode, layoutDirection, companionNode.c());
            Updater.b(composerNode, viewConfiguration, companionNode.f());
            restartComposer.h();
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            restartComposer.e(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            restartComposer.e(1157296644);
            // ShowMenu is stored alongside expanded and rebuilt only when the check on expanded
            // returns true or the slot reads empty.
            boolean changedExpanded = restartComposer.M(expanded);
            Object expandRequest = restartComposer.f();
            if (changedExpanded || expandRequest == companionState.getEmpty()) {
                class ShowMenu extends Lambda implements Function0 {
                    ShowMenu() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        expanded.setValue(Boolean.TRUE);
                    }
                }
                expandRequest = new ShowMenu();
                restartComposer.F(expandRequest);
            }
            restartComposer.I();
            // The button that opens the menu: clicking it runs ShowMenu, which sets expanded to
            // true.
            IconButtonKt.IconButton(
                    (Function0) expandRequest,
                    null,
                    false,
                    null,
                    null,
                    OrderScreenTopBarComposables.INSTANCE.getMoreMenuLambda(),
                    restartComposer,
                    196608,
                    30
            );
            // The current open flag is read here and passed as the first argument of the dropdown
            // call below.
            boolean expandedValue = (Boolean) expanded.getValue();
            restartComposer.e(1157296644);
            boolean changedDismiss = restartComposer.M(expanded);
            Object dismissRequest = restartComposer.f();
            // HideMenu is stored the same way as ShowMenu and becomes the dropdown's second
            // argument, dismiss.
            if (changedDismiss || dismissRequest == companionState.getEmpty()) {
                class HideMenu extends Lambda implements Function0 {
                    HideMenu() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        expanded.setValue(Boolean.FALSE);
                    }
                }
                dismissRequest = new HideMenu();
                restartComposer.F(dismissRequest);
            }
            restartComposer.I();
            Function0 dismiss = (Function0) dismissRequest;
            Modifier menuModifier = BackgroundKt.b(
                    companion,
                    MaterialTheme.INSTANCE.a(restartComposer, MaterialTheme.$stable).c(),
                    null,
                    2,
                    null
            );
            Composer menuComposer;
            // The dropdown body holds two entries, each built with a background taken from
            // MaterialTheme and each followed by a DividerKt.a call.
            class MenuContent extends Lambda implements Function3 {
                MenuContent() {
                    super(3);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(ColumnScope $this$DropdownMenu, Composer composer5, int i4) {
                    Intrinsics.g($this$DropdownMenu, "$this$DropdownMenu");
                    if ((i4 & 0x51) == 16 && composer5.r()) {
                        composer5.y();
                    } else {
                        if (ComposerKt.M()) {
                            ComposerKt.X(-4198366, i4, -1, "com.example.pos.ui.feature.restaurant.order.composables.OrderScreenTopBarMenu.<anonymous>.<anonymous> (OrderScreenTopBar.kt:98)");
                        }
                        Modifier.Companion m1 = Modifier.Companion;
                        MaterialTheme a5 = MaterialTheme.INSTANCE;
                        int b2 = MaterialTheme.$stable;
                        Modifier g3 = BackgroundKt.b(m1, a5.a(composer5, b2).c(), null, 2, null);
                        OrderScreenTopBarComposables a51 = OrderScreenTopBarComposables.INSTANCE;
                        Function2 removeContent = a51.getRemoveItemsMenuItemLambda();
                        Function0 onRemove = onRemoveItemsClicked;
                        MutableState expandedState = expanded;
                        composer5.e(511388516);
                        // The non-short-circuit | runs both checks on every pass. The handler is
                        // rebuilt if either onRemove or expandedState reports true.
                        boolean z1 = composer5.M(onRemove) | composer5.M(expandedState);
                        Object removeClick = composer5.f();
                        if (z1 || removeClick == Composer.Companion.getEmpty()) {
                            // This handler calls onRemoveItemsClicked and then closes the menu by
                            // writing false to the shared state.
                            removeClick = new RemoveItemsAndDismiss(onRemove, expandedState);
                            composer5.F(removeClick);
                        }
                        composer5.I();
                        // canRemoveItems is the sixth argument here. The shift by 15 moves its
                        // slot from bits 1–3 to bits 16–18 (mask 0x70000). For example, slot 100
                        // (8) becomes 262144.
                        AndroidMenu_androidKt.b(
                                removeContent,
                                (Function0) removeClick,
                                g3,
                                null,
                                null,
                                canRemoveItems,
                                null,
                                null,
                                null,
                                composer5,
                                6 | ((finalDirty << 15) & 0x70000),
                                472
                        );
                        // The divider under the remove-items entry.
                        DividerKt.a(null, 0.0F, 0L, composer5, 0, 7);
                        Modifier g4 = BackgroundKt.b(
                                m1,
                                a5.a(composer5, b2).c(),
                                null,
                                2,
                                null
                        );
                        Function2 deleteContent = a51.getDeleteOrderMenuItemLambda();
                        Function0 onDelete = onDeleteOrderClicked;
                        MutableState expandedState1 = expanded;
                        composer5.e(511388516);
                        boolean z4 = composer5.M(onDelete) | composer5.M(expandedState1);
                        Object deleteClick = composer5.f();
                        if (z4 || deleteClick == Composer.Companion.getEmpty()) {
                            // This is built and stored with the same two-value check as the remove
                            // handler, but keyed on onDelete and the shared state.
                            deleteClick = new DeleteOrderAndDismiss(onDelete, expandedState1);
                            composer5.F(deleteClick);
                        }
                        composer5.I();
                        // The delete-order entry; its click handler runs onDeleteOrderClicked and
                        // then closes the menu.
                        AndroidMenu_androidKt.b(
                                deleteContent,
                                (Function0) deleteClick,
                                g4,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                composer5,
                                6,
                                504
                        );
                        DividerKt.a(null, 0.0F, 0L, composer5, 0, 7);
                        if (ComposerKt.M()) {
                            ComposerKt.W();
                        }
                    }
                }
            }
            ComposableLambda menuLambda = ComposableLambdaKt.composableLambda(
                    menuComposer = restartComposer,
                    -4198366,
                    true,
                    new MenuContent()
            );
            restartComposer = menuComposer;
            // expandedValue decides whether the dropdown is open, dismiss sets the state to false,
            // and menuModifier and menuLambda supply its background and entries.
            AndroidMenu_androidKt.a(
                    expandedValue,
                    dismiss,
                    menuModifier,
                    0L,
                    null,
                    menuLambda,
                    restartComposer,
                    196608,
                    24
            );
            // As in the actions row, these five closing calls mirror the e, e, q, e, e sequence
            // that opened the Box in reverse order.
            restartComposer.I();
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            if (ComposerKt.M()) {
                ComposerKt.W();
            }
        }
        // The update lambda calls this function again with the same three values and changed | 1.
        // Bit 0 is then set, and that alone makes the 731→146 skip test fail.
        ScopeUpdateScope scope = restartComposer.v();
        if (scope != null) {
            class MenuUpdateScope extends Lambda implements Function2 {
                MenuUpdateScope() {
                    super(2);
                }

                public final void invoke(Composer composer5, int i4) {
                    OrderScreenTopBarKt.OrderScreenTopBarMenu(
                            canRemoveItems,
                            onRemoveItemsClicked,
                            onDeleteOrderClicked,
                            composer5,
                            changed | 1
                    );
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new MenuUpdateScope());
        }
    }
}
