package com.ixtatia.ib.common.logbook.extensions;

/**
 * <p>Identifiable property in LogBook.ecu.content entry</p>
 * 
 *
 */
public enum LogBookProperty {
	/**
	 * Each id is the key string written to or read from the log book and is kept exactly as
	 * spelled. It is not always the constant name: error statistics ids are camel or lower case,
	 * and flash ids drop the FLASH_ prefix.
	 */
	ENTRY_ID ("ENTRY_ID"),
	ENTRY_NAME ("ENTRY_NAME"),
	
	ECU_ID ("ECU_ID"),
	CONTROLLTREE_ID ("CONTROLLTREE_ID"),
	CONTROLLTREE_CLASS_ID ("CONTROLLTREE_CLASS_ID"),
	CLASS_ID ("CLASS_ID"),
	DB_TYPE ("DB_TYPE"),
	FUNCTION_ID ("FUNCTION_ID"),
	MODULE_ID ("MODULE_ID"),
	PRESENTATION_ID ("PRESENTATION_ID"),
	RESULT ("RESULT"),
	RESULT_FAILDREASON ("RESULT_FAILDREASON"),
	RESULT_MESSAGE ("RESULT_MESSAGE"),
	SCOPE ("SCOPE"),
	STATUS ("STATUS"),
	
	URL ("URL"),
	
	/**
	 * Error statistics properties
	 */
	ERROR_STATISTICS_STEP_INCIDENT ("step_incident"),
	ERROR_STATISTICS_ABNORMALITIES ("abnormalities"),
	ERROR_STATISTICS_SOURCE_CATEGORY ("errorSourceCategory"),
	ERROR_STATISTICS_CIRCUMSTANCES ("errorCircumstances"),
	ERROR_STATISTICS_AQUA_ITEM_INCIDENT ("aquaItem"),
	
	/**
	 * Flash job properties
	 */
	FLASH_FW_ID ("FW_ID"),
	FLASH_FW_PRIO ("FW_PRIO"),
	FLASH_FW_TYPE ("FW_TYPE"),
	FLASH_FW_BLOCK_INDEX ("FW_BLOCK_INDEX"),
	FLASH_FW_SESSSION_LENGTH ("FW_SESSSION_LENGTH"),
	FLASH_FW_SPECIFIED_TIME ("FW_SPECIFIED_TIME"),
	FLASH_FW_STATUS ("FW_STATUS")
	;
	
	/**
	 * Use getId(), not name(), when building or matching log book keys.
	 */
	private final String id;
	
	/**
	 * <p>Private constructor.</p>
	 * 
	 * @param name The name of the property.
	 */
	private LogBookProperty(final String name) {
		this.id = name;
	}
	
	/**
	 * <p>Gets the property name.</p>
	 * 
	 * @return The property name.
	 */
	public String getId() {
		return this.id;
	}
}
