package com.syneren.update_app;

/**
 * Turns the server's answer into an UpdateAppBean and hears when there is nothing newer.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String response);

    /**
     * @param show the reason there is no update to offer
     */
    protected abstract void noNewApp(String show);
}
