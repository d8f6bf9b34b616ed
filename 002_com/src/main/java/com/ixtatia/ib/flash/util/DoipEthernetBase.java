/*
 * Switches an ECU's diagnostic communication between CAN and Ethernet, reporting progress on a bar
 * and in the log. Both protected entry points feed one routine. That routine stops communication,
 * relinks the India ASAM link through the shared context, restarts communication and then checks
 * which interface actually came up. A failed Ethernet activation falls back by running the same
 * routine for CAN, then rethrows the original error; a failed CAN switch throws without any
 * fallback. All ECU access, naming and flash process data come from the DoipEcuHelperContext given
 * to the constructor.
 */
package com.ixtatia.ib.flash.util;

import static com.ixtatia.ib.india.doip.DoipUseCase.ETHERNET_ACTIVATION;
import static com.ixtatia.ib.india.doip.DoipUseCase.ETHERNET_DEACTIVATION;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.IEcuDataFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.ixtatia.ib.india.doip.DoipUseCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

abstract class DoipEthernetBase {

	private final static IBProtocol logger = IBProtocol.getLogger(DoipEthernetBase.class);

	/**
	 * Passed as the argument to incrementActivateDoipTryIndex after a failed Ethernet start; what
	 * the process data does with it is decided there.
	 */
	private static final int FOUR = 4;

	/**
	 * Sole source of the ASAM access, ECU name, server vendor and flash process data; every method
	 * reads through it at call time, and nothing from it is kept in fields here.
	 */
	private final DoipEcuHelperContext context;

	DoipEthernetBase(DoipEcuHelperContext context) {
		this.context = context;
	}

	protected void doSwitchEcuToEthernet(IProgressPresenter doipProgressBar)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		doSwitchToSpecifiedInterface(ETHERNET_ACTIVATION, doipProgressBar);
	}

	protected void doSwitchEcuToCanInterface(IProgressPresenter doipProgressBar)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		doSwitchToSpecifiedInterface(ETHERNET_DEACTIVATION, doipProgressBar);
	}

	/**
	 * Runs three progress steps: step one after validating and logging, step two after relinking,
	 * step three only when the requested interface is confirmed connected. The finally block runs
	 * on every outcome, including exceptions, so the bar is set back to determinate and the end
	 * interface state is logged.
	 */
	private void doSwitchToSpecifiedInterface(DoipUseCase doipUseCase, IProgressPresenter doipProgressBar)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		IAsamAccess ecuAsamAccess = context.getAsamAccess();
		try {
			logger.logSeparationLong();
			// Also rejects an unknown use case before the bar is touched or communication is
			// stopped; a null use case fails at the switch with a NullPointerException.
			logSwitchTitle(doipUseCase);
			doipProgressBar.setMax(3);
			doipProgressBar.incrementProgress();
			logCurrentMcdInterfaceState();
			// A failure to stop is only logged, so the switch still goes on to relink and restart.
			try {
				ecuAsamAccess.stopCommunication();
			}
			catch (AsamAccessException e) {
				logger.error(getTitle(), e);
			}
			// Throws if the context reports that relinking failed; communication then stays
			// stopped and startCommunication is never reached.
			trySwitchIndiaAsamLink(doipUseCase);

			doipProgressBar.incrementProgress();
			// Only Ethernet activation shows an indeterminate bar while the restart runs; the CAN
			// switch keeps the plain step display.
			setIndeterminate(doipUseCase, doipProgressBar);

			try {
				ecuAsamAccess.startCommunication();
			}
			catch (AsamAccessException e) {
				// Every branch of handleFailedStartComm ends by throwing, so the success check
				// below never runs after a failed start.
				handleFailedStartComm(doipUseCase, doipProgressBar, e);
				return;
			}
			handleSuccessfulStartComm(doipUseCase, doipProgressBar, ecuAsamAccess);
		}
		finally {
			doipProgressBar.setIndeterminate(false);
			logCurrentMcdInterfaceState();
			logger.logSeparationLong();
		}
	}

	private void logSwitchTitle(DoipUseCase useCase) throws AsamAccessException, EcuBlServiceException {
		switch (useCase) {
		case ETHERNET_ACTIVATION:
			logger.info(getTitle(), "try switch from Can to Ethernet Interface");
			break;
		case ETHERNET_DEACTIVATION:
			logger.info(getTitle(), "try switch from Ethernet to Can Interface");
			break;
		default:
			throwNoDoipInterfaceSpecifiedException(useCase);
			break;
		}
	}

	private void setIndeterminate(DoipUseCase specifiedInterface, IProgressPresenter doipProgressBar) {
		if (ETHERNET_ACTIVATION.equals(specifiedInterface)) {
			doipProgressBar.setIndeterminate(true);
		}
	}

	/**
	 * A start without an exception does not prove the switch worked, so each use case checks that
	 * the requested interface is the one connected.
	 */
	private void handleSuccessfulStartComm(DoipUseCase specifiedDoipInterface, IProgressPresenter doipProgressBar,
			IAsamAccess ecuAsamAccess) throws AsamAccessException, ControlFlowException, EcuBlServiceException {

		switch (specifiedDoipInterface) {
		case ETHERNET_ACTIVATION:
			handleSuccessfulEthernetStartComm(doipProgressBar, ecuAsamAccess);
			break;
		case ETHERNET_DEACTIVATION:
			handleSuccessfulCanStartComm(doipProgressBar, ecuAsamAccess);
			break;
		default:
			throwNoDoipInterfaceSpecifiedException(specifiedDoipInterface);
			break;
		}
	}

	/**
	 * Third progress step only when Ethernet is connected. If CAN is still connected the error is
	 * ECU_INIT_SW_ERROR; if neither is, it is ECU_START_COMM_ERROR. In both cases the ECU is first
	 * returned to CAN before the error is thrown.
	 */
	private void handleSuccessfulEthernetStartComm(IProgressPresenter doipProgressBar, IAsamAccess ecuAsamAccess)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		doipProgressBar.setIndeterminate(false);
		if (ecuAsamAccess.isEthernetInterfaceConnected()) {
			doipProgressBar.incrementProgress();

		}
		else if (ecuAsamAccess.isCanInterfaceConnected()) {
			final String errorMessage = "no switch to Ethernet possible- we are still in CAN Communication";
			logger.error(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_INIT_SW_ERROR)
					.withDiogenesName(context.getDiogenesName()).build();
			AsamAccessException e = new AsamAccessException(errorMessage, ibError);
			handleSwitchToEthernetError(doipProgressBar, e);

		}
		else {
			final String errorMessage = "no switch to Ethernet possible - no Communication";
			logger.error(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_START_COMM_ERROR)
					.withDiogenesName(context.getDiogenesName()).build();
			AsamAccessException e = new AsamAccessException(errorMessage, ibError);
			handleSwitchToEthernetError(doipProgressBar, e);
		}
	}

	/**
	 * Unlike the Ethernet check, a mismatch here makes no fallback attempt: it logs a warning and
	 * throws INTERNAL_ERROR whether Ethernet is still connected or nothing is.
	 */
	private void handleSuccessfulCanStartComm(IProgressPresenter doipProgressBar, IAsamAccess ecuAsamAccess)
			throws AsamAccessException, ControlFlowException {
		doipProgressBar.setIndeterminate(false);
		if (ecuAsamAccess.isCanInterfaceConnected()) {
			doipProgressBar.incrementProgress();
		}
		else if (ecuAsamAccess.isEthernetInterfaceConnected()) {
			final String errorMessage = "no switch to Can possible- we are still in Ethernet Communication";
			logger.warn(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
					.withDiogenesName(context.getDiogenesName()).build();
			throw new AsamAccessException(errorMessage, ibError);

		}
		else {
			final String errorMessage = "no switch to Can possible - no Communication";
			logger.warn(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
					.withDiogenesName(context.getDiogenesName()).build();
			throw new AsamAccessException(errorMessage, ibError);
		}
	}

	/**
	 * For Ethernet, the failed start passes FOUR to the try index, triggers the CAN fallback and
	 * rethrows the start exception itself. For CAN, the start exception becomes the cause of a new
	 * INTERNAL_ERROR exception. No branch returns normally.
	 */
	private void handleFailedStartComm(DoipUseCase specifiedDoipInterface, IProgressPresenter doipProgressBar,
			AsamAccessException e) throws AsamAccessException, ControlFlowException, EcuBlServiceException {

		switch (specifiedDoipInterface) {
		case ETHERNET_ACTIVATION:
			logger.error("failed to switch to mcd Ethernet Interface", e);
			modifyImplizitDoipModulTriesAfterErrorOccured();
			handleSwitchToEthernetError(doipProgressBar, e);
			break;
		case ETHERNET_DEACTIVATION:
			logger.error("failed to switch to mcd Can Interface", e);
			String errorMessage = "no switch to Can possible";
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
					.withDiogenesName(context.getDiogenesName()).build();
			AsamAccessException e1 = new AsamAccessException(errorMessage, ibError, e);
			throw e1;
		default:
			throwNoDoipInterfaceSpecifiedException(specifiedDoipInterface);
			break;
		}
	}

	/**
	 * Re-enters doSwitchToSpecifiedInterface for CAN on the same progress bar, which resets its
	 * maximum to 3 and runs every step again; the nesting stays one level deep because the CAN
	 * path never calls back here. An AsamAccessException from the fallback is only logged so the
	 * original error reaches the caller, but a ControlFlowException or EcuBlServiceException from
	 * it propagates instead of the original.
	 */
	private void handleSwitchToEthernetError(IProgressPresenter doipProgressBar, AsamAccessException e)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		logger.error(getTitle(), "origin exception=" + e.getMessage(), e);
		try {
			doSwitchEcuToCanInterface(doipProgressBar);
		}
		catch (AsamAccessException subsequentE) {
			logger.error(getTitle(), "subsequrent error/exception = " + subsequentE.getMessage(), subsequentE);
		}
		throw e;
	}

	private void trySwitchIndiaAsamLink(DoipUseCase specifiedDoipInterface)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		switch (specifiedDoipInterface) {
		case ETHERNET_ACTIVATION:
			trySwitchIndiaAsamLinkToEthernet();
			break;
		case ETHERNET_DEACTIVATION:
			trySwitchIndiaAsamLinkToCan();
			break;
		default:
			throwNoDoipInterfaceSpecifiedException(specifiedDoipInterface);
			break;
		}
	}

	/**
	 * Reached only from default branches, so it fires for a DoipUseCase constant other than the
	 * two handled ones; the constant's name is appended directly after the message text.
	 */
	private void throwNoDoipInterfaceSpecifiedException(DoipUseCase specifiedDoipInterface)
			throws AsamAccessException {
		final String errorMessage = "unknown doip interface specified" + specifiedDoipInterface.getName();
		logger.error(errorMessage);
		IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
				.withDiogenesName(context.getDiogenesName()).build();
		throw new AsamAccessException(errorMessage, ibError);
	}

	/**
	 * Also called directly by DoipEthernetModul when CAN is already connected, where it relinks
	 * without restarting communication; a false result from the context becomes an INTERNAL_ERROR
	 * exception.
	 */
	protected void trySwitchIndiaAsamLinkToCan()
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		logger.info(getTitle(), "Try Switch india ASAM link to CAN Interface");

		boolean switchResult = context.switchIndiaEcuAsamLinkToCanInterface();
		if (!switchResult) {
			logger.info(getTitle(), " Failed - Switch india ASAM link to CAN Interface");
			final String errorMessage = "Could not switch india ASAM link to CAN Interface";
			logger.warn(getTitle(), errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
					.withDiogenesName(context.getDiogenesName()).build();
			throw new AsamAccessException(errorMessage, ibError);
		}
		logger.info(getTitle(), " Success - Switch india ASAM link to CAN Interface");
	}

	protected void trySwitchIndiaAsamLinkToEthernet()
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		logger.info(getTitle(), "Try Switch india ASAM link to Ethernet Interface");

		boolean switchResult = context.switchIndiaEcuAsamLinkToEthernetInterface();
		if (!switchResult) {
			logger.info(getTitle(), " Failed - Switch india ASAM link to Ethernet Interface");
			final String errorMessage = "Could not switch india ASAM link to Ethernet Interface";
			logger.info(getTitle(), errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
					.withDiogenesName(context.getDiogenesName()).build();
			throw new AsamAccessException(errorMessage, ibError);
		}
		logger.info(getTitle(), " Success - Switch india ASAM link to Ethernet Interface");
	}

	/**
	 * Prefix for most log lines, rebuilt on each call; for example vendor V and ECU N give
	 * "DoipEthernetModulV [ ecu= N]".
	 */
	protected String getTitle() throws EcuBlServiceException {
		final String diogenesName = context.getDiogenesName();
		final String modulTitle = getModulTitle();
		return modulTitle + " [ ecu= " + diogenesName + "]";
	}

	private String getModulTitle() throws EcuBlServiceException {
		return "DoipEthernetModul" + context.getServerVendor();
	}

	/**
	 * Both interface queries ask the ASAM access live, so the answer reflects the connection at
	 * the moment of the call.
	 */
	protected boolean isCanInterfaceInUse() throws ControlFlowException, EcuBlServiceException {
		IAsamAccess asamAccess = context.getAsamAccess();

		boolean canInterfaceInUse = asamAccess.isCanInterfaceConnected();
		return canInterfaceInUse;
	}

	protected boolean isEthernetInterfaceInUse() throws ControlFlowException, EcuBlServiceException {

		IAsamAccess asamAccess = context.getAsamAccess();
		boolean ethernetInterfaceInUse = asamAccess.isEthernetInterfaceConnected();
		return ethernetInterfaceInUse;
	}

	/**
	 * The try index lives in the ECU flash process data, so the change outlasts this object and is
	 * later read by DoipEthernetHelper's status log.
	 */
	private void modifyImplizitDoipModulTriesAfterErrorOccured() {

		IEcuDataFlash ecuParametersFlash = context.getEcuDataFlash();
		EcuFlashProcessData ecuFlashProcessData = ecuParametersFlash.getEcuFlashProcessData();
		EcuFlashProcessDataDoip ecuFlashProcessDataDoip = ecuFlashProcessData.getEcuFlashProcessDataDoip();
		int doipRetries = FOUR;
		ecuFlashProcessDataDoip.incrementActivateDoipTryIndex(doipRetries);
	}

	/**
	 * Called at the start and in the finally block, giving a before and after record of the MCD
	 * interface for every switch attempt.
	 */
	private void logCurrentMcdInterfaceState() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		IAsamAccess asamAccess = context.getAsamAccess();
		FuSoKoComm.CURRENT_MCDINTERFACE currentMcdInterface = asamAccess.getCurrentMcdInterfaceState();
		logger.info(getTitle(), "current used Interface=" + currentMcdInterface.toString());
	}

	protected EcuFlashProcessDataDoip getEcuFlashProcessDataDoip() {
		IEcuDataFlash ecuParametersFlash = context.getEcuDataFlash();
		EcuFlashProcessData ecuFlashProcessData = ecuParametersFlash.getEcuFlashProcessData();
		EcuFlashProcessDataDoip ecuFlashProcessDataDoip = ecuFlashProcessData.getEcuFlashProcessDataDoip();
		return ecuFlashProcessDataDoip;
	}

	/**
	 * Records the interface the ECU should use from now on in the shared context;
	 * DoipEthernetModul calls it from finally blocks so it is set even when a switch fails.
	 */
	public void setRequiredComInterface(AsamComInterfaceType type) {
		context.setRequiredComInterface(type);

	}
}
