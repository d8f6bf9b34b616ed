package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;

/**
 * The Interface IBaseListener.
 * ECU Context listener Interface to handle exception and abort flow
 */
public interface IBaseListener {

  /**
   * Aborted.
   *
   * @param abortCause
   *            the abort cause
   */
  void aborted(IIbAbortCause abortCause);

  /**
   * Abnormal exception.
   *
   * @param throwable
   *            the throwable
   */
  void abnormalException(Throwable throwable);
}
