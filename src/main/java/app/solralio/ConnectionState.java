/*
 * Three connection phases, from disconnected through connecting to connected.
 */
package app.solralio;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
