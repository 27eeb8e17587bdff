/*
 * Shows a search row made of a text field weighted with 1.0F and an icon button beside it. The
 * field's TextFieldValue lives in a MutableState kept by the composer: the value-change callback
 * writes it, and drawing reads it. The keyboard action sends the current text to onSearch, hides
 * the software keyboard when a controller exists and clears focus. The button resets the state and
 * sends an empty string to onSearch. The row node is built by hand with a measure policy from
 * RowKt.a, and a restart lambda calls SearchBar again with the resolved modifier.
 */
package ui.common;

import a3.Density;
import a3.LayoutDirection;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.LocalSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.ViewConfiguration;

import b1.Applier;
import b1.ComposablesKt;
import b1.Composer;
import b1.ComposerKt;
import b1.MutableState;
import b1.ScopeUpdateScope;
import b1.SkippableUpdater;
import b1.SnapshotStateKt;
import b1.Updater;

import g2.LayoutKt;
import g2.MeasurePolicy;

import i2.ComposeUiNode;

import kotlin.Unit;
import n0.Arrangement;
import n0.RowKt;
import n0.RowScope;
import n0.RowScopeInstance;

import n1.Alignment;
import n1.Modifier;

import o2.TextRange;

import q1.FocusManager;

import t0.KeyboardActionScope;
import t0.KeyboardActions;
import t0.KeyboardOptions;

import u2.ImeAction;
import u2.KeyboardType;
import u2.TextFieldValue;

import vg.Function0;
import vg.Function1;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import z0.IconButtonKt;
import z0.MaterialTheme;
import z0.TextFieldColors;
import z0.TextFieldDefaults;
import z0.TextFieldKt;

public abstract class SearchBarKt {
    public static final void SearchBar(Modifier modifier, final Function1 onSearch, Composer composer, final int changed, final int defaults) {
        // Only two 3-bit fields are used: modifier at mask 14 and onSearch at 112. Each is set to
        // 6 when defaulted, or to 4 or 2 from composer2.M.
        int flags = changed;
        Modifier modifier2;
        Intrinsics.g(onSearch, "onSearch");
        Composer composer2 = composer.p(-615712933);
        if ((defaults & 1) != 0) {
            flags |= 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            flags |= composer2.M(modifier2) ? 4 : 2;
        } else {
            modifier2 = modifier;
        }
        if ((defaults & 2) != 0) {
            flags |= 48;
        } else if ((flags & 112) == 0) {
            flags |= composer2.M(onSearch) ? 32 : 16;
        }
        // 91 keeps bit 0 plus the low and high bit of both fields, and 18 means both fields hold 2
        // or 6 with bit 0 clear. For example, modifier 6 and onSearch 2 give 6 & 11 = 2 and 16 &
        // 80 = 16, which sum to 18.
        if ((flags & 91) == 18 && composer2.r()) {
            composer2.y();
        } else {
            // Whenever bit 1 of defaults is set, modifier2 becomes Modifier.m. This also happens
            // on restarts, because the restart lambda passes defaults unchanged.
            if ((defaults & 1) != 0) {
                modifier2 = Modifier.m;
            }
            if (ComposerKt.M()) {
                ComposerKt.X(-615712933, flags, -1, "com.example.app.ui.feature.common.SearchBar (SearchBar.kt:33)");
            }
            // The state is created only when composer2.f() returns Composer.a.a(): a MutableState
            // around a default-constructed TextFieldValue is made and handed to composer2.F. Later
            // calls get the stored state back, so typed text is kept from one call to the next.
            Object remembered = composer2.f();
            if (remembered == Composer.a.a()) {
                remembered = SnapshotStateKt.g(new TextFieldValue((String) null, 0L, (TextRange) null, 7, (DefaultConstructorMarker) null), null, 2, null);
                composer2.F(remembered);
            }
            final MutableState mutableState = (MutableState) remembered;
            // The keyboard controller may be null, and the search action checks for that before
            // hiding the keyboard.
            final SoftwareKeyboardController softwareKeyboardController = LocalSoftwareKeyboardController.a_5.b(composer2, LocalSoftwareKeyboardController.c);
            final FocusManager localFocusManager = (FocusManager) composer2.K(CompositionLocalsKt.e());
            int modifierFlags = flags & 14;
            // Row layout holding the search field and the clear button
            composer2.e(693286680);
            Arrangement.Horizontal horizontalArrangement = Arrangement.a.e();
            Alignment.Vertical verticalAlignment = Alignment.a.h();
            int rowFlags = modifierFlags >> 3;
            MeasurePolicy measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer2, rowFlags & 112 | rowFlags & 14);
            composer2.e(-1323940314);
            Density density = (Density) composer2.K(CompositionLocalsKt.d());
            LayoutDirection layoutDirection = (LayoutDirection) composer2.K(CompositionLocalsKt.i());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer2.K(CompositionLocalsKt.m());
            ComposeUiNode.Companion composeUiNode = ComposeUiNode.j;
            Function0 nodeFactory = composeUiNode.a();
            Function3 skippableContent = LayoutKt.a(modifier2);
            // For any modifier field, (x << 3 & 112) << 9 lands in bits 13-15, while 7168 keeps
            // bits 10-12. So materializerFlags is 6 here, and 6 >> 3 & 112 passes 0 to
            // skippableContent.
            int materializerFlags = (modifierFlags << 3 & 112) << 9 & 7168 | 6;
            if (!(composer2.t() instanceof Applier)) {
                ComposablesKt.c();
            }
            composer2.q();
            // nodeFactory is handed to composer2.l only on the branch where composer2.m() is true;
            // on the other branch composer2.E() is called instead.
            if (composer2.m()) {
                composer2.l(nodeFactory);
            } else {
                composer2.E();
            }
            composer2.s();
            Composer updater = Updater.a(composer2);
            // The row's measure policy, plus the density, layout direction and view configuration
            // read from composition locals, are each passed to Updater.b. Each is paired with the
            // function returned by composeUiNode.d(), b(), c() or f().
            Updater.b(updater, measurePolicy, composeUiNode.d());
            Updater.b(updater, density, composeUiNode.b());
            Updater.b(updater, layoutDirection, composeUiNode.c());
            Updater.b(updater, viewConfiguration, composeUiNode.f());
            composer2.h();
            skippableContent.I(SkippableUpdater.a(SkippableUpdater.b(composer2)), composer2, materializerFlags >> 3 & 112);
            composer2.e(2058660585);
            composer2.e(-678309503);
            if ((materializerFlags >> 9 & 14 & 11) == 2 && composer2.r()) {
                composer2.y();
            } else {
                RowScopeInstance rowScope = RowScopeInstance.a;
                int scopeFlags = modifierFlags >> 6 & 112 | 6;
                if ((((scopeFlags & 14) == 0 ? scopeFlags | (composer2.M(rowScope) ? 4 : 2) : scopeFlags) & 91) == 18 && composer2.r()) {
                    composer2.y();
                } else {
                    // The field shows whatever the stored state holds, so its text changes only
                    // when ValueChange or ClearAction writes to that state.
                    TextFieldValue textFieldValue = (TextFieldValue) mutableState.getValue();
                    Modifier weight$default = RowScope.c(rowScope, Modifier.m, 1.0F, false, 2, null);
                    TextFieldDefaults textFieldDefaults = TextFieldDefaults.a;
                    // Only the cursor color comes from the theme; every other color argument is
                    // passed as 0L.
                    long cursorColor = MaterialTheme.a.a(composer2, MaterialTheme.b).c();
                    TextFieldColors colors = textFieldDefaults.p(0L, 0L, cursorColor, 0L, 0L, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer2, 0, 0, 100663296, 268435451);
                    int imeAction = ImeAction.b.g();
                    int keyboardType = KeyboardType.a.d();
                    KeyboardOptions keyboardOptions = new KeyboardOptions(0, false, keyboardType, imeAction, 3, null);
                    // Runs the search, then hides the keyboard and clears focus
                    final class SearchAction extends Lambda implements Function1 {
                        SearchAction() {
                            super(1);
                        }

                        public final void invoke(KeyboardActionScope $this$$receiver) {
                            Intrinsics.g($this$$receiver, "$this$$receiver");
                            // The text is read from the state when the action fires, not captured
                            // during composition, so onSearch gets the latest typed value.
                            onSearch.invoke(((TextFieldValue) mutableState.getValue()).h());
                            SoftwareKeyboardController keyboardController = softwareKeyboardController;
                            // With no controller there is nothing to hide, but focus is still
                            // cleared below.
                            if (keyboardController != null) {
                                keyboardController.a();
                            }
                            FocusManager.a(localFocusManager, false, 1, null);
                        }

                        @Override
                        public Object invoke(Object keyboardActionScope) {
                            invoke((KeyboardActionScope) keyboardActionScope);
                            return Unit.a;
                        }
                    }
                    // SearchAction is the only handler, passed as the fifth argument; the other
                    // five handler arguments are null.
                    KeyboardActions keyboardActions = new KeyboardActions(null, null, null, null, new SearchAction(), null, 47, null);
                    // ValueChange is rebuilt only when composer2.M(mutableState) is true or
                    // nothing is stored yet. Otherwise the stored instance is reused, so
                    // TextFieldKt.a gets the same callback object across calls.
                    composer2.e(1157296644);
                    boolean stateChanged = composer2.M(mutableState);
                    Object onValueChange = composer2.f();
                    if (stateChanged || onValueChange == Composer.a.a()) {
                        final class ValueChange extends Lambda implements Function1 {
                            ValueChange() {
                                super(1);
                            }

                            public final void invoke(TextFieldValue it) {
                                Intrinsics.g(it, "it");
                                // Typed text reaches the field only through this write, because
                                // the field displays the state's value.
                                mutableState.setValue(it);
                            }

                            @Override
                            public Object invoke(Object textFieldValue) {
                                invoke((TextFieldValue) textFieldValue);
                                return Unit.a;
                            }
                        }
                        onValueChange = new ValueChange();
                        composer2.F(onValueChange);
                    }
                    composer2.I();
                    Function1 onValueChangeCallback = (Function1) onValueChange;
                    SearchBarComposables composables = SearchBarComposables.INSTANCE;
                    // Besides the value, callback, weighted modifier, keyboard options, actions
                    // and colors, the field gets getLambda1() from SearchBarComposables as its
                    // ninth argument.
                    TextFieldKt.a(textFieldValue, onValueChangeCallback, weight$default, false, false, null, null, null, composables.getLambda1(), null, null, false, null, keyboardOptions, keyboardActions,
                            false, 0, null, null, colors, composer2, 100663296, KeyboardActions.h << 12, 499448);
                    composer2.e(511388516);
                    // ClearAction captures both the state and onSearch, so a changed onSearch also
                    // forces a new instance. The non-short-circuit | calls composer2.M for both
                    // arguments.
                    boolean clearChanged = composer2.M(mutableState) | composer2.M(onSearch);
                    Object onClear = composer2.f();
                    if (clearChanged || onClear == Composer.a.a()) {
                        // Empties the field and reports an empty search
                        final class ClearAction extends Lambda implements Function0 {
                            ClearAction() {
                                super(0);
                            }

                            @Override
                            public Object A() {
                                invoke();
                                return Unit.a;
                            }

                            public final void invoke() {
                                // The state is reset to the same default-constructed
                                // TextFieldValue it starts with.
                                mutableState.setValue(new TextFieldValue((String) null, 0L, (TextRange) null, 7, (DefaultConstructorMarker) null));
                                // onSearch receives an empty string, so a caller sees clearing as
                                // a search for nothing.
                                onSearch.invoke("");
                            }
                        }
                        onClear = new ClearAction();
                        composer2.F(onClear);
                    }
                    composer2.I();
                    // A button click runs the stored ClearAction, and the button's content is
                    // getLambda2() from SearchBarComposables.
                    IconButtonKt.a((Function0) onClear, null, false, null, null, composables.getLambda2(), composer2, 196608, 30);
                }
            }
            composer2.I();
            composer2.I();
            composer2.J();
            composer2.I();
            composer2.I();
            if (ComposerKt.M()) {
                ComposerKt.W();
            }
        }
        // When composer2.v() returns a scope, the lambda handed to it calls SearchBar with
        // modifier2, the same onSearch, defaults unchanged and changed | 1.
        ScopeUpdateScope endRestartGroup = composer2.v();
        if (endRestartGroup != null) {
            final Modifier restartModifier = modifier2;
            // Recomposes this search bar with the same arguments
            final class RestartGroup extends Lambda implements Function2 {
                RestartGroup() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changed3) {
                    SearchBarKt.SearchBar(restartModifier, onSearch, composer3, changed | 1, defaults);
                }

                @Override
                public Object s0(Object composer3, Object changed3) {
                    invoke((Composer) composer3, ((Number) changed3).intValue());
                    return Unit.a;
                }
            }
            endRestartGroup.a(new RestartGroup());
        }
    }
}
