// Stand-in for AgentWebX5 (com.just.agentwebX5), which is not served here: loads URLs into the
// WebView of an AgentWebX5, with the additional HTTP headers given to the builder.
package com.just.agentwebX5;

public interface IUrlLoader {

    void loadUrl(String url);
}
