// Stand-in for AgentWebX5 (com.just.agentwebX5), which is not served here: adds JavaScript interface
// objects to the WebView of an AgentWebX5.
package com.just.agentwebX5;

public interface JsInterfaceHolder {

    /** Exposes the object to the page's JavaScript as window[name]. */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
