/*
 * Draws text that starts at a maximum size and shrinks toward a minimum. The starting size is
 * maxSize, or textStyle's size when no maxSize is given. It is kept in remembered state that
 * resets whenever text or maxSize changes. A remembered layout callback scales that size by 0.9
 * each time its check on the layout result passes, and clamps it at minSize. The resolved
 * parameters, style fields and callback then go to i1_2.b. A Restart object re-invokes the
 * function with the already resolved values.
 */
package ui.common;

import a3.r_2;
import a3.s_2;

import b1.j_2;
import b1.l;
import b1.l1_2;
import b1.s0_2;
import b1.v1_2;

import fi.solmiokassa.restaurant.R;

import jg.z_2;

import n1.g_2;

import o2.d0_2;
import o2.h0_2;

import t2.h_2;
import t2.n_2;
import t2.p_2;

import wg.o_2;

import z0.i1_2;

import z2.i_2;

/* compiled from: ResponsiveText.kt */
public abstract class ResponsiveTextKt {

    /**
     * Each bit of defaults marks one omitted parameter in declaration order: 1 modifier, 2 text, 4
     * color, 8 textAlign, 0x10 textStyle, 0x20 maxSize, 0x40 maxLines and 0x80 minSize. changed
     * carries one 3-bit group per parameter starting at bit 1, and bit 0 is the flag that Restart
     * sets.
     */
    public static final void ResponsiveText(g_2 modifier, String text, long color, int textAlign, h0_2 textStyle,
            r_2 maxSize, int maxLines, long minSize, j_2 composer, int changed, int defaults) {
        int dirty = changed;
        o_2.g(text, "text");
        o_2.g(textStyle, "textStyle");
        j_2 restartComposer = composer.p(-2107438703);
        int modifierDefault = defaults & 1;
        // When a parameter's group in changed is 0, the composer check picks its code: the higher
        // code (4 for modifier, 32 for text) when it returns true, otherwise the lower one (2,
        // 16). An omitted parameter gets both bits (6, 0x30).
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.M(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.M(text) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            int colorBits;
            // An omitted color is coded 128 without asking the composer, because the default
            // branch below replaces it anyway.
            if ((defaults & 4) == 0 && restartComposer.j(color)) {
                colorBits = 256;
            } else {
                colorBits = 128;
            }
            dirty |= colorBits;
        }
        if ((changed & 0x1c00) == 0) {
            int alignBits;
            if ((defaults & 8) == 0 && restartComposer.i(textAlign)) {
                alignBits = 2048;
            } else {
                alignBits = 1024;
            }
            dirty |= alignBits;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.M(textStyle) ? 16384 : 8192;
        }
        int maxSizeDefault = defaults & 0x20;
        r_2 currentMaxSize;
        if (maxSizeDefault != 0) {
            dirty |= 0x30000;
            currentMaxSize = maxSize;
        } else if ((0x70000 & changed) == 0) {
            currentMaxSize = maxSize;
            dirty |= restartComposer.M(maxSize) ? 131072 : 65536;
        } else {
            currentMaxSize = maxSize;
        }
        int maxLinesDefault = defaults & 0x40;
        if (maxLinesDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.i(maxLines) ? 1048576 : 524288;
        }
        int minSizeDefault = defaults & 0x80;
        if (minSizeDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= restartComposer.j(minSize) ? 8388608 : 4194304;
        }
        g_2 currentModifier;
        // The mask keeps bit 0 and the outer two bits of every group. 4793490 is 2 + 16 + 128 +
        // 1024 + 8192 + 65536 + 524288 + 4194304, the lower code of all eight groups. Only when
        // every parameter reports that code, or the omitted code 6 with its middle bit masked off,
        // and restartComposer.r() is true, is drawing skipped.
        if ((dirty & 0x16db6db) == 4793490 && restartComposer.r()) {
            restartComposer.y();
            currentModifier = modifier;
        } else {
            restartComposer.o();
            // Restart always passes changed with bit 0 set. When restartComposer.D() is also
            // false, the passed values are kept and no defaults are recomputed; the groups of
            // omitted color and textAlign are still cleared.
            if ((changed & 1) != 0 && !restartComposer.D()) {
                restartComposer.y();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                currentModifier = modifier;
            } else {
                // Fallbacks for omitted parameters: g_2.m, the R.color.black resource, i_2.b.a(),
                // no maxSize, one line, and s_2.f(11) as minSize.
                if (modifierDefault != 0) {
                    currentModifier = g_2.m;
                } else {
                    currentModifier = modifier;
                }
                if ((defaults & 4) != 0) {
                    color = l2.b_2.a(R.color.black, restartComposer, 0);
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    textAlign = i_2.b.a();
                    dirty &= ~0x1c00;
                }
                if (maxSizeDefault != 0) {
                    // A null maxSize makes the remembered starting size come from textStyle.k()
                    // instead.
                    currentMaxSize = null;
                }
                if (maxLinesDefault != 0) {
                    maxLines = 1;
                }
                if (minSizeDefault != 0) {
                    minSize = s_2.f(11);
                }
            }
            restartComposer.L();
            if (l.M()) {
                l.X(-2107438703, dirty, -1, "fi.synemex.solmioqs.ui.feature.common.ResponsiveText (ResponsiveText.kt:17)");
            }
            restartComposer.e(-492369756);
            // The size state is keyed on text and currentMaxSize. New text or a new maximum
            // discards the shrunken size and starts again from the maximum.
            boolean keysChanged = restartComposer.M(text) | restartComposer.M(currentMaxSize);
            Object rememberedSize = restartComposer.f();
            j_2.a_2 composerCompanion = j_2.a;
            if (keysChanged || rememberedSize == composerCompanion.a()) {
                rememberedSize = v1_2.g(r_2.b(currentMaxSize != null ? currentMaxSize.k() : textStyle.k()), null, 2, null);
                restartComposer.F(rememberedSize);
            }
            restartComposer.I();
            s0_2 textSizeState = (s0_2) rememberedSize;
            // The text is drawn at the size currently held in the state, not directly from
            // maxSize.
            long textSize = getTextSizeValue(textSizeState);
            h_2 fontFamily = textStyle.i();
            n_2 fontStyle = textStyle.l();
            p_2 fontWeight = textStyle.n();
            long lineHeight = textStyle.r();
            int textOverflow = z2.r_2.a.b();
            i_2 align = i_2.g(textAlign);
            r_2 minSizeUnit = r_2.b(minSize);
            restartComposer.e(511388516);
            // The callback is rebuilt when the state object or minSize changes, so it never works
            // on a stale state or minimum.
            boolean stateChanged = restartComposer.M(textSizeState);
            boolean invalid = restartComposer.M(minSizeUnit) | stateChanged;
            Object onTextLayout = restartComposer.f();
            if (invalid || onTextLayout == composerCompanion.a()) {
                // Copies minSize into a local that is never reassigned, as the local class needs;
                // the parameter minSize is reassigned above.
                long minSizeValue = minSize;
                // Shrinks the text size step by step and keeps it at least minSize.
                final class ShrinkOnLayout extends wg.p_2 implements vg.l {
                    ShrinkOnLayout() {
                        super(1);
                    }

                    public final void onLayout(d0_2 textLayoutResult) {
                        o_2.g(textLayoutResult, "textLayoutResult");
                        // When the check on the layout result at index m() - 1 passes and the size
                        // is still above the minimum, the size is multiplied by 0.9; for example,
                        // 20 becomes 18, then 16.2 on the next passing layout.
                        if (textLayoutResult.C(textLayoutResult.m() - 1)) {
                            long currentSize = ResponsiveTextKt.access$getTextSizeValue(textSizeState);
                            long smallestSize = minSizeValue;
                            s_2.c(currentSize, smallestSize);
                            if (Float.compare(r_2.h(currentSize), r_2.h(smallestSize)) > 0) {
                                s0_2 state = textSizeState;
                                long size = ResponsiveTextKt.access$getTextSizeValue(state);
                                s_2.b(size);
                                ResponsiveTextKt.access$setTextSizeValue(state, s_2.i(r_2.f(size), r_2.h(size) * 0.9F));
                            }
                        }
                        // Runs on every layout: any size at or below the minimum is pinned to it.
                        // For example, 12.2 times 0.9 gives 10.98, which is raised back to 11 when
                        // minSize is 11.
                        long currentSize = ResponsiveTextKt.access$getTextSizeValue(textSizeState);
                        long smallestSize = minSizeValue;
                        s_2.c(currentSize, smallestSize);
                        if (Float.compare(r_2.h(currentSize), r_2.h(smallestSize)) <= 0) {
                            ResponsiveTextKt.access$setTextSizeValue(textSizeState, minSizeValue);
                        }
                    }

                    @Override
                    public Object invoke(Object result) {
                        onLayout((d0_2) result);
                        return z_2.a;
                    }
                }
                onTextLayout = new ShrinkOnLayout();
                restartComposer.F(onTextLayout);
            }
            restartComposer.I();
            // The dirty expression moves groups into the callee's positions: text shifts from bits
            // 4 to 6 down to bits 1 to 3, modifier moves up to bits 4 to 6, color stays at 0x380
            // and textAlign moves to 0x70000000. In the second word, maxLines moves from 0x380000
            // to 0x1c00.
            i1_2.b(text, currentModifier, color, textSize, fontStyle, fontWeight, fontFamily, 0L, null, align, lineHeight,
                    textOverflow, false, maxLines, (vg.l) onTextLayout, null, restartComposer,
                    dirty >> 3 & 0xe | dirty << 3 & 0x70 | dirty & 0x380 | dirty << 18 & 0x70000000,
                    dirty >> 9 & 0x1c00 | 0x30, 37248);
            if (l.M()) {
                l.W();
            }
        }
        // When the composer supplies a restart scope, it is given a Restart object that can run
        // this function again later.
        l1_2 restartScope = restartComposer.v();
        if (restartScope != null) {
            // These copies exist because a local class may only capture effectively final
            // variables, and color, textAlign, maxLines, minSize and the size and modifier holders
            // are reassigned above.
            g_2 restartModifier = currentModifier;
            long restartColor = color;
            int restartAlign = textAlign;
            r_2 restartMaxSize = currentMaxSize;
            int restartMaxLines = maxLines;
            long restartMinSize = minSize;
            final class Restart extends wg.p_2 implements vg.p_2 {
                Restart() {
                    super(2);
                }

                public final void content(j_2 nextComposer, int force) {
                    // Passes the values resolved in this pass, with defaults already applied, and
                    // sets bit 0 of changed so that the next call takes the restart branch.
                    ResponsiveTextKt.ResponsiveText(restartModifier, text, restartColor, restartAlign, textStyle,
                            restartMaxSize, restartMaxLines, restartMinSize, nextComposer, changed | 1, defaults);
                }

                @Override
                public Object s0(Object nextComposer, Object force) {
                    content((j_2) nextComposer, ((Number) force).intValue());
                    return z_2.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    /**
     * The state holds an r_2 value; k() turns it into the long that the size comparisons use.
     */
    private static final long getTextSizeValue(s0_2 state) {
        return ((r_2) state.getValue()).k();
    }

    private static final void setTextSizeValue(s0_2 state, long value) {
        state.setValue(r_2.b(value));
    }

    /**
     * Public forwarding methods that ShrinkOnLayout uses to read and write the size state.
     */
    public static final long access$getTextSizeValue(s0_2 state) {
        return getTextSizeValue(state);
    }

    public static final void access$setTextSizeValue(s0_2 state, long value) {
        setTextSizeValue(state, value);
    }
}
