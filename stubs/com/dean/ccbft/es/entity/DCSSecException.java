// Stand-in for the DCS crypto client (com.dean.ccbft.es, private): its error.
package com.dean.ccbft.es.entity;

public class DCSSecException extends Exception {
    public DCSSecException(String message, Throwable cause) {
        super(message, cause);
    }
}
