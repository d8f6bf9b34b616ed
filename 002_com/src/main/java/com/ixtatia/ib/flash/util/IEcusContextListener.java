package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IBaseListener;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

import java.util.Map;

/**
 * Callback for reading ECU contexts. finished delivers the contexts keyed by ECU, and
 * readCallBackEcuContextFailed reports one ECU whose read failed.
 */
public interface IEcusContextListener extends IBaseListener {

	/**
	 * Call notification when reading the Ecu contexts has finished.
	 * @param ecuContext : the Ecu context
	 */
	void finished(Map<IEcuBl, EcuContext> ecuContext);
	
	
	/**
     * Gets called when reading the Ecu context fails.
     * 
     * @param ecu
     *            that failed
     * @param controlTreeFailure
     *            with information of the failed read back
     * @param error
     *            generated error, can contain more than the exception with an additional argumentation.
     */
	void readCallBackEcuContextFailed(IEcuBl ecu, ControlTreeResult controlTreeFailure, IbError error);
}
