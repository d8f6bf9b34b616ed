/*
 * Puts together the JobDocumentationModel that the job documentation view shows. It copies system,
 * user, process and ECU data from the builder context and builds the per-ECU section map. Then it
 * attaches the India Access presenter panels to each ECU entry and adds the external ping infos
 * and common results. From these it derives the overall failure and incomplete flags. Those flags,
 * together with the newly detected ECU names, feed the proposed-actions calculator. The order
 * matters: the flags are set on the model before the calculator reads them back.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.india.jobdocumenation.JobDocumentationIndiaAccessGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationModel;
import com.ixtatia.ib.main.jobDocumentation.util.EcuActionStateResolver;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfoBuilder;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfos;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

final class JobDocumentationModelBuilder implements IBuilder<JobDocumentationModel> {
    private static final IBProtocol logger = IBProtocol.getLogger(JobDocumentationModelBuilder.class);
    private final JobDocuBuilderContext context;
    private final JobDocumentationIndiaAccessGuiUtil indiaAccessUtil;

    JobDocumentationModelBuilder(JobDocuBuilderContext context, JobDocumentationIndiaAccessGuiUtil indiaAccessGuiUtil) {
        this.context = context;
        this.indiaAccessUtil = indiaAccessGuiUtil;
    }

    @Override
    public JobDocumentationModel build() throws ControlFlowException {
        // This only logs whether job documentation is enabled. The model is built either way.
        logJobDocuIsEnabled();

        JobDocumentationModel jDocModel = new JobDocumentationModel();
        jDocModel.setSysData(context.loadSystemData());
        jDocModel.setUserData(context.getUserData());

        jDocModel.setDebugFlag(context.isDebugIniFound());
        jDocModel.setFinLoadedFromVehicle(context.getFinLoadedFromVehicle());

        jDocModel.setBusinessCase(context.getProcessBusinessCase());

        jDocModel.setProcessedEcus(context.getProcessedEcus());
        jDocModel.setAnyEcuInterrupted(context.isAnyEcuInterrupted());

        jDocModel.setMasterEcuIsPotentiallyAGateway(context.calculateMasterEcuIsPotentiallyAGateway());
        Map<IEcuBl, JobDocumentationEcuModel> jobDocumentationEcuData =
                new JobDocuEcuSectionModelBuilder(context).build();

        // Build India Access presenter panels for each ECU
		for (Map.Entry<IEcuBl, JobDocumentationEcuModel> e : jobDocumentationEcuData.entrySet()) {
            IEcuBl ecu = e.getKey();
            JobDocumentationEcuModel jdEcuModel = e.getValue();

            // The ECU section models are changed in place through the map entries. The map is then
            // set on the document model, so these panels are included.
            List<JobDocuComponent> jobDocuEcuComponents0 = indiaAccessUtil.createEcuPanelsPresenter0(ecu);
            jdEcuModel.setFirstPresenterPanels(jobDocuEcuComponents0);

            List<JobDocuComponent> jobDocuEcuComponents1 = indiaAccessUtil.createEcuPanelsPresenter1(ecu);
            jdEcuModel.setSecondPresenterPanels(jobDocuEcuComponents1);
        }
		
        jDocModel.setJobDocumentationEcuDataMap(jobDocumentationEcuData);
        jDocModel.setRepairOrderNumber(context.getRepairOrderNumber());

        // The ping infos are built once and used twice: they are stored on the model, and their
        // newly detected ECU names feed the proposed actions.
        ExternalPingInfos externalEcuDataInfos =
                new ExternalPingInfoBuilder(context.getPingManager(), context.getEcuUtilityContext()).build();
        jDocModel.setExternalPingInfos(externalEcuDataInfos);

		jDocModel.setCommonJobDocResults(context.getIbCommonProcessResults());
		
		List<JobDocuComponent> globalPresenters = indiaAccessUtil.createGlobalPresenters(context.getViewManager());
        jDocModel.setGlobalPresenters(globalPresenters);

		jDocModel.setPresenterBgColor(indiaAccessUtil.getPresenterBackgroundColor());
        jDocModel.setColumnHeaderBgColor(indiaAccessUtil.getColumnHeaderBgColor());

        // Failed is true when any ECU section has failed, or when an exchange result is present
        // and its type is FAIL. For example, if no ECU failed but the exchange result is FAIL, the
        // flag is true. If there is no exchange result, only the ECU sections count.
        boolean isAnyEcuFailed = EcuActionStateResolver.anyFailed(jobDocumentationEcuData) ||
                (context.getIbCommonProcessResults().getExchangeResult().isPresent() &&
                        context.getIbCommonProcessResults().getExchangeResult().get().getExchangeResult().getType() == IbResultType.FAIL);

        jDocModel.setAnyEcuFailed(isAnyEcuFailed);
        // Incomplete is the failed flag ORed with the interruption flag. So an interrupted but not
        // failed run, for example, still counts as possibly incomplete.
        jDocModel.setMayBeVehicleIsIncomplete(isAnyEcuFailed || context.isAnyEcuInterrupted());
        // The incomplete value is read back from the model, so this must come after
        // setMayBeVehicleIsIncomplete.
        JobDocumentationProposedActionsCalculator proposedActionsCalculator =
                JobDocumentationProposedActionsCalculator.builder()
                        .withAddedEcus(externalEcuDataInfos.getNewDetectedEcuNames())
                        .withMayBeVehicleIsIncomplete(jDocModel.isMayBeVehicleIsIncomplete())
                        .build();
        List<ITextBlock> proposedActions = proposedActionsCalculator.calculate();
        jDocModel.setProposedActions(proposedActions);

        jDocModel.setFlashReason(context.getFlashReason());

        return jDocModel;
    }

    /**
     * The message is logged at info level, and only when the context says job documentation is
     * shown.
     */
    private void logJobDocuIsEnabled() {
        if (context.isShowJobDocumentation()) {
			logger.info(getLogTitle(),  "Job documentation enabled");
        }
    }

    private static String getLogTitle() {
        return JobDocumentationModelBuilder.class.getSimpleName();
    }
}
