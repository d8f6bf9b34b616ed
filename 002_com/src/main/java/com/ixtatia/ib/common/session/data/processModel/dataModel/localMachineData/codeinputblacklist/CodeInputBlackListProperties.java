/*
 * Holds the codes read from CodeInputBlackList.properties; if blacklist.codes is absent, the
 * loader uses its empty default instead of failing.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.codeinputblacklist;

import com.ixtatia.ib.common.CommaSeparatedValuesData;

public class CodeInputBlackListProperties {
	
	private CommaSeparatedValuesData codes;
	
	
	//-------------------------------------------------------------

	public CommaSeparatedValuesData getCodes() {
		return codes;
	}
	
	public void setCodes(CommaSeparatedValuesData val) {
		codes = val;
	}
	
}
