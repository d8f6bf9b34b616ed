package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.common;

import com.ixtatia.ib.main.types.IbActionStep;

/**
 * Common Ecu Data that is used in different business cases
 *
 */
public class EcuCommonProcessData {

    /**
     * Plain mutable holder with no validation. The action step and action id start null and the
     * two flags start false until set.
     */
    private IbActionStep currentIbActionStep;
    private String currentActionId;

    private boolean isEcuDisabledForCurrentProcess;

    private boolean showErrorInGui;


    /**
     * @return current execution action data
     */
    public IbActionStep getCurrentIbActionStep() {
        return currentIbActionStep;
    }

    /**
     * Method to set the currentActionStep within the datamodel of an ECU
     * @param currentIbActionStep identified action step
     */
    public void setCurrentIbActionStep(final IbActionStep currentIbActionStep) {
        this.currentIbActionStep = currentIbActionStep;
    }

    /**
     * Method to get the action id within the datamodel of an ECU
     * @return currentActionId identified action ID
     */
    public String getCurrentActionId(){
        return currentActionId;
    }

    /**
     * Method  to set the action id within the datamodel of an ECU
     * @param currentActionId identified action id used to identify action step
     */
    public void setCurrentActionId(final String currentActionId) {
        // Stored independently of the action step. Setting one never changes the other.
        this.currentActionId = currentActionId;
    }

    /**
     * @param disableEcuForProcess true in case of disabling ecu for process
     */
    public void setEcuDisabledForCurrentProcess(final boolean disableEcuForProcess) {
        // Only stores the flag. Nothing in this class reads it to skip work.
        isEcuDisabledForCurrentProcess = disableEcuForProcess;
    }

    /**
     * @return true in case of disabled ecu for current process
     */
    public boolean getEcuDisabledForCurrentProcess() {
        return isEcuDisabledForCurrentProcess;
    }

    public boolean isShowErrorInGui() {
        return showErrorInGui;
    }

    public void setShowErrorInGui(final boolean showErrorInGui) {
        this.showErrorInGui = showErrorInGui;
    }
}
