package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logbook.extensions.PerformanceIllegalUnitsException;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnit;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnits;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnitsException;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Gathers performance statistics and records them. Each calculate method returns the
 * PerformanceUnits for one category: modules, functions, author callbacks or flash jobs. All four
 * throw the same three checked exceptions, so a caller collecting every category has to handle
 * ControlFlowException, PerformanceUnitsException and PerformanceIllegalUnitsException for each
 * call. logPerformanceUnits is documented as once per session at its end, so units must be
 * collected before that single call rather than logged as they appear. The add methods take
 * prevCallback, the name of the latest author callback, to tie each entry to it. Only
 * addPerformanceFunctionInfosAndAddToMap also changes state beyond the given entry, by adding the
 * current function to a map if it is absent.
 */
public interface IPerformanceLoggingProvider {
	
	/**
	 * Calculates performance module statistics.
	 * 
	 * @return performance module units
	 * @throws ControlFlowException
	 * 		There was an error in control flow
	 * @throws PerformanceUnitsException
	 * 		There are already performance units for this type,
	 * 		even though there are be only one for each type
	 * @throws PerformanceIllegalUnitsException
	 * 		A performance module unit has no categorization.
	 */
	PerformanceUnits calculatePerformanceModules() 
			throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException;
	
	/**
	 * Calculates performance function statistics.
	 * 
	 * @return performance function units
	 * @throws ControlFlowException
	 * 		There was an error in control flow
	 * @throws PerformanceUnitsException
	 * 		There are already performance units for this type,
	 * 		even though there are be only one for each type
	 * @throws PerformanceIllegalUnitsException
	 * 		A performance function unit has no categorization.
	 */	
	PerformanceUnits calculatePerformanceFunctions() 
			throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException;
	
	/**
	 * Calculates performance author call back statistics.
	 * 
	 * @return performance author call back units
	 * @throws ControlFlowException
	 * 		There was an error in control flow
	 * @throws PerformanceUnitsException
	 * 		There are already performance units for this type,
	 * 		even though there are be only one for each type
	 * @throws PerformanceIllegalUnitsException
	 * 		A performance author call back unit has no categorization.
	 */		
	PerformanceUnits calculatePerformanceAuthorCallBacks() 
			throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException;
	
	/**
	 * Calculates flash job statistics.
	 * 
	 * @return flash job units
	 * @throws ControlFlowException
	 * 		There was an error in control flow
	 * @throws PerformanceUnitsException
	 * 		There are already performance units for this type,
	 * 		even though there are be only one for each type
	 * @throws PerformanceIllegalUnitsException
	 * 		A performance flash job unit has no categorization.
	 */	
	PerformanceUnits calculateFlashJobUnits() 
			throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException;
	
	/**
	 * Logs and persists performance units. 
	 * Call this method only once per session at its end.
	 */
	void logPerformanceUnits(PerformanceUnits performanceUnits);
	
	/**
	 * Returns the diogenes name
	 * 
	 * @param performanceUnit
	 * @return the corresponding track name
	 */
	String getDiogenesName(PerformanceUnit performanceUnit);
	
	/**
	 * @return true, if data for logging performance statistics is present,
	 * 		else false
	 */
	boolean isNecessaryDataPresent();

	/**
	 * @param entry adds performance infos about the ASCC to given entry
	 * @param prevCallback name of the latest author callback 
	 */
	void addPerformanceAsccInfos(Entry entry, String prevCallback);

	/**
	 * @param entry adds performance infos about the DBL to given entry
	 * @param prevCallback name of the latest author callback 
	 */
	void addPerformanceDblInfos(Entry entry, String prevCallback);

	/**
	 * @param entry adds performance infos about currently flashed flash job to given entry
	 * @param prevCallback name of the latest author callback 
	 * @param flashWare 
	 */
	void addPerformanceFlashJobInfos(Entry entry, String prevCallback, IFlashWare flashWare);

	/**
	 * Adds performance infos about currently executed function to given entry.
	 * Additionally adds the current executed function to function map, if not yet added.
	 * 
	 * @param entry the diogenes entry to add infos to
	 * @param prevCallback name of the latest author callback 
	 */
	void addPerformanceFunctionInfosAndAddToMap(Entry entry, String prevCallback);
	
	/**
	 * Adds performance infos about currently executed module and shows it
	 * on the history GUI.
	 * 
	 * @param moduleType the module type to log
	 */
	void addPerformanceModuleInfos(PerformanceModuleType moduleType);
	
}
