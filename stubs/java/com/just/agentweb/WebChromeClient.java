// Stand-in for AgentWeb's WebChromeClient (not served here): the platform client itself.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
