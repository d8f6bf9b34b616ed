/*
 * Supplies the steps of the SCN coding mismatch check: picking the ECUs to examine, fetching the
 * vehicle's ECU data once per run, obtaining backend target SCN data per ECU, reading the SCNs
 * held in the vehicle record, recording the task result and triggering redocumentation. The only
 * mutable state is the map filled by prepareComparison and keyed by Diogenes name.
 * getScnsFromVedoc reads that map, so prepareComparison must run first or every lookup yields an
 * empty list. Per-ECU clients are looked up from the shared service clients on each use.
 */
package com.ixtatia.ib.main.modules.scncodingpredoc;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.backend.GetMScnOnlineModule;
import com.ixtatia.ib.common.services.backend.GetMScnOnlineModuleContext;
import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.modules.online.OnlineRequestDataBuilder;
import com.ixtatia.ib.scn.modules.redoc.ScnDoRedocAsyncModuleContextBuilder;
import com.ixtatia.ib.scn.request.ScnOnlineUscase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Contains methods used to compare SCN demands from backend and SCN requested
 * from customer via VeDoc
 *
 * Used module is {@link ScnCodingMismatchCheckModule}.<br>
 * To create instance of {@link ScnCodingMismatchCheckContext} please use
 * {@link ScnCodingMismatchCheckContextBuilder}.
 *
 *
 */
public class ScnCodingMismatchCheckContext
{

	private final static IBProtocol logger = IBProtocol.getLogger(ScnCodingMismatchCheckContext.class);

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;
	private final IScnServiceClient scnServiceClient;

	/**
	 * Starts empty in the constructor and is replaced as a whole by prepareComparison, never
	 * merged with earlier contents.
	 */
	private Map<String, BackendCommons.IEcuResponseType> vehicleEcuInfoFromVedoc;

	private final UpdateSwCalculationServiceClientProxy updateSwCalcProxy;


	ScnCodingMismatchCheckContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient,
			IScnServiceClient scnServiceClient, UpdateSwCalculationServiceClientProxy updateSwCalcProxy)
	{
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.updateSwCalcProxy = updateSwCalcProxy;
		vehicleEcuInfoFromVedoc = new HashMap<>();
	}

	/**
	 *
	 * @return instance of {@link EcuUtilityContext} to be used during SCN related
	 *         processes
	 */
	public EcuUtilityContext getEcuUtilityContext()
	{
		return commonServiceClient.getEcuUtilityContext();
	}

	/**
	 * finds the SCN codeable ECUs with an update calculation response for which
	 * the additional coding demand check was executed.<br>
	 * For these ECUs we check if their requested and calculated SCN demands differ.
	 *
	 * @return ECUs to be checked for coding mismatch
	 *
	 * @throws ControlFlowException
	 *             if control flow can't continue further
	 */
	List<IEcuBl> getEcusToCheck() throws ControlFlowException
	{
		// Candidates are the ECUs that have an update calculation response. The result keeps their
		// order and holds only those that are SCN codeable and whose additional coding demand
		// check ran.
		final List<IEcuBl> ecusForCheckCandidate = updateSwCalcProxy.getupdateSwCalculationServiceClient()
				.getEcusWithUpdateCalculationResponse();

		final List<IEcuBl> ecusToCheck = Collections.emptyList();

		for (final IEcuBl ecu : ecusForCheckCandidate)
		{
			String diogenesName = getDiogenesName(ecu);
			logger.debug("evaluate if ECU=" + diogenesName
					+ " shall be checked for coding mismatch / added to coding mismatch list");

			// Codeability is tested first, so the task result lookup happens only for codeable
			// ECUs.
			if (getScnEcuServiceClient(ecu).isEcuScnCodeable() == true)
			{
				boolean wasAdditionalCodingDemandCheckExecuted = this.wasAdditionalCodingDemandCheckExecuted(ecu);

				if (wasAdditionalCodingDemandCheckExecuted == true)
				{
					logger.debug(
							"ECU will checked for coding mismatch (additionalCodingDemandCheck was executed): " + diogenesName);
					ecusToCheck.add(ecu);
				}
				else
				{
					logger.debug(
							"ECU will not be checked for coding mismatch (additionalCodingDemandCheck was not executed): " + diogenesName);
				}
			}
			else
			{
				logger.debug("ECU will not be checked for coding mismatch (not scn-codeable): " + diogenesName);
			} // if
		}
		return ecusToCheck;
	}

	private boolean wasAdditionalCodingDemandCheckExecuted(IEcuBl ecu)
	{
		// Only the most recent result for this task and ECU is consulted; earlier runs do not
		// count.
		TaskResult taskResult = commonServiceClient.getTaskResultProvider().getLastResult(
				MainTask.AdditionalScnCodingDemandCheckExecuted, ecu);

		return taskResult.wasExecuted();
	}



	/**
	 * A coding comparison check is skipped for an ECU when the additional coding
	 * demand detection was triggered for it and an additional coding demand with
	 * target SCN data from backend was detected.
	 *
	 * @param ecu
	 * @return true - skip comparison, false - don't skip
	 *
	 */
	boolean shouldSkipComparisonFor(IEcuBl ecu)
	{
		// Both lookups are made every time. The skip is true only when both hold; for example,
		// pre-coding task results present but no backend target data stored gives false, so the
		// ECU is compared.
		boolean wasAdditionalCodingDemandDetectionTriggered = wasAdditionalCodingDemandDetectionTriggered(ecu);
		boolean wasAdditionalCodingDemandDetected = hasAdditionalCodingDemandDetected(ecu);

		if (wasAdditionalCodingDemandDetectionTriggered && wasAdditionalCodingDemandDetected)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private boolean wasAdditionalCodingDemandDetectionTriggered(IEcuBl ecu)
	{
		// Any recorded result of the pre-coding check module for this ECU counts as triggered,
		// whatever its outcome; an empty result list means not triggered.
		List<TaskResult> relatedTaskResults = commonServiceClient.getTaskResultProvider()
				.getResults(ScnTask.CheckPreCodingModule, ecu);

		boolean wasAdditionalCodingDemandDetectionTriggered = Check.isNotEmpty(relatedTaskResults);
		return wasAdditionalCodingDemandDetectionTriggered;
	}


	private boolean hasAdditionalCodingDemandDetected(IEcuBl ecu)
	{
		EcuCodingDataContainer codingDataEcu = getScnEcuServiceClient(ecu).getEcuCodingDataContainer();

		// A detected demand alone is not enough; backend target SCN data must also already be
		// present in the ECU's coding data container.
		if (codingDataEcu.hasAdditionalCodingDemandDetected() == true && codingDataEcu.getTargetScnDataFromBackend().isPresent())
		{
			return true;
		}
		else
		{
			return false;
		}

	}


	/**
	 * For coding mismatch check we need to be online
	 *
	 * @return true - if we are ONLINE
	 */
	boolean shallRunModule()
	{
		return scnServiceClient.isScnOnline();
	}

	/*
	 * Calls getExtendedVehicleInfo
	 */
	void prepareComparison() throws IbBackendException
	{
		// The FIN loaded from the vehicle is the only key sent with the extended vehicle info
		// request. If the request throws, the assignment below is skipped and the earlier map
		// stays in place.
		String fin = commonServiceClient.getFinLoadedFromVehicle();

		BackendResponseData.GetExtendedVehicleInfoResponse vehicleInfoFromVedoc = new GetExtendedVehicleInfoConvenience(fin).execute();

		// Collectors.toMap throws IllegalStateException if two returned ECUs share a Diogenes
		// name, so names in the response must be unique.
		vehicleEcuInfoFromVedoc = vehicleInfoFromVedoc.getEcus().stream()
				.collect(Collectors.toMap(BackendCommons.IEcuResponseType::getDiogenesName, Function.identity()));

		logger.debug("Read VehicleInfo from backend: " + vehicleInfoFromVedoc);
	}

	/**
	 *
	 * @param ecu
	 * @return either the stored MSCN data or requests them if not yet available
	 *
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 * @throws IbBackendException
	 *
	 */
	Optional<IScnData> getCodingData(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException, IbBackendException
	{
		// Backend data already stored is returned as is. On MBOS nothing is requested even when
		// none is stored, so the result may be empty.
		Optional<IScnData> targetScnDataFromBackend = getScnEcuServiceClient(ecu).getTargetScnDataFromBackend();

		if (commonServiceClient.isMbos() == false && targetScnDataFromBackend.isEmpty())
		{
			// Request data for the PRE_SCN use case may fail to build, in which case no backend
			// call is made and the result is empty.
			OnlineRequestDataBuilder onlineRequestDataBuilder = new OnlineRequestDataBuilder(ecu, ScnOnlineUscase.PRE_SCN, commonServiceClient);
			Optional<BackendRequestData.GetMScnRequestData> optRequestData = onlineRequestDataBuilder.build();

			if (optRequestData.isPresent())
			{
				GetMScnOnlineModule getMScnOnlineModule = new GetMScnOnlineModule(
						new GetMScnOnlineModuleContext(commonServiceClient));

				IScnData mScnData = getMScnOnlineModule.getMScnData(optRequestData.get());

				// A null reply becomes an empty Optional and is not stored, so the next call for
				// this ECU will send the request again.
				targetScnDataFromBackend = Optional.ofNullable(mScnData);

				if (targetScnDataFromBackend.isPresent())
				{
					// Storing the reply in the data model makes later calls return it through the
					// early path without another backend request.
					getScnEcuServiceClient(ecu).storeScnDataToDataModel(targetScnDataFromBackend.get());
				}

				logger.debug("Read GetMscn from backend: " + targetScnDataFromBackend);
			}
			else
			{
				logger.warn("Failed to create GetMScnRequestData");
				targetScnDataFromBackend = Optional.empty();
			}
		}

		return targetScnDataFromBackend;
	}


	/**
	 *
	 * @param ecu
	 * @return SCNs of the requested (previously read) Ecu coding data
	 */
	List<String> getScnsFromVedoc(IEcuBl ecu)
	{
		final String diogenesname = getDiogenesName(ecu);

		// The map is filled only by prepareComparison. Before that call, or for an ECU the backend
		// did not return, this list stays empty and only a warning is logged.
		List<String> scns = Collections.emptyList();

		final BackendCommons.IEcuResponseType ecuData = vehicleEcuInfoFromVedoc.get(diogenesname);

		if (ecuData != null)
		{
			// Routing through a hash set drops repeated SCNs and does not keep their order. The
			// mismatch test only checks containment, so order does not matter.
			Set<String> ecuDataScns = Collections.asHashSet(ecuData.getScn());
			scns.addAll(ecuDataScns);
			logger.debug("Read SCNs from vedoc (GetExtendedVehicleInfo): " + scns);
		}
		else
		{
			logger.warn("No ecu data in vedoc (GetExtendedVehicleInfo) for ecu: " + diogenesname);
		}

		return scns;
	}


	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu)
	{
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}


	private IScnEcuServiceClient getScnEcuServiceClient(IEcuBl ecu)
	{
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}


	private String getDiogenesName(IEcuBl ecu)
	{
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	/**
	 * Records the module result under the ScnCodingMismatchCheckModule main task, not per ECU.
	 */
	void addTaskResult(ModuleResult moduleResult)
	{
		mainServiceClient.addTaskResult(MainTask.ScnCodingMismatchCheckModule, moduleResult);
	}


	/**
	 * All given ECUs go to a single asynchronous redocumentation module run; its success flag is
	 * only logged, not returned.
	 */
	void redocumentEcus(List<IEcuBl> ecusForRedocumentation) throws ControlFlowException
	{

		try
		{
			ScnDoRedocAsyncModuleContextBuilder builder = new ScnDoRedocAsyncModuleContextBuilder(ecusForRedocumentation);
			CommonDoRedocAsyncModuleContext moduleContext = builder.build();

			ModuleResult moduleResult = new CommonDoRedocAsyncModule(moduleContext).run();

			logger.info("Redocumentation for SCN executed result=" + moduleResult.isSuccess());

		}
		catch (EcuBlServiceException e)
		{
			// An EcuBlServiceException from building or running the module is logged and swallowed
			// so the caller carries on; ControlFlowException still propagates.
			logger.warn("Redocumentation for SCN failed", e);
		}

	}

}
