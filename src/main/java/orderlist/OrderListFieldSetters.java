package orderlist;

import app.receipt.MainThreadLogger;

import ordermodels.OrderListViewModelFactory;

/**
 * Static setters that each write one injected field of OrderListFragment and do nothing else.
 */
public abstract class OrderListFieldSetters {

    public static void setEventLogger(OrderListFragment orderListFragment, MainThreadLogger bus) {
        orderListFragment.bus = bus;
    }

    public static void setOrderListViewModelFactory(OrderListFragment orderListFragment, OrderListViewModelFactory orderListViewModelFactory) {
        orderListFragment.orderListViewModelFactory = orderListViewModelFactory;
    }
}
