package fi.synemex.solmioqs.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import fi.synemex.solmioqs.models.login.PosDevice;

/**
 * Activity-scoped lists of the device picker: the POS devices not yet linked to an installation,
 * the payment terminals and the kiosks fetched at login, and the device the user tapped.
 */
public class DevicesViewModel extends ViewModel {

    public final MutableLiveData<PosDevice> selectedDevice = new MutableLiveData<>();

    private List devices = new ArrayList();
    private List allTerminals = new ArrayList();
    private List terminals = new ArrayList();
    private List kiosks = new ArrayList();

    public List getDevices() {
        return devices;
    }

    public void setDevices(List devices) {
        this.devices = devices != null ? devices : new ArrayList();
    }

    public List getAllTerminals() {
        return allTerminals;
    }

    /**
     * The full terminal list; the kiosk's terminals are picked from it into getTerminals.
     */
    public void setAllTerminals(List allTerminals) {
        this.allTerminals = allTerminals != null ? allTerminals : new ArrayList();
        this.terminals = new ArrayList(this.allTerminals);
    }

    public List getTerminals() {
        return terminals;
    }

    public void setTerminals(List terminals) {
        this.terminals = terminals;
    }

    public List getKiosks() {
        return kiosks;
    }

    public void setKiosks(List kiosks) {
        this.kiosks = kiosks != null ? kiosks : new ArrayList();
    }
}
