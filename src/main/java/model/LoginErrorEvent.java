/*
 * Event object holding a login error's numeric code and message, both public and mutable.
 */
package model;

public class LoginErrorEvent {
    public int code;
    public String message;

    public LoginErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
