/*
 * Limits how many ECUs hold an open communication link at once by wrapping calls on an ECU's
 * IAsamAccess. When the context reports the observer active, each start-like call first stops the
 * oldest tracked ECU that is not a vehicle master until the working ECU may start. It then
 * delegates to the access object and records the ECU in an insertion-ordered map if its interface
 * is connected afterwards. Stopping removes the ECU from that map. When the observer is inactive,
 * every call goes straight to the access object and the map is left untouched.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.time.StringTracker;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Instances of this class handling communication to limited amount of ecus. If
 * amount of connected ecus are reached, then the first (oldest) connected ecu
 * will be deconnected.
 */
public class EcuCommunicationManger {

    private static final IBProtocol            logger               = IBProtocol.getLogger(EcuCommunicationManger.class);
    /**
     * Insertion order decides eviction: iteration starts with the ECU added earliest. An ECU is
     * put only when absent, so starting it again keeps its original position.
     */
    private final Map<IEcuBl, IAsamAccess>     ecusInCommunicationMap = new LinkedHashMap<>();
    private final EcuCommunicationMangerContext context;
    private final String                       title                = getClass().getSimpleName();

    /**
     * Package-private; EcuCommunicationMangerBuilder creates instances with a context bound to the
     * common service client.
     */
    EcuCommunicationManger(EcuCommunicationMangerContext context) {
        this.context = context;
    }

    /**
     * When observed, room is made before linking and the ECU is recorded afterwards; if eviction
     * or the link throws, the ECU is not added. lDelay and requireStopStartComm pass through
     * unchanged.
     */
    public void initAsamLink(IEcuBl workingEcu, IAsamAccess ecuAsamAccess, long lDelay, boolean requireStopStartComm) throws AsamAccessException, ControlFlowException {
        if (context.isCommunicationObserverActivated()) {
            logger.debug(title, "try call controlled initAsamLink for ecu=" + workingEcu);
            stopGenericCommunicationForRequiredObservedEcus(workingEcu);
            ecuAsamAccess.initAsamLink(lDelay, requireStopStartComm);
            addEcuToCommunicationMap(workingEcu, ecuAsamAccess);
            logger.debug(title, "success - called controlled initAsamLink for ecu=" + context.getDiogenesName(workingEcu));
        } else {
            ecuAsamAccess.initAsamLink(lDelay, requireStopStartComm);
        }
    }

    /**
     * This follows the same evict, delegate, record pattern as initAsamLink, through
     * checkAndDoEcuStartObservedCommunication.
     */
    public void checkAndDoEcuStartCommunication(IEcuBl workingEcu, IAsamAccess ecuAsamAccess) throws AsamAccessException, ControlFlowException {
        if (context.isCommunicationObserverActivated()) {
            checkAndDoEcuStartObservedCommunication(workingEcu, ecuAsamAccess);
        } else {
            ecuAsamAccess.checkAndDoEcuStartCommunication();
        }
    }

    public void startCommunication(IEcuBl workingEcu, IAsamAccess ecuAsamAccess) throws AsamAccessException, ControlFlowException {
        if (context.isCommunicationObserverActivated()) {
            startObservedCommunication(workingEcu, ecuAsamAccess);
        } else {
            ecuAsamAccess.startCommunication();
        }
    }

    /**
     * Nothing happens when the interface is already connected, and no start is attempted while the
     * observer is inactive. An AsamAccessException from eviction or start is logged and swallowed,
     * while ControlFlowException still propagates.
     */
    public void tryEnsureCommunication(IEcuBl workingEcu, IAsamAccess ecuAsamAccess) throws ControlFlowException {
        if (!ecuAsamAccess.isInterfaceConnected()) {
            try {
                if (context.isCommunicationObserverActivated()) {
                    startObservedCommunication(workingEcu, ecuAsamAccess);
                }
            } catch (AsamAccessException e) {
                logger.debug(title, "failed - call ensureCommunication for ecu=" + context.getDiogenesName(workingEcu), e);
            }
        }
    }

    /**
     * Public stops are logged as "controlled"; the eviction loop uses the same private method with
     * "generic".
     */
    public void stopCommunication(IEcuBl workingEcu, IAsamAccess asamAccess) throws AsamAccessException, ControlFlowException {
        stopCommunication(workingEcu, asamAccess, "controlled");
    }

    /**
     * Returns the access object's result unchanged; the ECU is recorded only if its interface is
     * connected after the call.
     */
    public boolean ensureExtendedSessionIfPossible(IEcuBl workingEcu, IAsamAccess asamAccess, long lDelay) throws AsamAccessException, ControlFlowException {
        if (context.isCommunicationObserverActivated()) {
            stopGenericCommunicationForRequiredObservedEcus(workingEcu);
            boolean result = asamAccess.ensureExtendedSessionIfPossible(lDelay);
            addEcuToCommunicationMap(workingEcu, asamAccess);
            logger.debug(title, "succeeded - called controlled ensureExtendedSessionIfPossible for ecu=" + context.getDiogenesName(workingEcu));
            return result;
        } else {
            return asamAccess.ensureExtendedSessionIfPossible(lDelay);
        }
    }

    /**
     * The four options are passed unchanged to the access object, with eviction before and
     * recording after, as in ensureExtendedSessionIfPossible.
     */
    public boolean establishExtendedSessionIfPossibleAndNecessary(IEcuBl workingEcu, IAsamAccess asamAccess,
            boolean initAsamLink,
            boolean requireStopStartComm,
            boolean variantCheckRequired,
            long lDelay) throws ControlFlowException, AsamAccessException {
        if (context.isCommunicationObserverActivated()) {
            stopGenericCommunicationForRequiredObservedEcus(workingEcu);
            boolean result = asamAccess.establishExtendedSessionIfPossibleAndNecessary(initAsamLink, requireStopStartComm, variantCheckRequired, lDelay);
            addEcuToCommunicationMap(workingEcu, asamAccess);
            logger.debug(title, "succeeded - called controlled establishExtendedSessionIfPossibleAndNecessary for ecu=" + context.getDiogenesName(workingEcu));
            return result;
        } else {
            return asamAccess.establishExtendedSessionIfPossibleAndNecessary(initAsamLink, requireStopStartComm, variantCheckRequired, lDelay);
        }
    }

    /**
     * The map entry is removed only after stopCommunication returns; if it throws, the entry stays
     * and the exception reaches the caller.
     */
    private void stopCommunication(IEcuBl workingEcu, IAsamAccess asamAccess, String logType) throws AsamAccessException, ControlFlowException {
        String diogenesName = context.getDiogenesName(workingEcu);
        if (context.isCommunicationObserverActivated()) {
            logger.debug(title, "try call " + logType + " stopCommunication for ecu=" + diogenesName);
            asamAccess.stopCommunication();
            ecusInCommunicationMap.remove(workingEcu);
            logger.debug(title, "succeeded - called " + logType + " stopCommunication for ecu and removed from communication observer list ecu=" + diogenesName);
            logAllEcusInCommunication("after succeeded " + logType + " stopCommunication => removed ecu=" + diogenesName);
        } else {
            asamAccess.stopCommunication();
        }
    }

    private void checkAndDoEcuStartObservedCommunication(IEcuBl workingEcu, IAsamAccess ecuAsamAccess) throws AsamAccessException, ControlFlowException {
        stopGenericCommunicationForRequiredObservedEcus(workingEcu);
        logger.debug(title, "try call controlled checkAndDoEcuStartCommunication for ecu=" + workingEcu);
        ecuAsamAccess.checkAndDoEcuStartCommunication();
        addEcuToCommunicationMap(workingEcu, ecuAsamAccess);
        logger.debug(title, "succeeded - called controlled checkAndDoEcuStartCommunication for ecu=" + context.getDiogenesName(workingEcu));
    }

    /**
     * This is shared by startCommunication and tryEnsureCommunication.
     */
    private void startObservedCommunication(IEcuBl workingEcu, IAsamAccess ecuAsamAccess)
            throws AsamAccessException, ControlFlowException {

        stopGenericCommunicationForRequiredObservedEcus(workingEcu);
        ecuAsamAccess.startCommunication();
        addEcuToCommunicationMap(workingEcu, ecuAsamAccess);
        logger.debug(title, "succeeded - called controlled startCommunication for ecu=" + context.getDiogenesName(workingEcu));
    }

    private void addEcuToCommunicationMap(IEcuBl workingEcu, IAsamAccess ecuAsamAccess) throws ControlFlowException {
        // Recording requires both absence and a connected interface, so a start that left the
        // interface disconnected does not count against the limit.
        if (!ecusInCommunicationMap.containsKey(workingEcu) && ecuAsamAccess.isInterfaceConnected()) {
            ecusInCommunicationMap.put(workingEcu, ecuAsamAccess);
            logger.debug(title, "succeeded - added ecu to communication observer list ecu=" + context.getDiogenesName(workingEcu));
            logAllEcusInCommunication("after added ecu to communication observer list");
        } else {
            // Even when nothing changed, the current list is offered to the log.
            logAllEcusInCommunication("after startCommunication()");
        }
    }

    private void logAllEcusInCommunication(String header) {
        String allDiogenesNamesInCommunication = getAllDiogenesNamesInCommunication();
        String message = header + " current ecus in communication observer list=" + allDiogenesNamesInCommunication;
        // Printing is gated by StringTracker.isStringFresh with a one-minute window; the message
        // includes the ECU list.
        if (StringTracker.isStringFresh(message, 1L, TimeUnit.MINUTES)) {
            logger.debug(title, message);
        }
    }

    /**
     * Names come out in map order, oldest first, and are joined with
     * StringUtils.formatListCommaSeparated.
     */
    private String getAllDiogenesNamesInCommunication() {
        Set<IEcuBl> ecus = ecusInCommunicationMap.keySet();
        List<String> diogenesNames = Lists.newArrayList();
        for (IEcuBl ecu : ecus) {
            diogenesNames.add(context.getDiogenesName(ecu));
        }
        String allDiogenesNamesInCommunication = StringUtils.formatListCommaSeparated(diogenesNames);
        return allDiogenesNamesInCommunication;
    }

    /**
     * Runs before every observed start. If all tracked ECUs are vehicle masters, no ECU is
     * stopped and the start proceeds.
     */
    private void stopGenericCommunicationForRequiredObservedEcus(IEcuBl workingEcu) throws ControlFlowException {
        boolean loggedStopCommInfo = false;
        // Example with a limit of 2, map {A, B} with neither a master, and working ECU C: the
        // start is not allowed, so A is stopped and removed, and the loop breaks, leaving {B}.
        while (!isStartCommunicationAllowedFor(workingEcu)) {
            if (!loggedStopCommInfo) {
                logAllEcusInCommunication("before try generic stopComm of required observed ecus");
                loggedStopCommInfo = true;
            }
            Map.Entry<IEcuBl, IAsamAccess> stopCommEntryCandidate = buildFirstEntryForStopCommunication();
            // A null candidate means no non-master entry remains, so the loop ends and the start
            // proceeds without a stop.
            if (stopCommEntryCandidate == null) {
                break;
            }
            IAsamAccess ecuAsamAccess = stopCommEntryCandidate.getValue();
            IEcuBl ecuToStopCommunication = stopCommEntryCandidate.getKey();
            try {
                stopCommunication(ecuToStopCommunication, ecuAsamAccess, "generic");
            } catch (AsamAccessException e) {
                // if stopping com was not successful we remove ecu from list anyway to avoid an endless loop
                ecusInCommunicationMap.remove(ecuToStopCommunication);
                String diogenesName = context.getDiogenesName(workingEcu);
                logger.debug(title, "failed - call generic stopCommunication for ecu but removed it from communication observer list ecu=" + diogenesName, e);
                logAllEcusInCommunication("after generic stopCommunication of required observed ecu=" + diogenesName);
                // After a failed stop the entry has already been removed, so the loop re-checks
                // whether the start is now allowed.
                continue;
            }
            // After one successful stop the loop ends without re-checking the limit.
            break;
        }
    }

    /**
     * There are three ways to allow a start: the ECU is already tracked, it is a vehicle master
     * while the limit is 1, or the map is below the limit. Example: with a limit of 1 and map {X},
     * a vehicle master V is allowed, so V and X can both be open. The limit is fetched from the
     * context on every check.
     */
    private boolean isStartCommunicationAllowedFor(IEcuBl ecu) {
        boolean retVal = false;
        if (ecusInCommunicationMap.containsKey(ecu)) {
            retVal = true;
        } else if (context.isVehicleMaster(ecu) && context.getMaxAllowedEcuCommunications() == 1) {
            retVal = true;
        } else if (ecusInCommunicationMap.size() < context.getMaxAllowedEcuCommunications()) {
            retVal = true;
        }
        if (!retVal) {
            logger.debug(title, "close first (oldest) opened ecu communication - startComm is not allowed for the current ecu=" + context.getDiogenesName(ecu));
        }
        return retVal;
    }

    /**
     * @return first (oldest) entry in communication whose ecu is not the vehicle master, or null
     *         if there is no such entry
     */
    private Map.Entry<IEcuBl, IAsamAccess> buildFirstEntryForStopCommunication() {
        Set<Map.Entry<IEcuBl, IAsamAccess>> entriesInCommunicationSet = ecusInCommunicationMap.entrySet();
        // The filter keeps map order, so element 0 is the oldest non-master entry. Without a CEBAS
        // client no ECU counts as master, so every entry is a candidate.
        List<Map.Entry<IEcuBl, IAsamAccess>> filteredEntrySet = entriesInCommunicationSet.stream().filter(entry -> !context.isVehicleMaster(entry.getKey())).collect(Collectors.toList());
        return filteredEntrySet.isEmpty() ? null : filteredEntrySet.get(0);
    }
}
