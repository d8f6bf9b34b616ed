package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Logging strategy for the {@link AquaLogger}. The main
 * implementation task of this strategy is to fill the logger with reasonable data from
 * the current IB session.
 *
 * This strategy is instantiated using the {@link LoggingStrategyFactory} method when the
 * AquaLogger for IBSession is created.
 *
 * On the one hand {@link IbSessionLoggingStrategy} checks the mandatory preconditions of
 * the session using the check precondition method. On the other hand it gathers the
 * needed data to assemble the pivot key and the header.
 * <p>
 * This implementation changes only the needed data extraction steps. The assembly is
 * carried out in the base class {@link BaseLoggingStrategy}.
 */
class IbSessionLoggingStrategy extends BaseLoggingStrategy {

	private static final IBProtocol logger = IBProtocol.getLogger(IbSessionLoggingStrategy.class);

	private final IbSession ibSession;

	public IbSessionLoggingStrategy(IbSession ibSession) {
		this.ibSession = ibSession;
	}

	@Override
	protected PivotKeyParameter buildPivotKeyParameter() {
		String sessionId = ibSession.getSessionId();
		// Without a session id no parameters are returned, and the base class uses its dummy key.
		if (!Strings.isNullOrEmpty(sessionId)) {
			Optional<String> diogenesNameMasterEcu = getMasterEcuDiogenesName(ibSession);
			return new PivotKeyParameter(sessionId, diogenesNameMasterEcu.orElse(null));
		}
		return null;
	}

	/**
	 * Retrieve the last known diogenesName of the current master ecu. It may NOT be available, if IB was not able to
	 * detect any ecu.
	 *
	 * @param ibSession
	 * @return The masterEcu's diogenesname or empty if no master ecu was found.
	 */
	private Optional<String> getMasterEcuDiogenesName(IbSession ibSession) {
		// Stays null when there is no master ECU. The exception is only logged, and the key is
		// then built without the name.
		String diogenesNameMasterEcu = null;
		try {
			IEcu masterEcu = ibSession.getIbManager().getEcuManager().getMasterEcu();
			// This reads the last known name, while MasterDiogenesNameResolver reads
			// getDiogenesName, so the two can differ.
			diogenesNameMasterEcu = masterEcu.getLastKnownDiogenesName();
		} catch (MissingMasterEcuException e) {
			logger.info(e.getMessage(), e);
		}

		return Optional.ofNullable(diogenesNameMasterEcu);
	}

	@Override
    protected String getAquaBusinessCase() {
        // The business case may be unset; null then becomes an empty header field.
        IbBusinessCase processBusinessCase = ibSession.getProcessModel().getProcessBusinessCase();
        if (processBusinessCase != null) {
            return processBusinessCase.getAquaBusinessCase().getId();
        }
        return null;
    }

    @Override
	public void checkPreconditions() {
		String sessionId = ibSession.getSessionId();
		// The session's own switch is checked first. A missing session id only adds a warning when
		// logging is otherwise enabled.
		if (ibSession.isAquaLoggingDisabled()) {
			setLoggingDeactivated(true);
		} else if (Strings.isNullOrEmpty(sessionId)) {
			logger.warn("IbSession is present but sessionId is null or empty. Logging will be suppressed.");
			setLoggingDeactivated(true);
		}
	}
}
