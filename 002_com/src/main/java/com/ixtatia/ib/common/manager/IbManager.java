/*
 * Holds one reference to each sub-manager of the process plus the name of the active process. Most
 * references are filled through setters after construction and stay null until set, so callers
 * need the wiring done before using a getter. The result manager and state machine manager are
 * created with the instance, are final and have no setter. Of the managers shown, only the
 * VpManager is also recorded in an id-keyed map, and the CEBAS manager is handed out wrapped in an
 * Optional.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.manager.task.IbResultManager;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.ixtatia.ib.statemachine.StatemachineManager;
import com.ixtatia.ib.updatecalculation.targetstate.manager.TsManager;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;
import com.ixtatia.ib.vum.VumManager;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;

public class IbManager {

    /**
     * Keyed by each manager's getId; a later manager with the same id replaces the earlier one
     * while keeping its original insertion position.
     */
    private final Map<String, IIbManager> managers = Maps.newLinkedHashMap();
    private EcuManager ecuManager;
    private FlashManager flashManager;
    private ScnManager scnManager;
    private VpManager vpManager;
    private TsManager tsManager;
    private ICebas cebasManager;
    private ProcessModel.ProcessNames activeProcess;
    private IbActionStepsManager ibActionStepsManager;
    private IPingManager pingManager;
    private IShutdownHookManager shutdownHookManager;

    /**
     * Created eagerly and final, so getTaskResultManager never returns null.
     */
    private final IbResultManager taskResultManager = new IbResultManager();

    private InterruptManager interruptManager;
    /**
     * Created eagerly like the result manager; there is no setter to swap it.
     */
    private final StatemachineManager statemachineManager = new StatemachineManager();
    private EcuCommunicationManger ecuCommicationManager;
    private VumManager vumManager;

    /**
     * Starting from UNDEFINED keeps getActiveProcess non-null until setActiveProcess is called
     * with null.
     */
    public IbManager() {
        this.activeProcess = ProcessModel.ProcessNames.UNDEFINED;
    }

    public void setIbActionStepsManager(IbActionStepsManager ibActionStepsManager) {
        this.ibActionStepsManager = ibActionStepsManager;
    }

    public IbActionStepsManager getIbActionStepsManager() {
        return ibActionStepsManager;
    }

    public void setVpManager(VpManager vpManager) {
        // Besides storing the field, the VpManager is put into the id-keyed map; a null argument
        // fails in addManager when getId is called.
        this.vpManager = vpManager;
        addManager(vpManager);
    }

    public TsManager getTsManager() {
        return tsManager;
    }

    /**
     * Unlike setVpManager, this only stores the field and does not touch the id-keyed map.
     */
    public void setTsManager(TsManager tsManager) {
        this.tsManager = tsManager;
    }

    public VpManager getVpManager() {
        return vpManager;
    }

    public void setActiveProcess(ProcessModel.ProcessNames activeProcess) {
        this.activeProcess = activeProcess;
    }

    public ProcessModel.ProcessNames getActiveProcess() {
        return activeProcess;
    }

    public void setCebasManager(ICebas val) {
        this.cebasManager = val;
    }

    /**
     * No default CEBAS manager exists, so an unset or null value gives an empty Optional instead
     * of null.
     */
    public Optional<ICebas> getCebasManager() {
        return Optional.ofNullable(cebasManager);
    }

    private void addManager(IIbManager manager) {
        // getId is read at registration time, so a manager whose id changes later keeps its old
        // key.
        this.managers.put(manager.getId(), manager);
    }

    public void setEcuManager(EcuManager ecuManager) {
        this.ecuManager = ecuManager;
    }

    public EcuManager getEcuManager() {
        return ecuManager;
    }

    public IPingManager getPingManager() {
        return pingManager;
    }

    public void setPingManager(IPingManager pingManager) {
        this.pingManager = pingManager;
    }

    public FlashManager getFlashManager() {
        return flashManager;
    }

    public void setFlashManager(FlashManager flashManager) {
        this.flashManager = flashManager;
    }

    public ScnManager getScnManager() {
        return scnManager;
    }

    public void setScnManager(ScnManager scnManager) {
        this.scnManager = scnManager;
    }

    public IShutdownHookManager getShutdownHookManager() {
        return this.shutdownHookManager;
    }

    public void setShutdownHookManager(IShutdownHookManager shutdownHookManager) {
        this.shutdownHookManager = shutdownHookManager;
    }

    public IbResultManager getTaskResultManager() {
        return this.taskResultManager;
    }

    public void setInterruptManager(InterruptManager interruptManager) {
        this.interruptManager = interruptManager;
    }

    /**
     * Returns null until setInterruptManager is called.
     */
    public InterruptManager getInterruptManager() {
        return interruptManager;
    }

    public StatemachineManager getStatemachineManager() {
        return this.statemachineManager;
    }

    public EcuCommunicationManger getEcuCommunicationManager() {
        return ecuCommicationManager;
    }

    public void setEcuCommunicationManger(EcuCommunicationManger ecuCommunicationManager) {
        // The getter reads the same field, so the spelling difference in the setter and field
        // names has no effect.
        this.ecuCommicationManager = ecuCommunicationManager;
    }

    public VumManager getVumManager() {
        return vumManager;
    }

    public void setVumManager(VumManager val) {
        this.vumManager = val;
    }
}
