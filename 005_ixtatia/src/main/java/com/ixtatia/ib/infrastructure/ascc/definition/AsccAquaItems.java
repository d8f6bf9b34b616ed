/*
 * Lists the logging identifiers for the online request kinds. Each constant holds a fixed string,
 * and get() returns that string. Usecase pairs each of its own constants with one of these and can
 * look a use case up again by this string, so the strings serve as lookup keys as well as log
 * labels.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * AQUA item for logging ASCC response to the respective usecase
 *
 */
public enum AsccAquaItems implements AquaItem {

	UNDEFINED("Undefined"),
	FLASHWARE_CALCULATION("FlashwareCalculation"),
	KEY_CALCULATION("KeyCalculation"),
	IMMOBILIZER_CODE("ImmobilizerCode"),
	IMMOBILIZER_REDOC("ImmobilizerRedoc"),
	MAINTENANCE_DATA("getMaintenance"),
	SERVICE_JOB_MANAGER("ServiceJobManager"),
	USER_INFORMATION("UserInformation"),
	VEHICLE_INFORMATION("getVehicleInfo"),
	/**
	 * This shares the string "getVehicleInfo" with VEHICLE_INFORMATION, so the string alone cannot
	 * tell the two apart when it is matched back to a use case.
	 */
	VEHICLE_INFORMATION_ECU("getVehicleInfo"),
	DO_REDOC_VEHICLE_INFO("doRedocVehicleInfo"),
	DO_REDOC_EQUIPMENT_CODES("retrofitCode"),
	DO_REDOC_REESS_CODES("RedocReessCodes"),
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
	GET_ZKE("getZKE"),
	GET_SERIALNUMBER("getSerialnumber"),
	HU_ACTIVATE_PERS_BACKUP("HU_ActivatePersBackup"),
	HU_DEACTIVATE_PERS_BACKUP("HU_DeactivatePersBackup"),
	HU_GET_PERS_BACKUP_STATUS("HU_GetPersBackupStatus"),
	HU_INITIATE_HU_RESTORE("HU_InitiateHuRestore"),
	SUSS("SUSS"),
	MFA_STATE("MfaState"),
	GET_VUI("getVUI"),
	GET_XUI("getXUI"),
	GET_TARGETSTATE("getTargetState"),
	GET_ECU_CERTIFICATES("getEcuCertificates");

	/**
	 * Set once by the constructor and returned unchanged by get().
	 */
	private String item;

	AsccAquaItems(String item) {
		this.item = item;
	}

	@Override
	public String get() {
		return item;
	}
}
