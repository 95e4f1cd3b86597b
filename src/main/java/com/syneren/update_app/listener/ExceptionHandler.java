package com.syneren.update_app.listener;

/**
 * Receives the exceptions met during an update check or download.
 */
public interface ExceptionHandler {
    void onException(Exception e);
}
