/*
 * Selects which ECUs get a pre-target-state context read and builds and runs the per-ECU module
 * for each. Selection keeps the backend request ECUs whose Diogenes name appears in the
 * initial-startup property list, in backend list order. Without that property the list is empty,
 * so the calling module reads nothing and passes.
 */
package com.ixtatia.ib.vui.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class PreTargetStateReadEcuContextModuleContext extends CommonVuiContext {
  private final ICommonServiceClient commonServiceClient;

  PreTargetStateReadEcuContextModuleContext(IVuiServiceClient vuiServiceClient, ICommonServiceClient commonServiceClient) {
    super(vuiServiceClient);

    this.commonServiceClient = commonServiceClient;
  }

  /**
   * Example: backend ECUs named A, B, C and property names B, D give [B]; D is dropped because no
   * backend ECU carries that name.
   */
  List<IEcuBl> getPreTargetStateReadContextEcus() {
    List<IEcuBl> preTargetStateReadContextEcus = Lists.newArrayList();

    InitialStartupEcuDataProperties initialStartupEcuDataProperties = commonServiceClient.getInitialStartupEcuDataProperties();
    Optional<List<String>> propertyEcusOpt = initialStartupEcuDataProperties.getPreTargetStateContextEcus();
    if (propertyEcusOpt.isPresent()) {
      List<String> propertyEcus = propertyEcusOpt.get();
      List<IEcuBl> backendRequestEcus = getBackendRequestEcus();
      for (IEcuBl ecu : backendRequestEcus) {
        String diogenesName = getDiogenesName(ecu);
        // List.contains compares with equals, so names must match exactly; duplicate property
        // names cannot add an ECU twice because the loop runs over backend ECUs.
        if (propertyEcus.contains(diogenesName)) {
          preTargetStateReadContextEcus.add(ecu);
        }
      }
      return preTargetStateReadContextEcus;
    } else {
      return preTargetStateReadContextEcus;
    }
  }

  PreTargetStateReadEcuContextEcuModuleContext buildPreTargetStateReadEcuContextEcuModuleContext(IEcuBl ecu) {
    // Each call goes through a new builder, so each ECU gets its own context with new service
    // clients.
    return new PreTargetStateReadEcuContextEcuModuleContextBuilder(ecu).build();
  }

  public ModuleResult runEcuModule(PreTargetStateReadEcuContextEcuModuleContext ecuModuleContext) throws ControlFlowException, EcuBlServiceException {
    // The ECU module runs synchronously; its exceptions propagate to the caller unchanged.
    IModule<ModuleResult> module = new PreTargetStateReadEcuContextEcuModule(ecuModuleContext);
    return module.run();
  }

  private List<IEcuBl> getBackendRequestEcus() {
    // Uses the vuiServiceClient inherited from CommonVuiContext.
    return vuiServiceClient.getBackendRequestEcus();
  }

  private String getDiogenesName(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getDiogenesName();
  }

  private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

}
