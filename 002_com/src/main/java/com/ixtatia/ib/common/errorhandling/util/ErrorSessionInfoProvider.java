/*
 * Builds ErrorSessionInfo records that pair a session's creation timestamp and id with the current
 * wall-clock time, the master ECU's Diogenes name and the working ECU. Both getSessionInfo
 * variants turn a missing session or null fields into empty strings and then call
 * createSessionInfo. That method asks the session handler again for the ECU data. Failed ECU
 * lookups fall back to a placeholder name or null instead of throwing.
 */
package com.ixtatia.ib.common.errorhandling.util;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.time.SystemTime;
import com.google.common.base.Strings;

import java.util.Optional;

public final class ErrorSessionInfoProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorSessionInfoProvider.class);
    
    private ErrorSessionInfoProvider() {
    }

    public static ErrorSessionInfo getSessionInfo() {
        String ibSessionIdentifier;
        String ibSessionId;
        // The optional accessor lets an absent session produce empty strings instead of an
        // exception.
        final Optional<IbSession> optSessionInstance = IbSessionHandler.getOptionalSessionInstance();

        if(optSessionInstance.isPresent()) {
        	ibSessionIdentifier = Strings.nullToEmpty(optSessionInstance.get().getTimestampOfSessionCreation());
        	ibSessionId = Strings.nullToEmpty(optSessionInstance.get().getSessionId());
        }
        else {
        	ibSessionIdentifier = "";
        	ibSessionId = "";
        }
		final ErrorSessionInfo sessionInfo = createSessionInfo(ibSessionIdentifier, ibSessionId);
        return sessionInfo;
    }
    
	/**
	 * Reads the ids from the given session instead of the handler's current one, and null counts
	 * as no session. The ECU fields still come from the handler's session.
	 */
	public static ErrorSessionInfo getSessionInfo(IbSession ibSession) {
		String ibSessionIdentifier;
		String ibSessionId;
		if (ibSession != null) {
			ibSessionIdentifier = Strings.nullToEmpty(ibSession.getTimestampOfSessionCreation());
			ibSessionId = Strings.nullToEmpty(ibSession.getSessionId());
		} else {
			ibSessionIdentifier = "";
			ibSessionId = "";
		}
		return createSessionInfo(ibSessionIdentifier, ibSessionId);
	}
	
	public static ErrorSessionInfo createSessionInfo(String sessionidentifier, String sessionId) {
		// The time is taken here, so it records when the info was built, not when the session
		// began.
		final ErrorSessionInfo errorSessionInfo = new ErrorSessionInfo(sessionidentifier, sessionId, SystemTime.wallClockMillis(),
                getMasterEcuDiogenesName(), getWorkingEcu());
        logger.debug("Created: " + errorSessionInfo);
        return errorSessionInfo;
	}
	
	/**
	 * A failure anywhere in the session, manager, master ECU or name lookup returns a fixed
	 * placeholder text. A RuntimeException, such as a null somewhere in the chain, is handled the
	 * same way.
	 */
	private static String getMasterEcuDiogenesName() {
		try {
			final IbSession ibSession = IbSessionHandler.getSessionInstance();
            final IbManager ibManager = ibSession.getIbManager();
            final EcuManager ecuManager = ibManager.getEcuManager();
            final IEcuBl masterEcu = ecuManager.getMasterEcu();
            final String diogenesName = ecuManager.getDiogenesName(masterEcu);
            return diogenesName;
        } catch (IbSessionException | MissingMasterEcuException | RuntimeException e) {
            return "No DiogenesName available!";
        }
	}

	/**
	 * Returns null when there is no session or a runtime failure occurs, so the ErrorSessionInfo
	 * may hold a null working ECU.
	 */
	private static IEcuBl getWorkingEcu() {
		try {
			final IbSession ibSession = IbSessionHandler.getSessionInstance();
            final IbManager ibManager = ibSession.getIbManager();
            final EcuManager ecuManager = ibManager.getEcuManager();
            return ecuManager.getWorkingEcu();
        } catch (IbSessionException | RuntimeException e) {
            return null;
        }
	}
}
