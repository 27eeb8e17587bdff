package fi.synemex.solmioqs.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import events.ObservableEvent;
import fi.synemex.solmioqs.models.login.Kiosk;
import fi.synemex.solmioqs.models.login.PaymentTerminal;

/**
 * What the four-step new-device wizard collects: the name (step 1), the kiosk (step 2), the
 * payment terminal, the options and the POS mode (step 3), shown again for confirmation in step
 * 4.
 */
public class AddDeviceViewModel extends ViewModel {

    private static final int STEP_COUNT = 4;

    public final MutableLiveData<Integer> currentStep = new MutableLiveData<>(1);
    public final MutableLiveData<ObservableEvent> stepBack = new MutableLiveData<>();

    public String name;
    public Kiosk selectedKiosk;
    public PaymentTerminal selectedTerminal;
    public boolean optionOne;
    public boolean optionTwo;
    public String posMode = "OFFDEVICE";

    public int getStepCount() {
        return STEP_COUNT;
    }
}
