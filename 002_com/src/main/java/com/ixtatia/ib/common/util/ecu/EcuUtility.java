/*
 * Creates or reuses ECU objects and checks that they can be used. Every creation path (by diogenes
 * name, by absolute URL, master ECU, or createEcu) goes through loadEcuFromMapOrCreateNewOne. That
 * method reuses an ECU the context already holds for the tool and starts communication on it, or
 * else builds a creation order from a recipe and runs it. All shared state lives in the
 * EcuUtilityContext. Failures are turned into EcuUtilityException through the context, while
 * ControlFlowException is rethrown as it is.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.EcuGatewayChecker;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.ping.PingException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuUtility implements IEcuUtility, IEcuChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuUtility.class);

	private final EcuUtilityContext context;
	/**
	 * Empty when built through the public constructor, so the bootmode gateway checks after a
	 * failed creation then do nothing.
	 */
	private final Optional<EcuGatewayChecker> ecuGatewayChecker;

	public EcuUtility(EcuUtilityContext ecuUtilityContext) {
		this(ecuUtilityContext, null);
	}

	/**
	 * Package-private constructor that lets a gateway checker be supplied; null is allowed and
	 * switches the gateway checks off.
	 */
	EcuUtility(EcuUtilityContext ecuUtilityContext, EcuGatewayChecker ecuGatewayChecker) {
		this.context = ecuUtilityContext;
		this.ecuGatewayChecker = Optional.ofNullable(ecuGatewayChecker);
	}

	public EcuUtilityContext getEcuUtilityContext() {
		return context;
	}

	/**
	 * Rejects names not relevant for the current model series before loading anything, then reuses
	 * or creates the ECU with the default recipe. The name check runs for reused and new ECUs
	 * alike, but only when an ECU was produced. PASSED is recorded only after the check returns,
	 * because a failed check throws.
	 */
	@Override
	public EcuCreatorResult createEcuByDiogenesName(String diogenesName) throws EcuUtilityException, ControlFlowException {
		if (!context.isEcuRelevantForThisModelSeries(diogenesName)) {
			EcuUtilityException createEcuUtilityNotRelevantException = context.createEcuUtilityNotRelevantException(diogenesName);
			throw createEcuUtilityNotRelevantException;
		}

		IbEcuToolIF loadIbEcuTool = context.loadIbEcuToolByDiogenesName(diogenesName);
		EcuCreatorResult ecuCreatorResult = loadEcuFromMapOrCreateNewOne(diogenesName, loadIbEcuTool,
				EcuCreationRecipe.DEFAULTECU);
		if (ecuCreatorResult.getEcu().isPresent()) {
			IEcuBl ecu = ecuCreatorResult.getEcu().get();
			context.getEcuUtilityChecker().checkDiogenesName(ecu, diogenesName);
			ecuCreatorResult.addResult(EcuInitTask.checkAuthoredDiogenesName, ModuleResultType.PASSED);
		}
		return ecuCreatorResult;
	}

	/**
	 * Rejects null with a not-usable exception. Any EcuUtilityException from the checks disables
	 * the ECU in the context before it is rethrown, so a failed ECU stays disabled. A
	 * ControlFlowException is not caught and leaves the ECU enabled.
	 */
	@Override
	public void ensureEcuUsable(IEcuBl ecu) throws EcuUtilityException, ControlFlowException {
		if (ecu == null) {
			String message = "Ecu is not usable - No ecu available => NULL";
			logger.error(message);
			throw context.createNotUseableEcuUtilityException(message);
		}

		try {
			ensureEcuIsUsable(ecu);
		} catch (EcuUtilityException e) {
			context.disableEcu(ecu);
			throw e;
		}
	}

	@Override
	public String getLocalisedEcuName(String diogenesName) throws EcuUtilityException, ControlFlowException {
		return context.getLocalisedEcuName(diogenesName);
	}

	/**
	 * Only looks up ECUs the ECU manager already holds and creates nothing. The result is empty
	 * when the name is unknown or the long name is null.
	 */
	public Optional<String> getLastKownEcuName(String diogenesName) {
		Optional<IEcuBl> optEcu = context.getEcuManager().getEcuByDiogName(diogenesName);
		if (optEcu.isPresent()) {
			IEcuBl ecuBl = optEcu.get();
			return Optional.ofNullable(context.getEcuNameLong(ecuBl));
		}
		return Optional.empty();
	}

	/**
	 * The diogenes name may be null; createMasterEcu passes null.
	 */
	EcuCreatorResult createEcu(String optEcuToCreateDiogenesName, IbEcuToolIF ibEcuTool, EcuCreationRecipe recipe)
			throws EcuUtilityException, ControlFlowException {

		EcuCreatorResult ecuCreatorResult = loadEcuFromMapOrCreateNewOne(optEcuToCreateDiogenesName, ibEcuTool, recipe);
		return ecuCreatorResult;

	}

	boolean calculateAndSetIsEcuProgrammable(IEcuBl ecu) throws ControlFlowException {
		return context.calculateAndSetIsEcuProgrammable(ecu);
	}

	/**
	 * Uses no diogenes name and the MASTERECU recipe. Ping information is initialised before the
	 * ECU is registered as master. On the new-instance path this runs a second time, after
	 * loadEcuFromMapOrCreateNewOne. A DataAccessException while registering becomes an internal
	 * component error.
	 */
	EcuCreatorResult createMasterEcu(IbEcuToolIF ibEcuTool) throws EcuUtilityException, ControlFlowException {

		EcuCreatorResult masterEcuCreateResult = createEcu(null, ibEcuTool, EcuCreationRecipe.MASTERECU);
		if (masterEcuCreateResult.getEcu().isPresent()) {
			IEcuBl masterEcu = masterEcuCreateResult.getEcu().get();
			context.initCurrentPingInformationFor(masterEcu);
			try {
				context.setAsMasterEcu(masterEcu);
			} catch (DataAccessException e) {
				throw context.createEcuUtilityException(IbErrorCodesAsam.INTERNAL_COMPONENT_ERROR, e);
			}
		}
		return masterEcuCreateResult;
	}

	/**
	 * The tool comes from an absolute URL, so unlike createEcuByDiogenesName there is no
	 * model-series relevance check and no diogenes name check.
	 */
	EcuCreatorResult createEcuUsingAbsoluteUrl(String compUrl) throws EcuUtilityException, ControlFlowException {
		IbEcuToolUtility ibEcuToolUtility = context.getIbEcuToolUtility();
		IbEcuToolIF loadIbEcuTool = ibEcuToolUtility.loadIbEcuToolByAbsoluteUrl(compUrl);

		return loadEcuFromMapOrCreateNewOne(null, loadIbEcuTool, EcuCreationRecipe.DEFAULTECU);
	}

	/**
	 * The order is: tool enabled, then ASAM link initialised, then usability. An exception from
	 * any step stops the steps after it.
	 */
	private void ensureEcuIsUsable(IEcuBl ecu) throws EcuUtilityException, ControlFlowException {
		EcuUtilityChecker ecuChecker = context.getEcuUtilityChecker();
		ecuChecker.checkEcuIndiaToolEnabled(ecu);
		ecuChecker.initAsamlink(ecu);
		ecuChecker.checkUseabiltyFor(ecu);
	}

	/**
	 * The creation order is built from the recipe, and its steps fill ecuCreatorResult, which is
	 * returned. Ping failures become ECU_START_COMM_ERROR, and factory and service failures become
	 * INTERNAL_COMPONENT_ERROR. The bootmode gateway check runs for factory failures whenever a
	 * checker exists. For EcuUtilityException and PingException it runs only for the two types
	 * filtered in checkEcuHasGatewaysInBootmode, and for service failures it never runs.
	 */
	private EcuCreatorResult doCreateEcu(String optEcuToCreateDiogenesName, IbEcuToolIF ibEcuTool,
			EcuCreationRecipe recipe) throws EcuUtilityException, ControlFlowException {
		logger.debug(String.format("Input for ECU creation: optionalVpDiogenesName=%s, IbEcuToolIF=%s, isMasterEcu=%s",
				optEcuToCreateDiogenesName, ibEcuTool, recipe.name()));

		EcuCreatorResult ecuCreatorResult = new EcuCreatorResult();
		

		EcuUtilityChecker ecuUtilityChecker = context.getEcuUtilityChecker();

		// Cleared only for ControlFlowException, so that path skips the SG interface check in the
		// finally block.
		boolean finallyCheckSgInterface = true;
		
		EcuCreationOrder order = EcuCreationOrderBuilder.build(recipe,
				ecuCreatorResult, 
				ibEcuTool, 
				context,
				ecuUtilityChecker,
				optEcuToCreateDiogenesName);
		
		EcuCreationOrderExecutor executor = new EcuCreationOrderExecutor(order);
		
		try {
			executor.execute();
			
		} catch (ControlFlowException e) {
			finallyCheckSgInterface = false;
			throw e;
		} catch (EcuUtilityException e) {
			logger.debug("Checking, if ECU has gateways, as a response to exception: " + e);
			checkEcuHasGatewaysInBootmode(ibEcuTool, e);
			throw e;
		} catch (PingException e) {
			logger.error(e.getMessage(), e);
			logger.debug("Checking, if ECU has gateways, as a response to exception: " + e);
			checkEcuHasGatewaysInBootmode(ibEcuTool, e);
			throw context.createEcuUtilityException(IbErrorCodesAsam.ECU_START_COMM_ERROR, e);
		} catch (EcuFactoryException e) {
			logger.error(e.getMessage(), e);
			checkEcuHasGatewaysInBootmodeIfRequired(ibEcuTool);
			throw context.createEcuUtilityException(IbErrorCodesAsam.INTERNAL_COMPONENT_ERROR, e);
		} catch (EcuBlServiceException e) {
			logger.error(e.getMessage(), e);
			throw context.createEcuUtilityException(IbErrorCodesAsam.INTERNAL_COMPONENT_ERROR, e);

		} finally {
			// Runs after success and after every other failure, using what the executor recorded
			// in its error context. If this check throws, its exception replaces any exception
			// already in flight.
			if (finallyCheckSgInterface) {
				logger.debug("Check SG interface usable.");
				EcuCreationOrderErrorContext errorContext = executor.getErrorContext();
				ecuUtilityChecker.checkSGInterfaceIsUsable(
						ibEcuTool, 
						errorContext.getEcu(), 
						errorContext.getDiogenesName(), 
						errorContext.isDiogenesNameUseable());
			}
		}

		return ecuCreatorResult;
	}



	/**
	 * The catch runs the gateway check only when Propagater throws e as an AsamAccessException or
	 * an EcuDisabledException. For any other exception the method does nothing, and the caller
	 * rethrows.
	 */
	private void checkEcuHasGatewaysInBootmode(IbEcuToolIF ecuTool, Exception e)
			throws ControlFlowException, EcuUtilityException {
		try {
			Propagater.propagateIfInstanceOf(e, AsamAccessException.class);
			Propagater.propagateIfInstanceOf(e, EcuDisabledException.class);
		} catch (AsamAccessException | EcuDisabledException e1) {
			checkEcuHasGatewaysInBootmodeIfRequired(ecuTool);
		}
	}

	/**
	 * Does nothing when no checker was supplied.
	 */
	private void checkEcuHasGatewaysInBootmodeIfRequired(IbEcuToolIF ecuTool)
			throws ControlFlowException, EcuUtilityException {
		if (ecuGatewayChecker.isPresent()) {
			ecuGatewayChecker.get().checkEcuHasGatewaysInBootmode(ecuTool);
		}

	}

	/**
	 * Reuse path: sets the presentation name, then checks that the tool is enabled (this may
	 * throw), then starts communication. If starting communication fails with AsamAccessException
	 * or EcuBlServiceException, FAILED is recorded and a result without an ECU is returned rather
	 * than thrown. New path: runs doCreateEcu and initialises ping information only when it
	 * produced an ECU.
	 */
	private EcuCreatorResult loadEcuFromMapOrCreateNewOne(String optEcuToCreateDiogenesName, IbEcuToolIF ibEcuTool,
			EcuCreationRecipe recipe) throws EcuUtilityException, ControlFlowException {
		Optional<IEcuBl> optEcu = context.getEcuByTool(ibEcuTool);
		String addOnText = getAddonText(optEcuToCreateDiogenesName);

		EcuCreatorResult ecuCreatorResult;
		if (optEcu.isPresent()) {
			IEcuBl ecu = optEcu.get();
			context.setEcuInitPresentationName(context.getEcuNameLong(ecu));
			logger.info("Using still existing ecu instance" + addOnText + " ecu=" + ecu);
			context.getEcuUtilityChecker().checkEcuIndiaToolEnabled(ecu);
			ecuCreatorResult = new EcuCreatorResult();
			try {
				context.startCommunication(ecu);
				ecuCreatorResult.addResult(EcuInitTask.ensureStartCommIfNecessary, ModuleResultType.PASSED);
				ecuCreatorResult.setEcu(ecu);
				ecuCreatorResult.setDiogenesName(context.getDiogenesName(ecu));
			} catch (AsamAccessException | EcuBlServiceException e) {
				ecuCreatorResult.addResult(EcuInitTask.ensureStartCommIfNecessary, ModuleResultType.FAILED);
			}
		} else {
			logger.logSeparationLong();
			logger.info("Creating new ecu instance" + addOnText);
			ecuCreatorResult = doCreateEcu(optEcuToCreateDiogenesName, ibEcuTool, recipe);
			if (ecuCreatorResult.getEcu().isPresent()) {
				IEcuBl ecu = ecuCreatorResult.getEcu().get();
				context.initCurrentPingInformationFor(ecu);
			}
			logger.info("Created new ecu instance" + addOnText + " ecu=" + ecuCreatorResult);
		}
		return ecuCreatorResult;
	}

	/**
	 * For example, null or "" gives ".", and "ABC" gives " for diogenesName= ABC.".
	 */
	private String getAddonText(String optionalDiogenesName) {
		String addOnText = ".";
		if (optionalDiogenesName != null && !optionalDiogenesName.isEmpty()) {
			addOnText = " for diogenesName= " + optionalDiogenesName + ".";
		}
		return addOnText;
	}
}
