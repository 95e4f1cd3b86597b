// Stand-in for AgentWebX5 (com.just.agentwebX5), which is not served here: gives the WebView that
// an AgentWebX5 created.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public interface WebCreator {

    WebView get();
}
