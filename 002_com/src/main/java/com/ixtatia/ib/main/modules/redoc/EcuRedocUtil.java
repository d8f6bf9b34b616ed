/*
 * Answers three redocumentation questions for each ECU: whether its presence state is Normal,
 * whether its ASAM interface is connected, and which diogenes name to use. The name lookup checks
 * the cache first, then asks the ECU itself only while it is in communication, then falls back to
 * the ECU's last valid context. Only a name found by the first two steps is cached. The logging
 * variant reuses that lookup to judge validity and otherwise uses the last known name. The cache
 * lives in this instance, so names persist only as long as the instance does.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class EcuRedocUtil implements IEcuRedocUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuRedocUtil.class);

	/**
	 * Keyed by the ECU object; this class writes an entry only with a non-empty name, at most once
	 * per ECU, and never replaces or removes it.
	 */
	private final Map<IEcu, String> diogenesNameForRedocCache = Maps.newHashMap();
	
	@Override
	public boolean isPresenceStateNormalFor(IEcu ecu) {
		IEcuDataCommon ecuData = ecu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon();
		return ecuData.isPresenceStateEqual(EcuPresenceState.Normal);
	}

	@Override
	public String getDiogenesNameForRedocFor(IEcu ecu) throws ControlFlowException {
		String diogenesNameForRedoc = getDiogenesNameForRedoc(ecu);
		// Null and empty both count as missing and send the lookup to the context fallback below.
		boolean isDiogenesNameValid = diogenesNameForRedoc != null && !diogenesNameForRedoc.isEmpty();

		if (!isDiogenesNameValid) {
			/*
			 * Fallback: the diogenesname from the last valid ecu context is used
			 * when the redoc diogenesname is not available.
			 */
			try {
				EcuContext lastValidContext = ecu.getContext();
				diogenesNameForRedoc = lastValidContext.getEcuDiogenesNameForRedoc();
				logger.warn(new StringBuilder(
						"No diogenesname for redocumentation available - use fallback diogenesName from lastValidEcuContext diogenesNameForRedoc=")
								.append(diogenesNameForRedoc).toString());
			} catch (EcuContextException e) {
				logger.debug("No ecu context for getting fallback diogenesNameForRedoc available!", e);
			}
		}
		// The flag still reflects the primary lookup, so a name found by the fallback is returned
		// but not cached, and the summary error is logged whenever the primary lookup failed; the
		// next call asks the ECU again.
		if (isDiogenesNameValid) {
			if (!diogenesNameForRedocCache.containsKey(ecu)) {
				diogenesNameForRedocCache.put(ecu, diogenesNameForRedoc);
			}	
		} else {
			logger.error("In summary there is no diogenesName for redocumentation available");
		}
		return diogenesNameForRedoc;
	}
	
	@Override
	public boolean isEcuInCommunication(IEcu ecu) throws ControlFlowException {
		try {
			// Any AsamAccessException is reported as not connected instead of being propagated.
			return ecu.getAsamAccess().isInterfaceConnected();
		} catch (AsamAccessException e) {
			return false;
		}
	}

	/**
	 * A cached name is returned even if the ECU is no longer connected; with no cache entry, null
	 * means the ECU is out of communication.
	 */
	private String getDiogenesNameForRedoc(IEcu ecu) throws ControlFlowException {
		if (diogenesNameForRedocCache.containsKey(ecu)) {
			final String cachedDiogenesNameForRedoc = diogenesNameForRedocCache.get(ecu);
			logger.debug(new StringBuilder("use cached diogensNameForRedoc=").append(cachedDiogenesNameForRedoc)
					.toString());
			return cachedDiogenesNameForRedoc;
		} else {
			if (isEcuInCommunication(ecu)) {
				return ecu.getDiogenesNameForRedoc();
			} else {
				return null;
			}
		}
	}
	
	@Override
	public String getDiogenesNameForRedocToLog(IEcu ecu) throws ControlFlowException {
		// Validity runs the full lookup, which may cache or use the context fallback, but a valid
		// result returns the name read again from the ECU, not the looked-up value.
		if (isRedocDiogenesNameValid(ecu)) {
			return ecu.getDiogenesNameForRedoc();
		} else {
			final String lastKnownDiogenesName = ecu.getLastKnownDiogenesName();
			logger.debug(String.format(
					"redocumentation diogenesname for ecu %s is Null - so we use the last valid known diogenesname for logging instead.",
					lastKnownDiogenesName));
			return lastKnownDiogenesName;
		}
	}

	private boolean isRedocDiogenesNameValid(IEcu ecu) throws ControlFlowException {
		final String diogenesNameForRedocFor = getDiogenesNameForRedocFor(ecu);
		if (diogenesNameForRedocFor == null || diogenesNameForRedocFor.isEmpty()) {
			return false;

		} else {
			return true;
		}
	}
}
