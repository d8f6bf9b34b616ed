/*
 * Tracks how a ping of the vehicle's ECUs changes what is known about them, by comparing the ping
 * result captured at construction with the one read after each ping. prepareForNewPing records
 * before-ping information for every watched ECU and exchange candidate, then pushes a new
 * PingSingleResult. calculateResultAfterPingExecution must follow it, because it peeks that entry,
 * stores the fresh result there, fills in after-ping data and logs the differences.
 * addNewEcusToResultAfterPingIfAnyDetected and checkPingRetryNecessary then read the shared
 * currentPingResult map to register newly found ECUs and to decide whether another ping is needed.
 * Each stored per-ECU result is also pushed to that ECU's data handler through the context.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;

public class PingResultProvider {
    private static final IBProtocol logger =
            IBProtocol.getLogger(PingResultProvider.class);
    private static final String MESSAGE_INTRO = "Ping: ECU '";
    private static final String logTitle = PingResultProvider.class.getSimpleName();
    
	private final PingResultProviderContext context;
	/**
	 * Holds one entry per prepareForNewPing call; only the top entry, read with peek, is used for
	 * the after-ping result.
	 */
	private final Stack<PingSingleResult> resultStack;
	/**
	 * ECUs watched on every ping; it is replaced by a merged copy rather than changed in place.
	 */
	private List<IEcuBl> allWatchedEcus;
	/**
	 * Exchange candidates of the latest prepareForNewPing; an ECU listed here may disappear
	 * without forcing a retry. It stays empty until the first ping is prepared.
	 */
	private Collection<IEcuBl> ecusMayBeExchanged;
	/**
	 * Per-ECU results of the current ping, keyed by ECU; rebuilt by each prepareForNewPing and
	 * extended by newly detected ECUs.
	 */
	private Map<IEcuBl,PingEcuResult> currentPingResult;
	/**
	 * Snapshot of the last ping result, taken once at construction, so every later ping of this
	 * instance is compared against the same baseline and not against the previous ping.
	 */
	private final Map<String, FoundEcu> initialPingResultBeforePing;
	private final EcuUtility ecuUtility;
	
	PingResultProvider(PingResultProviderContext context) {
		this.context = context;
		this.resultStack = new Stack<PingResultProvider.PingSingleResult>();
		this.ecusMayBeExchanged = Collections.emptyList();
		this.allWatchedEcus = new ArrayList<IEcuBl>();
		this.initialPingResultBeforePing = getLastPingResult();
		this.currentPingResult = Maps.newLinkedHashMap();
		this.ecuUtility = context.getEcuUtility();
	}
	
	/**
	 * Merges the given ECUs into the watched list, keeping the existing order and skipping any
	 * already present; e.g. watched [A,B] plus [B,C] becomes [A,B,C].
	 */
	void addEcuToBeWatchedList(List<IEcuBl> ecusToAllWatchedEcus) {
	    allWatchedEcus = addToList(allWatchedEcus,ecusToAllWatchedEcus);
	}
	
	/**
	 * Remembers the candidates for the retry check and returns the watched ECUs followed by any
	 * new candidates; the watched list itself is left unchanged.
	 */
	private List<IEcuBl> calculateEcusToBeWatchedByPing (Collection<IEcuBl> ecusMayBeExchangedEcus) {
		ecusMayBeExchanged = ecusMayBeExchangedEcus;
		return addToList(allWatchedEcus,ecusMayBeExchangedEcus);
	}

	/**
	 * Copies srcList and appends each ECU not already contained, compared with equals, so an ECU
	 * repeated in ecusToAddList is added once; e.g. [A,B] with [C,A,C] gives [A,B,C].
	 */
	private List<IEcuBl> addToList (Collection<IEcuBl> srcList,Collection<IEcuBl> ecusToAddList) {
		List<IEcuBl> newList = new ArrayList<IEcuBl>(srcList);
		for (IEcuBl ecu : ecusToAddList) {
			if (!newList.contains(ecu)) {
				newList.add(ecu);
			}
		}
		return newList;
	}
				
	/**
	 * Must run before calculateResultAfterPingExecution for each ping, because that method peeks
	 * the entry pushed here and Stack.peek throws on an empty stack.
	 */
	void prepareForNewPing (Collection<IEcuBl> ecusMayBeExchangedEcus){
		// calculate ecus to be watched by ping
		List<IEcuBl> ecusToBeWatchedByPing = calculateEcusToBeWatchedByPing(ecusMayBeExchangedEcus);
		
		// prepare ping result before
		preparePingResultBeforePing(ecusToBeWatchedByPing);
		
		// store PingCall Status
		PingSingleResult pingSingleResult = new PingSingleResult();
		resultStack.push(pingSingleResult);
	}
	
	private void preparePingResultBeforePing(List<IEcuBl> ecusToBeWatchedByPing) {
		// Discards the results of an earlier ping; entries for the watched ECUs are rebuilt below
		// from the construction-time baseline.
		currentPingResult = new HashMap<>();
		
		for (IEcuBl ecu : ecusToBeWatchedByPing) {
		    String diogenesName = context.getDiogenesName(ecu);
            PingEcuResult pingEcuResult = new PingEcuResult(diogenesName, ecu);
            // Before-ping information combines the ECU's enabled state now with its entry in the
            // baseline, which is null when the baseline lacks that name.
            PingEcuInformation pingEcuInformationBeforePing =
                    new PingEcuInformation(diogenesName, context.isEcuEnabledAsync(ecu),
                            initialPingResultBeforePing.get(diogenesName));
            pingEcuResult.setBeforePing(pingEcuInformationBeforePing);
            // The current status starts as the before-ping status and is overwritten once
            // after-ping data is added.
            pingEcuResult.setCurrentEcuPingStatus(pingEcuInformationBeforePing.getPingEcuStatus());
            storePingResult(ecu, pingEcuResult);
		}
	}
	
	/**
	 * Built from a fresh read of the last ping result, not from the baseline, so it reflects the
	 * ping just run.
	 */
	PingEcuInformation getCurrentPingInformation(IEcuBl ecu, String diogenesName) {
	    final PingEcuInformation currentPingInformation;
        currentPingInformation = new PingEcuInformation(diogenesName, 
                context.isEcuEnabledAsync(ecu), getLastPingResult().get(diogenesName));
        return currentPingInformation;
	}

	/**
	 * Reads the last ping result once and, for every ECU prepared before the ping, records
	 * after-ping data and sets the detection type: enabled ECUs become
	 * ECU_STILL_AVAILABLE_AFTER_PING and all others ECU_REMOVED. The ECU's enabled state decides
	 * the type, not whether its name appears in the ping result.
	 */
	private void addPingResultAfterPingToCurrent() {
	    Map<String, FoundEcu> lastPingResult = getLastPingResult();
		for (PingEcuResult ecuPingResult : currentPingResult.values()) {
			IEcuBl ecu = ecuPingResult.getEcu();
			String diogenesName = ecuPingResult.getDiogenesName();
            context.pushPingResult(ecu, ecuPingResult);
            boolean isEcuAfterPingStillEnabled = context.isEcuEnabledAsync(ecu);
            PingEcuInformation pingEcuInformationAfterPing =
                    new PingEcuInformation(diogenesName, context.isEcuEnabledAsync(ecu),
                            lastPingResult.get(diogenesName));
            ecuPingResult.setAfterPing(pingEcuInformationAfterPing);
            ecuPingResult.setCurrentEcuPingStatus(pingEcuInformationAfterPing.getPingEcuStatus());
            if (isEcuAfterPingStillEnabled) {
                ecuPingResult.setDetectionType(PingDetectionType.ECU_STILL_AVAILABLE_AFTER_PING);
            } else {
                ecuPingResult.setDetectionType(PingDetectionType.ECU_REMOVED);
            }
		}
	}

	/**
	 * Creates an ECU for each name present in the current ping result but absent from the
	 * baseline, adds it to the ECU manager and stores a result typed ECU_NEW that has after-ping
	 * data only. A name whose creation returns no ECU or throws an EcuUtility exception is logged
	 * and skipped, so one failure does not stop the others; ControlFlowException reaches the
	 * caller.
	 */
	void addNewEcusToResultAfterPingIfAnyDetected() throws ControlFlowException {
		Map<String, FoundEcu> detectNewEcus = detectEcusByMethodAfterPing(PingDetectionType.ECU_NEW);
		Set<String> keySet = detectNewEcus.keySet();
		
		for (String diogenesName : keySet) {
			try {
				EcuCreatorResult ecuCreatorResult = context.createEcuByDiogenesName(diogenesName);
				if (ecuCreatorResult.getEcu().isPresent()) {
					IEcuBl ecu = ecuCreatorResult.getEcu().get();
					// ADD ECU TO ECUMANAGER
					getEcuUtilityContext().getEcuManager().add(ecu, CreationPurpose.LOADING_NEW_PING_DETECETED_ECU);
					PingEcuResult ecuPingResult = new PingEcuResult(diogenesName,ecu);
					PingEcuInformation pingEcuInformationAfterPing = getCurrentPingInformation(ecu, diogenesName);
					ecuPingResult.setAfterPing(pingEcuInformationAfterPing);
					ecuPingResult.setDetectionType(PingDetectionType.ECU_NEW);
					storePingResult(ecu, ecuPingResult);
				}
				else {
					logger.warn(logTitle, "Could not create ecu " + diogenesName);
					logger.info("For EcuInit error its required to exit runner");
				}
			}
			catch (EcuUtilityInitException e) {
				logger.warn(logTitle, "Could not create ecu " + diogenesName, e);
				logger.info("For EcuInit error its required to exit runner");
			}
			catch (EcuUtilityException e) {
				logger.warn(logTitle, "Could not create ecu " + diogenesName, e);
			}
		}
	}
	
	private EcuUtilityContext getEcuUtilityContext() {
        return ecuUtility.getEcuUtilityContext();
    }

	/**
	 * Keeps the local map and the ECU's data handler in step; a second result for the same ECU
	 * replaces the first one in the map.
	 */
	private void storePingResult(IEcuBl ecu, PingEcuResult ecuPingResult) {
	    currentPingResult.put(ecu, ecuPingResult);
	    context.pushPingResult(ecu, ecuPingResult);
    }

    /**
     * Returns true as soon as one ECU needs a retry and skips the rest; an empty result map yields
     * false. Call it after calculateResultAfterPingExecution, which sets the detection type of
     * each prepared entry.
     */
    boolean checkPingRetryNecessary () {
		boolean isPingRetryNecessary = false;

		for (PingEcuResult pingEcuResult : currentPingResult.values()) {
			boolean pingRetryForEcuIsNecessary = checkRetryPingExecution(pingEcuResult);
			if (pingRetryForEcuIsNecessary) {
				isPingRetryNecessary = true;
				break;
			}
		}
		return isPingRetryNecessary;
	}

	/**
	 * Decides per ECU by detection type: a new ECU or one still available needs no retry. A
	 * removed ECU needs one unless it is an exchange candidate, and a candidate whose before-ping
	 * name is HU45 still needs one. Any other type logs an error and returns false.
	 */
	private boolean checkRetryPingExecution(PingEcuResult ecuResult) {
		boolean isPingRetryNecessary = false;

		PingDetectionType ecuPingResult = ecuResult.getDetectionType();
		IEcuBl ecu = ecuResult.getEcu();

		logger.debug(logTitle,"detected PingResult result= " + ecuPingResult);

		switch (ecuPingResult) {
		case ECU_NEW:
			// OK - ECU was added as expected
			String diogenesName = ecuResult.getAfterPing().getDiogenesName();
			logger.info(logTitle,"OK - Ecu was added ecuName=" + diogenesName);
			break;
		case ECU_REMOVED:
			String diogenesNameBefore = ecuResult.getBeforePing().getDiogenesName();
			if (ecusMayBeExchanged.contains(ecu)) {
				logger.info(logTitle, "OK - Ecu was removed/changed name= "	+ diogenesNameBefore);
				logger.info(logTitle,"OK - Ecu is a change candidate no retry neccessary");
				// special case: ECU HU45 still requires a retry
                isPingRetryNecessary = "HU45".equals(diogenesNameBefore);
			} else {
				isPingRetryNecessary = true;
				logger.error(logTitle, "NOK Ecu was removed ecuName="+ diogenesNameBefore);
				logger.warn(logTitle, "NOK Ecu is no change candidate - check retry");
			}
			break;
		case ECU_STILL_AVAILABLE_AFTER_PING:
			logStillAvailableAfterPing(ecuResult);
			break;
		default:
			// The name is looked up only for an enabled ECU; otherwise the error names it unknown.
			String diogenesName2;
			if (context.isEcuEnabledAsync(ecu)) {
				diogenesName2 = context.getDiogenesName(ecu);
			} else {
				diogenesName2 = "unknown";
			}
			logger.error(logTitle,"Application Error PingResultType not defined ecuName="+diogenesName2);
			break;
		}
		return isPingRetryNecessary;
	}

	/**
	 * Logs only: for an exchange candidate it compares before and after data to tell a confirmed
	 * replacement from an unconfirmed one, and for any other ECU it writes a debug line.
	 */
	private void logStillAvailableAfterPing(PingEcuResult ecuResult) {
		IEcuBl ecu = ecuResult.getEcu();
		String diogenesName = context.getDiogenesName(ecu);
		if (ecusMayBeExchanged.contains(ecu)) {
			boolean detectedDifferences = ecuResult.checkDifferencesBeforeAfterPing();
			if (!detectedDifferences) {
				logger.info(logTitle,"OK - we assume Ecu may be removed/changed/replaced by same type ecuName=" + diogenesName);
				logger.warn(logTitle,"but we can not be sure if ecu was really replaced");
			} else {
				logger.warn(logTitle,"OK - be sure ecu was replaced name="+ ecuResult.getBeforePing().getDiogenesName());
				ecuResult.logDifferences();
				logger.info(logTitle,"old ecu= "+ecuResult.getBeforePing().getDiogenesName());
				logger.info(logTitle,"new ecu= "+ecuResult.getAfterPing().getDiogenesName());
			}
		} else {
			logger.debug(logTitle,"OK - Ecu is still available ecuName="+diogenesName);
		}
	}
	
	/**
	 * True only when the ping service exists and returns a non-null, non-empty result.
	 */
	boolean wasPingExecuted() {
	    return getOptionalLastPingResult().isPresent();
	}

	/**
	 * Returns a copy of the last ping result, or a new empty map when there is none, so changing
	 * the returned map does not alter the service's map.
	 */
	Map<String, FoundEcu> getLastPingResult() {
		Optional<Map<String, FoundEcu>> optionalLastPingResult = getOptionalLastPingResult();
		return optionalLastPingResult.isPresent() ? optionalLastPingResult.get() : Maps.newHashMap();
	}

	/**
	 * A missing ping service, a null result and an empty result are all treated as absent;
	 * otherwise a copy is returned.
	 */
	private Optional<Map<String, FoundEcu>> getOptionalLastPingResult() {
        IIbPingService pingService = context.getPingService();
        final Map<String, FoundEcu> lastPingResult;
        lastPingResult = pingService != null ? pingService.getLastPingResult() : null;
		if (lastPingResult == null) {
			logger.debug("No ping result available.");
			return Optional.empty();
		}
		else if (lastPingResult.isEmpty()) {
	        logger.debug("Last ping result was empty.");
	        return Optional.empty();
		}

		Map<String, FoundEcu> copyLastPingResult = copyLastPingResult(lastPingResult);
		return Optional.ofNullable(copyLastPingResult);
	}
	
	/**
	 * Shallow copy into a LinkedHashMap that keeps the source map's iteration order; the FoundEcu
	 * values are the same objects.
	 */
	private Map<String,FoundEcu> copyLastPingResult(Map<String, FoundEcu> lastPingResult) {
	    Map<String,FoundEcu> copyLastPingResult = Maps.newLinkedHashMap();
	    for (Map.Entry<String, FoundEcu> entry : lastPingResult.entrySet()) {
	        copyLastPingResult.put(entry.getKey(), entry.getValue());
	    }
	    return copyLastPingResult;
	}
	
	/**
	 * An empty name collection means a whole-vehicle ping; otherwise only the named ECUs were
	 * pinged. It stores the last ping result on the top stack entry, completes each prepared ECU's
	 * result, then logs the differences against the baseline.
	 */
	void calculateResultAfterPingExecution(Collection<String> pingEcuDiogenesNames) {
		final boolean isVehiclePing = pingEcuDiogenesNames.isEmpty();
		
		Map<String,FoundEcu> newResult = new HashMap<String, FoundEcu>(getLastPingResult());
		PingSingleResult pingSingleResult = resultStack.peek();
		pingSingleResult.setNewPingResult(newResult);
		addPingResultAfterPingToCurrent();
		
		Map<String, FoundEcu> initialPingResult = emptyMapIfNull(getInitialResult());
		Map<String, FoundEcu> currentNewPingResult = emptyMapIfNull(getCurrentNewResult());
		
		if (isVehiclePing) {
			logPingDifferencesForVehiclePing(initialPingResult, currentNewPingResult);
		} else {
			logPingDifferencesForListPing(initialPingResult, currentNewPingResult, pingEcuDiogenesNames);
		}
	}

	/**
	 * Compares the baseline with the current ping result by name. Names found in both are checked
	 * for a variant change and removed from a working copy. With ECU_REMOVED, baseline names
	 * missing from the current result are collected; with ECU_NEW, the names left in the copy are
	 * returned; any other method yields an empty map. Example: baseline {A,B}, current {B,C}:
	 * ECU_NEW gives {C}, ECU_REMOVED gives {A}.
	 */
	private Map<String, FoundEcu> detectEcusByMethodAfterPing(PingDetectionType method) {
		Map<String, FoundEcu>initalPingResult = emptyMapIfNull(getInitialResult());
		Map<String, FoundEcu> newPingResult = emptyMapIfNull(getCurrentNewResult());

		// perform a copy for iteration
		HashMap<String, FoundEcu> newPingResultCopy = new HashMap<String, FoundEcu>(newPingResult);
		Map<String, FoundEcu> detectedEcuList = new HashMap<>();

		// find ecu's identical or removed 
		for (Map.Entry<String, FoundEcu> initialEcuEntry : initalPingResult.entrySet()) {
			String initialFoundEcuDiogenesName = initialEcuEntry.getKey();
			FoundEcu initialFoundEcu = initialEcuEntry.getValue();
			if (newPingResultCopy.containsKey(initialFoundEcuDiogenesName)) {
				// remove ECU from ping result copy if it was still available
				FoundEcu oldEcu = initalPingResult.get(initialFoundEcuDiogenesName);
				FoundEcu newEcu = newPingResultCopy.get(initialFoundEcuDiogenesName);
				logPingEcuDifference(oldEcu, newEcu);
				// ecu available 
				newPingResultCopy.remove(initialFoundEcuDiogenesName);
			} else {
				if (PingDetectionType.ECU_REMOVED.equals(method)) {
					// we shall detect removed ecu's
					// ecu was not available any more -> added to the ecu removedEcuList
					detectedEcuList.put(initialFoundEcuDiogenesName,initialFoundEcu);
					logger.warn(logTitle,MESSAGE_INTRO +initialEcuEntry+"' was added to removed list ");
				}
			}
		}
		if (PingDetectionType.ECU_NEW.equals(method)) {
			// add all left ecu's - these ecu's are not used by initial ping result
			for (Map.Entry<String, FoundEcu> addedEcuEntry : newPingResultCopy.entrySet()) {
				String addedEcuName = addedEcuEntry.getKey();
				FoundEcu addedFoundEcu = addedEcuEntry.getValue();
				logger.warn(logTitle,MESSAGE_INTRO+addedEcuName+"' was added");
				detectedEcuList.put(addedEcuName, addedFoundEcu);
			}
			return detectedEcuList;
		} else {
			return detectedEcuList;
		}
	}

	/**
	 * Reads the top stack entry, so a prior prepareForNewPing is required; its map is null until
	 * calculateResultAfterPingExecution sets it, and callers wrap it in emptyMapIfNull.
	 */
	private Map<String, FoundEcu> getCurrentNewResult() {
        return resultStack.peek().getNewPingResult();
	}
	
	private Map<String, FoundEcu> getInitialResult() {
	    return initialPingResultBeforePing;
	}

	/**
	 * Returns a new map of the current results whose detection type equals the given type; an
	 * entry without a type never matches.
	 */
	Map<IEcuBl, PingEcuResult> getEcusByType(PingDetectionType type) {
		Map<IEcuBl, PingEcuResult> retMap = new HashMap<IEcuBl, PingEcuResult>();
		for (Map.Entry<IEcuBl, PingEcuResult> entry : currentPingResult.entrySet()) {
			IEcuBl ecu = entry.getKey();
			PingEcuResult pingEcuResult = entry.getValue();
			PingDetectionType result = pingEcuResult.getDetectionType();
			if (type.equals(result)) {
				retMap.put(ecu, pingEcuResult);
			}
		}
		return retMap;
	}

	/**
	 * Compares all names of both results: shared names are checked for variant changes,
	 * baseline-only names are logged as removed and current-only names as added. Example: baseline
	 * {A,B}, current {B,C} logs removed [A] and added [C].
	 */
	private void logPingDifferencesForVehiclePing(Map<String, FoundEcu> initialPingResult,
			Map<String, FoundEcu> currentPingResult) {
		List<String> removedEcus = Lists.newArrayList();
		List<String> addedEcus = Lists.newArrayList();
		Set<String> initialEcuNames = initialPingResult.keySet();
		Set<String> currentEcuNamesCopy = new HashSet<String>(currentPingResult.keySet());
		for (String initialEcuName : initialEcuNames) {
			if(currentEcuNamesCopy.contains(initialEcuName)) {
				FoundEcu initialFoundEcu = initialPingResult.get(initialEcuName);
				FoundEcu currentFoundEcu = currentPingResult.get(initialEcuName);
				logPingEcuDifference(initialFoundEcu, currentFoundEcu);
				currentEcuNamesCopy.remove(initialEcuName);
			} else {
				removedEcus.add(initialEcuName);
			}
		}
		logRemovedEcus(removedEcus);
		for(String ecuName:currentEcuNamesCopy) {
			addedEcus.add(ecuName);
		}
		logAddedEcus(addedEcus);
	}

	/**
	 * Walks only the pinged names: one in the current result is checked for a variant change, one
	 * only in the baseline is removed, and one in neither is not available. Leftover current names
	 * that the baseline lacks are logged as added. Example: baseline {A,B}, current {A,C,D},
	 * pinged [A,B,E] gives removed [B], not available [E] and added [C,D].
	 */
	private void logPingDifferencesForListPing(Map<String, FoundEcu> initialPingResult,
			Map<String, FoundEcu> currentPingResult, Collection<String> pingedEcuDiogenesNamesList) {
		List<String> removedEcus = Lists.newArrayList();
		List<String> addedEcus = Lists.newArrayList();
		List<String> notAvailableEcus = Lists.newArrayList();
		Set<String> initialEcuNames = initialPingResult.keySet();
		Set<String> currentPingEcuNamesCopy = new HashSet<String>(currentPingResult.keySet());
		for (String pingedEcuDiogenesName : pingedEcuDiogenesNamesList) {
			if (currentPingEcuNamesCopy.contains(pingedEcuDiogenesName)) {
				FoundEcu initialFoundEcu = initialPingResult.get(pingedEcuDiogenesName);
				FoundEcu currentFoundEcu = currentPingResult.get(pingedEcuDiogenesName);
				// initialFoundEcu is null when the baseline lacks the name, and
				// logPingEcuDifference prints that side as not available.
				logPingEcuDifference(initialFoundEcu, currentFoundEcu);
				currentPingEcuNamesCopy.remove(pingedEcuDiogenesName);
			} else if (initialEcuNames.contains(pingedEcuDiogenesName)) {
				removedEcus.add(pingedEcuDiogenesName);
			} else {
				notAvailableEcus.add(pingedEcuDiogenesName);
			}
		}
		logRemovedEcus(removedEcus);
		logNotAvailableEcus(notAvailableEcus);

		for(String addedEcuNameCandidate: currentPingEcuNamesCopy) {
			if (!initialEcuNames.contains(addedEcuNameCandidate)) {
				addedEcus.add(addedEcuNameCandidate);
			}
		}
		logAddedEcus(addedEcus);
	}

	/**
	 * Nothing is logged for an empty list.
	 */
	private void logAddedEcus(List<String> addedEcus) {
		if(addedEcus.isEmpty()) {
			return;
		}
		String addedEcuNames = getSortedEcuAsStringList(addedEcus);
		String addedMessage = "Ping: ECU ' ecus added (compared to initial Ping names=" + addedEcuNames;
		logger.info(logTitle,addedMessage + "'");
	}
	
	private void logRemovedEcus(List<String> removedEcus) {
		if (removedEcus.isEmpty()) {
			return;
		}
		String removedEcuName = getSortedEcuAsStringList(removedEcus);
		String removedMessage = "Ping: ECU ' ecus removed (compared to initial Ping) names=" + removedEcuName;
		logger.warn(logTitle,removedMessage + "'");
	}

	private void logNotAvailableEcus(List<String> availableEcus) {
		if (availableEcus.isEmpty()) {
			return;
		}
		String notAvailableEcuNames = getSortedEcuAsStringList(availableEcus);
		String notAvailableMessage = "Ping: ECU ' ecus not available names=" + notAvailableEcuNames;
		logger.warn(logTitle, notAvailableMessage + "'");
	}

	/**
	 * Sorts the caller's list in place, then joins it; e.g. [C,A] becomes "[A,C]".
	 */
	private String getSortedEcuAsStringList(List<String> ecus) {
	    Collections.sort(ecus);
	    return "[" + Joiner.on(",").join(ecus)+ "]";
	}

	private Map<String, FoundEcu> emptyMapIfNull(Map<String, FoundEcu> optionalPingResult) {
		if (optionalPingResult == null) {
			return new HashMap<String, FoundEcu>();
		}
		return optionalPingResult;
	}

	/**
	 * Compares the two entries by their toString text, using not available for null, and warns
	 * only when the texts differ; two nulls or equal texts log nothing.
	 */
	private void logPingEcuDifference(FoundEcu oldEcu, FoundEcu newEcu) {
		String oldEcuStringRep = (oldEcu != null) ? oldEcu.toString(): "not available";
		String newEcuStringRep = (newEcu != null) ? newEcu.toString(): "not available";
        if (!oldEcuStringRep.equals(newEcuStringRep)) {
			// entry was replaced
			logger.warn(logTitle,"Ping: Variant Change: OLD: "+oldEcuStringRep+" --> NEW: "+newEcuStringRep);
		}
	}
	
	/**
	 * Returns the map itself; a later prepareForNewPing swaps in a new map, so a held reference no
	 * longer tracks the current ping after that.
	 */
	Map<IEcuBl, PingEcuResult> getCurrentPingResult() {
	    return currentPingResult;
	}
	
	/**
	 * Per-ping holder for the result read after that ping; newPingResult is null until
	 * calculateResultAfterPingExecution sets it.
	 */
	private static final class PingSingleResult {
		private Map<String, FoundEcu> newPingResult;
		public void setNewPingResult(Map<String, FoundEcu> newPingResult) {
			this.newPingResult = newPingResult;
		}
		public Map<String, FoundEcu> getNewPingResult() {
			return newPingResult;
		}
	}
}
