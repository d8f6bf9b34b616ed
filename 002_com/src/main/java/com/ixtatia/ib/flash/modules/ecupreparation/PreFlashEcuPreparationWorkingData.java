package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.IEcuDataFlash;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.india.IndiaAccessGlobal;

import java.util.List;

/**
 * Holds the inputs the pre-flash preparation needs for one ECU. All references are fixed at
 * construction.
 */
public class PreFlashEcuPreparationWorkingData {
    private final IEcuBl ecuBl;
    private final List<FlashWareList> flashWareList;
    private final boolean isSofting;
    private final CanMonitoringManagerForFlashing canMonitoring;
    private final IEcuDataHandlerFlash ecuDataHandlerFlash;
    private final IEcuDataFlash ecuParametersFlash;
    private final IndiaAccessGlobal indiaAccessGlobal;

    /**
     * Constructor
     * 
     * @param ecuBl,
     *            the currently handled Ecu
     * @param isSofting,
     *            flag to specify if the pre flash actions should be executed for softing only or all
     * @param indiaAccessGlobal,
     *            global India access
     * @param flashWareList,
     *            optional flashware file, input parameter
     * @param canMonitoring,
     *            handles monitoring and can bus listener of this Ecu
     * @param ecuDataHandlerFlash,
     *            data handler for the Ecu specific flashing data
     * @param ecuParametersFlash,
     *            flashing parameters and processes
     */
    public PreFlashEcuPreparationWorkingData(IEcuBl ecuBl, boolean isSofting, IndiaAccessGlobal indiaAccessGlobal,
            List<FlashWareList> flashWareList, CanMonitoringManagerForFlashing canMonitoring,
            IEcuDataHandlerFlash ecuDataHandlerFlash, IEcuDataFlash ecuParametersFlash) {
        super();
        this.ecuBl = ecuBl;
        this.isSofting = isSofting;
        this.indiaAccessGlobal = indiaAccessGlobal;
        this.flashWareList = flashWareList;
        this.canMonitoring = canMonitoring;
        this.ecuDataHandlerFlash = ecuDataHandlerFlash;
        this.ecuParametersFlash = ecuParametersFlash;
    }

    /**
     * @return the ecu
     */
    public IEcuBl getEcu() {
        return ecuBl;
    }

    /**
     * @return the isSofting
     */
    public boolean isSofting() {
        return isSofting;
    }

    /**
     * @return the indiaAccessGlobal
     */
    public IndiaAccessGlobal getIndiaAccessGlobal() {
        return indiaAccessGlobal;
    }

    /**
     * @return the flashingSteps
     */
    public List<FlashWareList> getFlashingSteps() {
        // Returns the same list instance that was passed to the constructor as flashWareList, with
        // no copy made.
        return flashWareList;
    }

    /**
     * @return the canMonitoring
     */
    public CanMonitoringManagerForFlashing getCanMonitoring() {
        return canMonitoring;
    }

    /**
     * @return the EcuFlashProcessData which contains all flashing parameters and processes to be executed.
     */
    public EcuFlashProcessData getEcuFlashProcessData() {
        // Read from ecuParametersFlash on every call, so it reflects that object's current state.
        return this.ecuParametersFlash.getEcuFlashProcessData();
    }

    /**
     * @return the ecuDataHandlerFlash
     */
    public IEcuDataHandlerFlash getEcuDataHandlerFlash() {
        return ecuDataHandlerFlash;
    }
}
