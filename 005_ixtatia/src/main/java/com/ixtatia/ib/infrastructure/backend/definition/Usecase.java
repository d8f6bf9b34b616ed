/*
 * Lists the use cases the backend service layer can run, binding each to a display description,
 * the AquaItem it is logged under and a request format of NONE, XML or JSON. The constants are
 * immutable; callers read them through the getters, and getUseCaseByAquaId turns a logged AquaItem
 * string back into a use case by scanning values() in declaration order. Because that lookup
 * compares against BackendAquaItems strings rather than descriptions or names, a constant's
 * description and item text can differ freely; if two constants shared an item string, the one
 * declared first would win.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.definition.IbAsccUsecase;

public enum Usecase implements IbAsccUsecase {
   /**
    * Declared first, so it is also the first candidate in getUseCaseByAquaId's scan, and it is the
    * value returned when nothing matches.
    */
   UNDEFINED(
            "Undefined",
            BackendAquaItems.UNDEFINED,
            //ASSUMPTION: this is undefined use case, so none is OK!
            RequestType.NONE
        ),
   FLASHWARE_CALCULATION(
            "Flashware Calculation",
            BackendAquaItems.FLASHWARE_CALCULATION,
            RequestType.XML
         ),
   KEY_CALCULATION(
            "Key Calculation",
            BackendAquaItems.KEY_CALCULATION,
            RequestType.XML
         ),
   IMMOBILIZER_CODE(
            "Immobilizer Code",
            BackendAquaItems.IMMOBILIZER_CODE,
            RequestType.XML
         ),
  /**
   * Description and item string are both "getMaintenance" here, while the constant name is
   * MAINTENANCE_DATA; getUseCaseByAquaId("getMaintenance") returns this constant.
   */
  MAINTENANCE_DATA(
            "getMaintenance",
            BackendAquaItems.MAINTENANCE_DATA,
            RequestType.XML
        ),
   USER_INFORMATION(
            "User Information",
            BackendAquaItems.USER_INFORMATION,
            RequestType.NONE
         ),
   VEHICLE_INFORMATION(
            "getVehicleInfo",
            BackendAquaItems.VEHICLE_INFORMATION,
            RequestType.XML
            ),
   EXTENDED_VEHICLE_INFORMATION(
            "getExtendedVehicleInfo",
            BackendAquaItems.EXTENDED_VEHICLE_INFORMATION,
            RequestType.XML
            ),
   /**
    * Uses RequestType.NONE although its item name starts with get; the request format is set per
    * constant, not derived from the name.
    */
   GET_SCN(
            "getScn",
            BackendAquaItems.GET_SCN,
            RequestType.NONE
         ),
   GET_MSCN(
            "getMScn",
            BackendAquaItems.GET_MSCN,
            RequestType.XML
         ),
   GET_RADIO_CODE(
            "getRadioCode",
            BackendAquaItems.GET_RADIO_CODE,
            RequestType.XML
         ),
   NISSAN_PIN(
            "Nissan PIN",
            BackendAquaItems.NISSAN_PIN,
            RequestType.XML
         ),
   GET_SERVERTIME(
            "GetServertime",
            BackendAquaItems.GET_SERVERTIME,
            RequestType.XML
         ),
   GET_SYSACTIMPORT(
            "GetSysActImport",
            BackendAquaItems.GET_SYSACTIMPORT,
            RequestType.XML
         ),
   /**
    * Declared with JSON, unlike GET_SYSACTIMPORT, which uses XML.
    */
   GET_SYSACTIMPORT2(
            "GetSysActImport2",
            BackendAquaItems.GET_SYSACTIMPORT2,
            RequestType.JSON
         ),
   GET_ZKE(
            "GetZKE",
            BackendAquaItems.GET_ZKE,
            RequestType.XML
         ),
   GET_SERIALNUMBER(
            "GetSerialnumber",
            BackendAquaItems.GET_SERIALNUMBER,
            RequestType.NONE
         ),
   SERVICE_JOB_MANAGER(
            "ServiceJobManager",
            BackendAquaItems.SERVICE_JOB_MANAGER,
            RequestType.NONE
         ),
   /**
    * The constant name GET_MFA_STATE, the description "mfaStatusRequest" and the item string
    * "MfaState" all differ; lookups by item must use "MfaState".
    */
   GET_MFA_STATE(
            "mfaStatusRequest",
            BackendAquaItems.MFA_STATE,
            RequestType.JSON
         ),
   /**
    * The description spells out the full name while the item string is "getPUC"; toString yields
    * "GetParallelUpdateController", which getUseCaseByAquaId would not match.
    */
   GET_PUC(
            "GetParallelUpdateController",
            BackendAquaItems.GET_PUC,
            RequestType.JSON
         ),
   GET_VUI(
            "GetVehicleUpdateInstruction",
            BackendAquaItems.GET_VUI,
            RequestType.JSON
        ),
   GET_TARGETSTATE(
            "GetTargetState",
            BackendAquaItems.GET_TARGETSTATE,
            RequestType.JSON
        ),
   GET_ECU_CERTIFICATES(
            "GetEcuCertificates",
            BackendAquaItems.GET_ECU_CERTIFICATES,
            RequestType.JSON
        ),
   GET_VEHICLE_MAJOR_ASSEMBLIES(
            "GetVehicleMajorAssemblies",
            BackendAquaItems.GET_VEHICLE_MAJOR_ASSEMBLIES,
            RequestType.NONE
        ),
   HU_ACTIVATE_PERS_BACKUP(
        "HU_ActivatePersBackup",
        BackendAquaItems.HU_ACTIVATE_PERS_BACKUP,
        RequestType.XML
   ),
   HU_DEACTIVATE_PERS_BACKUP(
            "HU_DeactivatePersBackup",
            BackendAquaItems.HU_DEACTIVATE_PERS_BACKUP,
            RequestType.XML
            ),
   HU_GET_PERS_BACKUP_STATUS(
            "HU_GetPersBackupStatus",
            BackendAquaItems.HU_GET_PERS_BACKUP_STATUS,
            RequestType.XML
            ),
   HU_INITIATE_HU_RESTORE(
            "HU_InitiateHuRestore",
            BackendAquaItems.HU_INITIATE_HU_RESTORE,
            RequestType.XML
            ),
   SUSS("SUSS",
            BackendAquaItems.SUSS,
            RequestType.JSON
        ),
   EVICT_USER_FROM_CACHE(
            "EvictUserFromCache",
            BackendAquaItems.EVICT_USER_FROM_CACHE,
            RequestType.JSON
        ),
    /**
     * Description and item string differ in case ("GetVehiclePartsSerialNumbers" vs
     * "getVehiclePartsSerialnumbers"); getUseCaseByAquaId uses case-sensitive equals, so only the
     * exact item string matches.
     */
    GET_VEHICLE_PARTS_SERIALNUMBERS(
              "GetVehiclePartsSerialNumbers",
              BackendAquaItems.GET_VEHICLE_PARTS_SERIALNUMBERS,
              RequestType.NONE
        ),
   GET_SIS_SIGNATURE_BLOCK(
            "GetSISSignatureBlock",
            BackendAquaItems.GET_SIS_SIGNATURE_BLOCK,
            RequestType.JSON
      ), 
   /**
    * The FBS4 constants share one pattern: a description "Fbs4 UCnn" with a space, an item string
    * "Fbs4UCnn" without one, and JSON requests; only the numbers listed here exist.
    */
   FBS4_UC01(
            "Fbs4 UC01",
            BackendAquaItems.FBS4_UC01,
            RequestType.JSON
         ),
   FBS4_UC02(
            "Fbs4 UC02",
            BackendAquaItems.FBS4_UC02,
            RequestType.JSON
         ),
   FBS4_UC03(
            "Fbs4 UC03",
            BackendAquaItems.FBS4_UC03,
            RequestType.JSON
         ),
   FBS4_UC04(
            "Fbs4 UC04",
            BackendAquaItems.FBS4_UC04,
            RequestType.JSON
         ),
   FBS4_UC05(
            "Fbs4 UC05",
            BackendAquaItems.FBS4_UC05,
            RequestType.JSON
         ),
   FBS4_UC06(
            "Fbs4 UC06",
            BackendAquaItems.FBS4_UC06,
            RequestType.JSON
         ),
   FBS4_UC07("Fbs4 UC07",
            BackendAquaItems.FBS4_UC07,
            RequestType.JSON
        ),
   FBS4_UC08(
            "Fbs4 UC08",
            BackendAquaItems.FBS4_UC08,
            RequestType.JSON
        ),
   FBS4_UC09(
            "Fbs4 UC09",
            BackendAquaItems.FBS4_UC09,
            RequestType.JSON
        ),
   FBS4_UC10(
            "Fbs4 UC10",
            BackendAquaItems.FBS4_UC10,
            RequestType.JSON
        ),
   FBS4_UC11(
            "Fbs4 UC11",
            BackendAquaItems.FBS4_UC11,
            RequestType.JSON
        ),
    FBS4_UC14(
            "Fbs4 UC14",
            BackendAquaItems.FBS4_UC14,
            RequestType.JSON
        ),
   FBS4_UC19("Fbs4 UC19",
            BackendAquaItems.FBS4_UC19,
            RequestType.JSON
        ),
   FBS4_UC32(
            "Fbs4 UC32",
            BackendAquaItems.FBS4_UC32,
            RequestType.JSON
        ),
   FBS4_UC34(
            "Fbs4 UC34",
            BackendAquaItems.FBS4_UC34,
            RequestType.JSON
        ),
   IMMOBILIZER_REDOC(
            "Immobilizer Redoc",
            BackendAquaItems.IMMOBILIZER_REDOC,
            RequestType.XML
         ),
   DO_REDOC_VEHICLE_EXTENDED_INFO(
        "DoRedocVehicleExtendedInfo",
        BackendAquaItems.DO_REDOC_VEHICLE_EXTENDED_INFO,
        RequestType.XML
     ),
   /**
    * Item string and description are both "retrofitCode", which does not follow the constant name.
    */
   DO_REDOC_EQUIPMENT_CODES(
        "retrofitCode",
        BackendAquaItems.DO_REDOC_EQUIPMENT_CODES,
        RequestType.XML
     ),
   DO_REDOC_REESS_CODES(
        "RedocReessCodes",
        BackendAquaItems.DO_REDOC_REESS_CODES,
        RequestType.XML
     ),
    DO_REDOC_BATTERY_MODULE_EXCHANGE(
        "RedocBatteryModuleExchange",
        BackendAquaItems.DO_REDOC_BATTERY_MODULE_EXCHANGE,
        RequestType.XML
     ),
  DO_REDOC_VEHICLE_MAJOR_ASSEMBLIES(
        "RedocVehicleMajorAssemblies",
        BackendAquaItems.DO_REDOC_VEHICLE_MAJOR_ASSEMBLIES,
        RequestType.XML
     ),
  DO_REDOC_VEHICLE_PARTS_SERIALNUMBERS(
      "RedocVehiclePartsSerialNumbers",
      BackendAquaItems.DO_REDOC_VEHICLE_PARTS_SERIALNUMBERS,
      RequestType.XML
     ),
  DO_REDOC_AO_TEXT(
        "RedocAoText",
        BackendAquaItems.DO_REDOC_AO_TEXT,
        RequestType.XML
     );

   /**
    * Returned by both toString and getDescription, so printing a constant shows this text rather
    * than its name; use name() when feeding valueOf.
    */
   private final String description;
   /**
    * Compared through get() by getUseCaseByAquaId; every constant above passes a BackendAquaItems
    * value.
    */
   private final AquaItem aquaLoggingId;
   /**
    * Each constant above sets NONE, XML or JSON; this enum attaches no behaviour to the value and
    * only returns it through getRequestType.
    */
   private final RequestType requestType;

   Usecase(String description, AquaItem aquaLoggingId, RequestType requestType) {
      this.description = description;
      this.aquaLoggingId = aquaLoggingId;
      this.requestType = requestType;
   }

   /**
    * Overrides the enum default, so string concatenation and logging show, for example, "Key
    * Calculation" for KEY_CALCULATION.
    */
   @Override
   public String toString() {
      return description;
   }

    @Override
    public String getDescription() {
        return description;
    }

    public AquaItem getAquaLoggingId() {
        return aquaLoggingId;
    }

    public RequestType getRequestType() {
        return requestType;
    }
    
    /**
     * This method can be used to determine an IbAsccUsecase instance by passing a String that
     * matches one of its aquaLoggingIds.
     * @param aquaId the aquaLoggingId that shall be transformed into an IbAsccUsecase instance.
     * @return the IbAsccUsecase instance from known UseCases that matches the passed aquaLoggingId.
     * If no matching usecase could be determined UNDEFINED will be returned.
     */
   public static Usecase getUseCaseByAquaId(String aquaId) {
      // Linear scan over values() in declaration order; the first constant whose item string
      // equals aquaId wins.
      for (Usecase useCase : Usecase.values()) {
         // equals on the item string is case-sensitive and returns false for a null aquaId, so
         // null or mis-cased input ends at UNDEFINED. Example: "getRadioCode" returns
         // GET_RADIO_CODE, while "GetRadioCode" returns UNDEFINED.
         if (useCase.aquaLoggingId.get().equals(aquaId)) {
            return useCase;
         }
      }
      // Also reached for item strings that have no use case, such as "getXUI"; callers cannot tell
      // that result apart from an actual "Undefined" input.
      return UNDEFINED;
   }
}
