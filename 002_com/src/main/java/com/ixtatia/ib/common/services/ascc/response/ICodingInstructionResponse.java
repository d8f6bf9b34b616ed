/*
 * Read-only lookup of the coding data held for one diogenesName.
 */
package com.ixtatia.ib.common.services.ascc.response;

import com.ixtatia.ib.scn.datacontainer.IScnData;

public interface ICodingInstructionResponse {
	IScnData getScnData(String diogenesName);
}
