/*
 * Summation unit that keeps its children in insertion order and, when logged, prints itself and
 * then each child only if there is more than one.
 */
package com.ixtatia.ib.common.logbook.extensions;

import java.util.LinkedList;
import java.util.List;

class PerformanceSumerationUnit extends PerformanceUnit{
	private final List<PerformanceUnit> sumList = new LinkedList<>();
	
	PerformanceSumerationUnit(String id, UnitType unitType, PerformanceModuleType mType) {
		super(id, unitType, mType);
	}

	void add(PerformanceUnit toAdd){
		sumList.add(toAdd);
	}

	@Override
	public void log() {
		super.log();
		if(sumList.size()>1){
			for (PerformanceUnit unit : sumList) {
				unit.logSingle();
			}
		}
	}

}
