/*
 * Holds a service error's three parts; type and code are public fields, while the message is read
 * through errorMessage().
 */
package errors;

/** The error a service answered with: its type, code and message. */
public final class ServiceError {
    public final String errorType;
    /**
     * An int here, while ServiceClient.onError receives the code as a String.
     */
    public final int errorCode;
    private final String message;

    public ServiceError(String errorType, int errorCode, String message) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.message = message;
    }

    public String errorMessage() {
        return message;
    }
}
