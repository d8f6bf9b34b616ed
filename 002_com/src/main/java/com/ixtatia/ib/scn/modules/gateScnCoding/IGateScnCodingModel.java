/*
 * Declares the read-only values a gate model exposes, plus a build step that may throw
 * ControlFlowException.
 */
package com.ixtatia.ib.scn.modules.gateScnCoding;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IGateScnCodingModel {

  public abstract String getModelRange();

  public abstract String getDiogenesName();

  public abstract boolean isEcuUsesSCN();

  public abstract boolean isScnOnline();

  public abstract String getFinLoadedFromVehicle();

  public abstract void build() throws ControlFlowException;
}
