/*
 * Renders one receipt item as a column of rows. Editable and callback parameters whose bit is set
 * in defaults fall back to false or to the shared no-op handler singletons. The item type then
 * decides the content: PRODUCT draws a ReceiptItemRow for price times quantity, plus a
 * ReceiptDiscountRow when an attached discount item exists; the two discount types draw a single
 * ReceiptDiscountRow; any other type draws nothing. When the composer's v() result is non-null, it
 * receives a block that calls renderReceiptItem again with the resolved arguments.
 */
package app.receipt.composables;

import a3.q_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.Composer;
import b1.ComposerKt;
import b1.i2_2;
import b1.l1_2;
import b1.n1_2;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import g2.f0_2;
import g2.w_2;

import java.math.BigDecimal;

import kotlin.Unit;
import vg.Function0;
import vg.Function1;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
/**
 * Serves only as a holder for the static renderReceiptItem; it is abstract, so it cannot be
 * instantiated directly.
 */
public abstract class ReceiptItemComposable {

    /**
     * Bits 2, 4, 8, 16, 32 and 64 of defaults map to editable and the five callbacks in
     * declaration order, and receiptItem has no default bit. Example: defaults 124 (4+8+16+32+64)
     * keeps the caller's editable value but replaces every callback with its no-op singleton.
     */
    public static final void renderReceiptItem(final ReceiptItem receiptItem,
            boolean editable,
            Function1 onEditClick,
            Function1 onDeleteClick,
            Function0 onItemClick,
            Function0 onLongClick,
            Function0 onDiscountClick,
            Composer composer,
            final int changed,
            final int defaults) {
        Intrinsics.g(receiptItem, "receiptItem");
        // Every later call in this method goes through the composer returned here, not through the
        // one passed in.
        Composer groupComposer = composer.p(838388439);
        // Each set bit in defaults selects the default value of the matching parameter
        final boolean editableEffective = (defaults & 2) != 0 ? false : editable;
        final Function1 onEditClickEffective;
        if ((defaults & 4) != 0) {
            onEditClickEffective = EmptyEditHandler.INSTANCE;
        } else {
            onEditClickEffective = onEditClick;
        }
        final Function1 onDeleteClickEffective = (defaults & 8) != 0 ? EmptyDeleteHandler.INSTANCE : onDeleteClick;
        final Function0 onItemClickEffective;
        if ((defaults & 16) != 0) {
            onItemClickEffective = EmptyItemClickHandler.INSTANCE;
        } else {
            onItemClickEffective = onItemClick;
        }
        final Function0 onLongClickEffective;
        if ((defaults & 32) != 0) {
            onLongClickEffective = EmptyLongClickHandler.INSTANCE;
        } else {
            onLongClickEffective = onLongClick;
        }
        final Function0 onDiscountClickEffective;
        if ((defaults & 64) != 0) {
            onDiscountClickEffective = EmptyDiscountClickHandler.INSTANCE;
        } else {
            onDiscountClickEffective = onDiscountClick;
        }
        if (ComposerKt.M()) {
            ComposerKt.X(838388439, changed, -1, "fi.synemex.solmioqs.ui.feature.receipt.composables.ReceiptItemComposable (ReceiptItemComposable.kt:9)");
        }
        // BigDecimal multiply adds the operands' scales: price 2.50 times quantity 3 gives 7.50,
        // and 2.50 times 3.0 gives 7.500.
        BigDecimal total = receiptItem.getPrice().multiply(receiptItem.getQuantity());
        groupComposer.e(-483455358);
        n1.g_2.a_2 modifier = n1.g_2.m;
        f0_2 DEFAULT_MEASURE_POLICY = n0.f_2.a(n0.b_2.a.f(), n1.b_2.a.g(), groupComposer, 0);
        groupComposer.e(-1323940314);
        a3.d_2 density = (a3.d_2) groupComposer.K(t0_2.d());
        q_2 layoutDirection = (q_2) groupComposer.K(t0_2.i());
        t3_2 viewConfiguration = (t3_2) groupComposer.K(t0_2.m());
        i2.f_2.a_2 nodeCompanion = i2.f_2.j;
        Function0 nodeConstructor = nodeCompanion.a();
        Function3 materializerOf = w_2.a(modifier);
        if (!(groupComposer.t() instanceof b1.e_2)) {
            b1.h_2.c();
        }
        groupComposer.q();
        if (groupComposer.m()) {
            groupComposer.l(nodeConstructor);
        } else {
            groupComposer.E();
        }
        groupComposer.s();
        Composer updaterComposer = i2_2.a(groupComposer);
        i2_2.b(updaterComposer, DEFAULT_MEASURE_POLICY, nodeCompanion.d());
        i2_2.b(updaterComposer, density, nodeCompanion.b());
        i2_2.b(updaterComposer, layoutDirection, nodeCompanion.c());
        i2_2.b(updaterComposer, viewConfiguration, nodeCompanion.f());
        groupComposer.h();
        materializerOf.I(n1_2.a(n1_2.b(groupComposer)), groupComposer, 0);
        groupComposer.e(2058660585);
        groupComposer.e(-1163856341);
        n0.h_2 columnScope = n0.h_2.a;
        ReceiptItem.Type type = receiptItem.getType();
        switch (type) {
            case PRODUCT: {
                groupComposer.e(-1347795339);
                BigDecimal quantity = receiptItem.getQuantity();
                String description = receiptItem.getDescription();
                BigDecimal signedTotal = receiptItem.getType() == ReceiptItem.Type.PRODUCT ? total : total.negate();
                Intrinsics.f(signedTotal, "if (receiptItem.type == \u2026price else price.negate()");
                Function1 editHandler = onEditClickEffective;
                // Binds the one-argument edit callback to this item as a zero-argument action, the
                // form renderReceiptItemRow accepts; a new instance is built on every run, unlike
                // the discount wrappers below, which are reused.
                class EditAction extends Lambda implements Function0 {
                    EditAction() {
                        super(0);
                    }

                    @Override
                    public Object A() {
                        handle();
                        return Unit.a;
                    }

                    public final void handle() {
                        editHandler.invoke(receiptItem);
                    }
                }

                Function0 editAction = new EditAction();
                Function1 deleteHandler = onDeleteClickEffective;
                // Same binding for delete: invoking the action passes this receiptItem to the
                // resolved delete handler.
                class DeleteAction extends Lambda implements Function0 {
                    DeleteAction() {
                        super(0);
                    }

                    @Override
                    public Object A() {
                        handle();
                        return Unit.a;
                    }

                    public final void handle() {
                        deleteHandler.invoke(receiptItem);
                    }
                }

                Function0 deleteAction = new DeleteAction();
                // The caller's change bits are shifted left by nine before masking, so they sit at
                // higher positions in the flags handed to renderReceiptItemRow; the constant 520
                // is always ORed in.
                int shiftedChanged = changed << 9;
                // The literal false and defaults 8 both leave showPercent false in the row,
                // because bit 8 in renderReceiptItemRow selects that default; signedTotal fills
                // the price cell.
                ReceiptItemRow.renderReceiptItemRow(quantity, description, signedTotal, false, editableEffective, editAction, deleteAction, onItemClickEffective, onLongClickEffective, groupComposer, shiftedChanged & 57344 | 520 | shiftedChanged & 29360128 | shiftedChanged & 234881024, 8);
                // Nested discounts are drawn only in the PRODUCT branch; the discount branches
                // never read getDiscountReceiptItem.
                if (receiptItem.getDiscountReceiptItem() != null) {
                    ReceiptItem discountReceiptItem = receiptItem.getDiscountReceiptItem();
                    Intrinsics.d(discountReceiptItem);
                    String discountDescription = discountReceiptItem.getDescription();
                    ReceiptItem discountReceiptItem2 = receiptItem.getDiscountReceiptItem();
                    Intrinsics.d(discountReceiptItem2);
                    // Scales the discount's own price by the parent item's quantity, not by the
                    // discount item's quantity: a discount price of 0.50 with a parent quantity of
                    // 3 gives 1.50.
                    BigDecimal total2 = discountReceiptItem2.getPrice().multiply(receiptItem.getQuantity());
                    Intrinsics.f(total2, "multiply(receiptItem.quantity)");
                    groupComposer.e(1157296644);
                    // A fresh wrapper is built and passed to F only when M flags the handler or f
                    // returns the Composer.a.a() marker; otherwise the object returned by f is
                    // reused as is.
                    boolean handlerChanged = groupComposer.M(onDiscountClickEffective);
                    Object rememberedClick = groupComposer.f();
                    if (handlerChanged || rememberedClick == Composer.a.a()) {
                        Function0 discountHandler = onDiscountClickEffective;
                        // Calls the resolved discount handler with no arguments, so receiptItem is
                        // not handed to it.
                        class DiscountClickAction extends Lambda implements Function0 {
                            DiscountClickAction() {
                                super(0);
                            }

                            @Override
                            public Object A() {
                                handle();
                                return Unit.a;
                            }

                            public final void handle() {
                                discountHandler.A();
                            }
                        }

                        rememberedClick = new DiscountClickAction();
                        groupComposer.F(rememberedClick);
                    }
                    groupComposer.I();
                    Function0 discountClick = (Function0) rememberedClick;
                    // The nested discount row always gets false as its third argument, where the
                    // discount branch passes isPercentDiscount, and it gets 448 instead of 64
                    // among its constant flag bits.
                    ReceiptDiscountRowKt.ReceiptDiscountRow(discountDescription, total2, false, editableEffective, onItemClickEffective, discountClick, onLongClickEffective, groupComposer, (changed << 6) & 7168 | 448 | changed & 57344 | (changed << 3) & 3670016, 0);
                }
                groupComposer.I();
                break;
            }
            case AMOUNT_DISCOUNT:
            case PERCENT_DISCOUNT: {
                groupComposer.e(-1347794094);
                String description = receiptItem.getDescription();
                BigDecimal total3 = receiptItem.getPrice().multiply(receiptItem.getQuantity());
                // True only for PERCENT_DISCOUNT; AMOUNT_DISCOUNT shares this branch with the flag
                // false.
                boolean isPercentDiscount = receiptItem.getType() == ReceiptItem.Type.PERCENT_DISCOUNT;
                Intrinsics.f(total3, "multiply(receiptItem.quantity)");
                groupComposer.e(1157296644);
                // Same reuse rule as the nested discount: rebuild and pass to F only on an M
                // change or on the marker value from f.
                boolean handlerChanged = groupComposer.M(onDiscountClickEffective);
                Object rememberedClick = groupComposer.f();
                if (handlerChanged || rememberedClick == Composer.a.a()) {
                    Function0 discountHandler = onDiscountClickEffective;
                    class DiscountAction extends Lambda implements Function0 {
                        DiscountAction() {
                            super(0);
                        }

                        @Override
                        public Object A() {
                            handle();
                            return Unit.a;
                        }

                        public final void handle() {
                            discountHandler.A();
                        }
                    }

                    rememberedClick = new DiscountAction();
                    groupComposer.F(rememberedClick);
                }
                groupComposer.I();
                Function0 discountClick = (Function0) rememberedClick;
                // Discount items get the item click, long click and wrapped discount click only;
                // the edit and delete callbacks are never used for them.
                ReceiptDiscountRowKt.ReceiptDiscountRow(description, total3, isPercentDiscount, editableEffective, onItemClickEffective, discountClick, onLongClickEffective, groupComposer, (changed << 6) & 7168 | 64 | changed & 57344 | (changed << 3) & 3670016, 0);
                groupComposer.I();
                break;
            }
            default:
                groupComposer.e(-1347793585);
                groupComposer.I();
                break;
        }
        groupComposer.I();
        groupComposer.I();
        groupComposer.J();
        groupComposer.I();
        groupComposer.I();
        if (ComposerKt.M()) {
            ComposerKt.W();
        }
        // v() can return null, and in that case no re-run block is registered.
        l1_2 scopeUpdate = groupComposer.v();
        if (scopeUpdate != null) {
            // Re-runs this composable with the resolved arguments when the group is recomposed
            class RecomposeBlock extends Lambda implements Function2 {
                RecomposeBlock() {
                    super(2);
                }

                /**
                 * Passes the same defaults mask, so defaulted parameters resolve again to the same
                 * no-op singletons; changed is passed with its lowest bit set.
                 */
                public final void recompose(Composer nextComposer, int flags) {
                    ReceiptItemComposable.renderReceiptItem(
                            receiptItem,
                            editableEffective,
                            onEditClickEffective,
                            onDeleteClickEffective,
                            onItemClickEffective,
                            onLongClickEffective,
                            onDiscountClickEffective,
                            nextComposer,
                            changed | 1,
                            defaults);
                }

                @Override
                public Object s0(Object obj, Object obj2) {
                    recompose((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            }
            scopeUpdate.a(new RecomposeBlock());
        }
    }
}
