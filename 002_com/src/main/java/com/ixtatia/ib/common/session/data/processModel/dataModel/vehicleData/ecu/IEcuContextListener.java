package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

/**
 * The listener interface for receiving ECU context events. When an ECU context event occurs, the listener's
 * appropriate method is invoked.
 */
public interface IEcuContextListener extends IBaseListener {

  /**
   * Finished.
   *
   * @param ecuContext
   *            the ecu context
   */
  void finished(EcuContext ecuContext);

  /**
   * Read call back ecu context failed.
   *
   * @param ecu
   *            the ecu
   * @param result
   *            the result
   * @param cause
   *            the cause
   */
  void readCallBackEcuContextFailed(IEcuBl ecu, ControlTreeResult result, IbError cause);

  /**
   * Exception.
   *
   * @param exception
   *            the exception
   * @param cause
   *            the cause
   */
  void exception(EcuContextException exception, IbError cause);
}
