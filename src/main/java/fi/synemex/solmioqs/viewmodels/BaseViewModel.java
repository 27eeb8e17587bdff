/*
 * Observable base that stores a loading flag and notifies bound listeners on every setIsLoading
 * call, even when the value is unchanged.
 */
package fi.synemex.solmioqs.viewmodels;

import androidx.databinding.BaseObservable;

public abstract class BaseViewModel extends BaseObservable {

    private boolean mIsLoading;

    public boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        notifyPropertyChanged(24);
    }
}
