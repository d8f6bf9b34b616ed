/*
 * Assembles a StepsPlannerContext from the three service clients, creating for it a new
 * EcuCheckers whose context wraps the same clients. Each build call makes a new context and new
 * checkers, so not-planned lists and checker state are never shared between builds.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCheckersContext;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

public class StepsPlannerContextBuilder {

  private final ICommonServiceClient commonServiceClient;
  private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
  private final IScnServiceClient scnServiceClient;

  public StepsPlannerContextBuilder(
      ICommonServiceClient commonServiceClient,
      IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
      IScnServiceClient scnServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
    this.scnServiceClient = scnServiceClient;
  }

  public StepsPlannerContext build() {
    // The context constructor takes the scn client before the update-calculation client, the
    // reverse of this builder's constructor.
    return new StepsPlannerContext(commonServiceClient, scnServiceClient, updateSwCalculationServiceClient, createEcuCheckers());
  }

  private EcuCheckers createEcuCheckers() {
    EcuCheckersContext ecuCheckersContext = new EcuCheckersContext(commonServiceClient, updateSwCalculationServiceClient, scnServiceClient);
    return new EcuCheckers(ecuCheckersContext);
  }

}
