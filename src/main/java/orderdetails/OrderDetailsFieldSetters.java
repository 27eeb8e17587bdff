/*
 * Static setters that each write one collaborator into a field of an OrderDetailsActivity, so
 * outside code can supply or replace its MainThreadLogger, OrderRepository, ReceiptPrinter and two
 * manager objects. The calls do not depend on each other, and a null argument is stored as it is.
 * The field written follows the argument's type, not the parameter name: setPresenter, for
 * example, stores its MainThreadLogger in bus.
 */
package orderdetails;

import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity;

import app.orders.OrderRepository;
import app.receipt.MainThreadLogger;
import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

public abstract class OrderDetailsFieldSetters {

    public static void setPresenter(OrderDetailsActivity orderDetailsActivity, MainThreadLogger orderDetailsPresenter) {
        orderDetailsActivity.bus = orderDetailsPresenter;
    }

    public static void setNavigator(OrderDetailsActivity orderDetailsActivity, OrderRepository transactionNavigator) {
        orderDetailsActivity.orderRepository = transactionNavigator;
    }

    public static void setAdapter(OrderDetailsActivity orderDetailsActivity, ReceiptPrinter orderDetailsItemAdapter) {
        orderDetailsActivity.printer = orderDetailsItemAdapter;
    }

    public static void setViewModel(OrderDetailsActivity orderDetailsActivity, SolmioManager solmioViewModel) {
        orderDetailsActivity.solmioManager = solmioViewModel;
    }

    public static void setRouter(OrderDetailsActivity orderDetailsActivity, TransactionManager orderDetailsRouter) {
        orderDetailsActivity.transactionManager = orderDetailsRouter;
    }
}
