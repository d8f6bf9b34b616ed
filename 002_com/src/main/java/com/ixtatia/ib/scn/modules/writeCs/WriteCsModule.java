/*
 * Runs the code-string write step for the current ECU. It first tries to restore an extended
 * diagnostic session, then prepares VCDs in single-SCN mode. It refuses an empty list and passes
 * the rest to a freshly built coding writer, timed under a KPI stopwatch. ASAM access and writer
 * exceptions become a FAILED result, and any result that reaches the end is stored as the
 * WriteCsModule task result. ControlFlowException, EcuBlServiceException and unchecked exceptions
 * propagate without a stored result.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class WriteCsModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(WriteCsModule.class);
    private final WriteCsModuleContext moduleContext;

    public WriteCsModule(WriteCsModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
        ModuleResult moduleResult;
        try {
            // Runs before preparation, so the session is restored before any coding data is
            // gathered.
            reEstablisExtendedSessionIfRequired();

            List<AsamVarcodeDomainModel> vcdsToCode =
                    moduleContext.prepareVcdsToCode(WriteScnMode.WRITE_SCN_SINGLE);
            checkVcdsToCode(vcdsToCode);

            IScnCodingWriter scnCodingWriter = moduleContext.createScnCodingWriter();
            long id = Stopwatch.start("KPI.Coding", moduleContext.getDiogenesName());
            // The failure path calls skip instead of stop, then rethrows the same exception, so
            // the outer catch blocks still turn it into a FAILED result.
            try {
                logger.debug("Start coding: " + moduleContext.getDiogenesName());
                moduleResult = scnCodingWriter.execute(vcdsToCode);
                Stopwatch.stop(id);
            } catch (Exception e) {
                Stopwatch.skip(id);
                throw e;
            }
        } catch (AsamAccessException e) {
            logger.error("Prepare WriteCsModule failed", e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
        } catch (ScnCodeWriterException e) {
            logger.error("prepareVcdsToCode WriteCsModule failed", e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
        }
        // Reached both after a successful write and after a caught failure, so the task result
        // reflects either outcome.
        moduleContext.addTaskResult(ScnTask.WriteCsModule, moduleResult);
        return moduleResult;
    }

    /**
     * An empty list throws ScnCodeWriterException with the SCN_WRITE_CS error and the diogenes
     * name; run catches it and returns FAILED.
     */
    private void checkVcdsToCode(List<AsamVarcodeDomainModel> vcdsToCode)
            throws ScnCodeWriterException {
        if (vcdsToCode.isEmpty()) {
            String message = "exit coding process - initial no vcds to code found";
            logger.error(Title.SCN.getText(), message);
            throw new ScnCodeWriterException(message,
                    IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_WRITE_CS)
                            .withDiogenesName(moduleContext.getDiogenesName())
                            .build());
        }
    }

    private void reEstablisExtendedSessionIfRequired() throws AsamAccessException,
            ControlFlowException, EcuBlServiceException {
        // A true return means the session was re-established; only then is the workaround logged.
        boolean reEstablishedExtendedSession = moduleContext.ensureExtendedSessionIfPossible();
        if (reEstablishedExtendedSession) {
            logAquaWorkaround();
        }
    }

    /**
     * Records the session restore as a workaround item for the SCN download step, under the ECU's
     * diogenes name.
     */
    private void logAquaWorkaround() {
        logger.warn("reestablished extended Session");
        String diogenesName = moduleContext.getDiogenesName();
        AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, diogenesName,
                AquaItems.WORKAROUNDS, "TriedToRestoreDiagSession");
    }
}
