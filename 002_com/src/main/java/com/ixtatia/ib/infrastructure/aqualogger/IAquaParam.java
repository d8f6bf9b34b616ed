package com.ixtatia.ib.infrastructure.aqualogger;

/**
 * Interface for the different data needed by the Aqualogger when it is used
 * outside of an IB session.
 */
public interface IAquaParam {

    /**
     * @return prefix of the pivot key
     */
    String getAquaPraefix();

    /**
     * @return session id
     */
    String getSessionId();

    /**
     * @return business case id
     */
    String getBusinessCase();

    /**
     * @return model series
     */
    String getModelSeries();

    /**
     * @return master ECU as string
     */
    String getMasterEcu();

    /**
     * @return currently processed ECU as string
     */
    String getCurrentProcessedEcu();
}
