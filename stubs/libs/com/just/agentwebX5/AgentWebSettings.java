// Stand-in for AgentWebX5 (com.just.agentwebX5), which is not served here: access to the settings
// of the X5 WebView that an AgentWebX5 shows.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebSettings;

public interface AgentWebSettings {

    WebSettings getWebSettings();
}
