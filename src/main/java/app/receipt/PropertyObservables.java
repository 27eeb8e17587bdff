/*
 * Turns a data-binding ObservableField into an rx Observable. Each subscription emits the field's
 * current value at once, then every later value the field reports, and it stops listening when the
 * subscriber unsubscribes.
 */
package app.receipt;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableField;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public abstract class PropertyObservables {

    /**
     * Each subscriber registers its own callback. The stream never calls onCompleted or onError,
     * so it ends only by unsubscribing.
     */
    public static Observable observeProperty(final ObservableField observable) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                subscriber.onNext(observable.get());
                final OnPropertyChangedCallback onPropertyChangedCallback =  new OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                        // Forwards only changes reported by this field.
                        if (sender == observable) {
                            subscriber.onNext(observable.get());
                        }
                    }
                };
                observable.addOnPropertyChangedCallback(onPropertyChangedCallback);
                // Removes the callback on unsubscribe, so the field keeps no reference to it
                // afterwards.
                subscriber.add(Subscriptions.create(() -> removeCallback(observable, onPropertyChangedCallback)));
            }
        });
    }

    private static void removeCallback(final ObservableField observable,
                                       final OnPropertyChangedCallback onPropertyChangedCallback) {
        observable.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

}
