package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.main.modules.indiapreparation.IPreparationVehicleDataValidator;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

/**
 * This class checks, whether the data within the {@link PreparationVehicleData} object is correct,
 * i.e. whether both the Vin and the Baumuster pass the validator.
 */
class PreparationVehicleDataChecker implements IRuleChecker {

  private final PreparationVehicleData data;
  /**
   * The object which is responsible for validating baumuster and VIN data
   */
  private final IPreparationVehicleDataValidator dataValidator;

  /**
   * Holds references only, so each execute call judges the data as it is at that moment.
   */
  PreparationVehicleDataChecker(IPreparationVehicleDataValidator dataValidator,
      PreparationVehicleData data) {
    super();
    this.dataValidator = dataValidator;
    this.data = data;
  }


  @Override
  public CheckResult execute() {
    // PASSED only if both values validate; the check stops at the first failure, so an invalid VIN
    // skips the baumuster check.
    CheckResult result = CheckResult.PASSED;
    if (!this.dataValidator.validateVin(this.data.getVin()) ||
        !this.dataValidator.validateBaumuster(this.data.getBaumuster())) {
      result = CheckResult.FAILED;
    }
    return result;
  }
}
