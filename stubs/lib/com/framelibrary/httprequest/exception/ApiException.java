// Stand-in for the framelibrary module (com.framelibrary), which no registry serves.
package com.framelibrary.httprequest.exception;

/**
 * A failed request, carrying the message of what ended it.
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
