/*
 * Holds the vehicle and ECU facts that a gate check reads: FIN, model range, name, whether the ECU
 * uses SCN, and whether SCN is online. All of these are fixed in the constructor. The logger is
 * not stored; it is reached through the service registry on each request.
 */
package com.ixtatia.ib.scn.modules.gateScnCoding;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class GateScnCodingContext {

  private final String finLoadedFromVehicle;
  private final String modelRange;
  private final String diogenesName;
  /**
   * Its getter is isEcuUsesSCN, which mirrors the accessor declared in IGateScnCodingModel.
   */
  private final boolean ecuUsesSCN;
  private final boolean isScnOnline;

  public GateScnCodingContext(String finLoadedFromVehicle, String modelRange, String diogenesName, boolean ecuUsesSCN,
      boolean isScnOnline) {
    this.finLoadedFromVehicle = finLoadedFromVehicle;
    this.modelRange = modelRange;
    this.diogenesName = diogenesName;
    this.ecuUsesSCN = ecuUsesSCN;
    this.isScnOnline = isScnOnline;
  }

  /**
   * Static registry lookup, repeated on each call; getAquaLogger goes through it, so no logger
   * reference is kept in the instance.
   */
  public static AquaLoggerAccess aquaLogger() {
    return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class);
  }

  public String getModelRange() {
    return modelRange;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  public boolean isEcuUsesSCN() {
    return ecuUsesSCN;
  }

  public boolean isScnOnline() {
    return isScnOnline;
  }

  public String getFinLoadedFromVehicle() {
    return finLoadedFromVehicle;
  }

  public AquaLoggerInterface getAquaLogger() {
    return aquaLogger().getAquaLogger();
  }
}
