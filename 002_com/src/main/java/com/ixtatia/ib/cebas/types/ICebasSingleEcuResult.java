/*
 * Read-only view of one ECU's Cebas result: its result type, name and ECU object.
 */
package com.ixtatia.ib.cebas.types;

import com.ixtatia.ib.cebas.secoc.ICebasResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public interface ICebasSingleEcuResult {
	ICebasResultType getType();
	String getDiogenesName();
	IEcuBl getEcu();
}
