/*
 * Carries one immutable text message, set at construction and read back with getMessage.
 */
package com.cyvevo.android.eventbus;

public class GlobalEvents {

    private final String message;

    public GlobalEvents(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
