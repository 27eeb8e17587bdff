/*
 * Renders one bucket of order items: a header button, the item list from OrderItemList, a rule,
 * and a row with the receipt-total label and the total cut to two decimals. Bucket first replaces
 * any parameter flagged in defaultMask by its default, builds the border, shape and colors, then
 * passes BucketContent to m_2.a as the content lambda. BucketContent reads those resolved locals
 * by capture, so the values worked out in Bucket and the values drawn stay in step. Click
 * callbacks are wrapped, and each wrapper is reused while its callback is unchanged.
 * BucketRestart, given to updateScope.a, calls Bucket again with the resolved values.
 */
package ui.bucket;

import a3.d_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.i2_2;
import b1.j_2;
import b1.l1_2;
import b1.n1_2;

import fi.solmiokassa.restaurant.R;

import g2.w_2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.List;

import jg.z_2;

import k0.h_2;
import k0.i_2;

import kg.q_2;

import n0.e0_2;
import n0.l0_2;
import n0.m0_2;
import n0.n0_2;
import n0.o0_2;

import n1.g_2;

import o2.h0_2;

import s0.f_2;

import ui.common.ActionButtonKt;
import ui.common.LabelKt;
import ui.common.UtilityKt;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.f0_2;
import z0.k_2;
import z0.m_2;
import z0.t_2;

public abstract class BucketKt {

  /**
   * changed and changed1 hold three change bits per parameter, and defaultMask holds one bit per
   * parameter in declaration order: 2 is selected, 8 containerColor, 16 allowMovingItems, 32
   * lockBucket, 64 modifier, and 128, 256, 512 and 1024 the item, select, delete and move
   * callbacks. A set bit makes the passed value ignored; items and total have no default bit
   * handled here.
   */
  public static final void Bucket(
    List items,
    List selected,
    BigDecimal total,
    long containerColor,
    boolean allowMovingItems,
    boolean lockBucket,
    g_2 modifier,
    l onItemClicked,
    vg.a_2 onSelectClick,
    vg.a_2 onDeleteClick,
    vg.a_2 onMoveToBucketClick,
    j_2 parentComposer,
    int changed,
    int changed1,
    int defaultMask
  ) {
    o_2.g(items, "items");
    o_2.g(total, "total");
    j_2 composer = parentComposer.p(-1884315265);
    List selectedItems = (defaultMask & 2) != 0 ? q_2.k() : selected;
    long color = (defaultMask & 8) != 0 ? f0_2.a.a(composer, f0_2.b).v() : containerColor;
    // Parameters that took their default value lose their change flags.
    int dirty = changed & ~((defaultMask & 2) != 0 ? 0x70 : 0) & ~((defaultMask & 8) != 0 ? 0x1c00 : 0);
    // Unless passed, a bucket allows moving and is not locked; canMove later picks the border and
    // rule colors and is handed to each button and to the list.
    boolean canMove = (defaultMask & 16) != 0 ? true : allowMovingItems;
    boolean locked = (defaultMask & 32) != 0 ? false : lockBucket;
    g_2 cardModifier = (defaultMask & 64) != 0 ? g_2.m : modifier;
    l itemClick = (defaultMask & 128) != 0 ? NoOpItemClick.INSTANCE : onItemClicked;
    vg.a_2 selectClick = (defaultMask & 256) != 0 ? NoOpSelectClick.INSTANCE : onSelectClick;
    vg.a_2 deleteClick = (defaultMask & 512) != 0 ? NoOpDeleteClick.INSTANCE : onDeleteClick;
    vg.a_2 moveClick = (defaultMask & 1024) != 0 ? NoOpMoveToBucketClick.INSTANCE : onMoveToBucketClick;
    if (b1.l.M()) {
      b1.l.X(
        -1884315265,
        dirty,
        changed1,
        "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.bucket.Bucket (Bucket.kt:25)"
      );
    }
    // largeScreen decides between 320 and 160 in the size given to o0_2.r for the outer modifier.
    boolean largeScreen = UtilityKt.isLargeScreen(composer, 0);
    f_2 shape = s0.g_2.c(a3.g_2.p(8));
    float borderWidth = a3.g_2.p(3);
    // The e(-1166130625) and I() pair brackets the conditional theme read; when canMove is false
    // the border takes the theme's t() color instead of color.
    composer.e(-1166130625);
    long borderColor = canMove ? color : f0_2.a.a(composer, f0_2.b).t();
    composer.I();
    h_2 border = i_2.a(borderWidth, borderColor);
    z0.j_2 colors = k_2.a.d(f0_2.a.a(composer, f0_2.b).c(), 0L, 0L, 0L, composer, k_2.b << 12, 14);
    // Content lambda for m_2.a taking three arguments: scope, composer and flags. It captures
    // locked, items, selectedItems, canMove, color, total, dirty and the resolved callbacks from
    // this call of Bucket.
    final class BucketContent extends Lambda implements vg.q_2 {

      BucketContent() {
        super(3);
      }

      @Override
      public Object I(Object object, Object object2, Object object3) {
        content((n0.g_2) object, (j_2) object2, ((Number) object3).intValue());
        return z_2.a;
      }

      public final void content(n0.g_2 cardScope, j_2 contentComposer, int flags) {
        o_2.g(cardScope, "$this$Card");
        // The body is skipped, with only y() called, when flags under mask 0x51 equal 16 and r()
        // returns true; in every other case it is emitted in full.
        if ((flags & 0x51) == 16 && contentComposer.r()) {
          contentComposer.y();
        } else {
          if (b1.l.M()) {
            b1.l.X(
              -520559027,
              flags,
              -1,
              "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.bucket.Bucket.<anonymous> (Bucket.kt:48)"
            );
          }
          g_2.a_2 companion = g_2.m;
          // verticalPadding 4 and horizontalPadding 6 are shared by the column, the rule above the
          // totals and the totals row, so changing one moves all of them.
          float verticalPadding = 4;
          float verticalPaddingDp = a3.g_2.p(verticalPadding);
          float horizontalPadding = 6;
          g_2 columnModifier = e0_2.j(companion, a3.g_2.p(horizontalPadding), verticalPaddingDp);
          contentComposer.e(-483455358);
          n0.b_2 arrangement = n0.b_2.a;
          n0.b_2.k_2 verticalArrangement = arrangement.f();
          n1.b_2.a_2 alignment = n1.b_2.a;
          g2.f0_2 columnPolicy = n0.f_2.a(verticalArrangement, alignment.g(), contentComposer, 0);
          contentComposer.e(-1323940314);
          d_2 density = (d_2) contentComposer.K(t0_2.d());
          a3.q_2 layoutDirection = (a3.q_2) contentComposer.K(t0_2.i());
          t3_2 viewConfiguration = (t3_2) contentComposer.K(t0_2.m());
          i2.f_2.a_2 node = i2.f_2.j;
          vg.a_2 columnFactory = node.a();
          vg.q_2 columnContent = w_2.a(columnModifier);
          if (!(contentComposer.t() instanceof b1.e_2)) {
            b1.h_2.c();
          }
          contentComposer.q();
          if (contentComposer.m()) {
            contentComposer.l(columnFactory);
          } else {
            contentComposer.E();
          }
          contentComposer.s();
          j_2 columnUpdater = i2_2.a(contentComposer);
          i2_2.b(columnUpdater, columnPolicy, node.d());
          i2_2.b(columnUpdater, density, node.b());
          i2_2.b(columnUpdater, layoutDirection, node.c());
          i2_2.b(columnUpdater, viewConfiguration, node.f());
          contentComposer.h();
          columnContent.I(n1_2.a(n1_2.b(contentComposer)), contentComposer, 0);
          contentComposer.e(2058660585);
          contentComposer.e(-1163856341);
          n0.h_2 columnScope = n0.h_2.a;
          // Exactly one header button appears: move-to-bucket when locked, otherwise select when
          // items is non-empty, otherwise delete. Each branch opens its own e() key and closes it
          // before the outer I().
          if (locked) {
            contentComposer.e(1205517723);
            String label = l2.h_2.a(R.string.move_to_bucket, contentComposer, 0);
            g_2 buttonModifier = o0_2.n(companion, 0.0F, 1, null);
            // The MoveToBucketClick wrapper is built only when M(moveClick) returns true or the
            // stored value equals j_2.a.a(). Otherwise the object stored by F() on an earlier pass
            // is reused, so ActionButton keeps receiving the same instance while moveClick is
            // unchanged.
            contentComposer.e(1157296644);
            boolean clickChanged = contentComposer.M(moveClick);
            Object rememberedClick = contentComposer.f();
            if (clickChanged || rememberedClick == j_2.a.a()) {
              rememberedClick = new MoveToBucketClick(moveClick);
              contentComposer.F(rememberedClick);
            }
            contentComposer.I();
            // dirty >> 3 & 0x1c00 moves the change bits of allowMovingItems (0xe000 in dirty) to
            // 0x1c00, the slot of ActionButton's fourth argument, which is canMove; for example
            // 0x4000 >> 3 = 0x800.
            ActionButtonKt.ActionButton(label, (vg.a_2) rememberedClick, buttonModifier, canMove, null, 0L, null, null, null, null, contentComposer,
              dirty >> 3 & 0x1c00 | 0x180, 1008);
            contentComposer.I();
          } else {
            contentComposer.e(1205518044);
            // An empty bucket gets the delete button; select is offered only when at least one
            // item exists.
            if (!((Collection) items).isEmpty()) {
              contentComposer.e(1205518086);
              String label = l2.h_2.a(R.string.select, contentComposer, 0);
              g_2 buttonModifier = o0_2.n(companion, 0.0F, 1, null);
              // Same reuse rule as the move button, keyed on selectClick.
              contentComposer.e(1157296644);
              boolean clickChanged = contentComposer.M(selectClick);
              Object rememberedClick = contentComposer.f();
              if (clickChanged || rememberedClick == j_2.a.a()) {
                rememberedClick = new SelectClick(selectClick);
                contentComposer.F(rememberedClick);
              }
              contentComposer.I();
              ActionButtonKt.ActionButton(label, (vg.a_2) rememberedClick, buttonModifier, canMove, null, 0L, null, null, null, null, contentComposer,
                dirty >> 3 & 0x1c00 | 0x180, 1008);
              contentComposer.I();
            } else {
              contentComposer.e(1205518426);
              String label = l2.h_2.a(R.string.delete, contentComposer, 0);
              g_2 buttonModifier = o0_2.n(companion, 0.0F, 1, null);
              // Same reuse rule, keyed on deleteClick.
              contentComposer.e(1157296644);
              boolean clickChanged = contentComposer.M(deleteClick);
              Object rememberedClick = contentComposer.f();
              if (clickChanged || rememberedClick == j_2.a.a()) {
                rememberedClick = new DeleteClick(deleteClick);
                contentComposer.F(rememberedClick);
              }
              contentComposer.I();
              ActionButtonKt.ActionButton(label, (vg.a_2) rememberedClick, buttonModifier, canMove, null, 0L, null, null, null, null, contentComposer,
                dirty >> 3 & 0x1c00 | 0x180, 1008);
              contentComposer.I();
            }
            contentComposer.I();
          }
          g_2 listModifier = n0.g_2.c(columnScope, o0_2.n(companion, 0.0F, 1, null), 1.0F, false, 2, null);
          contentComposer.e(1157296644);
          boolean itemClickChanged = contentComposer.M(itemClick);
          Object rememberedItemClick = contentComposer.f();
          // ItemClickWrapper follows the same reuse rule, keyed on itemClick, so OrderItemList
          // sees a new handler only when itemClick changes.
          if (itemClickChanged || rememberedItemClick == j_2.a.a()) {
            rememberedItemClick = new ItemClickWrapper(itemClick);
            contentComposer.F(rememberedItemClick);
          }
          contentComposer.I();
          // dirty >> 6 & 0x380 shifts the bits of allowMovingItems (0xe000 >> 6 = 0x380) into the
          // slot of OrderItemList's third argument, which receives canMove as enabled.
          OrderItemListKt.OrderItemList(items, selectedItems, canMove, listModifier, (l) rememberedItemClick, contentComposer,
            dirty >> 6 & 0x380 | 0x48, 0);
          contentComposer.e(1205519124);
          // The rule under the list uses the same color choice as the border: color when canMove,
          // else the theme's t() color.
          long dividerColor = canMove ? color : f0_2.a.a(contentComposer, f0_2.b).t();
          contentComposer.I();
          float dividerThickness = a3.g_2.p(2);
          t_2.a(o0_2.n(e0_2.k(companion, 0.0F, a3.g_2.p(verticalPadding), 1, null), 0.0F, 1, null), dividerThickness, dividerColor,
            contentComposer, 54, 0);
          g_2 rowModifier = o0_2.n(e0_2.m(e0_2.k(companion, a3.g_2.p(horizontalPadding), 0.0F, 2, null), 0.0F, 0.0F, 0.0F,
            a3.g_2.p(verticalPadding), 7, null), 0.0F, 1, null);
          contentComposer.e(693286680);
          g2.f0_2 rowPolicy = l0_2.a(arrangement.e(), alignment.h(), contentComposer, 0);
          contentComposer.e(-1323940314);
          d_2 rowDensity = (d_2) contentComposer.K(t0_2.d());
          a3.q_2 rowLayoutDirection = (a3.q_2) contentComposer.K(t0_2.i());
          t3_2 rowViewConfiguration = (t3_2) contentComposer.K(t0_2.m());
          vg.a_2 rowFactory = node.a();
          vg.q_2 rowContent = w_2.a(rowModifier);
          if (!(contentComposer.t() instanceof b1.e_2)) {
            b1.h_2.c();
          }
          contentComposer.q();
          if (contentComposer.m()) {
            contentComposer.l(rowFactory);
          } else {
            contentComposer.E();
          }
          contentComposer.s();
          j_2 rowUpdater = i2_2.a(contentComposer);
          i2_2.b(rowUpdater, rowPolicy, node.d());
          i2_2.b(rowUpdater, rowDensity, node.b());
          i2_2.b(rowUpdater, rowLayoutDirection, node.c());
          i2_2.b(rowUpdater, rowViewConfiguration, node.f());
          contentComposer.h();
          rowContent.I(n1_2.a(n1_2.b(contentComposer)), contentComposer, 0);
          contentComposer.e(2058660585);
          contentComposer.e(-678309503);
          n0_2 rowScope = n0_2.a;
          // The totals row holds two labels whose modifiers are built the same way through m0_2.c
          // and whose styles come from the same theme call: the receipt_total string aligned by
          // f() and the total aligned by b().
          String totalLabel = l2.h_2.a(R.string.receipt_total, contentComposer, 0);
          f0_2 theme = f0_2.a;
          int themeKey = f0_2.b;
          h0_2 labelStyle = theme.c(contentComposer, themeKey).b();
          z2.i_2.a_2 textAlign = z2.i_2.b;
          int labelAlign = textAlign.f();
          LabelKt.Label(m0_2.c(rowScope, companion, 1.0F, false, 2, null), totalLabel, 0L, labelAlign, labelStyle, null, 0, 0L,
            contentComposer, 0, 228);
          // RoundingMode.DOWN truncates toward zero instead of rounding: 12.349 shows as 12.34,
          // -1.239 as -1.23 and 5 as 5.00. With scale 2, toString never uses exponent notation.
          String totalText = total.setScale(2, RoundingMode.DOWN).toString();
          int totalAlign = textAlign.b();
          h0_2 totalStyle = theme.c(contentComposer, themeKey).b();
          g_2 totalModifier = m0_2.c(rowScope, companion, 1.0F, false, 2, null);
          o_2.f(totalText, "toString()");
          LabelKt.Label(totalModifier, totalText, 0L, totalAlign, totalStyle, null, 0, 0L, contentComposer, 0, 228);
          // The closing calls undo the openings in reverse order: the row's last two e() groups,
          // its q() with J(), its first two e() groups, then the same sequence for the column. An
          // e() or q() added above without its matching close here breaks this order.
          contentComposer.I();
          contentComposer.I();
          contentComposer.J();
          contentComposer.I();
          contentComposer.I();
          contentComposer.I();
          contentComposer.I();
          contentComposer.J();
          contentComposer.I();
          contentComposer.I();
          if (b1.l.M()) {
            b1.l.W();
          }
        }
      }
    }
    // i1.c_2.b wraps BucketContent under key -520559027, the same key the body reports to b1.l.X.
    m_2.a(o0_2.r(cardModifier, a3.g_2.p(largeScreen ? 320 : 160)), shape, colors, null, border,
      i1.c_2.b(composer, -520559027, true, new BucketContent()), composer, 196608, 8);
    if (b1.l.M()) {
      b1.l.W();
    }
    // v() can return null, in which case no BucketRestart is created.
    l1_2 updateScope = composer.v();
    if (updateScope != null) {
      final class BucketRestart extends Lambda implements vg.p_2 {

        BucketRestart() {
          super(2);
        }

        /**
         * Calls Bucket with the values resolved in this pass and the same defaultMask, so any
         * parameter whose default bit is set is replaced by its default again. For example, with
         * bit 8 set, color is read from the theme again rather than reused.
         */
        public final void recompose(j_2 restartComposer, int force) {
          BucketKt.Bucket(items, selectedItems, total, color, canMove, locked, cardModifier, itemClick, selectClick, deleteClick, moveClick,
            restartComposer, changed | 1, changed1, defaultMask);
        }

        @Override
        public Object s0(Object object, Object object2) {
          recompose((j_2) object, ((Number) object2).intValue());
          return z_2.a;
        }
      }
      updateScope.a(new BucketRestart());
    }
  }
}
