/*
 * Flat, mutable record of one maintenance: id, status, type, a service communication flag, start
 * and end time strings, German and English text, and the affected functions. Values are stored as
 * given; the times are not parsed, and nothing checks that start comes before end.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.maintenance;

import java.util.ArrayList;
import java.util.List;

/**
 * A maintenance of the backend as sent to DAS; times are UTC strings.
 */
public class DasMaintenanceInformation {

    private String maintenanceID;
    private String maintenanceStatus;
    private String type;
    /**
     * A primitive, so it reads false until set rather than null.
     */
    private boolean serviceCommunication;
    /**
     * Kept as text that nothing here parses, so whatever format the sender uses passes through
     * unchanged, as does the end time.
     */
    private String startOfMaintenance;
    private String endOfMaintenance;
    private String textDE;
    private String textEN;
    /**
     * Unlike DasFunction's categories, this list has no initial value. getFunctions returns null
     * until setFunctions runs, so callers must check before iterating.
     */
    private List<DasFunction> functions;

    public String getMaintenanceID() {
        return maintenanceID;
    }

    public void setMaintenanceID(final String maintenanceID) {
        this.maintenanceID = maintenanceID;
    }

    public String getMaintenanceStatus() {
        return maintenanceStatus;
    }

    public void setMaintenanceStatus(final String maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public boolean isServiceCommunication() {
        return serviceCommunication;
    }

    public void setServiceCommunication(final boolean serviceCommunication) {
        this.serviceCommunication = serviceCommunication;
    }

    public String getStartOfMaintenance() {
        return startOfMaintenance;
    }

    public void setStartOfMaintenance(final String startOfMaintenance) {
        this.startOfMaintenance = startOfMaintenance;
    }

    public String getEndOfMaintenance() {
        return endOfMaintenance;
    }

    public void setEndOfMaintenance(final String endOfMaintenance) {
        this.endOfMaintenance = endOfMaintenance;
    }

    public String getTextDE() {
        return textDE;
    }

    public void setTextDE(final String textDE) {
        this.textDE = textDE;
    }

    public String getTextEN() {
        return textEN;
    }

    public void setTextEN(final String textEN) {
        this.textEN = textEN;
    }

    public List<DasFunction> getFunctions() {
        return functions;
    }

    public void setFunctions(final List<DasFunction> functions) {
        this.functions = functions;
    }
}
