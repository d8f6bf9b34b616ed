/*
 * Result listener for online requests that also offers a cancel call.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

public interface OnlineRequestFallbackResultListener extends OnlineRequestTacticResultListener {

    void cancel();
    
    
}
