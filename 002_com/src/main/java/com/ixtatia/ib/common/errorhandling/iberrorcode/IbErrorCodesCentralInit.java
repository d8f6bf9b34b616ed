/*
 * Lists the error definitions for the central initialisation steps. Each constant holds a code of
 * the form IbCentralInit_nnnn or IbCentralInit_default, and every one reports the same source
 * "IbCentralInit" and business case "default".
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesCentralInit implements IIbErrorDefinition {

    DEFAULT_ERROR("IbCentralInit_default"),
    /**
     * Constant names mix upper and camel case, so valueOf needs them spelled exactly, for example
     * "InitVpPaths_ERROR". The last two constants carry no _ERROR suffix.
     */
    CheckUserinformationAvailability_ERROR("IbCentralInit_0000"),
    InitBusinesscaseTask_ERROR("IbCentralInit_0001"),
    InitDebugIniTask_ERROR("IbCentralInit_0002"),
    InitEcuUtilityWorkingDataTask_ERROR("IbCentralInit_0003"),
    InitErrorCodeDefTask_ERROR("IbCentralInit_0004"),
    InitIsSoftingTask_ERROR("IbCentralInit_0005"),
    InitLocalMachineDataTask_ERROR("IbCentralInit_0006"),
    InitMasterEcuTask_ERROR("IbCentralInit_0007"),
    InitPingWorkingDataTask_ERROR("IbCentralInit_0008"),
    InitSwCombinationBlacklistPropertiesTask_ERROR("IbCentralInit_0009"),
    InitVehicleDataTask_ERROR("IbCentralInit_0010"),
    InitVehicleMasterEcuTask_ERROR("IbCentralInit_0011"),
    InitVpPaths_ERROR("IbCentralInit_0012"),
    PingExecutionTask_ERROR("IbCentralInit_0013"),
    VpSpecialHandlingTask_ERROR("IbCentralInit_0014"),
    InitSupportToolTask_ERROR("IbCentralInit_0015"),
    InitConfigIniTask_ERROR("IbCentralInit_0016"),
    InitIndiaVersionCheck("IbCentralInit_0017"),
    InitFileVersionCheck("IbCentralInit_0018");

    private final String errorCode;

    IbErrorCodesCentralInit(final String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored code, so "IbCentralInit_0012" is what logs and string concatenation show
     * for InitVpPaths_ERROR.
     */
    @Override
    public String toString() {
        return errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        return "IbCentralInit";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }

}
