/*
 * State 62000 of the VUM flow fetches the report. A new GetReportModuleContext from its builder is
 * run through GetReportModule, and State40GetReportController turns the resulting ModuleResult
 * into the next StateResult.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State40GetReportController;
import com.ixtatia.ib.vum.modules.getreport.GetReportModule;
import com.ixtatia.ib.vum.modules.getreport.GetReportModuleContext;
import com.ixtatia.ib.vum.modules.getreport.GetReportModuleContextBuilder;

public class State40GetReportFromVum extends AbstractVumState<GetReportModuleContext, ModuleResult> {

  private static final int STATE_ID = 62000; 

  public State40GetReportFromVum() {
    super(STATE_ID);
  }

  @Override
  public GetReportModuleContext buildContext() {
    return new GetReportModuleContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(GetReportModuleContext context) {
    // A new module instance is created per call, so no module state carries over between runs.
    return new GetReportModule(context).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new State40GetReportController(moduleResult).calculate();
  }
  
}
