package com.ixtatia.ib.common.services;

/**
 * Read-only view of start-up and runtime properties; every member only returns a value and changes
 * nothing.
 */
public interface PropertyAccess {

    /**
     * @return true if the Xentry Diagnostic is started via PDUsim.dll
     */
    boolean isPduSim();

    /**
     * @return xentry version in string
     */
    String getXentryVersion();


    /**
     * @return true if passthrough is used
     */
    boolean isPassthruMode();

    /**
     * @return true if xentry started in batch mode
     */
    boolean isBatchMode();

    /**
     * @return gets the AddOnsFromSDVersion
     */
    String getAddOnsFromSDVersion();


    /**
     * @return the DiagSessionId
     */
    String getDiagSessionId();

}
