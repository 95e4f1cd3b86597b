// Stand-in for AgentWebX5 (com.just.agentwebX5), which is not served here: passes the host's
// lifecycle on to the WebView of an AgentWebX5.
package com.just.agentwebX5;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
