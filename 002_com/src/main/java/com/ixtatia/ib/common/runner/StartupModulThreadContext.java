/*
 * Holds the thread info, service client, action step and stored diogenes name of one startup
 * module, and derives ECU lists and diogenes names from them. Session, manager, progress presenter
 * and thread creation are all passed through to the service client on each call. A null action
 * step is tolerated by getDiogenesNames and initEcusToUpdate, which fall back to the stored name
 * and an empty ECU list.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.IbThreadInfo;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * This class is a container for the thread info, service client, action step and diogenes name of a startup module.
 */
public abstract class StartupModulThreadContext {

    private final IbThreadInfo ibThreadInfo;
    protected final ICommonServiceClient commonServiceClient;
    protected final IIbActionStep ibActionStep;
    /**
     * Used by getDiogenesNames only when there is no action step; otherwise names come from each
     * ECU's service client.
     */
    private final String diogenesName;

    protected StartupModulThreadContext(IbThreadInfo threadInfo
            , ICommonServiceClient commonServiceClient
            , IIbActionStep actionStep
            , String diogenesName) {
        this.ibThreadInfo = threadInfo;
        this.commonServiceClient = commonServiceClient;
        this.ibActionStep = actionStep;
        this.diogenesName = diogenesName;
    }

    public IbThreadInfo getRunnerThreadInfo() {
        return this.ibThreadInfo;
    }

    public IIbActionStep getIbActionStep() {
        return ibActionStep;
    }

    /**
     * Dereferences ibActionStep without a check, so it requires a non-null action step, unlike
     * getCurrentPlannedEcus.
     */
    public List<IEcuBl> getIEcuBls() {
        return this.ibActionStep.getEcus();
    }
    public IEcuBl getInitialMasterEcu() {
        return this.commonServiceClient.getInitialMasterEcu();
    }

    public void setActiveProcess(ProcessModel.ProcessNames value) {
        getIbManager().setActiveProcess(value);
    }

    public IbManager getIbManager() {
        return this.commonServiceClient.getIbManager();
    }

    public IbSession getIbSession() {
        return  this.commonServiceClient.getIbSession();
    }

    /**
     * Asks the ECU-specific service client for its name, as opposed to the stored name returned by
     * the no-argument overload.
     */
    public final String getDiogenesName(IEcuBl ecu){
       return this.getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    public String getDiogenesName(){
        return diogenesName;
    }

    IProgressPresenter getProgressPresenter() {
        return this.commonServiceClient.createProgressPresenter();
    }

    /**
     * Example: an action step with ECUs A and B gives [name(A), name(B)] in the step's order; with
     * no action step the list holds just the stored name, which may be null.
     */
    List<String> getDiogenesNames() {
        List<String> diogenesNames = Lists.newArrayList();
        if (this.ibActionStep != null) {
            for (IEcuBl ecu : getIEcuBls()) {
                diogenesNames.add(getDiogenesName(ecu));
            }
        } else {
            diogenesNames.add(getDiogenesName());
        }

        return diogenesNames;
    }


    /**
     * Passes this context's thread info along with the runnable, so the created thread carries the
     * module's thread information.
     */
    final Thread createIbThread(Runnable startupRunnable) {
        return this.commonServiceClient.createIbThread(startupRunnable, getRunnerThreadInfo());
    }

    /**
     * With no action step the ECU manager receives an empty list, so any ECUs it held to update
     * are replaced rather than kept.
     */
    void initEcusToUpdate() {
        List<IEcuBl> currentEcus = getCurrentPlannedEcus();
        getIbManager().getEcuManager().setEcusToUpdate(currentEcus);
    }


    /**
     * This method returns the ICommonEcuServiceClient for the given ecu.
     */
    protected final ICommonEcuServiceClient  getCommonEcuServiceClient(IEcuBl ecu){
        return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private List<IEcuBl> getCurrentPlannedEcus() {
        return getIbActionStep() != null? getIbActionStep().getEcus(): Lists.newArrayList();
    }
}
