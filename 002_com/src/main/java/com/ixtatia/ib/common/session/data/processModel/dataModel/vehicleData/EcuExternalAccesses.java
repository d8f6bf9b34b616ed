/*
 * Mutable holder for the set of per-ECU collaborators (interfaces, data handler, procedures,
 * checkers, name provider and variable monitor), filled through setters and read through matching
 * getters. Nothing is validated or created here, so each getter returns null until its setter has
 * been called, and any setter may replace a value later.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuInterfaces;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuVariableMonitor;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.IEcuProcedures;
import com.ixtatia.ib.india.ecu.diogenesname.EcuDiogenesNameProvider;

public class EcuExternalAccesses {

    private IEcuInterfaces ecuInterfaces;
    private IEcuDataHandler ecuDataHandler;
    private IEcuProcedures ecuProcedures;
    private IEcuCheckers ecuCheckers;
    private EcuDiogenesNameProvider diogensNameProvider;
    private IEcuVariableMonitor ecuVariableMonitor;

    /**
     * Accepts null and simply overwrites the previous reference.
     */
    public void setEcuInterfaces(IEcuInterfaces ecuInterfaces) {
        this.ecuInterfaces = ecuInterfaces;
    }

    public void setEcuDataHandler(IEcuDataHandler ecuDataHandler) {
        this.ecuDataHandler = ecuDataHandler;
    }

    public void setEcuProcedures(IEcuProcedures ecuProcedures) {
        this.ecuProcedures = ecuProcedures;
    }

    public void setEcuCheckers(IEcuCheckers ecuCheckers) {
        this.ecuCheckers = ecuCheckers;
    }

    public void setDiogensNameProvider(EcuDiogenesNameProvider diogensNameProvider) {
        this.diogensNameProvider = diogensNameProvider;
    }

    public void setEcuVariableMonitor(IEcuVariableMonitor ecuVariableMonitor) {
        this.ecuVariableMonitor = ecuVariableMonitor;
    }

    /**
     * Returns the stored reference itself, so all callers share the same instance.
     */
    public IEcuInterfaces getEcuInterfaces() {
        return ecuInterfaces;
    }

    public IEcuDataHandler getEcuDataHandler() {
        return ecuDataHandler;
    }

    public IEcuProcedures getEcuProcedures() {
        return ecuProcedures;
    }

    public IEcuCheckers getEcuCheckers() {
        return ecuCheckers;
    }

    public EcuDiogenesNameProvider getDiogensNameProvider() {
        return diogensNameProvider;
    }

    public IEcuVariableMonitor getEcuVariableMonitor() {
        return ecuVariableMonitor;
    }
}
