/*
 * Enumerates the online request use cases and pairs each with a display description and an
 * AsccAquaItems logging identifier. toString and getDescription both return the description. A
 * static lookup turns an identifier string back into a use case by scanning the constants in
 * declaration order. A range check picks out the FBS4 use cases by their position in that order,
 * so the order of the constants carries meaning twice.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

import java.util.EnumSet;

/**
 * Usecase definition for all {@link OnlineRequestUseCase}
 *
 */
public enum Usecase implements IbAsccUsecase {

	UNDEFINED("Undefined", AsccAquaItems.UNDEFINED),
	FLASHWARE_CALCULATION("Flashware Calculation", AsccAquaItems.FLASHWARE_CALCULATION),
	KEY_CALCULATION("Key Calculation", AsccAquaItems.KEY_CALCULATION),
	IMMOBILIZER_CODE("Immobilizer Code", AsccAquaItems.IMMOBILIZER_CODE),
	MAINTENANCE_DATA("getMaintenance", AsccAquaItems.MAINTENANCE_DATA),
	USER_INFORMATION("User Information", AsccAquaItems.USER_INFORMATION),
	/**
	 * Declared before VEHICLE_INFORMATION_ECU, and both carry the identifier "getVehicleInfo". The
	 * lookup by identifier therefore always returns this constant for that string.
	 */
	VEHICLE_INFORMATION("getVehicleInfo", AsccAquaItems.VEHICLE_INFORMATION),
	VEHICLE_INFORMATION_ECU("getVehicleInfoEcu", AsccAquaItems.VEHICLE_INFORMATION_ECU),
	GET_SCN("getScn", AsccAquaItems.GET_SCN),
	GET_MSCN("getMScn", AsccAquaItems.GET_MSCN),
	GET_RADIO_CODE("getRadioCode", AsccAquaItems.GET_RADIO_CODE),
	NISSAN_PIN("Nissan PIN", AsccAquaItems.NISSAN_PIN),
	GET_SERVERTIME("GetServertime", AsccAquaItems.GET_SERVERTIME),
	GET_SYSACTIMPORT("GetSysActImport", AsccAquaItems.GET_SYSACTIMPORT),
	GET_ZKE("GetZKE", AsccAquaItems.GET_ZKE),
	GET_SERIALNUMBER("GetSerialnumber", AsccAquaItems.GET_SERIALNUMBER),
	SERVICE_JOB_MANAGER("ServiceJobManager", AsccAquaItems.SERVICE_JOB_MANAGER),
	GET_MFA_STATE("mfaStatusRequest", AsccAquaItems.MFA_STATE),
	GET_VUI("GetVehicleUpdateInstruction", AsccAquaItems.GET_VUI),
	GET_XUI("GetExtendedUpdateInstruction", AsccAquaItems.GET_XUI),
	GET_TARGETSTATE("GetTargetState", AsccAquaItems.GET_TARGETSTATE),
	GET_ECU_CERTIFICATES("GetEcuCertificates", AsccAquaItems.GET_ECU_CERTIFICATES),
	/**
	 * FBS4_UC01 through FBS4_UC34 must stay together in one block. isFbs4Usecase tests membership
	 * by ordinal range, so any constant inserted between them would count as FBS4.
	 */
	FBS4_UC01("Fbs4 UC01", AsccAquaItems.FBS4_UC01),
	FBS4_UC02("Fbs4 UC02", AsccAquaItems.FBS4_UC02),
	FBS4_UC03("Fbs4 UC03", AsccAquaItems.FBS4_UC03),
	FBS4_UC04("Fbs4 UC04", AsccAquaItems.FBS4_UC04),
	FBS4_UC05("Fbs4 UC05", AsccAquaItems.FBS4_UC05),
	FBS4_UC06("Fbs4 UC06", AsccAquaItems.FBS4_UC06),
	FBS4_UC07("Fbs4 UC07", AsccAquaItems.FBS4_UC07),
	FBS4_UC08("Fbs4 UC08", AsccAquaItems.FBS4_UC08),
	FBS4_UC09("Fbs4 UC09", AsccAquaItems.FBS4_UC09),
	FBS4_UC10("Fbs4 UC10", AsccAquaItems.FBS4_UC10),
	FBS4_UC11("Fbs4 UC11", AsccAquaItems.FBS4_UC11),
	FBS4_UC14("Fbs4 UC14", AsccAquaItems.FBS4_UC14),
	FBS4_UC19("Fbs4 UC19", AsccAquaItems.FBS4_UC19),
	FBS4_UC32("Fbs4 UC32", AsccAquaItems.FBS4_UC32),
	FBS4_UC34("Fbs4 UC34", AsccAquaItems.FBS4_UC34),
	IMMOBILIZER_REDOC("Immobilizer Redoc", AsccAquaItems.IMMOBILIZER_REDOC),
	DO_REDOC_VEHICLE_INFO("DoRedocVehicleInfo", AsccAquaItems.DO_REDOC_VEHICLE_INFO),
	DO_REDOC_EQUIPMENT_CODES("retrofitCode", AsccAquaItems.DO_REDOC_EQUIPMENT_CODES),
	DO_REDOC_REESS_CODES("RedocReessCodes", AsccAquaItems.DO_REDOC_REESS_CODES),
	HU_ACTIVATE_PERS_BACKUP("HU_ActivatePersBackup", AsccAquaItems.HU_ACTIVATE_PERS_BACKUP),
	HU_DEACTIVATE_PERS_BACKUP("HU_DeactivatePersBackup", AsccAquaItems.HU_DEACTIVATE_PERS_BACKUP),
	HU_GET_PERS_BACKUP_STATUS("HU_GetPersBackupStatus", AsccAquaItems.HU_GET_PERS_BACKUP_STATUS),
	HU_INITIATE_HU_RESTORE("HU_InitiateHuRestore", AsccAquaItems.HU_INITIATE_HU_RESTORE),
	SUSS("SUSS", AsccAquaItems.SUSS);

	private final String description;
	private final AquaItem aquaLoggingId;

	private Usecase(String description, AquaItem aquaLoggingId) {
		this.description = description;
		this.aquaLoggingId = aquaLoggingId;
	}

	/**
	 * Returns the description rather than the constant name, so logs and string concatenation show
	 * "Nissan PIN", not NISSAN_PIN. Enum.valueOf still needs the constant name.
	 */
	@Override
	public String toString() {
		return description;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public AquaItem getAquaLoggingId() {
		return aquaLoggingId;
	}

	/**
	 * Returns a {@link Usecase} based on the given aquaId.
	 *
	 * @param aquaId
	 *            - {@link AquaItem}
	 * @return {@link Usecase}
	 */
	public static Usecase getUseCaseByAquaId(String aquaId) {
		// Linear scan in declaration order; the first match wins and the comparison is
		// case-sensitive. For example, "getVUI" gives GET_VUI, but "getvui" matches nothing.
		for (Usecase useCase : values()) {
			if (useCase.getAquaLoggingId().get().equals(aquaId)) {
				return useCase;
			}
		}
		// Unknown strings and null both land here, because equals(null) is false for every
		// constant.
		return UNDEFINED;
	}

	public static boolean isFbs4Usecase(Usecase usecase) {
		// EnumSet.range includes both ends. FBS4_UC14 gives true, IMMOBILIZER_REDOC gives false,
		// and a null argument gives false because EnumSet.contains rejects null.
		return EnumSet.range(Usecase.FBS4_UC01, Usecase.FBS4_UC34).contains(usecase);
	}
}
