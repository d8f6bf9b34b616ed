/*
 * Contract for talking to an ECU during unlocking: read the access type and the seed, identify the
 * active ECU variant, and send the computed key.
 */
package com.ixtatia.ib.zkb;

import com.ixtatia.ib.asam.AsamEcuVariantInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuComm {

  Integer getAccessType() throws EcuCommException, ControlFlowException;

  String getSeed() throws EcuCommException, ControlFlowException;

  AsamEcuVariantInfo getEcuAndVariantInfo() throws EcuCommException, ControlFlowException;

  void unlockEcu(String key) throws EcuCommException, ControlFlowException;

}
