package com.ixtatia.ib.common.logbook.extensions;

/**
 * Connects a module to the logbook.
 * 
 * <br>Example<br>
 * <br>
 * logBookProvider.addPerformanceModuleInfos2RootEntry(moduleType);<br>
 */
public interface ILogBookProvider {
	
	/**
	 * Preparation method for LogBook.
	 * 
	 * Adds the infos of the given PerformanceModuleType to the root entry.
	 * 
	 * @param moduleType - needed PerformanceModuleType
	 */
	void addPerformanceModuleInfos2RootEntry(PerformanceModuleType moduleType);
	
}
