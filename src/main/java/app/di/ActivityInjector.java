/*
 * Lists the activities that the activity-scoped component can fill with their dependencies.
 * BaseActivity.getActivityComponent returns this type, and an activity passes itself to the
 * overload for its own class.
 */
package app.di;

import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.NewLoginActivity;
import fi.synemex.solmioqs.activities.RefundActivity;
import fi.synemex.solmioqs.activities.TransactionHistoryActivity;
import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity;

/**
 * What ActivityComponent injects (built by ActivityComponent.newBuilder()).
 */
public interface ActivityInjector {

    void inject(MainActivity instance);

    void inject(NewLoginActivity instance);

    void inject(OrderDetailsActivity instance);

    void inject(RefundActivity instance);

    void inject(TransactionHistoryActivity instance);
}
