/*
 * Draws a Material button with 6dp rounded corners whose only content is a text label in a chosen
 * color. RoundedButton packs each parameter's change state into a 3-bit field of flags, fills in
 * defaults for the parameters marked in the defaults mask, then passes everything except the text
 * and content color to ButtonKt.a. A nested lambda draws the label through TextKt.b. After the
 * body, a restart lambda is registered that calls RoundedButton again with the resolved arguments
 * and bit 0 of changed set.
 */
package ui.common;

import a3.Dp;

import b1.Composer;
import b1.ComposerKt;
import b1.ScopeUpdateScope;

import i1.ComposableLambda;
import i1.ComposableLambdaKt;

import kotlin.Unit;
import k0.BorderStroke;

import m0.InteractionSourceKt;
import m0.MutableInteractionSource;

import n0.PaddingValues;
import n0.RowScope;

import n1.Modifier;

import s0.RoundedCornerShape;
import s0.RoundedCornerShapeKt;

import vg.Function0;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import z0.ButtonColors;
import z0.ButtonDefaults;
import z0.ButtonElevation;
import z0.ButtonKt;
import z0.MaterialTheme;
import z0.TextKt;

public abstract class RoundedButtonKt {
    public static final void RoundedButton(final String text, final Function0 onClick, Modifier modifier, boolean enabled, ButtonColors colors, long contentColor, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Composer composer, final int changed, final int defaults) {
        // flags starts from the caller's bits. Each parameter owns a 3-bit field: text at mask 14,
        // onClick at 112, and so on in steps of 3 bits. A field is set to 6 when the parameter is
        // defaulted, otherwise to 4 or 2 depending on composer2.M, c or j for that argument.
        int flags = changed;
        Intrinsics.g(text, "text");
        Intrinsics.g(onClick, "onClick");
        Composer composer2 = composer.p(-237127539);
        if ((defaults & 1) != 0) {
            flags |= 6;
        } else if ((changed & 14) == 0) {
            flags |= composer2.M(text) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            flags |= 48;
        } else if ((changed & 112) == 0) {
            flags |= composer2.M(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            flags |= composer2.M(modifier) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            flags |= 3072;
        } else if ((changed & 7168) == 0) {
            flags |= composer2.c(enabled) ? 2048 : 1024;
        }
        // Unlike text, onClick, modifier, enabled, border and interactionSource, a defaulted
        // colors, contentColor, elevation or contentPadding gets the value 2 in its field here.
        // That field is then zeroed once the default is computed below.
        if ((57344 & changed) == 0) {
            flags |= (defaults & 16) == 0 && composer2.M(colors) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            flags |= (defaults & 32) == 0 && composer2.j(contentColor) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            flags |= (defaults & 64) == 0 && composer2.M(elevation) ? 1048576 : 524288;
        }
        int borderDefault = defaults & 128;
        if (borderDefault != 0) {
            flags |= 12582912;
        } else if ((29360128 & changed) == 0) {
            flags |= composer2.M(border) ? 8388608 : 4194304;
        }
        if ((234881024 & changed) == 0) {
            flags |= (defaults & 256) == 0 && composer2.M(contentPadding) ? 67108864 : 33554432;
        }
        int interactionSourceDefault = defaults & 512;
        if (interactionSourceDefault != 0) {
            flags |= 805306368;
        } else if ((1879048192 & changed) == 0) {
            flags |= composer2.M(interactionSource) ? 536870912 : 268435456;
        }
        // The mask keeps bit 0 plus the low and high bit of each field, so the body is skipped
        // only when every field holds 2 or 6, bit 0 is clear and composer2.r() is true. For
        // example, a text field of 4 gives 4 & 10 = 0 rather than 2, which forces the body to run.
        if ((flags & 1533916891) == 306783378 && composer2.r()) {
            composer2.y();
        } else {
            composer2.o();
            // A restart passes changed with bit 0 set. When composer2.D() is also false, the
            // arguments already resolved on the earlier call are kept as passed, and only the
            // fields of the four computed-default parameters are cleared, as the else branch also
            // does.
            if ((changed & 1) != 0 && !composer2.D()) {
                composer2.y();
                if ((defaults & 16) != 0) {
                    flags &= -57345;
                }
                if ((defaults & 32) != 0) {
                    flags &= -458753;
                }
                if ((defaults & 64) != 0) {
                    flags &= -3670017;
                }
                if ((defaults & 256) != 0) {
                    flags &= -234881025;
                }
            } else {
                // Fill in default values for the parameters the caller left out
                if (modifierDefault != 0) {
                    modifier = Modifier.m;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 16) != 0) {
                    // Each computed default clears its own field (-57345 is ~57344, the colors
                    // field), so the flags passed on below no longer describe a caller-supplied
                    // value.
                    colors = ButtonDefaults.a.a(0L, 0L, 0L, 0L, composer2, ButtonDefaults.m << 12, 15);
                    flags &= -57345;
                }
                if ((defaults & 32) != 0) {
                    contentColor = MaterialTheme.a.a(composer2, MaterialTheme.b).l();
                    flags &= -458753;
                }
                if ((defaults & 64) != 0) {
                    elevation = ButtonDefaults.a.b(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, composer2, ButtonDefaults.m << 15, 31);
                    flags &= -3670017;
                }
                if (borderDefault != 0) {
                    border = null;
                }
                if ((defaults & 256) != 0) {
                    contentPadding = ButtonDefaults.a.c();
                    flags &= -234881025;
                }
                if (interactionSourceDefault != 0) {
                    // A new interaction source is made by InteractionSourceKt.a() and handed to
                    // composer2.F only when composer2.f() returns Composer.a.a(). Otherwise the
                    // stored instance is reused, so a defaulted source stays the same object
                    // across calls.
                    composer2.e(-492369756);
                    Object remembered = composer2.f();
                    if (remembered == Composer.a.a()) {
                        remembered = InteractionSourceKt.a();
                        composer2.F(remembered);
                    }
                    composer2.I();
                    interactionSource = (MutableInteractionSource) remembered;
                }
            }
            composer2.L();
            if (ComposerKt.M()) {
                ComposerKt.X(-237127539, flags, -1, "com.example.app.ui.feature.common.RoundedButton (RoundedButton.kt:16)");
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.p(6));
            // These copies are taken after defaults are resolved, so the label uses the theme
            // color whenever contentColor was defaulted.
            final long textColor = contentColor;
            final int textFlags = flags;
            final class ButtonContent extends Lambda implements Function3 {
                ButtonContent() {
                    super(3);
                }

                @Override
                public Object I(Object scope, Object composer3, Object changed3) {
                    invoke((RowScope) scope, (Composer) composer3, ((Number) changed3).intValue());
                    return Unit.a;
                }

                public final void invoke(RowScope $this$Button, Composer composer3, int changed3) {
                    Intrinsics.g($this$Button, "$this$Button");
                    // 81 keeps bits 0, 4 and 6. The label is skipped only when those bits equal 16
                    // and composer3.r() is true.
                    if ((changed3 & 81) == 16 && composer3.r()) {
                        composer3.y();
                    } else {
                        if (ComposerKt.M()) {
                            ComposerKt.X(811238045, changed3, -1,
                                    "com.example.app.ui.feature.common.RoundedButton.<anonymous> (RoundedButton.kt:39)");
                        }
                        // The label's change bits come from the outer flags. textFlags & 14 is the
                        // text field in first position, and textFlags >> 9 & 896 moves the
                        // contentColor field from bits 16-18 to bits 7-9, the third argument,
                        // where textColor is passed.
                        TextKt.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer3,
                                textFlags & 14 | textFlags >> 9 & 896, 0, 65530);
                        if (ComposerKt.M()) {
                            ComposerKt.W();
                        }
                    }
                }
            }
            ComposableLambda content = ComposableLambdaKt.b(composer2, 811238045, true, new ButtonContent());
            // Shifting by 3 drops the text field, so each forwarded field lines up with
            // ButtonKt.a's argument order: onClick moves to mask 14, modifier to 112, enabled to
            // 896, elevation to 458752, border to 3670016, contentPadding to 29360128 and
            // interactionSource to 234881024. colors keeps mask 57344 unshifted because shape is
            // inserted ahead of it. The shape field stays 0, contentColor's field is dropped, and
            // 805306368 writes 6 into the content lambda's field.
            int shiftedFlags = flags >> 3;
            ButtonKt.a(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer2,
                    flags & 57344 | (shiftedFlags & 14 | 805306368 | shiftedFlags & 112 | shiftedFlags & 896) | shiftedFlags & 458752 | shiftedFlags & 3670016
                    | shiftedFlags & 29360128 | shiftedFlags & 234881024, 0);
            if (ComposerKt.M()) {
                ComposerKt.W();
            }
        }
        // This runs whether or not the body was skipped. When composer2.v() returns a scope, the
        // lambda handed to it calls RoundedButton with the current argument values, the original
        // defaults mask and changed | 1.
        ScopeUpdateScope endRestartGroup = composer2.v();
        if (endRestartGroup != null) {
            // Final copies are needed because the parameters were reassigned above, and a local
            // class can only capture effectively final variables.
            final Modifier restartModifier = modifier;
            final boolean restartEnabled = enabled;
            final ButtonColors restartColors = colors;
            final long restartContentColor = contentColor;
            final ButtonElevation restartElevation = elevation;
            final BorderStroke restartBorder = border;
            final PaddingValues restartContentPadding = contentPadding;
            final MutableInteractionSource restartInteractionSource = interactionSource;
            // Recomposes this button with the same arguments
            final class RestartGroup extends Lambda implements Function2 {
                RestartGroup() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changed3) {
                    RoundedButtonKt.RoundedButton(text, onClick, restartModifier, restartEnabled, restartColors, restartContentColor, restartElevation, restartBorder, restartContentPadding, restartInteractionSource, composer3, changed | 1, defaults);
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
