/*
 * Stage held by a PhaseResult: Started or Ended.
 */
package app.state;

public enum Phase {
    Started,
    Ended
}
