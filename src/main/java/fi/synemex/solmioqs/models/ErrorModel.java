/*
 * Immutable error value that carries its type; NetworkError is the only type there is.
 */
package fi.synemex.solmioqs.models;

public class ErrorModel {

    public enum ErrorType {
        NetworkError
    }

    public final ErrorType type;

    public ErrorModel(ErrorType type) {
        this.type = type;
    }
}
