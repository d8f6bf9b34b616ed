/*
 * Gives SoftwareUpdateReasonHandlingModule access to the global callback context, the common
 * service client and the update calculation client. Its shortcut methods manage links in the
 * CP_CALLBACKS_RELEVANT_ECUS folder. Each ECU's Diogenes name is resolved to an absolute URL
 * through the ECU utility context and added through the central tool access. Failures at folder
 * level are rethrown as IllegalStateException, while a failed URL lookup for one ECU is only
 * logged.
 */
package com.ixtatia.ib.main.modules.softwareupdatereasonhandling;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URL;
import java.util.List;

public class SoftwareUpdateReasonHandlingModuleContext {

	private static final IBProtocol logger = IBProtocol.getLogger(SoftwareUpdateReasonHandlingModuleContext.class);
	private static final IndiaFolder GLOBAL_CB_RELEVANT_ECUS = IndiaFolder.CP_CALLBACKS_RELEVANT_ECUS;

	private final GlobalCallBackContext globalCallbackContext;
	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;


	public SoftwareUpdateReasonHandlingModuleContext(final GlobalCallBackContext globalCallbackContext,
			ICommonServiceClient commonServiceClient,
			final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		super();
		this.globalCallbackContext = globalCallbackContext;
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	/**
	 * Each call builds a new executor over the same stored GlobalCallBackContext.
	 */
	public GlobalCallbackExecutor getGlobalCallbackContextExecutor() {
		return new GlobalCallbackExecutor(this.globalCallbackContext);
	}

	public final boolean shallUseGlobalCallbackSwUpdateReasonModule() {
		return commonServiceClient.getInitialStartupProperties().getDeactivateFlashReasonView();
	}

	/**
	 * The module skips logging when this value is null or whitespace, and it tolerates the
	 * DataAccessException declared here.
	 */
	final String getFlashReasonValueForStatisticLogging() throws DataAccessException, ControlFlowException {
		return commonServiceClient.getCentralToolAccess().getGlobalCallbackFlashReasonValueForStatistic();
	}

	final AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}

	/**
	 * The two failure cases are handled differently. An EcuUtilityException while resolving the
	 * URL is logged as a warning and this ECU is skipped, so the caller's loop carries on. A
	 * DataAccessException while adding the shortcut aborts with an IllegalStateException that
	 * carries the same NOK message.
	 */
	final void installShortCutToRelevantEcusFor(IEcuBl ecu) throws ControlFlowException {
		final String DiogenesName = getDiogenesnName(ecu);
		final String message = "NOK addShortcutFor for=" + DiogenesName;
		try {
			final URL url = getAbsoluteUrlFor(DiogenesName);
			logger.debug("try addShortcutFor for=" + DiogenesName + " url=" + url);
			commonServiceClient.getCentralToolAccess().addShortcutFor(GLOBAL_CB_RELEVANT_ECUS, url);
			logger.debug("OK addShortcutFor for=" + DiogenesName);
		} catch (final EcuUtilityException e) {
			logger.warn(message, e);
		} catch (final DataAccessException e) {
			logger.error(message, e);
			throw new IllegalStateException(message, e);
		}
	}

	/**
	 * Shortcuts are cleared only when exactly one IB session is active. With 0 or, for example, 2
	 * active sessions the count check fails, and the existing shortcuts stay in place when the new
	 * ones are added.
	 */
	final void removeAllShortCutsForRelevantEcusIfRequired() throws ControlFlowException {
		if (isExactlyOneIbSessionPresent()) {
			try {
				logger.debug("try and check removeShortcutsFor for=" + GLOBAL_CB_RELEVANT_ECUS.getId());
				commonServiceClient.getCentralToolAccess().removeShortcutsFor(GLOBAL_CB_RELEVANT_ECUS);
			} catch (DataAccessException e) {
				final String message = "NOK removeShortcutsFor for=" + GLOBAL_CB_RELEVANT_ECUS.getId() + " path="
						+ GLOBAL_CB_RELEVANT_ECUS.getPath();
				logger.error(message, e);
				throw new IllegalStateException(message, e);
			}
		}
	}

	final List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return updateSwCalculationServiceClient.getEcusWithUpdateCalculationResponse();
	}

	private String getDiogenesnName(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	private boolean isExactlyOneIbSessionPresent() {
		if (IbSessionHandler.getNumberOfActiveSessions() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Resolves the Diogenes name to an absolute ECU URL. An EcuUtilityException thrown here is the
	 * case that installShortCutToRelevantEcusFor downgrades to a warning.
	 */
	private URL getAbsoluteUrlFor(String diogenesName) throws EcuUtilityException, ControlFlowException {
		EcuUtilityContext ecuUtilityContext = commonServiceClient.getEcuUtilityContext();
		URL url = ecuUtilityContext.getAbsoluteEcuUrl(diogenesName);
		return url;
	}
}
