/*
 * Holds a single process-wide record of the connected payment terminal: its identity fields, its
 * PaymentTerminalTypeModel, and its discovery and connection states. The identity fields use plain
 * getters and setters with no notification. setDiscoveryState, setConnectionState and
 * setTerminalTypeModel also post the new value to a matching LiveData for observers. Callers reach
 * the shared instance through getInstance.
 */
package fi.synemex.solmioqs.models;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.solralio.ConnectionState;
import app.solralio.DiscoveryState;

/* terminal related data */
public class TerminalModel{
    /**
     * getInstance creates this lazily on its first call. Because it is public, code can also read
     * or replace it directly.
     */
    public static TerminalModel mInstance;


    // information
    private String hardwareId;
    private long terminalId;
    private String version;
    private String revision;
    private String modelName;
    private String name;
    private String salesLocationName;
    private long linkSpeed;

    private PrinterInfoModel printerInfoModel;

    // observables
    public MutableLiveData discoveryStateObservable = new MutableLiveData<DiscoveryState>();
    /**
     * Like discoveryStateObservable, this LiveData starts with no value and receives one only when
     * its setter sees a change. An observer that subscribes before any change therefore gets no
     * initial callback.
     */
    public MutableLiveData connectionStateObservable = new MutableLiveData<ConnectionState>();

    /**
     * Created as a MediatorLiveData but typed as MutableLiveData; the shown code only calls
     * postValue on it.
     */
    public MutableLiveData terminalTypeModelObservable = new MediatorLiveData<PaymentTerminalTypeModel>();

    // other
    private DiscoveryState mDiscoveryState = DiscoveryState.UNKNOWN;
    /**
     * The getters return these defaults until a setter changes them, and the defaults themselves
     * are never posted to the observables.
     */
    private ConnectionState mConnectionState = ConnectionState.DISCONNECTED;

    private PaymentTerminalTypeModel mTerminalTypeModel = null;
    private String timeStamp;

    public static TerminalModel getInstance() {
        if(mInstance == null) mInstance = new TerminalModel();
        return mInstance;
    }

    public ConnectionState getConnectionState() {
        return mConnectionState;
    }

    public DiscoveryState getDiscoveryState() {
        return mDiscoveryState;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public long getLinkSpeed() {
        return linkSpeed;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public PrinterInfoModel getPrinterInfoModel() {
        return printerInfoModel;
    }

    public String getRevision() {
        return revision;
    }

    public String getSalesLocationName() {
        return salesLocationName;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public PaymentTerminalTypeModel getTerminalTypeModel() {
        return mTerminalTypeModel;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getVersion() {
        return version;
    }

    public void setConnectionState(ConnectionState connectionState) {
        // Posting only on change avoids repeat observer callbacks when the same state is reported
        // again. postValue delivers on the main thread, so this can be called from any thread. If
        // several values are posted before the main thread runs, observers see only the last one.
        if (mConnectionState != connectionState) {
            mConnectionState = connectionState;
            connectionStateObservable.postValue(mConnectionState);
        }
    }

    public void setDiscoveryState(DiscoveryState discoveryState) {
        if (mDiscoveryState != discoveryState) {
            mDiscoveryState = discoveryState;
            discoveryStateObservable.postValue(mDiscoveryState);
        }
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setLinkSpeed(long linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrinterInfoModel(PrinterInfoModel printerInfoModel) {
        this.printerInfoModel = printerInfoModel;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setSalesLocationName(String salesLocationName) {
        this.salesLocationName = salesLocationName;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalTypeModel(PaymentTerminalTypeModel terminalTypeModel) {
        // The != check compares references. A different PaymentTerminalTypeModel instance with
        // equal contents still triggers a post, while setting the same instance again does not.
        if(mTerminalTypeModel != terminalTypeModel) {
            mTerminalTypeModel = terminalTypeModel;
            terminalTypeModelObservable.postValue(mTerminalTypeModel);
        }
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
