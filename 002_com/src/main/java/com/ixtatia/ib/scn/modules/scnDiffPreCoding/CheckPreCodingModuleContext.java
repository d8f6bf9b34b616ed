/*
 * Extends the shared check-coding context with the pre-coding specifics: the log title, the
 * additional-coding flag, the debug.ini override and the place where the task result is stored.
 * Each method here looks up this context's ECU through the SCN service client or reads debug.ini
 * through the common service client.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingModuleContext;
import com.ixtatia.ib.scn.modules.checkcoding.ICheckCodingAquaLogger;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

import java.util.Optional;

class CheckPreCodingModuleContext extends CheckCodingModuleContext {


    public CheckPreCodingModuleContext(IEcuBl ecu, IScnServiceClient scnServiceClient,
            ICommonServiceClient commonServiceClient, ICheckCodingAquaLogger checkPreCodingAquaLogger) {
        // The pre-coding title text goes to the base context, together with the aqua logger that
        // writes the pre-coding result entries.
        super(ecu, scnServiceClient, commonServiceClient, checkPreCodingAquaLogger, Title.SCN_PRE_CODING.getText());
    }

    /**
     * Delegates to the base; this text is what appears after "Input:" in the module's start log
     * line.
     */
    @Override
    public String toString() {
        return super.toString();
    }


    /**
     * Activate additional Coding
     */
    public void setAdditionalCodingDemandDetected() {
        // Sets the flag on the coding data container of this ECU; this method only ever sets it to
        // true.
        scnServiceClient.getScnEcuServiceClientFor(ecu).getEcuCodingDataContainer().setAdditionalCodingDemandDetected(
                true);
    }


    /**
     * True only when debug.ini exists, has a coding-always-activated entry, and that
     * pipe-separated list contains this ECU's diogenes name.
     */
    public boolean isCodingAlwaysActivatedViaDebugIniForEcu() {
        String diogenesName = getDiogenesName();
        // Returns false when either debug.ini or its entry is absent, so a missing file means
        // coding is not forced.
        Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
        if (optDebugIni.isPresent() && optDebugIni.get().getCodingAlwaysActivated().isPresent()) {
            return optDebugIni.get().getCodingAlwaysActivated().get().contains(diogenesName);
        } else {
            return false;
        }
    }

    /**
     * convenience method for adding the taskResult of this module for the ECU
     * 
     * @param moduleResult the result that will be saved
     */
    public void addTaskResult(ModuleResult moduleResult) {
        scnServiceClient
                                    .getScnEcuServiceClientFor(ecu)
                                    .addTaskResult(ScnTask.CheckPreCodingModule, moduleResult);
    }

}
