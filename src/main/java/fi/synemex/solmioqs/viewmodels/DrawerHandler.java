package fi.synemex.solmioqs.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import events.ObservableEvent;

/**
 * Activity-scoped state of the product grid's page navigation. The grid pager publishes its page
 * history size in historyCount; the page fragments show their back (increment) button and their
 * home logo while there is history. A tap on them asks the pager to go back one page or to the
 * first page.
 */
public class DrawerHandler extends ViewModel {

    public final MutableLiveData<ObservableEvent> backRequest = new MutableLiveData<>();
    public final MutableLiveData<ObservableEvent> homeRequest = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageRequest = new MutableLiveData<>();
    public final MutableLiveData<Integer> historyCount = new MutableLiveData<>(0);
    public final MutableLiveData<ObservableEvent> incrementEvent = new MutableLiveData<>();
    public final MutableLiveData<ObservableEvent> resetEvent = new MutableLiveData<>();
    public final MediatorLiveData<Integer> navigationVisibility = new MediatorLiveData<>();
    public final MediatorLiveData<Integer> count = new MediatorLiveData<>();

    private final Observer<ObservableEvent> backObserver = backRequest::setValue;
    private final Observer<ObservableEvent> homeObserver = homeRequest::setValue;

    public DrawerHandler() {
        navigationVisibility.addSource(historyCount, navigationVisibility::setValue);
        count.addSource(historyCount, count::setValue);
        incrementEvent.observeForever(backObserver);
        resetEvent.observeForever(homeObserver);
    }

    @Override
    protected void onCleared() {
        incrementEvent.removeObserver(backObserver);
        resetEvent.removeObserver(homeObserver);
    }
}
