/*
 * Runs a device search on a background thread and collects results in a synchronized list, leaving
 * the discovery itself to a subclass's search method. startSearch starts a thread that claims the
 * searching flag, clears earlier results and calls search. Subclasses report finds through
 * addDeviceIfAbsent, which skips known identifiers and notifies the listener. getDevices returns
 * an array snapshot, and awaitThread blocks until the latest search thread ends.
 */
package printer.bluetooth;

import java.util.ArrayList;
import java.util.List;

abstract class DeviceSearch {

    interface DeviceListener {
        void onDeviceFound(DeviceInfo device);
    }

    private Thread thread;
    private boolean searching;
    private List devices = new ArrayList();

    /**
     * Only clears the flag; the thread is neither interrupted nor joined.
     */
    void stop() {
        setSearching(false);
    }

    protected synchronized void addDevice(DeviceInfo device) {

        devices.add(device);
    }

    /**
     * Identifiers are compared with equals against a snapshot of the current list; the listener is
     * called only for a newly added device, on the calling thread and outside the lock.
     */
    protected void addDeviceIfAbsent(DeviceInfo newDevice, DeviceListener listener) {

        boolean found = false;
        DeviceInfo[] tmp = getDevices();

        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i].getIdentifier().equals(newDevice.getIdentifier())) {
                found = true;
                break;
            }
        }

        if (!found) {
            addDevice(newDevice);

            if (listener != null) {
                listener.onDeviceFound(newDevice);
            }
        }
    }

    protected synchronized void setThread(Thread thread) {

        this.thread = thread;
    }

    protected synchronized void setSearching(boolean searching) {

        this.searching = searching;
    }

    protected synchronized void clearDevices() {

        devices.clear();
    }

    protected abstract void search(DeviceListener listener);

    void startSearch(final DeviceListener listener) {

        setThread(new Thread() {
            @Override
            public void run() {
                super.run();
                // Check and set happen under one lock, so when a search is already running the new
                // thread returns at once without clearing the list.
                synchronized (DeviceSearch.this) {
                    if (isSearching()) {
                        return;
                    }

                    setSearching(true);
                }
                try {
                    clearDevices();
                    search(listener);
                } finally {
                    // The flag is cleared even if search throws.
                    setSearching(false);
                }
            }
        });
        // getThread now refers to this newest thread, which is the one awaitThread joins.
        getThread().start();
    }

    protected synchronized boolean isSearching() {
        return searching;
    }

    synchronized DeviceInfo[] getDevices() {
        return (DeviceInfo[]) devices.toArray(new DeviceInfo[0]);
    }

    protected synchronized Thread getThread() {
        return thread;
    }

    void awaitThread() {

        if (getThread() == null) {
            return;
        }
        try {
            // An interrupt ends the wait before the search has finished; the interrupt status is kept.
            getThread().join();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

}
