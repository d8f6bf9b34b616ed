/*
 * Checks whether the ECU is in the extended diagnostic session and, if it is not, reinitialises
 * the ASAM link and reads the session again. All ECU work goes through the injected context:
 * session reads, plain start or stop/start of communication, variant checks, and the access keys
 * that supply the protocol name. ensureExtendedSessionIfPossible fixes the flags and converts
 * AsamAccessMissingExtendedSessionException into false.
 * establishExtendedSessionIfPossibleAndNecessary decides by protocol whether a session that cannot
 * be read after init is an error.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * class for logic to reestablish the extendedSession
 * 
 */
class EcuSessionEstablisherImpl implements EcuSessionEstablisher {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuSessionEstablisherImpl.class);

    private final IEcuSessionEstablisherContext context;

    public EcuSessionEstablisherImpl(final IEcuSessionEstablisherContext context) {
        super();
        this.context = context;
    }

    /**
     * Flags used here: initAsamLink false, so nothing is started when no session can be read;
     * stop/start true; variant check true.
     */
    @Override
    public boolean ensureExtendedSessionIfPossible(final long lDelay) throws AsamAccessException, ControlFlowException {
        try {
            final boolean establishedExtendedSession = establishExtendedSessionIfPossibleAndNecessary(false, true, true,
                    lDelay);

            if (establishedExtendedSession) {
                logger.info("Extended Session has been established.");
            } else {
                logger.warn("Extended Session was not established.");
            }
            return establishedExtendedSession;
        } catch (final AsamAccessMissingExtendedSessionException e) {
            logger.warn(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Returns true only when the session was not extended at first and is extended after the link
     * init. If it was already extended, the method returns false after the optional variant check,
     * so false does not mean the session is missing.
     */
    @Override
    public boolean establishExtendedSessionIfPossibleAndNecessary(final boolean initAsamLink,
            final boolean requireStopStartComm, final boolean variantCheckRequired, final long lDelay)
            throws ControlFlowException, AsamAccessException {
        // Both session reads pass null as the diogenes name.
        final Optional<FuSoKoComm.CURRENT_SESSION> currentDiagnosticSessionOpt = context.getCurrentDiagnosticSession(null);
        if (currentDiagnosticSessionOpt.isPresent()) {
            final FuSoKoComm.CURRENT_SESSION currentDiagnosticSession = currentDiagnosticSessionOpt.get();
            if (isExtendedSessionEstablished(currentDiagnosticSession)) {
                logger.info("OK current Session=" + currentDiagnosticSession);
                logger.info("init AsamLink is not necessary - extended Session still established");
                // In this branch the link is not reinitialised. Only the variant is checked, and
                // only when asked.
                if (variantCheckRequired) {
                    context.checkCurrentVariantValid();
                }
            } else {
                logger.info("detected current Session=" + currentDiagnosticSession);
                logger.info("try to establish extendedSesssion");
                doInitAsamLink(requireStopStartComm, variantCheckRequired, lDelay);
                final Optional<FuSoKoComm.CURRENT_SESSION> currentDiagnosticSessionAfterInitOpt = context
                        .getCurrentDiagnosticSession(null);
                if (currentDiagnosticSessionAfterInitOpt.isPresent()) {
                    final FuSoKoComm.CURRENT_SESSION currentDiagnosticSessionAfterInit = currentDiagnosticSessionAfterInitOpt.get();
                    logger.info("detected current Session=" + currentDiagnosticSessionAfterInit);
                    if (isExtendedSessionEstablished(currentDiagnosticSessionAfterInit)) {
                        logger.info("OK current Session=" + currentDiagnosticSessionAfterInit);
                        return true;
                    }
                    // The session can be read but is still not extended after init. This throws
                    // with ECU_DIAG_MODE_ERROR, and the message holds the protocol name or a
                    // placeholder text.
                    final String errorMessage = "Extended Session could not be established for general supporting protocol="
                            + calculateProtocol().orElse("Protocol is not present");
                    logger.error(errorMessage);
                    final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_DIAG_MODE_ERROR)
                            .build();
                    throw new AsamAccessMissingExtendedSessionException(errorMessage, ibError);
                }

                // Reached when the session could be read before init but not after it. Whether
                // that counts as an error depends on the protocol.
                handleMissingDiagnosticSession();
            }
        } else if (initAsamLink) {
            doInitAsamLink(requireStopStartComm, variantCheckRequired, lDelay);
        } else {
            logger.warn(
                    "ensure extendedSession is not possible - can't detect or establish extendedSesssion - feature is not supported");
        }
        return false;
    }

    private boolean isExtendedSessionEstablished(final FuSoKoComm.CURRENT_SESSION currentDiagnosticSession) {
        if (FuSoKoComm.CURRENT_SESSION.EXTENDED == currentDiagnosticSession) {
            return true;
        }
        return false;
    }

    /**
     * Runs either a stop/start with the given delay or a plain start, and then the optional
     * variant check. The delay is used only on the stop/start path.
     */
    private void doInitAsamLink(final boolean requireStopStartComm, final boolean variantCheckRequired,
            final long lDelay) throws AsamAccessException, ControlFlowException {
        logger.info("try initAsamLink");
        if (requireStopStartComm) {
            context.stopStartCommunication(lDelay);
        } else {
            context.startCommunication();
        }
        if (variantCheckRequired) {
            context.checkCurrentVariantValid();
        }
    }

    /**
     * Throws INTERNAL_ERROR only for protocols expected to report their session, because for those
     * a session that cannot be read means failure. Any other protocol, including an unknown one,
     * is accepted with an info log.
     */
    private void handleMissingDiagnosticSession() throws AsamAccessException, ControlFlowException {
        final Optional<String> protocol = calculateProtocol();
        logger.debug("Check protocol: " + protocol.orElse("Protocol is not present"));
        if (protocol.isPresent() && supportsRetrieveDiagnosticSessionViaHexService(protocol.get())) {
            logger.warn("Detection of Diagnostic Session is not supported for protocol=" + protocol.get() + "[accepted]");
            final String errorMessage = "Extended Session could not be established for general supporting protocol="
                    + protocol.get();
            logger.warn(errorMessage);
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessMissingExtendedSessionException(errorMessage, ibError);
        }
        logger.info("Detection of Diagnostic Session is not supported for protocol="
                + protocol.orElse("Protocol is not present") + "[accepted]");
    }

    /**
     * Uses only the first access key. A null or empty key list, or an MCDException or
     * AsamAccessException while reading, gives empty. The name is upper-cased so the substring
     * tests below do not depend on case.
     */
    private Optional<String> calculateProtocol() throws ControlFlowException {
        try {
            final MCDAccessKeys mcdAccessKeys = context.getIdentifiedVariantAccessKeys();
            if (mcdAccessKeys != null && mcdAccessKeys.getCount() > 0) {
                final MCDAccessKey mcdAccessKey = mcdAccessKeys.getItemByIndex(0L);
                return Optional.of(mcdAccessKey.getProtocol().toUpperCase());
            }
        } catch (MCDException | AsamAccessException e) {
            logger.warn("can't calculate Diag Protocol - Is Not supported", e);
        }
        return Optional.empty();
    }

    /**
     * Substring test: a name qualifies if it contains "UDS" and does not contain the second,
     * excluded substring. For example "iso_uds" becomes "ISO_UDS" and gives true.
     */
    private boolean supportsRetrieveDiagnosticSessionViaHexService(final String protocol) {
        if (protocol.contains("UDS") && !protocol.contains("RENAULT")) {
            return true;
        }
        return false;
    }

}
