/*
 * Turns the current VUM update report into per-step IB results. run walks the current VUM action
 * steps and looks up each step's ECU report by its first Diogenes name. buildStepResult maps that
 * report onto a PASSED or FAILED step result and writes the matching flash or coding result into
 * the ECU's common data. For coding steps it also updates the SCN results. Steps with no report
 * fail. The module itself always records and returns PASSED; failures show only in the step
 * results.
 */
package com.ixtatia.ib.vum.modules.evalresult;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.vum.datacontainer.VumUpdateEcuReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class EvalVumReportAndPrepareIbResultsModule implements IModule<ModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(EvalVumReportAndPrepareIbResultsModule.class);

    private final EvalVumReportAndPrepareIbResultsContext context;

    public EvalVumReportAndPrepareIbResultsModule(final EvalVumReportAndPrepareIbResultsContext context)
    {
        this.context = context;
    }  

    @Override
    public ModuleResult run()
    {
        // Each step gets a result on every path, either from its ECU report or FAILED when none
        // exists.
        final List<IbActionStep> currentActionSteps = context.getCurrentVumActionSteps();
        for (final IIbActionStep step : currentActionSteps) {
            final String diogenesname = step.getFirstDiogenesName();
            // The current report is fetched again for each step rather than once for the loop.
            final Optional<VumUpdateEcuReport> optVumUpdateEcuReport = getUpdateEcuReport(diogenesname);
            if (optVumUpdateEcuReport.isPresent()) {
                final VumUpdateEcuReport vumUpdateEcuReport = optVumUpdateEcuReport.get();
                final ModuleResult stepResult = buildStepResult(step, vumUpdateEcuReport);
                step.setActionResult(stepResult);
            } else {
                logger.debug("No VUM results found for ECU: " + diogenesname + " so the ecu was not processed by vum an therfore failed");
                step.setActionResult(new ModuleResult(ModuleResultType.FAILED));
            }
        }
        // Recorded as PASSED even if every step failed, because per-step outcomes are stored on
        // the steps themselves.
        context.addTaskResult(VumTask.EvalVumReport, new ModuleResult(ModuleResultType.PASSED));
        return new ModuleResult(ModuleResultType.PASSED);
    }

    private ModuleResult buildStepResult(final IIbActionStep step, final VumUpdateEcuReport vumUpdateEcuReport)
    {
        // Only the step's first ECU is evaluated; an empty ECU list makes get(0) throw
        // IndexOutOfBoundsException.
        final IEcuBl ecu = step.getEcus().get(0);
        final IEcuDataCommon ecuDataCommon = context.getEcuDataCommon(ecu);
        ModuleResult retResult;
        // A programming step looks only at the flashing flag; a report with flashing ok and coding
        // failed still gives PASSED here.
        if (step.getActionType() == IbActionType.PROGRAMMING) {
            if (vumUpdateEcuReport.isFlashingOk()) {
                retResult = new ModuleResult(ModuleResultType.PASSED);
                ecuDataCommon.setProgFlashResult(new IbResult(IbResultType.SUCCESS));
            } else {
                retResult = new ModuleResult(ModuleResultType.FAILED);
                ecuDataCommon.setProgFlashResult(new IbResult(IbResultType.FAIL));
            }
        } else if (step.getActionType() == IbActionType.CODING) {
            // For a coding step with coding failed, the result is FAILED and the coding result is
            // FAIL; the SCN result is left unchanged, since only success sets it to OK.
            final IsScnResultEcu scnResult = context.getScnResult(ecu);
            if (vumUpdateEcuReport.isCodingOk()) {
                retResult = new ModuleResult(ModuleResultType.PASSED);
                ecuDataCommon.setScnCodingResult(new IbResult(IbResultType.SUCCESS));
                scnResult.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.OK);
            } else {
                retResult = new ModuleResult(ModuleResultType.FAILED);
                ecuDataCommon.setScnCodingResult(new IbResult(IbResultType.FAIL));
            }
            // The SCN task result is added for both outcomes, after the branch sets retResult.
            context.addScnTaskResult(ecu, retResult);
        } else {
            // Only PROGRAMMING and CODING steps are valid here; any other action type stops the
            // whole run with this exception.
            throw new IllegalStateException("not allowed vum ibActionType=" + step.getActionType());
        }
        return retResult;
    }

    private Optional<VumUpdateEcuReport> getUpdateEcuReport(final String diogenesname)
    {
        final VumUpdateReport currentVumUpdateReport = context.getCurrentVumReport();
        if (currentVumUpdateReport != null) {
            final Map<String, VumUpdateEcuReport> currentUpdateEcuReports = currentVumUpdateReport.getUpdateEcuReports();
            // A missing key and a null report both give an empty Optional, which run treats as
            // FAILED.
            return Optional.ofNullable(currentUpdateEcuReports.get(diogenesname));
        } else {
            return Optional.empty();
        }
    }

}
