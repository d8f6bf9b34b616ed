/*
 * Holds the service clients and the step and ECU sets that IbActionStepsManager shares, and
 * answers per-ECU questions by delegating to those clients. Each service-backed query looks up the
 * per-ECU client again on every call instead of keeping it. All three sets are linked hash sets,
 * so they keep insertion order and drop duplicates. The planned set can be swapped for another
 * set, while this class only ever adds to the processed and disabled sets. The getters return the
 * live sets, so a caller's changes are seen by every other holder.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.util.IbResultCalculator;
import com.ixtatia.ib.common.util.IbResultCalculatorContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IEcuChecker;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

/**
 * Useful data holder object for root IbActionStepsManager
 *
 */
public class IbActionStepsManagerContext {

	private final static IBProtocol logger = IBProtocol.getLogger(IbActionStepsManagerContext.class);

	// service clients
	private final ICommonServiceClient commonServiceClient;
	/**
	 * Each update-calculation lookup goes through this proxy's getter on every call rather than
	 * storing the client it returns.
	 */
	private final UpdateSwCalculationServiceClientProxy updateSwCalculationServiceClientProxy;
	private final IScnServiceClient scnServiceClient;
	private final IEcuChecker ecuChecker;

	/**
	 * Not final because setAllPlannedIbActionSteps replaces it; after that, callers get the set
	 * that was passed in, with that set's own ordering and duplicate rules.
	 */
	private Set<IIbActionStep> allPlannedIbActionSteps = Sets.newLinkedHashSet();
	private final Set<IIbActionStep> allProcessedIbActionSteps = Sets.newLinkedHashSet();
	private final Set<IEcuBl> allDisabledEcus = Sets.newLinkedHashSet();

	public IbActionStepsManagerContext(final ICommonServiceClient commonServiceClient,
		final UpdateSwCalculationServiceClientProxy updateSwProxy, final IScnServiceClient scnServiceClient,
		final IEcuChecker ecuChecker) {
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClientProxy = updateSwProxy;
		this.scnServiceClient = scnServiceClient;
		this.ecuChecker = ecuChecker;
	}

	/**
	 * Builds a new calculator on each call, giving it the manager plus the common and SCN clients;
	 * the update proxy and the ECU checker are not passed on.
	 */
	IbResultCalculator createIbResultCalculator(final IbActionStepsManager actionStepsManager) {
		final IbResultCalculatorContext resultCalculatorContext =
			new IbResultCalculatorContext(actionStepsManager, commonServiceClient, scnServiceClient);
		final IbResultCalculator ibResultCalculator = new IbResultCalculator(resultCalculatorContext);
		return ibResultCalculator;
	}

	// based on services
	List<IEcuBl> getEnabledIbScopeEcus() {
		final List<IEcuBl> allIbScopeEnabledEcus = commonServiceClient.getEcuManager().getAllIbScopeEnabledEcus();
		return allIbScopeEnabledEcus;
	}

	/**
	 * On MBOS an ECU absent from the update-calculation response list yields false without its
	 * per-ECU client being fetched; otherwise every ECU's per-ECU client is asked directly.
	 */
	boolean hasSwUpdateDataFromBackendErrorFor(final IEcuBl ecu) {
		final IUpdateSwCalculationServiceClient<?> ecuServiceClient =
			this.updateSwCalculationServiceClientProxy.getupdateSwCalculationServiceClient();
		// for MBOS only ECUs with an update calculation response are checked
		if (this.commonServiceClient.isMbos()) {
			final List<IEcuBl> ecusWithUpdateCalculationResponse =
				ecuServiceClient.getEcusWithUpdateCalculationResponse();
			// Membership uses IEcuBl equality, so an ECU object that is not equal to a listed one
			// is treated as having no response and gives false.
			if (ecusWithUpdateCalculationResponse.contains(ecu)) {
				final IUpdateSwCalculationEcuServiceClient<?> calculationEcuServiceClient =
					getupdateSwCalculationEcuServiceClient(ecu);
				if (calculationEcuServiceClient.hasFlashwareCalculationError()) {
					return true;
				}
			}
			return false;
		} else {
			return getupdateSwCalculationEcuServiceClient(ecu).hasFlashwareCalculationError();
		}
	}

	FlashwareUpdateCalculationResult getVpResultFor(final IEcuBl ecu) {
		return getupdateSwCalculationEcuServiceClient(ecu).getFlashwareUpdateCalculationResult();
	}

	// based on generic Utilities
	boolean ensureEcuUsable(final IEcuBl ecu) throws ControlFlowException {
		// Turns the checker's EcuUtilityException into false after a warning; ControlFlowException
		// is not caught and reaches the caller.
		try {
			ecuChecker.ensureEcuUsable(ecu);
			return true;
		} catch (final EcuUtilityException e) {// ExpectedException
			// Building this message calls getDiogenesName, which makes a further common-service
			// lookup for the same ECU.
			logger.warn("Ecu is not usable ecu=" + getDiogenesName(ecu), e);
			return false;
		}
	}

	// based on internals
	void addProcessedActionStep(final IIbActionStep actionStep) {
		allProcessedIbActionSteps.add(actionStep);
	}

	Set<IEcuBl> getAllDisabledEcus() {
		return allDisabledEcus;
	}

	/**
	 * Returns the live set, not a copy, so changes made by callers alter this context's state.
	 */
	public Set<IIbActionStep> getAllPlannedIbActionSteps() {
		return allPlannedIbActionSteps;
	}

	void setAllPlannedIbActionSteps(final Set<IIbActionStep> allPlannedIbActionSteps) {
		this.allPlannedIbActionSteps = allPlannedIbActionSteps;
	}

	String getDiogenesName(final IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	public Set<IIbActionStep> getAllProcessedIbActionSteps() {
		return allProcessedIbActionSteps;
	}

	/**
	 * Already disabled ECUs are ignored because the target is a set, and the original insertion
	 * order is kept.
	 */
	void addDisabledEcus(final List<IEcuBl> ecusToDisable) {
		allDisabledEcus.addAll(ecusToDisable);
	}

	/**
	 * Public route to the private update-calculation client getter, so code outside the package
	 * reaches the same client.
	 */
	public IUpdateSwCalculationServiceClient<?> getFlashwareUpdateServiceClient() {
		return getUpdateSwCalculationServiceClient();
	}

	IEcuDataHandlerCommon getEcuDataHandlerCommon(final IEcuBl ecu) {
		return getEcuDataHandler(ecu).getEcuDataHandlerCommon();
	}

	IEcuDataHandler getEcuDataHandler(final IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getEcuDataHandler();
	}

	boolean isImmobilizerSuccessful(final IEcuBl ecu) throws ControlFlowException {
		// Fetches the per-ECU common client inline, which is the same lookup
		// getCommonEcuServiceClientFor performs.
		return this.commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().isImmobilizerSuccessful();
	}

	private IUpdateSwCalculationEcuServiceClient<?>
		getupdateSwCalculationEcuServiceClient(final IEcuBl ecu) {
		return getUpdateSwCalculationServiceClient().getUpdateSwCalculationEcuServiceClient(ecu);
	}

	private IUpdateSwCalculationServiceClient<?> getUpdateSwCalculationServiceClient() {
		return this.updateSwCalculationServiceClientProxy.getupdateSwCalculationServiceClient();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu) {
		return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
