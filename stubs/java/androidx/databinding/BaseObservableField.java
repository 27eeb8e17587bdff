// A stand-in for the unserved data-binding runtime (androidx.databinding:databinding-runtime).
package androidx.databinding;

/** Base of the observable fields: may depend on other observables and then changes with them. */
abstract class BaseObservableField extends BaseObservable {

    public BaseObservableField() {
    }

    public BaseObservableField(Observable... dependencies) {
        if (dependencies != null && dependencies.length != 0) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    notifyChange();
                }
            };
            for (Observable dependency : dependencies) {
                dependency.addOnPropertyChangedCallback(callback);
            }
        }
    }
}
