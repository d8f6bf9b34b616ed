/*
 * Builds PerformanceUnit objects with start and end times, durations and an ECU name from logbook
 * entries, as a base class for calculators. Entries are first grouped by module id and ECU name in
 * getFilteredModulsAndEcus. calculateSummerationUnit can then fold each group's list into one
 * summation unit whose children are per-entry units and whose duration is the sum of theirs. Every
 * unit built from an entry passes a time check that throws PerformanceIllegalUnitsException when a
 * time is missing or end precedes start. Property, label, scope and module-type lookups all go
 * through the shared LogBookProvider.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.generated.Label;
import com.ixtatia.ib.common.logbook.generated.Property;
import com.ixtatia.ib.common.logbook.generated.Timestamp;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

abstract class PerformanceProvider implements ICalculate {

	private static final IBProtocol logger = IBProtocol.getLogger(PerformanceProvider.class);
	/**
	 * Message prefix followed by the module id, as in "failed creating module id=X - No
	 * diogenesName property found".
	 */
	protected static final String errorTextCreatingUnit = "failed creating module id=";

	private final LogBookProvider logBookProvider;

	protected PerformanceProvider(LogBookProvider logBookProvider) {
		this.logBookProvider = logBookProvider;
		
	}

	public LogBookProvider getLogBookProvider() {
		return logBookProvider;
	}
	
	public IbProcessResults getCommonProcessResults() {
		return logBookProvider.getCommonProcessResults();
	}

	/**
	 * Copies start and end from the entry's timestamp before validating, so a unit is returned
	 * only when both times exist and end is not before start; on failure the half-built unit
	 * travels inside the exception.
	 */
	private static PerformanceUnit createDefaultPerformanceUnit(String unitId, PerformanceUnit.UnitType unitType, PerformanceModuleType mType,
			Entry performanceModuleEntry) throws PerformanceIllegalUnitsException {

		Timestamp timestamp = performanceModuleEntry.getTimestamp();
		XMLGregorianCalendar starttime = timestamp.getStarttime();
		XMLGregorianCalendar endtime = timestamp.getEndtime();
		PerformanceUnit pmUnit = new PerformanceUnit(unitId, unitType, mType);
		pmUnit.setStartTime(starttime);
		pmUnit.setEndTime(endtime);
		validateStartEndTimeAndThrowExceptionIfRequired(pmUnit);
		return pmUnit;
	}

	private static void validateStartEndTimeAndThrowExceptionIfRequired(PerformanceUnit pmUnit) throws PerformanceIllegalUnitsException {

		XMLGregorianCalendar starttime = pmUnit.getStartTime();
		XMLGregorianCalendar endtime = pmUnit.getEndTime();

		boolean isStarttimeAvailable = starttime != null;
		boolean isEndtimeAvailable = endtime != null;

		// Only a negative difference is rejected, so equal start and end times pass as a
		// zero-length unit.
		if (isStarttimeAvailable && isEndtimeAvailable) {
			long diffTime = PerformanceUnits.getDiffTimeLong(starttime, endtime);
			if (diffTime < 0) {
				String errorMessage = "invalid Time - diff<0 => starttime=" + starttime + "  endtime=" + endtime;
				PerformanceIllegalUnitsException performanceIllegalUnitsException = new PerformanceIllegalUnitsException(errorMessage, pmUnit,
						PerformanceUnitAbnormality.TimeViolation_NegativeDurationTime);
				throw performanceIllegalUnitsException;
			}
		} else {
			// Starts empty so that when both times are missing the two texts are joined, giving
			// "invalid Time - missing starttime=null invalid Time - missing endtime=null".
			String errorMessage = "";
			PerformanceUnitAbnormality reason = calculateReason(isStarttimeAvailable, isEndtimeAvailable);
			{
				if (!isStarttimeAvailable) {
					errorMessage = "invalid Time - missing starttime=" + starttime + " ";
				}
				if (!isEndtimeAvailable) {
					String errorTextEndtime = "invalid Time - missing endtime=" + endtime;
					errorMessage = errorMessage.concat(errorTextEndtime);
				}
			}
			PerformanceIllegalUnitsException performanceIllegalUnitsException = new PerformanceIllegalUnitsException(errorMessage, pmUnit, reason);
			throw performanceIllegalUnitsException;
		}
	}

	/**
	 * Called only when at least one time is missing, so the final branch means both are absent.
	 */
	private static PerformanceUnitAbnormality calculateReason(boolean isStarttimeAvailable, boolean isEndtimeAvailable) {
		PerformanceUnitAbnormality retVal;
		if ((!isStarttimeAvailable) && isEndtimeAvailable) {
			retVal = PerformanceUnitAbnormality.TimeViolation_MissingStartTime;
		} else if (isStarttimeAvailable && (!isEndtimeAvailable)) {
			retVal = PerformanceUnitAbnormality.TimeViolation_MissingEndTime;
		} else {
			retVal = PerformanceUnitAbnormality.TimeViolation_MissingStartEndTime;
		}
		return retVal;
	}

	/**
	 * Returns the ECU_ID property value, or null when the entry has no such property; callers
	 * treat null as "no name".
	 */
	protected final String getDiogenesName(Entry resultSearchEntry) {
		Property ecuIdProperty = logBookProvider.searchPropertyByKey(resultSearchEntry, LogBookProperty.ECU_ID);
		String diogenesName = null;
		if (ecuIdProperty != null) {
			diogenesName = ecuIdProperty.getValue();
		}
		return diogenesName;
	}

	/**
	 * Only builds the exception; the caller decides whether to throw it.
	 */
	protected final PerformanceUnitsException createIllegalPerformanceModueTypeExeption(PerformanceModuleType msType) {
		IllegalStateException illegalStateException = new IllegalStateException(
				"more than one logBook entry available id= " + msType.getId());
		PerformanceUnitsException performanceModulesException = new PerformanceUnitsException(illegalStateException);
		return performanceModulesException;
	}

	/**
	 * The name check comes first, so a missing name throws PerformanceUnitsException before any
	 * time validation runs.
	 */
	protected static PerformanceUnit createPerformanceModulUnitAddDiogenesName(PerformanceModuleType msType, Entry performanceModuleEntry, String diogenesName)
			throws PerformanceUnitsException, PerformanceIllegalUnitsException {
		PerformanceUnit pm = null;
		if (diogenesName != null) {
			pm = createPerformanceModulUnit(msType, performanceModuleEntry);
			pm.setDiogenesName(diogenesName);
		} else {
			String errorMessage = errorTextCreatingUnit + msType.getId() + " - No diogenesName property found";
			throw new PerformanceUnitsException(errorMessage);
		}
		return pm;
	}

	/**
	 * Module-level units always use the module id as unit id and the PROCEDURE type, and unlike
	 * createPerformanceUnit they get no aqua times or duration.
	 */
	protected static PerformanceUnit createPerformanceModulUnit(PerformanceModuleType mType, Entry performanceModuleEntry) throws PerformanceIllegalUnitsException {
		String unitId = mType.getId();
		PerformanceUnit.UnitType unitType =PerformanceUnit.UnitType.PROCEDURE;
		PerformanceUnit defaultPerformanceUnit = createDefaultPerformanceUnit(unitId, unitType, mType, performanceModuleEntry);
		return defaultPerformanceUnit;
	}

	/**
	 * Adds aqua times, duration and the ECU name to the validated unit; the name may be null here
	 * because getDiogenesName is not checked.
	 */
	private PerformanceUnit createPerformanceUnit(Entry pfEntry, PerformanceModuleType mType, PerformanceUnit.UnitType unitType, String performanceFunctionId)
			throws PerformanceIllegalUnitsException {
		PerformanceUnit pmUnit;
		pmUnit = createDefaultPerformanceUnit(performanceFunctionId, unitType, mType, pfEntry);
		adjustAquaTimesEqualToRealTimes(pmUnit);
		String diogenesName = getDiogenesName(pfEntry);
		pmUnit.setDiogenesName(diogenesName);
		return pmUnit;
	}

	/**
	 * Aqua values mirror the real times, and one duration string fills both durationMs and
	 * aquaDurationMs; calculateSummerationUnit later feeds it to Long.parseLong, so it must be a
	 * plain integer string.
	 */
	private static void adjustAquaTimesEqualToRealTimes(PerformanceUnit pmUnit) {
		XMLGregorianCalendar aquaStartTime = pmUnit.getStartTime();
		pmUnit.setAquaStartTime(aquaStartTime);
		XMLGregorianCalendar aquaEndTime = pmUnit.getEndTime();
		pmUnit.setAquaEndTime(aquaEndTime);
		String aquaDurationTime = PerformanceUnits.getDiffTime(aquaStartTime, aquaEndTime);
		pmUnit.setDurationMs(aquaDurationTime);
		pmUnit.setAquaDurationMs(aquaDurationTime);
	}

	/**
	 * Reads the root entry's start time; a missing value is wrapped as PerformanceUnitsException
	 * instead of returning null.
	 */
	protected final XMLGregorianCalendar getLogBookStartTime() throws PerformanceUnitsException {
		Entry logBookRootEntry = getLogBookProvider().getLogBookRootEntry();
		Timestamp timestamp = logBookRootEntry.getTimestamp();
		XMLGregorianCalendar logBookStartTime = timestamp.getStarttime();
		if (logBookStartTime == null) {
			IllegalStateException illegalStateException = new IllegalStateException("No logBook startTime available");
			throw new PerformanceUnitsException(illegalStateException);
		}
		return logBookStartTime;
	}

	/**
	 * Same as getLogBookStartTime but for the root entry's end time.
	 */
	protected final XMLGregorianCalendar getLogBookEndTime() throws PerformanceUnitsException {
		Entry logBookRootEntry = getLogBookProvider().getLogBookRootEntry();
		Timestamp timestamp = logBookRootEntry.getTimestamp();
		XMLGregorianCalendar logBookEndTime = timestamp.getEndtime();
		if (logBookEndTime == null) {
			IllegalStateException illegalStateException = new IllegalStateException("No logBook endTime available");
			throw new PerformanceUnitsException(illegalStateException);
		}
		return logBookEndTime;
	}

	/**
	 * The first entry seeds the summation unit's id, start time and ECU name, and every entry, the
	 * first included, becomes a child. The total is the sum of child durations, not end minus
	 * start: entries of 100 ms and 250 ms give 350 even if time passes between them.
	 */
	protected final PerformanceUnit calculateSummerationUnit(final String unitId, List<Entry> entryList, PerformanceModuleType modulType, PerformanceUnit.UnitType unitType)
			throws PerformanceUnitsException, PerformanceIllegalUnitsException {
		long sumDurationMs = 0;
		if (entryList != null && entryList.size() > 0) {
			Entry pfEntry = entryList.get(0);
			PerformanceSumerationUnit pSumUnit = createSummerationUnit(unitId, modulType,unitType, pfEntry);
			// Positions count from 1; each child keeps its own index, and the summation unit ends
			// with the number of entries.
			int sumIndex = 1;
			for (Entry entry : entryList) {
				PerformanceUnit pUnit2Add = createPerformanceUnit(entry, modulType, unitType, unitId);
				String subFunction = getSubFunctionid(entry);
				addSubFunctionIfAvailable(entry, pUnit2Add, subFunction);
                String durationMs = pUnit2Add.getDurationMs();
				long singleDuration = Long.parseLong(durationMs);
				sumDurationMs += singleDuration;
				// Overwritten on every pass, so the end times come from the last entry in list
				// order.
				pSumUnit.setEndTime(pUnit2Add.getEndTime());
				pSumUnit.setAquaEndTime(pUnit2Add.getAquaEndTime());
				pUnit2Add.setSumIndex(sumIndex);
				pSumUnit.setSumIndex(sumIndex++);
				pSumUnit.add(pUnit2Add);
			}
			// A single-entry summation unit logs no children, so it gets the sub-function label
			// itself.
			if (entryList.size() == 1) {
				String subFunction = getSubFunctionid(pfEntry);
				addSubFunctionIfAvailable(pfEntry, pSumUnit, subFunction);
			}
			String strSumDurationMs = Long.toString(sumDurationMs);
			pSumUnit.setDurationMs(strSumDurationMs);
			pSumUnit.setAquaDurationMs(strSumDurationMs);
			return pSumUnit;
		} else {
			// A null or empty list throws rather than returning an empty unit.
			throw new PerformanceUnitsException("No Performance unit available unitId=" + unitId + "modulType= " + modulType);
		}
	}

	/**
	 * Tags the sub-function with a view suffix for INITIALSTARTUP or INDIA scope; for any other
	 * scope, or a null sub-function, the unit is left unchanged.
	 */
	private void addSubFunctionIfAvailable(Entry entry, PerformanceUnit pUnit2Add, String subFunction) {
		ScopeEnum scope = logBookProvider.getScope(entry);
		if(subFunction!=null){
			switch (scope) {
			case INITIALSTARTUP:
				pUnit2Add.setSubFunctionId(subFunction+" [IB VIEW]");
				break;
				case INDIA:
					pUnit2Add.setSubFunctionId(subFunction+" [INDIA VIEW]");
					break;
			default:
				break;
			}
		}
		
		
	}

	/**
	 * Only entries with a GUI label get a sub-function; the presentation id is preferred, and the
	 * function id is the fallback.
	 */
	private String getSubFunctionid(Entry pfEntry) {
		String subFunction;
		Label guiLabel = logBookProvider.searchLabel(pfEntry, LogBookLabel.GUI);
		if(guiLabel!=null){
			Property presentProperty = logBookProvider.searchPropertyByKey(pfEntry, LogBookProperty.PRESENTATION_ID);
			if(presentProperty!=null){
				subFunction = presentProperty.getValue();
			}else{
				Property funcProperty = logBookProvider.searchPropertyByKey(pfEntry, LogBookProperty.FUNCTION_ID);
				subFunction= funcProperty.getValue();
			}
		} else{
			subFunction = null;
		}
		return subFunction;
	}

	/**
	 * Copies fields from a unit built for the first entry but not durationMs, which
	 * calculateSummerationUnit sets to the sum; aquaDurationMs holds the first entry's value until
	 * then.
	 */
	private PerformanceSumerationUnit createSummerationUnit(String unitId, PerformanceModuleType modulType, PerformanceUnit.UnitType unitType, Entry pfEntry)
			throws PerformanceIllegalUnitsException {
		PerformanceUnit createUnit = createPerformanceUnit(pfEntry, modulType,unitType, unitId);
		PerformanceSumerationUnit pSumUnit = new PerformanceSumerationUnit(createUnit.getId(), createUnit.getUnitType(), createUnit.getModuleType());
		pSumUnit.setAquaDurationMs(createUnit.getAquaDurationMs());
		pSumUnit.setAquaStartTime(createUnit.getAquaStartTime());
		pSumUnit.setAquaEndTime(createUnit.getAquaEndTime());
		pSumUnit.setDiogenesName(createUnit.getDiogenesName());
		pSumUnit.setStartTime(createUnit.getStartTime());
		pSumUnit.setEndTime(createUnit.getEndTime());
		return pSumUnit;
	}

	/**
	 * Result maps module id to ECU name to entries, keeping input order within each list; a null
	 * input gives an empty map. If a name is mandatory, the first entry without one throws.
	 */
	protected final Map<String, Map<String, List<Entry>>> getFilteredModulsAndEcus(List<Entry> ctEntryList, boolean isDiogenesNameMandatory) throws PerformanceUnitsException {
		Map<String, Map<String, List<Entry>>> map = new HashMap<>();
		int undefinedKeysIndex = 0;

		if (ctEntryList != null) {
			for (Entry entry : ctEntryList) {
				String key;
				String diogenesName = getDiogenesName(entry);
				if (diogenesName != null) {
					key = diogenesName;
				} else {
					if (isDiogenesNameMandatory) {
						throw new PerformanceUnitsException("No DiogenesName available");
					} else {
						// The counter only numbers debug messages; all nameless entries share the
						// single "undefined" key.
						undefinedKeysIndex++;
						String message = "no diogenesname found for entry id=" + entry.getId() + " index=" + undefinedKeysIndex;
						logger.debug(message);
						key = "undefined";
					}
				}
				addEntry(map, key, entry);
			}
		}
		return map;
	}

	/**
	 * Creates the inner map and list on first use, so each module and ECU pair exists only if an
	 * entry was added for it.
	 */
	private void addEntry(Map<String, Map<String, List<Entry>>> map, String ecuKey, Entry entry) {
		PerformanceModuleType mType = logBookProvider.getPerformanceModuleType(entry);
		String modulId = mType.getId();
		Map<String, List<Entry>> modulEcuMap;
		if (map.containsKey(modulId)) {
			modulEcuMap = map.get(modulId);
		} else {
			modulEcuMap = new HashMap<>();
			map.put(modulId, modulEcuMap);
		}
		List<Entry> ecuEntryList;
		if (modulEcuMap.containsKey(ecuKey)) {
			ecuEntryList = modulEcuMap.get(ecuKey);
		} else {
			ecuEntryList = new ArrayList<>();
			modulEcuMap.put(ecuKey, ecuEntryList);
		}
		ecuEntryList.add(entry);
	}



	/**
	 * Logs at debug level only, so unusable units do not stop the caller.
	 */
	protected final void logPerformanceUnitsNotUsable(String title, PerformanceUnitsException e) {
		logger.debug(title, "Performance units not usable", e);
	}

}
