/*
 * Defines logbook entry labels, each pairing the id written to the logbook with a short
 * description.
 */
package com.ixtatia.ib.common.logbook.extensions;

public enum LogBookLabel {

		AUTHOR_CONTROLTREE("AuthorControlTree","This label marks a india author call control tree"),
		CONTROLTREE("ControlTree","This label marks a india call control tree"), 
		DB_CALL("DB_CALL","This label marks an database call module"),
		ECU("ECU","This label marks an ecu entry"),
		ECU_MASTER("ECU_MASTER","This label marks a master ecu entry"),
		ECU_DEPENDANT("ECU_DEPENDANT","This label marks a dependant ecu entry"),
		FBS4_PROCESS("FBS4_PROCESS","This label marks a fbs4 process entry"),
		FLASH_PROCESS("FLASH_PROCESS","This label marks a flash process entry"),
		FLASH_JOB("FLASH_JOB","This label marks a flash job entry"),
		GUI("GUI","This label marks a gui module"),
		IMMOBILIZER_PROCESS("IMMOBILIZER_PROCESS","This label marks an immobilizer process entry"),
		RELEARNING_PROCESS("RELEARNING_PROCESS","This label marks a relearning process entry"), 
		RUNNER("RUNNER","this label marks a initial startup runner entry"), 
		SCN_PROCESS("SCN_PROCESS","This label marks a scn process entry"), 
		STATE("STATE","This label marks an initial startup state entry"),
		/**
		 * Unlike most labels, this one and the one after it use camel-case ids that differ from
		 * their constant names, as do AUTHOR_CONTROLTREE and CONTROLTREE. Code matching on ids
		 * must use getId, not name().
		 */
		PERFORMANCE_MODULE("PerformanceModule","This label marks a performance module"),
		PERFORMANCE_FUNCTION("PerformanceFunction","This label marks a performance function"),
		;

	private final String id;
	private final String desc;
	private LogBookLabel(String id, String desc) {
		this.id = id;
		this.desc = desc;
	}

	/**
	 * Returns the logbook id; there is no lookup from id back to a constant here.
	 */
	public String getId() {
		return id;
	}
	
	public String getDesc() {
		return desc;
	}
}
