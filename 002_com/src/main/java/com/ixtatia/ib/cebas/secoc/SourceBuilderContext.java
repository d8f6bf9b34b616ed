/*
 * Bundles the target ECU, use case and ping-detected ECU list for SourceBuilder, and resolves the
 * ECU name, debug-ini and flashware-ini lists and the init-use-case test through the update
 * calculator context.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;

import java.util.Collection;
import java.util.List;

class SourceBuilderContext {

  private final IEcuBl ecu;
  private final CebasIbUseCase useCase;
  private final SecOcIbUpdateCalculatorContext context;
  /**
   * Kept as passed in and handed out by reference.
   */
  private final List<SecOCEcuPingDataModel> pingDetectedSecOCIBRelevantEcus;
  
  SourceBuilderContext(IEcuBl ecu, CebasIbUseCase useCase, List<SecOCEcuPingDataModel> pingDetectedSecOCIBRelevantEcus, SecOcIbUpdateCalculatorContext context) {
    this.ecu = ecu;
    this.useCase = useCase;
    this.pingDetectedSecOCIBRelevantEcus = pingDetectedSecOCIBRelevantEcus;
    this.context = context;
  }

  /**
   * The name is resolved through the calculator context on every call, not cached.
   */
  String getDiogenesname() {
    return context.getDiogenesname(ecu);
  }

  public CebasIbUseCase getUsecase() {
    return useCase;
  }

  public List<String> getSecOcInitEcuListViaDebugIni() {
    return context.getSecOcInitEcuListViaDebugIni();
  }

  public List<String> getSecOcPostFlashEcuListViaDebugIni() {
    return context.getSecOcPostFlashEcuListViaDebugIni();
  }

  public Collection<String> getExternalFlashWareIniInitSecOCIbEcus() {
    return context.getExternalFlashWareIniInitSecOCIbEcus();
  }

  public List<SecOCEcuPingDataModel> getPingDetectedSecOCIBRelevantEcus() {
    return pingDetectedSecOCIBRelevantEcus;
  }

  /**
   * Whether a use case counts as init is decided by the calculator context, not here.
   */
  public boolean isInitUseCase() {
    return context.isInitUseCase(useCase);
  }
}
