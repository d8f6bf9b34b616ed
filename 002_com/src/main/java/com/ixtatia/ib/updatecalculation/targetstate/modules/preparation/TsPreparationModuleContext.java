/*
 * Connects the preparation module to two service clients. Fetching request ECU names and storing
 * the chosen ECUs go through the inherited tsServiceClient. The list of IB-scope-enabled ECUs and
 * each ECU's Diogenes name come from commonServiceClient.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Context to store and retrieve data crucial to this module.
 */
public class TsPreparationModuleContext extends CommonTsContext {

  private final ICommonServiceClient commonServiceClient;

  TsPreparationModuleContext(ITsServiceClient tsServiceClient,
      ICommonServiceClient commonServiceClient) {
    super(tsServiceClient);
    this.commonServiceClient = commonServiceClient;
  }

  List<String> getAllRelevantRequestEcus() {
    return tsServiceClient.getRelevantRequestEcus();
  }

  /**
   * The result keeps the order of the IB-scope list, not the order of the names. Each ECU costs
   * one name lookup and a linear contains check, and an ECU whose name is not listed is dropped.
   */
  List<IEcuBl> getAllRelevantBackendRequestEcus(List<String> allVehiclePingDiogenesNames) {
    List<IEcuBl> allIbScopeEnabledEcus = commonServiceClient.getAllIbScopeEnabledEcus();
    List<IEcuBl> allRelevantBackendRequestEcus = allIbScopeEnabledEcus.stream()
      .filter(e -> allVehiclePingDiogenesNames.contains(getDiogenesName(e)))
      .collect(Collectors.toList());
    return allRelevantBackendRequestEcus;
  }

  /**
   * The name is looked up through a per-ECU client on each call and is not cached, so callers that
   * map the same ECU twice repeat the lookup.
   */
  String getDiogenesName(IEcuBl ecuBl) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();
  }

  void storeBackendRequestEcus(List<IEcuBl> requestEcus) {
    tsServiceClient.storeBackendRequestEcus(requestEcus);
  }

}
