/*
 * Assembles the job documentation model from a builder context and a GUI access utility. build
 * first copies session, vehicle and process data from the context into a new model. It then builds
 * the per-ECU sections and attaches two presenter panel lists to each one, and adds the
 * unexpected-response ECU entries, the ping infos, the global presenters and the presenter
 * colours. Last, it derives the failure and incompleteness flags and computes the proposed actions
 * from them. The tail must keep its order: the failure flag reads the ECU section map, and the
 * proposed actions read both the stored incompleteness flag and the newly detected ECU names from
 * the ping infos.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.india.jobdocumenation.JobDocuIndiaAccessGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.data.IJobDocuEcuSingleData;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.util.EcuActionStateResolver;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfoBuilder;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfos;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

final class JobDocuModelBuilder implements IBuilder<JobDocuModel> {	

	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuModelBuilder.class);
	private final JobDocuBuilderContext context;
	private final JobDocuIndiaAccessGuiUtil indiaAccessUtil;

	JobDocuModelBuilder(JobDocuBuilderContext context, JobDocuIndiaAccessGuiUtil indiaAccessGuiUtil) {
		this.context = context;
		this.indiaAccessUtil = indiaAccessGuiUtil;
	}

	@Override
	public JobDocuModel build() throws ControlFlowException {
		// Only logs; the model is built whether or not the session flag is set.
		logJobDocuIsEnabled();
		JobDocuModel jDocModel = new JobDocuModel();

		jDocModel.setSysData(context.loadSystemData());
		jDocModel.setUserData(context.getUserData());
		jDocModel.setDebugFlag(context.isDebugIniFound());
		jDocModel.setFinLoadedFromVehicle(context.getFinLoadedFromVehicle());
		jDocModel.setBusinessCase(context.getProcessBusinessCase());
		jDocModel.setProcessedEcus(context.getProcessedEcus());
		jDocModel.setAnyEcuInterrupted(context.isAnyEcuInterrupted());
		jDocModel.setMasterEcuIsPotentiallyAGateway(context.calculateMasterEcuIsPotentiallyAGateway());

		// The section builder gets the full builder context, while the unexpected-response builder
		// below gets a derived section context.
		Map<IEcuBl, JobDocuEcuModel> jobDocumentationEcuData = new JobDocuEcuSectionModelBuilder(context).build();
		// Each ECU model is changed in place, and the same map is stored in the model afterwards,
		// so the panels set here are reachable through the model.
		for (Map.Entry<IEcuBl, JobDocuEcuModel> e : jobDocumentationEcuData.entrySet()) {
			final IEcuBl ecu = e.getKey();
			JobDocuEcuModel jdEcuModel = e.getValue();


			List<JobDocuComponent> jobDocuEcuComponents0 = indiaAccessUtil.createEcuPanelsPresenter0(ecu);
			jdEcuModel.setFirstPresenterPanels(jobDocuEcuComponents0);

			List<JobDocuComponent> jobDocuEcuComponents1 = indiaAccessUtil.createEcuPanelsPresenter1(ecu);
			jdEcuModel.setSecondPresenterPanels(jobDocuEcuComponents1);
		}
		jDocModel.setJobDocumentationEcuDataMap(jobDocumentationEcuData);

		// Gives an empty list when the context reports no unexpected-response ECUs, so the model
		// never receives null from here.
		List<IJobDocuEcuSingleData> jobDocuUnexpectedResponseEcuData = new JobDocuUnexpectedResponseEcuSectionModelBuilder(context.buildJobDocuEcuSectionContext())
				.build();
		jDocModel.setJobDocumentationUnexpectedResponseEcuDataList(jobDocuUnexpectedResponseEcuData);

		jDocModel.setRepairOrderNumber(context.getRepairOrderNumber());

		// The ping infos are kept in a local variable because their newly detected ECU names feed
		// the proposed actions calculation below.
		ExternalPingInfos externalEcuDataInfos = new ExternalPingInfoBuilder(context.getPingManager(), context.getEcuUtilityContext()).build();
		jDocModel.setExternalPingInfos(externalEcuDataInfos);

		jDocModel.setCommonJobDocResults(context.getIbCommonProcessResults());

		List<JobDocuComponent> globalPresenters = indiaAccessUtil.createGlobalPresenters(context.getViewManager());
		jDocModel.setGlobalPresenters(globalPresenters);

		jDocModel.setPresenterBgColor(this.indiaAccessUtil.getPresenterBackgroundColor());
		jDocModel.setColumnHeaderBgColor(this.indiaAccessUtil.getColumnHeaderBgColor());

		// True when any ECU in the section map failed, or when the common process results hold an
		// exchange result whose type is FAIL; an absent exchange result counts as not failed.
		// Example: no ECU failed, exchange result present with type FAIL, so the flag is true.
		boolean isAnyEcuFailed = EcuActionStateResolver.anyFailed(jobDocumentationEcuData)
				|| (context.getIbCommonProcessResults().getExchangeResult().isPresent()
						&& context.getIbCommonProcessResults().getExchangeResult().get().getExchangeResult().getType() == IbResultType.FAIL);
		jDocModel.setAnyEcuFailed(isAnyEcuFailed);
		// Example: no failure, but one ECU interrupted, so the vehicle is marked as possibly
		// incomplete.
		jDocModel.setMayBeVehicleIsIncomplete(isAnyEcuFailed || context.isAnyEcuInterrupted());

		// Reads the incompleteness flag back from the model, so it depends on the setter just
		// above having run first.
		JobDocuProposedActionsCalculator proposedActionsCalculator = JobDocuProposedActionsCalculator.builder()
				.withAddedEcus(externalEcuDataInfos.getNewDetectedEcuNames()).withMayBeVehicleIsIncomplete(jDocModel.isMayBeVehicleIsIncomplete()).build();
		List<ITextBlock> proposedActions = proposedActionsCalculator.calculate();
		jDocModel.setProposedActions(proposedActions);
		jDocModel.setFlashReason(context.getFlashReason());

		return jDocModel;
	}

	private void logJobDocuIsEnabled() {
		if (context.isShowJobDocumentation()) {
			logger.info(getLogTitle(), "Job documentation enabled");
		}
	}

	/**
	 * Uses the simple class name as the log title.
	 */
	private static String getLogTitle() {
		return JobDocuModelBuilder.class.getSimpleName();
	}
}
