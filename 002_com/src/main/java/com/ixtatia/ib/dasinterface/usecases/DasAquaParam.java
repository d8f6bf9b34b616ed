package com.ixtatia.ib.dasinterface.usecases;

import com.ixtatia.ib.india.aqualogger.IAquaParam;

/**
 * Mutable bean behind IAquaParam. The getters return fields exactly as set, null when never set,
 * and the setters are not part of the interface, so code holding the interface type can only read.
 */
public class DasAquaParam implements IAquaParam {

    
    /**
     * Spelled to match getAquaPraefix, which IAquaParam declares.
     */
    private String aquaPraefix;
    private String sessionId;
    private String businessCase;
    private String modelSeries;
    private String masterEcu;
    private String currentProcessedEcu;

    /**
     * @return the aquaPraefix
     */
    @Override
    public String getAquaPraefix() {
        return aquaPraefix;
    }

    /**
     * @param aquaPraefix the aquaPraefix to set
     */
    public void setAquaPraefix(String aquaPraefix) {
        this.aquaPraefix = aquaPraefix;
    }

    /**
     * @return the sessionId
     */
    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * @param sessionId the sessionId to set
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * @return the businessCase
     */
    @Override
    public String getBusinessCase() {
        return businessCase;
    }

    /**
     * @param businessCase the businessCase to set
     */
    public void setBusinessCase(String businessCase) {
        this.businessCase = businessCase;
    }

    /**
     * @return the modelSeries
     */
    @Override
    public String getModelSeries() {
        return modelSeries;
    }

    /**
     * @param modelSeries the modelSeries to set
     */
    public void setModelSeries(String modelSeries) {
        this.modelSeries = modelSeries;
    }

    /**
     * @return the masterEcu
     */
    @Override
    public String getMasterEcu() {
        return masterEcu;
    }

    /**
     * @param masterEcu the masterEcu to set
     */
    public void setMasterEcu(String masterEcu) {
        this.masterEcu = masterEcu;
    }

    /**
     * @return the currentProcessedEcu
     */
    @Override
    public String getCurrentProcessedEcu() {
        return currentProcessedEcu;
    }

    /**
     * @param currentProcessedEcu the currentProcessedEcu to set
     */
    public void setCurrentProcessedEcu(String currentProcessedEcu) {
        this.currentProcessedEcu = currentProcessedEcu;
    }
}
