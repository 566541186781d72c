package com.cyvevo.android.listeners;

/**
 * Receives each web-service answer with the request code it was asked with; a failed request
 * hands a null response.
 */
public interface ResponsesBody {
    void getResponseBody(Object response, int requestCode);
}
