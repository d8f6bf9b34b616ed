/*
 * Holds the two comma-separated value lists read from VpSpecialHandling.properties;
 * VpSpecialHandlingPropertiesLoader returns it only when neither key is missing.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.CommaSeparatedValuesData;

public class VpSpecialHandlingProperties {
	
	/**
	 * Wraps the value of key EMPTY_FITTINGSW_TREA_COMBINATION.
	 */
	private CommaSeparatedValuesData tr_ea_combination;
	/**
	 * Wraps the value of key NON_XENTRY_ECUS.
	 */
	private CommaSeparatedValuesData non_xentry_ecus;

	
	//-------------------------------------------------------------

	public CommaSeparatedValuesData getTr_ea_combination() {
		return tr_ea_combination;
	}
	
	public void setTr_ea_combination(CommaSeparatedValuesData val) {
		tr_ea_combination = val;
	}
	
	public CommaSeparatedValuesData getNon_xentry_ecus() {
		return non_xentry_ecus;
	}
	
	public void setNon_xentry_ecus(CommaSeparatedValuesData val) {
		non_xentry_ecus = val;
	}
	
}
