/*
 * Declares a name getter, an IAsamAccess getter and an init method.
 */
package com.ixtatia.ib.scn.modules.canmonitoring;

import com.ixtatia.ib.asam.IAsamAccess;

public interface IScnCanMonitoringEcuContext {
  String getDiogenesName();

  IAsamAccess getAsamAccess();

  void init();
}
