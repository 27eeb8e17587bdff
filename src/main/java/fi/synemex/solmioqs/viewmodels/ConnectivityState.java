/*
 * Enumerates three connectivity values: ONLINE, OFFLINE and UNVERIFIED.
 */
package fi.synemex.solmioqs.viewmodels;

public enum ConnectivityState {
    ONLINE,
    OFFLINE,
    UNVERIFIED
}
