/*
 * Unchecked exception that MyGsonConverterFactory throws for a refused reply; BaseData reads
 * getStatus and the message from it.
 */
package com.fenbevia.tq.sll.utils.http;

/**
 * A reply whose status is not the success status: carries the server's status and message.
 */
public class ApiException extends RuntimeException {

    private final int status;

    public ApiException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
