package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Controls starting and stopping communication with a single ECU, obtained through
 * ICommonServiceClient#getCommunicationEcuServiceClientFor. While communication is stopped the ECU
 * can create wake up values, so a stop should be paired with startComm or with a restart through
 * stopStartCommWithDelayAndPubCommErrorCheck.
 */
public interface ICommunicationEcuServiceClient {

  /**
   * Stop the communication to read wake up values with the delay beetween stopComm and startComm, it is possible to not start the comm afterwards.<br>
   * <b>Warning:</b> During the non commmunication phase the ECU can create wake up values. This method is only needed in rare cases so be careful.
   *
   * @param delayInSeconds wait time between stopComm and startComm in seconds
   * @param restartComm if the coms should be restartet
   * @throws ControlFlowException in case of internal error
   * @throws EcuBlServiceException in case the ECU is no longer reachable after the restart of the communication
   * @throws PubCommErrorCheckException in case of a comm error
   */
  void stopStartCommWithDelayAndPubCommErrorCheck(long delayInSeconds, boolean restartComm) throws ControlFlowException, EcuBlServiceException, PubCommErrorCheckException;

  /**
   * Stop the communication<br>
   * <b>Warning:</b> During the non commmunication phase the ECU can create wake up values. This method is only needed in rare cases so be careful.
   * The comm disable is done in ASAM and the stop direct ECU comment is send to the ECU.
   * The comm enable will be send as well, which allows us to use the afterRun sequence to set the ECU locked again.
   * But depending on the sleep state of the ECU we cannot be sure way the comm enable may not send on the enable.
   *
   * @throws ControlFlowException in case of internal error
   * @throws PubCommErrorCheckException in case of a communication error
   * @throws AsamAccessException
   */
  void stopCommWithPubCommErrorCheck() throws ControlFlowException, PubCommErrorCheckException, AsamAccessException;

   /**
   * Start the communication if it was stopped before
   *
   * @throws AsamAccessException in case of ASAM error
   * @throws ControlFlowException in case of internal error
   */
  void startComm() throws AsamAccessException, ControlFlowException;

  /**
   * Stop the communication
   *
   * @throws ControlFlowException in case of internal error
   * @throws AsamAccessException
   */
  void stopComm() throws ControlFlowException, AsamAccessException;

}
