/*
 * Enumerates the identifiers that backend calls are logged under through the AquaItem interface;
 * each constant carries a fixed string that get() returns. Usecase links its constants to these
 * items and resolves a use case back from this string, so the strings act as lookup keys as well
 * as log labels.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public enum BackendAquaItems implements AquaItem {
  UNDEFINED("Undefined"),
  FLASHWARE_CALCULATION("FlashwareCalculation"),
  KEY_CALCULATION("KeyCalculation"),
  IMMOBILIZER_CODE("ImmobilizerCode"),
  IMMOBILIZER_REDOC("ImmobilizerRedoc"),
  /**
   * The string differs from the constant name here, as it does for VEHICLE_INFORMATION and
   * DO_REDOC_EQUIPMENT_CODES; callers matching on get() must use these strings, e.g.
   * "getMaintenance", not "MaintenanceData".
   */
  MAINTENANCE_DATA("getMaintenance"),
  SERVICE_JOB_MANAGER("ServiceJobManager"),
  USER_INFORMATION("UserInformation"),
  VEHICLE_INFORMATION("getVehicleInfo"),
  EXTENDED_VEHICLE_INFORMATION("getExtendedVehicleInfo"),
  DO_REDOC_VEHICLE_EXTENDED_INFO("doRedocVehicleExtendedInfo"),
  DO_REDOC_EQUIPMENT_CODES("retrofitCode"),
  DO_REDOC_REESS_CODES("RedocReessCodes"),
  DO_REDOC_BATTERY_MODULE_EXCHANGE("RedocBatteryModuleExchange"),
  DO_REDOC_VEHICLE_MAJOR_ASSEMBLIES("RedocVehicleMajorAssemblies"),
  DO_REDOC_VEHICLE_PARTS_SERIALNUMBERS("RedocVehiclePartsSerialnumbers"), 
  DO_REDOC_AO_TEXT("RedocAoText"), 
  FBS4_UC01("Fbs4UC01"),
  FBS4_UC02("Fbs4UC02"),
  FBS4_UC03("Fbs4UC03"),
  FBS4_UC04("Fbs4UC04"),
  FBS4_UC05("Fbs4UC05"),
  FBS4_UC06("Fbs4UC06"),
  FBS4_UC07("Fbs4UC07"),
  FBS4_UC08("Fbs4UC08"),
  FBS4_UC09("Fbs4UC09"),
  FBS4_UC10("Fbs4UC10"),
  FBS4_UC11("Fbs4UC11"),
  FBS4_UC14("Fbs4UC14"),
  FBS4_UC19("Fbs4UC19"),
  FBS4_UC32("Fbs4UC32"),
  FBS4_UC34("Fbs4UC34"),
  GET_SCN("getScn"),
  GET_MSCN("getMScn"),
  GET_RADIO_CODE("getRadioCode"),
  NISSAN_PIN("NissanPIN"),
  GET_SERVERTIME("getServertime"),
  GET_SYSACTIMPORT("getSysActImport"),
  GET_SYSACTIMPORT2("getSysActImport2"),
  GET_ZKE("getZKE"),
  GET_SERIALNUMBER("getSerialnumber"),
  HU_ACTIVATE_PERS_BACKUP("HU_ActivatePersBackup"),
  HU_DEACTIVATE_PERS_BACKUP("HU_DeactivatePersBackup"),
  HU_GET_PERS_BACKUP_STATUS("HU_GetPersBackupStatus"),
  HU_INITIATE_HU_RESTORE("HU_InitiateHuRestore"),
  SUSS("SUSS"),
  MFA_STATE("MfaState"),
  GET_PUC("getPUC"),
  GET_VUI("getVUI"),
  /**
   * No Usecase constant refers to GET_XUI, so Usecase.getUseCaseByAquaId("getXUI") falls through
   * to UNDEFINED.
   */
  GET_XUI("getXUI"),
  GET_TARGETSTATE("getTargetState"),
  GET_ECU_CERTIFICATES("getEcuCertificates"),
  GET_VEHICLE_MAJOR_ASSEMBLIES("getVehicleMajorAssemblies"),
  EVICT_USER_FROM_CACHE("evictUserFromCache"),
  GET_VEHICLE_PARTS_SERIALNUMBERS("getVehiclePartsSerialnumbers"),
  GET_SIS_SIGNATURE_BLOCK("getSISSignatureBlock");

  /**
   * Text returned by get(); renaming it changes the key that Usecase.getUseCaseByAquaId compares
   * against.
   */
  private final String item;

  BackendAquaItems(String item) {
    this.item = item;
  }

  @Override
  public String get() {
    return item;
  }
}
