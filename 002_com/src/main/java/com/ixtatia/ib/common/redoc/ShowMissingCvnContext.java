/*
 * Supplies ShowMissingCvnModule with everything its check needs. It reads the accepted missing-CVN
 * ECU names from the initial startup properties. It scans its ECU list for a CVN read status of
 * CVN_NOK and maps each such ECU by Diogenes name, using the common client for names and the SCN
 * client for coding data. It also builds the SCN_CVN_MISSING error, shows it through an error
 * presenter, and records a FAILED task result for an ECU.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.ecucomm.ReadCvnStatus;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowMissingCvnContext {

	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	/**
	 * ECUs scanned for missing CVNs; the builder supplies them.
	 */
	private final List<IEcuBl> redocEcus;

	ShowMissingCvnContext(ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient,
						  List<IEcuBl> redocEcus) {
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.redocEcus = redocEcus;
	}

	Collection<String> getCvnMissingAcceptedEcus() {
		return commonServiceClient.getInitialStartupProperties().getCvnMissingAcceptedEcus();
	}

	/**
	 * Only a status equal to CVN_NOK counts; any other status, null included, is skipped. Keys are
	 * Diogenes names in a HashMap, so two ECUs with the same name leave only the later one. The
	 * map is new on each call and mutable: ShowMissingCvnModule removes accepted names through
	 * keySet(), which also removes those entries from the map itself.
	 */
	Map<String, IEcuBl> getDiogenesNamesOfMissingCvns() {

		final Map<String, IEcuBl> ecusWithMissingCvns = new HashMap<>();

		for (IEcuBl ecuBl : redocEcus) {
			final ReadCvnStatus readCvnStatus = getReadCvnStatus(ecuBl);
			if (readCvnStatus == ReadCvnStatus.CVN_NOK) {
				ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
				String diogenesName = commonEcuServiceClient.getDiogenesName();
				ecusWithMissingCvns.put(diogenesName, ecuBl);
			}
		}
		return ecusWithMissingCvns;
	}

	/**
	 * The status comes from the ECU's SCN coding data container.
	 */
	private ReadCvnStatus getReadCvnStatus(IEcuBl ecuBl) {
		final IScnEcuServiceClient scnEcuServiceClient = getScnEcuServiceClientFor(ecuBl);
		final EcuCodingDataContainer codingData = scnEcuServiceClient.getEcuCodingDataContainer();
		final ReadCvnStatus readCvnStatus = codingData.getReadCvnStatus();
		return readCvnStatus;
	}

	IbError createIbError() {
		return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_CVN_MISSING).build();
	}

	/**
	 * supportRetry is passed through to the presenter; ShowMissingCvnModule passes false, so no
	 * retry is offered.
	 */
	void showErrorAndWait(IbError ibError, boolean supportRetry) throws ControlFlowException {
		commonServiceClient.createErrorPresenter(ibError).showErrorAndWait(supportRetry);
	}

	/**
	 * Marks ScnTask.ECU_WITH_MISSING_CVN as FAILED on that ECU's SCN client.
	 */
	void addTaskResultMissingCvn(IEcuBl ecuBl) {
		getScnEcuServiceClientFor(ecuBl).addTaskResult(ScnTask.ECU_WITH_MISSING_CVN,
				ModuleResultType.FAILED);
	}

	private IScnEcuServiceClient getScnEcuServiceClientFor(IEcuBl ecuBl) {
		return scnServiceClient.getScnEcuServiceClientFor(ecuBl);
	}
}
