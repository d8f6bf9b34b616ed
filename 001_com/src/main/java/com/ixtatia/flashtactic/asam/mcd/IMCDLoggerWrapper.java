package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDError;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDResult;

/**
 * Wraps the logging of different MCD objects.
 */
public interface IMCDLoggerWrapper {

  /**
   * Write data from a MCDLocation object.
   * 
   * @param mcdDbLocation
   *          the location container
   */
  void logMcdDbLocation(MCDDbLocation mcdDbLocation);

  /**
   * Write data from a MCDDbFlashSession object.
   * 
   * @param flashSession
   *          the MCDDbFlashSession object to log
   */
  void logFlashSession(MCDDbFlashSession flashSession);

  /**
   * Write data from a MCDDbFlashSessions object.
   * 
   * @param mcdDbFlashSessions
   *          the iterator for flash-sessions
   */
  void logFlashSessions(MCDDbFlashSessions mcdDbFlashSessions);

  /**
   * Write data from a MCDInterfaces object (all interfaces iterator).
   * 
   * @param showDetails
   *          controls the output level of details for the interfaces
   * @param mcdInterfaces
   *          the interfaces collection/iterator.
   */
  void logAllMcdInterfaces(boolean showDetails, MCDInterfaces mcdInterfaces);

  /**
   * Write data from a MCDResult object.
   * 
   * @param showDetails
   *          controls the output level of details for the result
   * @param mcdObject
   *          the result object to log
   * @param isAlwaysOk
   *          special flag for calls that can never fail
   */
  void logMcdResult(boolean showDetails, MCDResult mcdObject, boolean isAlwaysOk);

  /**
   * Write data from a MCDError object.
   * 
   * @param mcdError
   *          the error to get data about
   */
  void logMcdError(MCDError mcdError);

  /**
   * Log a single interface.
   * 
   * @param isSingleCall
   *          controls the output level of details for the interface
   * @param mcdInterface
   *          the interface summary/details to log.
   */
  void logMcdInterface(boolean isSingleCall, MCDInterface mcdInterface);
}
