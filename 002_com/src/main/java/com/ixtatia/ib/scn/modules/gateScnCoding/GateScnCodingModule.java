/*
 * Decides per ECU whether the flow goes on to SCN coding or falls back to manual coding. run reads
 * vehicle, ECU and process data through the context. When the ECU is SCN codeable, it writes three
 * SCN_START entries to the Aqua logger and returns ContinueToScnCoding. Otherwise it returns
 * SkipScnCoding, and first records EcuMarkedAsNoLongerScnCodeable if an earlier step had marked
 * this ECU for SCN coding. Every run that does not throw ends by recording a successful
 * GateScnCodingModule task result.
 */
package com.ixtatia.ib.scn.modules.gateScnCoding;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 *  This module decides whether the current ECU continues to SCN coding
 *  or skips it in favour of manual coding.
 */
public class GateScnCodingModule implements IModule<GateScnCodingModule.GateScnCodingModuleResult> {

    public enum GateScnCodingModuleResult {
        ContinueToScnCoding,
        SkipScnCoding
    }


    private static final IBProtocol logger = IBProtocol.getLogger(GateScnCodingModule.class);
    private final GateScnCodingModuleContext moduleContext;

    public GateScnCodingModule(GateScnCodingModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public GateScnCodingModuleResult run() throws ControlFlowException {

        // All values are fetched before branching, so the FIN, model range and online flag are
        // read even when they end up unused; a ControlFlowException from isEcuScnCodeable leaves
        // run before any task result is stored.
        final String finLoadedFromVehicle = this.moduleContext.getFinLoadedFromVehicle();
        final String modelRange = this.moduleContext.getModelRange();

        final String diogenesName = this.moduleContext.getDiogenesName();

        final boolean isScnCodeableEcu = this.moduleContext.isEcuScnCodeable();
        final boolean isScnOnline = this.moduleContext.isScnOnline();
        final AquaLoggerInterface aquaLogger = this.moduleContext.getAquaLogger();
        GateScnCodingModuleResult retResult;

        if (isScnCodeableEcu) {
            logger.info(Title.SCN.getText(), "ECU is SCN relevant.");
            aquaLogger.log(AquaDiagFunction.SCN,
                    AquaProcessStep.SCN_START,
                    diogenesName, AquaItems.FIN,
                    finLoadedFromVehicle);
            aquaLogger.log(AquaDiagFunction.SCN,
                    AquaProcessStep.SCN_START,
                    diogenesName, AquaItems.BR,
                    modelRange);
            aquaLogger.log(AquaDiagFunction.SCN,
                    AquaProcessStep.SCN_START,
                    diogenesName, AquaItems.PROCESS,
                    (isScnOnline ? "Online" : "Offline"));
            retResult = GateScnCodingModuleResult.ContinueToScnCoding;
        } else {
            // an ECU previously marked for SCN coding is no longer SCN codeable
            final boolean isEcuNoLongerScnCodeable = this.moduleContext.wasEcuMarkedAsToBeScnCoded();
            // The variable holds whether the marking task ran earlier; only inside the
            // non-codeable branch does that mean "no longer codeable". Both sub-branches return
            // SkipScnCoding and differ only in the extra task result.
            if (isEcuNoLongerScnCodeable) {
                logger.info(Title.CODING_MANUAL.getText(), "ECU is no longer SCN relevant -> start manual coding.");
                this.moduleContext.addTaskResult(ScnTask.EcuMarkedAsNoLongerScnCodeable, true);
                retResult = GateScnCodingModuleResult.SkipScnCoding;
            } else {
                logger.info(Title.CODING_MANUAL.getText(), "ECU is not SCN relevant -> start manual coding.");
                retResult = GateScnCodingModuleResult.SkipScnCoding;
            }
        }

        this.moduleContext.addTaskResult(ScnTask.GateScnCodingModule, true);

        return retResult;
    }
}
