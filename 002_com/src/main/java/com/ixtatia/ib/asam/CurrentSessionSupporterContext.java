/*
 * Reads the current diagnostic session of one ECU and reconnects once if that read fails. The
 * ECU's service client is fetched again from the common service client on every use, and the
 * presence state, diogenes name and ASAM access all come from it. Callers must call
 * checkPreConditionsNok first and go on only when it returns false, because
 * getCurrentDiagnosticSession calls get() on the optional access without checking it.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CurrentSessionSupporterContext {

    private static final IBProtocol logger = IBProtocol.getLogger(CurrentSessionSupporterContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final String callerId;
    private final EcuUtility ecuUtility;
    private final IEcuBl ecu;

    public CurrentSessionSupporterContext(final ICommonServiceClient commonServiceClient, final String callerId,
            final IEcuBl ecu, final EcuUtility ecuUtility) {
        this.commonServiceClient = commonServiceClient;
        this.callerId = callerId;
        this.ecu = ecu;
        this.ecuUtility = ecuUtility;
    }

    String getCallerId() {
        return callerId;
    }

    /**
     * Returns true when the session cannot be read: the ECU is null, its presence state is not
     * Normal, or it has no ASAM access. The checks short-circuit, so the service client is never
     * queried for a null ECU.
     */
    boolean checkPreConditionsNok() {
        if (ecu == null || !isPresenceStateNormal() || !getAsamAccess().isPresent()) {
            return true;
        }
        return false;
    }

    /**
     * The access is looked up once, before the first attempt, and the same instance is reused for
     * the retry after a reconnect.
     */
    Optional<FuSoKoComm.CURRENT_SESSION> getCurrentDiagnosticSession() throws ControlFlowException, AsamAccessException {
        IAsamAccess asamAccess = getAsamAccess().get();
        String diogenesName = getDiogenesName();
        try {
            return asamAccess.getCurrentDiagnosticSession(diogenesName);
        } catch (final AsamAccessException e) {
            logger.debug(e.getMessage(), e);
            logger.warn("Lost the connection to Ecu=" + diogenesName);
            logger.info("Try to reestablish the connection");

            // Only one retry is made. If the retry throws an AsamAccessException, that exception
            // propagates instead of the original one.
            if (tryReestablishConnection()) {
                Optional<FuSoKoComm.CURRENT_SESSION> optCurrSession = asamAccess.getCurrentDiagnosticSession(diogenesName);
                logger.info("Succeeded reestablish the lost connection to ecu=" + diogenesName);
                return optCurrSession;
            }
            logger.warn("Failed to reestablish the lost connection to ecu=" + diogenesName);
            logger.error(e.getMessage());
            // When the reconnect fails, the exception from the first attempt is rethrown.
            throw e;
        }
    }

    /**
     * A normal return from ensureEcuUsable counts as a reconnect. An EcuUtilityException is logged
     * and gives false, and a ControlFlowException propagates.
     */
    private boolean tryReestablishConnection() throws ControlFlowException {
        try {
            ecuUtility.ensureEcuUsable(ecu);
            return true;
        } catch (final EcuUtilityException e1) {
            logger.warn(e1.getMessage(), e1);
            return false;
        }
    }

    private boolean isPresenceStateNormal() {
        return getCommonEcuServiceClient().getEcuDataCommon().isPresenceStateEqual(EcuPresenceState.Normal);
    }

    private String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Returns empty when the ECU is null, when the service client returns null, or when it throws
     * EcuBlServiceException.
     */
    private Optional<IAsamAccess> getAsamAccess() {
        if (ecu == null) {
            return Optional.empty();
        }
        try {
            return Optional.ofNullable(getCommonEcuServiceClient().getAsamAccess());
        } catch (final EcuBlServiceException e) {
            logger.debug(e.getMessage(), e);
            return Optional.empty();
        }
    }

    /**
     * Nothing is cached here, so each call asks for the client of the current ECU again.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
