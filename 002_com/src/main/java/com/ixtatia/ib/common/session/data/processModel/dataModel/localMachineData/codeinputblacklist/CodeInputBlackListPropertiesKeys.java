package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.codeinputblacklist;

import java.util.Optional;

/**
 * All {@link Enum} values defining the keys being 'visible' in the
 * 'CodeInputBlackList.properties' configuration file.
 *
 */
enum CodeInputBlackListPropertiesKeys {

	/** The black list codes */
	BLACKLIST_CODES("blacklist.codes", ""); 

	
	/*****************
	 *** 'DYNAMIC' ***
	 *****************/
	
	/** the key string in the configuration file */
	private final String key;
	
	/** the default value (if no value is present the entry in the configuration file) */
	private final Optional<String> defaultValue;

	//-------------------------------------------------------------

	/**
	 * creates a new {@link CodeInputBlackListPropertiesKeys} value
	 * 
	 * @param key  the key string
	 * @param defaultValue  the default value
	 */
	CodeInputBlackListPropertiesKeys(String key, String defaultValue) {
		this.key = key;
		// A null default becomes an empty Optional, which makes the key required; BLACKLIST_CODES
		// has a default, so a missing entry is not an error.
		this.defaultValue = Optional.ofNullable(defaultValue);
	}

	//-------------------------------------------------------------
	
	@Override
	public String toString() {
		// Returns the key so the constant prints as its configuration key in messages.
		return key;
	}

	//-------------------------------------------------------------

	public String getKey() {
		return key;
	}

	//-------------------------------------------------------------

	public Optional<String> getDefaultValue() {
		return defaultValue;
	}
}
