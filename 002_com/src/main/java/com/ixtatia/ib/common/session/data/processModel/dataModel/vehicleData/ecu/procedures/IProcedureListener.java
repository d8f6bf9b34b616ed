/*
 * Listener contract adding two callbacks to IBaseListener: one takes a finished procedure's
 * ModulResult, the other an Exception.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IBaseListener;

public interface IProcedureListener extends IBaseListener {

	public void finished(ModulResult result);

	public void exception(Exception e);

}
