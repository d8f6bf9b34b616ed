/*
 * Turns the log book's flash job entries, grouped by ECU name, into one FLASH performance unit of
 * type FUNCTION per ECU. Every unit shares the id "FlashProgramming" and is told apart by the ECU
 * name set on it. An ECU whose entries cannot be summed is logged and skipped; the rest are still
 * collected.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.google.common.collect.LinkedListMultimap;

import java.util.List;

class PerformanceFlashJobProvider extends PerformanceProvider {
	
	/**
	 * getClass() is evaluated at runtime, so a subclass would log under its own name.
	 */
	private final String title = getClass().getSimpleName();
	private static final String flashProgUnitId = "FlashProgramming";

	/**
	 * Constructor
	 * 
	 * @param logBookProvider
	 */
	PerformanceFlashJobProvider(final LogBookProvider logBookProvider) {
		super(logBookProvider);
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.common.logbook.extensions.PerformanceProvider#calculate(java.lang.String)
	 */
	@Override
	public PerformanceUnits calculate(final String pUnitsId) throws PerformanceIllegalUnitsException {
		
		final PerformanceUnits pfs = doPerformanceFlashJobUnits(pUnitsId);
		return pfs;
	}

	private PerformanceUnits doPerformanceFlashJobUnits(final String pUnitsId) throws PerformanceIllegalUnitsException {
		
		final PerformanceUnits pFlashJobUnits = new PerformanceUnits(pUnitsId);
		// LinkedListMultimap keeps keys in first-insertion order and each key's entries in
		// insertion order, so units follow the order in which ECUs first appear. An empty map
		// yields an empty PerformanceUnits.
		final LinkedListMultimap<String, Entry> pFlashJobInfosMap = getLogBookProvider().getPerformanceFlashJobInfosMap();

		for (final String diogenesName : pFlashJobInfosMap.keySet()) {
			final List<Entry> entryList = pFlashJobInfosMap.get(diogenesName);
			try {
				final PerformanceUnit flashJobSumUnit =
						calculateSummerationUnit(flashProgUnitId, entryList, PerformanceModuleType.FLASH, PerformanceUnit.UnitType.FUNCTION);
				// The name is set after summation, because calculateSummerationUnit is never given
				// the ECU name.
				flashJobSumUnit.setDiogenesName(diogenesName);
				pFlashJobUnits.add2Sequence(flashJobSumUnit);
			} catch (PerformanceUnitsException e) {
				logPerformanceUnitsNotUsable(title, e);
			}
		}
		
		return pFlashJobUnits;
	}
}
