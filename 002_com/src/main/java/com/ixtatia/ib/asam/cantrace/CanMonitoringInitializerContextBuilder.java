/*
 * Each build call creates a new initializer context around the shared manager context, so every
 * context starts with no cached service or MCD system.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.IBuilder;

class CanMonitoringInitializerContextBuilder
    implements IBuilder<CanMonitoringInitializerContext> {

  private final CanMonitoringManagerContext context;

  public CanMonitoringInitializerContextBuilder(CanMonitoringManagerContext context) {
    this.context = context;
  }
 
  @Override
  public CanMonitoringInitializerContext build() {
    return new CanMonitoringInitializerContext(context);
  }

}
