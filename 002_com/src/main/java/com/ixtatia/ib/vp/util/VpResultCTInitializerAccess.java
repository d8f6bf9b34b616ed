package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.datacontainer.VpResultContainerEcu;
import com.ixtatia.ib.vp.manager.VpManager;
import com.ixtatia.ib.vp.types.SdFlashPath;
import com.ixtatia.ib.vp.util.mbfkca.resultcodes.VpStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * This class is used to encapsulates methods. The return values of these
 * methods are needed by other classes or methods, but the method should not be
 * allowed to access.
 */
public class VpResultCTInitializerAccess {
    /**
     * Every method delegates to this manager; the class keeps no state of its own.
     */
    private final VpManager vpManager;

    public VpResultCTInitializerAccess(VpManager vpManager) {
        this.vpManager = vpManager;
    }

    /**
     * This method returns a list of all ECUs with a VP response
     * 
     * @return a list of all ECUs with a VP response
     * @throws ControlFlowException
     */
    public List<IEcu> getEcusWithVpResponse() throws ControlFlowException {
        return vpManager.getEcusWithVpResponse();
    }


    /**
     * Result for one ECU; the parameterless overload returns the overall container.
     */
    public VpResultContainerEcu getVpResultContainer(IEcu ecu) {
        return vpManager.getVpResultContainer(ecu);
    }

    public void saveVpResultContainer(IEcu ecu, VpResultContainerEcu vpResultContainerEcu)
            throws ControlFlowException {
        // Stores through the manager, and any ControlFlowException it raises reaches the caller.
        vpManager.saveVpResultContainer(ecu, vpResultContainerEcu);
    }

    public String getPath() {
        // Gives an empty string, never null, when no SD flash path is selected.
        return vpManager.getSdSelectedPath().map(SdFlashPath::getPath).orElse("");
    }

    public IFinLogData getFinLogData() {
        return vpManager.getFinLogProvider().getFinLogData();
    }

    public VpResultContainer getVpResultContainer() {
        return vpManager.getVpResultContainer();
    }

    public VpStatusResult extractVpStatusResultFromFinLog() {
        return vpManager.extractVpStatusResultFromFinLog();
    }

    public CommaSeparatedValuesData getTr_ea_combination() {
        return vpManager.getVpSpecialHandlingProperties().getTr_ea_combination();
    }

    public boolean hasEtneLoops() {
        // True only when the ETNE run counter is above zero; a counter of zero gives false.
        return vpManager.getEtneRunCounter() > 0;
    }

    public List<SdFlashPath> getSdFlashPaths() {
        return vpManager.getSdFlashPaths();
    }

    /**
     * @param ecu
     * @return true if the VP call for this ECU is ETNE dependent
     */
    public boolean isEtneDependent(final IEcu ecu) {
        return vpManager.isEtneDependent(ecu);
    }
    
    public void logErrorsToAqua(AquaLoggerInterface aquaLogger, final IEcu ecu) 
            throws EcuContextException, ControlFlowException {
        // A new logger wrapper is built on each call, so nothing is kept between ECUs.
        new InvalidEcuStateAquaLogger(aquaLogger, vpManager).logErrorsToAqua(ecu);
    }


}
