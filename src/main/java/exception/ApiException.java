package exception;

/**
 * A request that failed before an envelope could be read (network, HTTP status, parse error).
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
