/*
 * Gives the calculator a single object to ask, passing each query on to the cebas context, the
 * cebas tool, the result container or the SecOC IB tool supplied to the constructor. Apart from
 * those collaborators it keeps only the boolean flag passed in, which it hands back unchanged. The
 * calculator reaches the ping results, debug ini lists and flashware ini list only through these
 * methods, so a change of source for any of them belongs here. Checked ControlFlowException from
 * the collaborators is passed through, not handled.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;

@Deprecated
class SecOcIbCalculatorContextV0
{
    private final ICebasContext cebasContext;
    private final CebasTool cebasTool;
    private final SecOcIbResultContainer resultContainer;
    private final ISecOcIbTool secOcIbTool;
    /**
     * Not consulted by any method here; it is only returned by getVehicleSecOcIbWasStillExecuted.
     */
    private final boolean vehicleSecOCWasStillExecuted;

    SecOcIbCalculatorContextV0(ICebasContext cebasContext, CebasTool cebasTool, SecOcIbResultContainer resultContainer,
        ISecOcIbTool secOcIbTool, boolean vehicleSecOCWasStillExecuted)
    {
        super();
        this.cebasContext = cebasContext;
        this.cebasTool = cebasTool;
        this.resultContainer = resultContainer;
        this.secOcIbTool = secOcIbTool;
        this.vehicleSecOCWasStillExecuted = vehicleSecOCWasStillExecuted;
    }

    boolean isEcuEqualToVsm(IEcuBl targetEcu)
    {
        return cebasTool.isEcuEqualToVsm(targetEcu);
    }

    IbBusinessCase getIbBusinessCase()
    {
        return cebasContext.getIbBusinessCase();
    }

    boolean getVehicleSecOcIbWasStillExecuted()
    {
        return vehicleSecOCWasStillExecuted;
    }

    /**
     * The subtitle is passed straight to the tool; the calculator uses it to label a single-ECU
     * calculation.
     */
    SecOcIbDemand createSecOcIbDemandFor(IEcuBl targetEcu, CebasIbUseCase useCase, String subtitle) throws ControlFlowException
    {
        return secOcIbTool.createSecOcIbDemandFor(targetEcu, useCase, subtitle);
    }

    void logInfos(CebasIbUseCase useCase, SecOcIbDemand secOcIbDemandEcu, boolean beforeRun)
    {
        secOcIbTool.logInfos(useCase, secOcIbDemandEcu, beforeRun);
    }

    boolean checkIsSecOcIbRequiredInAnyCaseForEcu(SecOcIbDemand secOcIbDemandEcu)
    {
        return secOcIbTool.checkIsSecOcIbRequiredInAnyCaseForEcu(secOcIbDemandEcu);
    }

    SecOcIbDemand createSecOcIbDemandForVehicle(CebasIbUseCase useCase) throws ControlFlowException
    {
        // Uses the context's VSM ECU as the target with a fixed subtitle, so callers need not look
        // that ECU up themselves.
        return secOcIbTool.createSecOcIbDemandFor(cebasContext.getVsmEcu(), useCase, "SEC_OC_IB Vehicle Calculation");
    }

    boolean isSecOcIbRequiredForVehicleMaster(SecOcIbDemand vehicleDemand)
    {
        return secOcIbTool.isSecOcIbRequiredForVehicleMaster(vehicleDemand);
    }

    /**
     * Answered by the result container, not by the SecOC IB tool like the other demand queries.
     */
    boolean wasSecIBExecutedFor(CebasIbUseCase useCase)
    {
        return resultContainer.wasSecIBExecutedFor(useCase);
    }

    List<SecOCEcuPingDataModel> getNotConsumedDetectedSecOCResultFor(CebasIbUseCase useCase)
    {
        // Maps to the tool's getNotConsumedPingDetectedSecOCResultFor; each call asks the tool
        // again, and the calculator may call it twice for the same use case.
        return secOcIbTool.getNotConsumedPingDetectedSecOCResultFor(useCase);
    }

    List<String> getConfiguredCebasVehicleEcus() throws ControlFlowException
    {
        return cebasContext.getConfiguredCebasVehicleEcus();
    }

    /**
     * The init and post-flash debug ini lists come from the cebas tool, while the flashware ini
     * list below comes from the context.
     */
    List<String> getSecOcInitEcuListViaDebugIni()
    {
        return cebasTool.getSecOcInitEcuListViaDebugIni();
    }

    List<String> getSecOcPostFlashEcuListViaDebugIni()
    {
        return cebasTool.getSecOcPostFlashEcuListViaDebugIni();
    }

    Collection<String> getExternalFlashWareIniInitSecOCIbEcus()
    {
        return cebasContext.getExternalFlashWareIniSecOcIbInitEcus();
    }

    boolean isMasterEcu(IEcuBl ecu)
    {
        return cebasContext.isMasterEcu(ecu);
    }

    String getDiogenesName(IEcuBl targetEcu)
    {
        return cebasContext.getDiogenesname(targetEcu);
    }

    boolean isPersonalized() throws ControlFlowException {
        return cebasTool.isPersonalized();
    }

}
