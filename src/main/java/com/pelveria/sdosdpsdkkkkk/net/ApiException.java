package com.pelveria.sdosdpsdkkkkk.net;

/**
 * A failed request, with a message fit to show the user.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
