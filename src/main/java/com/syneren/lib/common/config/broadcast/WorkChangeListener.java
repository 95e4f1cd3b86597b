/*
 * Called by WorkChangeReceiver for every broadcast it receives.
 */
package com.syneren.lib.common.config.broadcast;

public interface WorkChangeListener {

    void onWorkChanged();

}
