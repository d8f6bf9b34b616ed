/*
 * Wraps one ECU and a caller id so a runner can read that ECU's current diagnostic session.
 * checkPreConditionsNok should be asked first: it answers false only when the ECU is set, its
 * presence state is Normal and an internal ASAM access can be obtained.
 * getCurrentDiagnosticSession then reads the session through that access. On an
 * AsamAccessException it tries once to make the ECU usable again through the EcuUtility and
 * repeats the read. Services come from the ServiceRegistry on every call and are never stored in
 * fields.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CurrentSessionSupporterContext {

	private static final IBProtocol logger = IBProtocol.getLogger(CurrentSessionSupporterContext.class);

	private final String callerId;
	private final EcuUtility ecuUtility;

	private final IEcuBl ecuBl;

	CurrentSessionSupporterContext(final String callerId, final IEcuBl ecuBl, final EcuUtility ecuUtility) {
		this.callerId = callerId;
		this.ecuBl = ecuBl;
		this.ecuUtility = ecuUtility;
	}

	public String getCallerId() {
		return callerId;
	}

	public boolean checkPreConditionsNok() throws ControlFlowException {
		final IEcuBl ecu = getEcu();
		// The && chain short-circuits, so the presence and access lookups run only for a non-null
		// ECU.
		return !((ecu != null) && (isPresenceStateNormal(ecu)) && (getAsamAccess().isPresent()));
	}

	public Optional<FuSoKoComm.CURRENT_SESSION> getCurrentDiagnosticSession() throws ControlFlowException, AsamAccessException {
		// Calls get() without a presence check, so this throws NoSuchElementException when no
		// access exists; run it only after checkPreConditionsNok returned false.
		final IAsamAccess asamAccess = getAsamAccess().get();
		try {
			return asamAccess.getCurrentDiagnosticSession(getBlService().getDiogenesName(ecuBl));
		} catch (final AsamAccessException e) {
			logger.debug(e.getMessage(), e);
			final String dgName = getBlService().getDiogenesName(ecuBl);
			logger.warn("Lost the connection to Ecu=" + dgName);

			logger.info("Try to reestablish the connection");
			if (tryReestablishConnection()) {
				// The retry reuses the access fetched before the failure; a second
				// AsamAccessException propagates at once, with no further retry and no error log.
				final Optional<FuSoKoComm.CURRENT_SESSION> optCurrSession = asamAccess.getCurrentDiagnosticSession(dgName);
				logger.info("Succeeded reestablish the lost connection to ecu=" + dgName);
				return optCurrSession;
			} else {
				logger.warn("Failed to reestablish the lost connection to ecu=" + dgName);
			}

			logger.error(e.getMessage());
			// Reached only when reestablishing failed; the original exception is rethrown.
			throw e;
		}
	}

	/**
	 * Returns true when ensureEcuUsable completes and false when it throws EcuUtilityException; a
	 * ControlFlowException passes through to the caller.
	 */
	private boolean tryReestablishConnection() throws ControlFlowException {
		try {
			ecuUtility.ensureEcuUsable(getEcu());
		} catch (final EcuUtilityException e) {
			logger.warn(e.getMessage(), e);
			return false;
		}
		return true;
	}

	private Optional<IAsamAccess> getAsamAccess() throws ControlFlowException {
		try {
			// Empty for a null ECU, for a null access from the ASAM service, or when the lookup
			// throws AsamAccessException, which is logged at debug level only.
			return (ecuBl != null) ? Optional.ofNullable(getBlService().getAsamBlService().getInternalAsamAccess(ecuBl)) : Optional.empty();
		} catch (final AsamAccessException e) {
			logger.debug(e.getMessage(), e);
			return Optional.empty();
		}
	}

	private boolean isPresenceStateNormal(final IEcuBl ecu) {
		return getBlService().getEcuDataHandlerCommon(ecu).getEcuDataCommon()
				.isPresenceStateEqual(EcuPresenceState.Normal);
	}

	private IEcuBl getEcu() {
		return ecuBl;
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
}
