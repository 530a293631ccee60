package com.velverio.pscinfra.conn;

/**
 * Class to handle the response from the server.
 */

public interface ResponseHandler {
    /**
     * response is the raw body and may be null, for example when no test response is registered.
     */
    void handle(String response);
}
