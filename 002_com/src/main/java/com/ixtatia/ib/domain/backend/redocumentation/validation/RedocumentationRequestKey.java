/*
 * Lists each key a redocumentation request may carry and pairs it with a string validator and a
 * validation name. Callers can then look a raw key string up, check a value against that key's
 * rule and report a failure by its name. Lookups go through the enum's valueOf, so a raw key
 * matches only when it equals a constant's name exactly, including case. Constants given only a
 * validation name fall back to a default string validator built from their own constant name.
 */
package com.ixtatia.ib.domain.backend.redocumentation.validation;

import com.ixtatia.ib.common.validation.Validator;
import com.ixtatia.ib.common.validation.impl.CaesarNumberValidator;
import com.ixtatia.ib.common.validation.impl.CvnNumberValidator;
import com.ixtatia.ib.common.validation.impl.DateValidator;
import com.ixtatia.ib.common.validation.impl.DefaultStringValidator;
import com.ixtatia.ib.common.validation.impl.DiogenesNameValidator;
import com.ixtatia.ib.common.validation.impl.FinValidator;
import com.ixtatia.ib.common.validation.impl.HardwarePartnumberValidator;
import com.ixtatia.ib.common.validation.impl.ManufacturerNumberValidator;
import com.ixtatia.ib.common.validation.impl.MaxSpeedValidator;
import com.ixtatia.ib.common.validation.impl.NotNullValidator;
import com.ixtatia.ib.common.validation.impl.ReessAggregateIdValidator;
import com.ixtatia.ib.common.validation.impl.ReessCodeValidator;
import com.ixtatia.ib.common.validation.impl.ScnNumberValidator;
import com.ixtatia.ib.common.validation.impl.SerialNumberValidator;
import com.ixtatia.ib.common.validation.impl.SoftwarePartnumberValidator;
import com.ixtatia.ib.common.validation.impl.UnitValidator;

/**
 * Encapsulates the available keys for a REDOC documentation plus their according validations
 */
public enum RedocumentationRequestKey {

		
		/**
		 * Each constant builds its own validator instance once, when the enum is loaded, and keeps
		 * it for the life of the class. Constants such as MODULE_REMOVED, MODULE_ADDED and
		 * CELLS_ADDED share a validator type but each holds a separate instance.
		 */
		VIN(new FinValidator(), "Validate.Vin"),
		UNIT(new UnitValidator(), "Validate.Unit"),
		CAESAR_NUMBER(new CaesarNumberValidator(), "Validate.CaesarNumber"),
		MAX_SPEED(new MaxSpeedValidator(), "Validate.MaxSpeed"),
		DIOGENESNAME(new DiogenesNameValidator(), "Validate.Diogenesname"),
		HARDWARE_PARTNUMBER(new HardwarePartnumberValidator(), "PostMain.Documentation.Validate.EcuData.HardwarePartnumber"),
		SOFTWARES(new SoftwarePartnumberValidator(), "Validate.Softwares"),
		MAJOR_NUMBERS("Validate.MajorNumbers"),
		ESTAND_SW_ID("Validate.EStandSWId"),
		SERIAL_NUMBER(new SerialNumberValidator(), "PostMain.Documentation.Validate.EcuData.SerialNumber"),
		PIN("Validate.Pin"),
		MANUFACTURER_NUMBER(new ManufacturerNumberValidator(), "PostMain.Documentation.Validate.EcuData.ManufacturerNumber"),
		ASSEMBLY_DATE(new DateValidator(), "PostMain.Documentation.Validate.EcuData.AssemblyDate"),
		SCN(new ScnNumberValidator(), "PostMain.Documentation.Validate.EcuData.ScnNumber"),
		REFC("Validate.REFC"),
		CVN(new CvnNumberValidator(), "Validate.CVN"),
		ADDED_EQUIPMENT_SACODES("Validate.AddedEquipmentSACodes"),
		DELETED_EQUIPMENT_SACODES("Validate.DeletedEquipmentSACodes"),
		SKID("Validate.SKID"),
		SPKEY("Validate.SPKEY"),
		GROUPSCN("Validate.GroupScn"),
		PARTNUMBER("Validate.PartNumber"),
		VARTAB("Validate.Vartab"),
		VCDEF_VARTAB("Validate.VcdefVartab"),
		REESS_CODE(new ReessCodeValidator(), "Validate.ReessCode"),
		AGGREGATE_NUMBER(new ReessAggregateIdValidator(), "Validate.AggregateId"),
		BATTERY_NUMBER_IN_VEDOC(new NotNullValidator("BatteryNumberInVedoc"), "Validate.BatteryNumberInVedoc"),
		IN("Validate.IN"),
		MODULE_REMOVED(new ReessCodeValidator(), "Validate.ModuleRemoved"),
		MODULE_ADDED(new ReessCodeValidator(), "Validate.ModuleAdded"),
		CELLS_ADDED(new ReessCodeValidator(), "Validate.CellsAdded"),
		TYPE_OF(new NotNullValidator("TypeOf"), "Validate.TypeOf"),
		RELEASE_ID(new NotNullValidator("ReleaseID"), "Validate.ReleaseID"),
		RELEASE_NAME(new NotNullValidator("ReleaseName"), "Validate.ReleaseName"),
		RELEASE_VERSION(new NotNullValidator("ReleaseVersion"), "Validate.ReleaseVersion"),
		MBOS_VERSION(new NotNullValidator("MBOSVersion"), "Validate.MBOSVersion"),
		CODING_BUNDLE_ID(new NotNullValidator("CodingBundleId"), "Validate.CodingBundleId"),
		CODING_STRING_HASH(new NotNullValidator("CodingStringHash"), "Validate.CodingStringHash"),
		FLASHWARE_APPLICATION_ID(new NotNullValidator("FlashwareApplicationId"), "Validate.FlashwareApplicationId"),
		FLASHWARE_VERSION(new NotNullValidator("FlashwareVersion"), "Validate.FlashwareVersion"),
		SOFTWARE_ID(new NotNullValidator("SoftwareId"), "Validate.SoftwareId"),
		SOFTWARE_VERSION_YWP(new NotNullValidator("SoftwareVersionYWP"), "Validate.SoftwareVersionYWP"),
		ID("Validate.ID"),
		PART_SERIALNUMBER("Validate.Vehicle.Part.SerialNumber"),
		PART_OBJECTNUMBER("Validate.Vehicle.Part.ObjectNumber"),
		PART_VPDIDENT("Validate.Vehicle.Part.VpdIdent"),
		SSA_VERSION_INFORMATION(new NotNullValidator("SSAVersionInformation"), "Validate.SSAVersionInformation"),
		AO_TEXT(new NotNullValidator("AoText"), "Validate.AoText");
	
	private final Validator<String> validator;
	private final String validationName;
	
	RedocumentationRequestKey(Validator<String> validator, String validationName) {
		this.validator=validator;
		this.validationName = validationName;
	}
	
	RedocumentationRequestKey(String validationName) {
		// Calling name() here works because the enum base constructor has already stored the name,
		// so MAJOR_NUMBERS gets a default validator built with the text MAJOR_NUMBERS.
		this.validator=new DefaultStringValidator(this.name());
		this.validationName = validationName;
	}
	
	/**
	 * The id is the constant name itself, which is also the key string the validation data
	 * container stores, so getId on VIN yields VIN and that string maps back through getRedocKey.
	 */
	public String getId() {
		return this.name();
	}
	
	public String getValidationName() {
		return validationName;
	}
	
	/**
	 * Returns false for any string that is not an exact constant name, such as vin or VIN with a
	 * trailing space; a null key makes valueOf throw NullPointerException, which this catch does
	 * not handle.
	 */
	static boolean isRedocKey(final String key) {
		try {
			valueOf(key);
			return true;
		}
		catch(IllegalArgumentException e) {
			return false;
		}
	}
	
	/**
	 * Same lookup as isRedocKey but yields the constant, or null when the string names none, so
	 * callers must check for null before use.
	 */
	static RedocumentationRequestKey getRedocKey(final String key) {
		try {
			return valueOf(key);
		}
		catch(IllegalArgumentException e) {
			return null;
		}
	}
	
	public boolean validate(String value) {
		return validator.validate(value);
	}

}
