// Stand-in for AgentWeb's DefaultWebClient (not served here): the option the activities pass.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
