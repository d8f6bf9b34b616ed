/*
 * Takes the ECU names from an update calculation result and turns each one that survives filtering
 * into an initialized ECU on the Etne current run list. Names go through the optional DAS filter
 * and then a check against the last pinged ECUs, which gives the relevant list. Each relevant name
 * then goes through ecuCreatorAndInitializer, and a new ECU is added through vpServiceClient.
 * Failures are recorded as unavailable on the initial master ECU. Init and gateway bootloader
 * failures end the loop by rethrowing, while the progress presenter is always hidden again. Names
 * rejected as not relevant are reported to the aqua logger as one sorted value.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuDisabledException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityNotRelevantException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.DasEcuFilter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Handling of vpRequestEcu.
 */
public class VpResultEtneEcuHandler
{

	/**
	 * The logger is static and shared, but aquaLogger is looked up from ServiceRegistry per
	 * instance, so AquaLoggerAccess must be registered before any handler is constructed.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(VpResultEtneEcuHandler.class);
	private final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
			.getAquaLogger();
	/**
	 * Simple name of the runtime class; it is the log title for list-level messages, and
	 * getLogTitle adds the ECU name for per-ECU messages.
	 */
	private final String logTitle = this.getClass()
			.getSimpleName();

	private final ICommonServiceClient commonServiceClient;
	private final IVpServiceClient vpServiceClient;
	private final IEcuCreatorAndInitializer ecuCreatorAndInitializer;
	/**
	 * Master ECU whose common ECU data collects the names of unavailable ECUs; it may be null, and
	 * then savingUnavailableEcu only logs a warning.
	 */
	private final IEcuBl initialMasterEcu;
	/**
	 * Empty when the constructor got null, in which case filterDasDiogenesNames passes the names
	 * through unchanged.
	 */
	private final Optional<DasEcuFilter> dasEcuFilter;

	/**
	 * Constructor
	 *
	 * @param commonServiceClient
	 *            - common ecuServiceClient
	 * @param vpServiceClient
	 *            - vp ecuServiceClient
	 */
	public VpResultEtneEcuHandler(ICommonServiceClient commonServiceClient, IVpServiceClient vpServiceClient,
			IEcuCreatorAndInitializer ecuCreatorAndInitializer, IEcuBl initialMasterEcu,
			DasEcuFilter dasEcuFilter)
	{
		this.commonServiceClient = commonServiceClient;
		this.vpServiceClient = vpServiceClient;
		this.ecuCreatorAndInitializer = ecuCreatorAndInitializer;
		this.initialMasterEcu = initialMasterEcu;
		this.dasEcuFilter = Optional.ofNullable(dasEcuFilter);
	}

	/**
	 * Process vpRequestEcus, create/init etne currentRunList
	 *
	 * @param vpRequestEcus
	 *            - list of diogenes EcuNames
	 * @throws ControlFlowException
	 * @throws EcuUtilityInitException
	 * @throws EcuUtilityInitGatewayBootloaderException
	 */
	public void treatEcuDiogenesNames(List<String> vpRequestEcus)
			throws ControlFlowException, EcuUtilityInitException, EcuUtilityInitGatewayBootloaderException
	{

		logger.debug("Handling vpRequestEcus: " + vpRequestEcus);
		// relevantEcus is the input minus DAS-filtered names and names missing from the last
		// pinged ECUs, so an empty result can come from either filter.
		List<String> relevantEcus = filterRelevantECUs(vpRequestEcus);
		if (!relevantEcus.isEmpty())
		{
			List<String> irrelevantEcus = new ArrayList<>();
			logger.info(logTitle, "START ETNE - LOOP DEPENDANT ECUS");
			// Only numbers the log lines; because of the post-increment the first ECU is logged as
			// index 0.
			int i = 0;
			try
			{
				// The presenter is shown before the loop and hidden in the finally block, so it
				// also disappears when an init or gateway bootloader exception aborts the loop.
				createAndShowEcuInitPresenter();
				// The presentation count grows once by the number of names, and the index grows by
				// one per name before that name is shown, so three names give three index steps
				// against a count increase of three.
				incEcuInitPresentationCount(relevantEcus.size());
				for (String diogenesName : relevantEcus)
				{
					logger.info(getLogTitle(diogenesName), "Etne-dependencies [" + i++ + "] is: " + diogenesName);
					incCurrentEcuPresentationIndex();
					setEcuInitPresentationName(diogenesName);
					// Only a not-relevant outcome returns false; ECUs that could not be created,
					// were disabled or failed with a general utility error still count as handled
					// and are not collected here.
					if (!treatDiogenesName(diogenesName))
					{
						irrelevantEcus.add(diogenesName);
					}
				}
			}
			finally
			{
				hideAndRemoveEcuInitPresenter();
			}
			logger.info(logTitle, "FINISHED ETNE - LOOP DEPENDANT ECUS");
			if (!irrelevantEcus.isEmpty())
			{
				// Sorting makes the logged value independent of input order, e.g. B and A are
				// logged as "A|B".
				Collections.sort(irrelevantEcus);
				String aquaValue = String.join("|", irrelevantEcus);
				aquaLogger.log(AquaDiagFunction.INIT,
						AquaProcessStep.VP_PREPARATION,
						AquaItems.POST_VP_PROCESSINGVPRESPONSE_LOAD_DEPENDENT_ECUS_FILTERDIOGENESNAMES,
						aquaValue);
			}
		}
		else
		{
			// Reached when nothing is relevant: either the input was empty, or every name was
			// removed by the DAS filter or the ping check.
			if (vpRequestEcus.isEmpty())
			{
				logger.info(logTitle, "NO DEPENDANT ECUS AVAILABLE");
			}
			else
			{
				logger.info(logTitle, "NO MORE DEPENDANT ECUS AVAILABLE- filtered some DAS Ecus");
			}

		}

	}

	/**
	 * Keeps the names that pass the DAS filter and also appear in
	 * commonServiceClient.getLastPingedEcus(). For example, with input [A, B, C], where the DAS
	 * filter removes B and only A was pinged, the result is [A] and the log lists [B, C].
	 */
	private List<String> filterRelevantECUs(List<String> vpRequestEcus)
	{
		if (!vpRequestEcus.isEmpty())
		{
			List<String> filteredDasEcus = filterDasDiogenesNames(vpRequestEcus);
			List<String> lastPingedEcus = commonServiceClient.getLastPingedEcus();
			List<String> relevantEcus = filteredDasEcus.stream()
					.filter(ecu -> lastPingedEcus.contains(ecu))
					.toList();
			// removedEcus starts from the original input, so it lists both DAS-filtered and
			// unpinged names; removeAll drops every occurrence of each kept name.
			boolean hasRemovedEcus = relevantEcus.size() < vpRequestEcus.size();
			if (hasRemovedEcus)
			{
				List<String> removedEcus = Lists.newArrayList(vpRequestEcus);
				removedEcus.removeAll(relevantEcus);
				logger.info(logTitle, "removed not ping available ecu(s)=" + removedEcus);
			}
			// The list built by toList() is unmodifiable.
			return relevantEcus;
		}
		// An empty input is returned as given, without calling the DAS filter or
		// getLastPingedEcus.
		return vpRequestEcus;
	}

	private void setEcuInitPresentationName(String ecuName)
	{
		getEcuUtilityContext().setEcuInitPresentationName(Strings.nullToEmpty(ecuName));
	}

	private void incCurrentEcuPresentationIndex()
	{
		getEcuUtilityContext().incCurrentEcuPresentationIndex();
	}

	private void incEcuInitPresentationCount(int size)
	{
		getEcuUtilityContext().incEcuInitPresentationCount(size);
	}

	/**
	 * Fetches the context from commonServiceClient on every call; all presenter helpers go through
	 * this method.
	 */
	public EcuUtilityContext getEcuUtilityContext()
	{
		return commonServiceClient.getEcuUtilityContext();
	}

	private void createAndShowEcuInitPresenter()
	{
		getEcuUtilityContext().createAndShowEcuInitPresenter();
	}

	private void hideAndRemoveEcuInitPresenter()
	{
		getEcuUtilityContext().hideAndRemoveEcuInitPresenter();
	}

	/**
	 * Creates and initializes the ECU for one name and maps every outcome to a log, an unavailable
	 * record or a rethrow. It returns false only when the ECU is not relevant for the model
	 * series; ControlFlowException is not caught and propagates directly.
	 */
	private boolean treatDiogenesName(String diogenesName)
			throws ControlFlowException, EcuUtilityInitGatewayBootloaderException, EcuUtilityInitException
	{

		try
		{
			EcuCreatorResult ecuCreatorResult = createOrGetEcuForDiogenesName(diogenesName);
			// An empty result means the ECU could not be created; it is recorded as unavailable,
			// but the method still returns true.
			if (ecuCreatorResult.getEcu()
					.isPresent())
			{
				IEcuBl checkEcu = ecuCreatorResult.getEcu()
						.get();
				handleEcu(checkEcu, diogenesName);
			}
			else
			{
				logger.info(getLogTitle(diogenesName),
						"SKIP dynamic-dependent ECU " + diogenesName + " because it could not be created.");
				savingUnavailableEcu(diogenesName);
			}
		}
		catch (EcuUtilityNotRelevantException e)
		{
			// The not-relevant case is the only one that is neither recorded as unavailable nor
			// counted as handled.
			logger.info(getLogTitle(diogenesName),
					"SKIP non relevant ECU " + diogenesName + " because it is not relevant for modelseries.",
					e);
			return false;
		}
		catch (EcuDisabledException e)
		{
			logger.info(getLogTitle(diogenesName),
					"SKIP dynamic-dependent ECU " + diogenesName + " because it is not avialable.",
					e);
			savingUnavailableEcu(diogenesName);
		}

		catch (EcuUtilityInitGatewayBootloaderException e)
		{
			// Catch clauses are tried in order, so gateway bootloader and init failures are
			// recorded and rethrown here before the general EcuUtilityException clause could
			// swallow them; the rethrow ends the loop in treatEcuDiogenesNames.
			logErrorMessage(diogenesName, e);
			savingUnavailableEcu(diogenesName);
			logger.warn(getLogTitle(diogenesName), "ABORTED ETNE - LOOP DEPENDANT ECUS");
			throw e;

		}
		catch (EcuUtilityInitException e)
		{

			logErrorMessage(diogenesName, e);
			// saving the status
			savingUnavailableEcu(diogenesName);

			logger.warn(getLogTitle(diogenesName), "ABORTED ETNE - LOOP DEPENDANT ECUS");
			throw e;
		}
		catch (EcuUtilityException e)
		{
			// Any other EcuUtilityException is recorded as unavailable, and the loop continues
			// with the next name.
			logErrorMessage(diogenesName, e);
			// saving the status
			savingUnavailableEcu(diogenesName);
		}

		return true;

	}

	private void handleEcu(IEcuBl ecu, String checkDiogenesName) throws ControlFlowException
	{

		List<IEcuBl> etneCurrentRunList = vpServiceClient.getEtneCurrentRunList();
		// contains relies on the equality of IEcuBl; an ECU already on the list is left untouched,
		// so its business case is not set again.
		boolean ecuNotAvailableInEtneCurrentRunList = !etneCurrentRunList.contains(ecu);
		if (ecuNotAvailableInEtneCurrentRunList)
		{
			logger.debug(getLogTitle(checkDiogenesName), "ECU is not in ETNE-Lists");
			addAvailableEcu(ecu, checkDiogenesName);
			logger.logSeparationLong();
			String message = "ADD ECU= " + checkDiogenesName;
			logger.info(getLogTitle(checkDiogenesName), message);
			// in any case it is true
			message = "Authoring Data available=True/Ecu (xml||gmf available). ";
			logger.info(getLogTitle(checkDiogenesName), message);
			message = "InitAsamlink (asamlink available/executed) status=True -> Added dependant ecu";
			logger.info(getLogTitle(checkDiogenesName), message);
			logger.logSeparationLong();
		}
		else
		{
			logger.info(getLogTitle(checkDiogenesName),
					"ecu is already in the Etne current run List list - no need to add");
		}
	}

	private void addAvailableEcu(IEcuBl ecu, String checkDiogenesName) throws ControlFlowException
	{
		logger.info(getLogTitle(checkDiogenesName),
				"Add ECU to Etne currentRun List. / ecus which shall be Vp requested");
		// The ECU is first added to the Etne current run list through its VP ECU service client,
		// and then its business case is set to PROGRAMMING_AND_SCN through the common client.
		vpServiceClient.getVpEcuServiceClientFor(ecu)
				.addEcuToEtneCurrentRunList();

		getCommonEcuServiceClient(ecu).setEcuBusinessCase(EcuBusinessCase.PROGRAMMING_AND_SCN);

	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu)
	{
		return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private void savingUnavailableEcu(String diogenesName)
	{
		// Without a master ECU nothing is recorded; only a warning is logged.
		if (initialMasterEcu != null)
		{
			try
			{
				getCommonEcuServiceClient(initialMasterEcu).getEcuDataCommon()
						.addUnavailableEcu(diogenesName);
			}
			catch (EcuException e)
			{
				// The EcuException is logged and not propagated, so a failure to record an
				// unavailable ECU never stops the loop.
				logger.warn(getLogTitle(diogenesName), e.getLocalizedMessage(), e);
			}
		}
		else
		{
			logger.warn(getLogTitle(diogenesName),
					"NO MASTER ECU - UC BOOTLOADER_GATEWAY ISSUE f.e MED177 FAILED");
		}
	}

	private List<String> filterDasDiogenesNames(List<String> ecusToHandleRaw)
	{
		List<String> ecusToHandle;
		if (dasEcuFilter.isPresent())
		{
			ecusToHandle = dasEcuFilter.get()
					.removeDasEcus(ecusToHandleRaw);
			logger.debug(logTitle, "Handling filtered list: " + ecusToHandle);
		}
		else
		{
			ecusToHandle = ecusToHandleRaw;
		}
		return ecusToHandle;
	}

	private EcuCreatorResult createOrGetEcuForDiogenesName(String diogenesName)
			throws EcuUtilityException, ControlFlowException
	{
		// Every ECU is created with the purpose LOADING_DYNAMIC_VP_ONLINE_DEPENDENCY.
		return ecuCreatorAndInitializer.createAndInitEcuFor(diogenesName,
				CreationPurpose.LOADING_DYNAMIC_VP_ONLINE_DEPENDENCY);

	}

	private void logErrorMessage(String diogenesName, Exception e)
	{
		// A null exception message is replaced by an empty string, so the log reads "SKIP ECU= X "
		// instead of ending in "null".
		String message = "SKIP ECU= " + diogenesName + " " + (e.getMessage() == null ? "" : e.getMessage());
		logger.warn(getLogTitle(diogenesName), message, e);
	}

	private String getLogTitle(String diogenesName)
	{
		// For example, the name ECU_A gives "VpResultEtneEcuHandler [ECU_A]".
		return logTitle + " [" + diogenesName + "]";
	}

}
