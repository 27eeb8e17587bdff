/*
 * Outcome held by a PhaseResult: Unknown, Success or Failure.
 */
package app.state;

public enum Result {
    Unknown,
    Success,
    Failure
}
