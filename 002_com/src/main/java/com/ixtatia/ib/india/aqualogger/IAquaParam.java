/*
 * Supplies the externally set values that IbExternalLoggingStrategy reads to build its pivot key
 * and header fields.
 */
package com.ixtatia.ib.india.aqualogger;

public interface IAquaParam {

    public String getAquaPraefix();

    public String getSessionId();

    public String getBusinessCase();

    public String getModelSeries();

    public String getMasterEcu();

    public String getCurrentProcessedEcu();
}
