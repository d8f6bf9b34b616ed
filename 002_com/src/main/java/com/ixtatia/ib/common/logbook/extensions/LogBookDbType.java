/*
 * Names logbook database types by id, with a lookup by id.
 */
package com.ixtatia.ib.common.logbook.extensions;

public enum LogBookDbType {

		ASCC("ASCC"),
		DBL("DBL")
	;
	
	private final String id;
	private LogBookDbType(String name) {
		id = name;
	}

	public String getId() {
		return id;
	}
	/**
	 * Linear scan; gives null when no id matches or searchId is null.
	 */
	static LogBookDbType getTypeById(String searchId) {
		LogBookDbType retVal = null;
		
		for (LogBookDbType value : LogBookDbType.values()) {
			if( value.getId().equals(searchId) ) {
				retVal = value;
				break;
			}
		}
		return retVal;
	}
}
