/*
 * Assembles a JobDocumentationModel from the shared builder context. It fills in system and user
 * data, flags, the business case, the ECU section map from JobDocuEcuSectionModelBuilder, order
 * numbers, the repair order number, external ping infos and common process results. The model is
 * built whether or not job documentation is shown; that setting only controls an info log line. A
 * ControlFlowException from the context or the ECU section build propagates, and no model is
 * returned.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.infrastructure.datastore.OrderNumbersAccess;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationEcuModel;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationModel;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfoBuilder;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfos;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public final class JobDocumentationModelBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(JobDocumentationModelBuilder.class);
	private final JobDocuBuilderContext context;

	public JobDocumentationModelBuilder(JobDocuBuilderContext context) {
		this.context = context;
	}

	public JobDocumentationModel build() throws ControlFlowException {
		JobDocumentationModel jDocModel = new JobDocumentationModel();

		// Logging comes before building and does not gate it.
		logJobDocuIsEnabled();
		build(jDocModel);

		return jDocModel;
	}

	/**
	 * Adds the other Model relevant data to the given JobDocumentationModel.
	 */
	private void build(JobDocumentationModel jDocModel) throws ControlFlowException {
		jDocModel.setSysData(context.loadSystemData());
		
		jDocModel.setUserData(this.context.getUserData());
		
		jDocModel.setDebugFlag(context.isDebugSettingsFound());
		jDocModel.setFinLoadedFromVehicle(context.getFinLoadedFromVehicle());
		jDocModel.setBusinessCase(context.getProcessBusinessCase());
		jDocModel.setMasterEcuIsPotentiallyAGateway(context.calculateMasterEcuIsPotentiallyAGateway());
		
		// Set the JobDocumentationEcuDataMap
		JobDocuEcuSectionModelBuilder jDocuEcuSectionModelBuilder = new JobDocuEcuSectionModelBuilder(this.context);
		// The ECU builder gets the same context, so any changes it makes to context-held data
		// happen before the later steps read it.
		Map<IEcu, JobDocumentationEcuModel> jobDocumentationEcuData = jDocuEcuSectionModelBuilder.build();
		jDocModel.setJobDocumentationEcuDataMap(jobDocumentationEcuData);
		
		// Set numbers for OrderNumbers access
		OrderNumbersAccess orderNumbersAccess = context.getOrderNumbersAccess();
		// Order numbers are resolved for the FIN read from the vehicle and stored together with
		// the access object that supplies them.
		List<String> orderNumbers = context.getOrderNumbersForFinLoadedFromVehicle();
		jDocModel.setOrderNumbersAccessAndNumbers(orderNumbersAccess, orderNumbers);
		
		jDocModel.setRepairOrderNumber(context.getRepairOrderNumber());
		
		// Ping infos are built fresh from the context's ping manager and ECU utility context on
		// each build.
		ExternalPingInfos externalEcuDataInfos = new ExternalPingInfoBuilder(context.getPingManager(), context.getEcuUtilityContext()).build();
		jDocModel.setExternalPingInfos(externalEcuDataInfos);

		//Sets IBCommon process Results
		jDocModel.setCommonJobDocResults(context.getIbCommonProcessResults());
	}

	private void logJobDocuIsEnabled() {
		if (context.isShowJobDocumentation()) {
			logger.info(getLogTitle(), "Job documentation enabled");
		}
	}
	
	/**
	 * Used as the log title, so log lines carry the simple class name.
	 */
	private static String getLogTitle() {
		return JobDocumentationModelBuilder.class.getSimpleName();
	}
}
