package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.common.validators.DateValidator;
import com.ixtatia.ib.common.validators.DefaultValidator;
import com.ixtatia.ib.common.validators.DiogenesNameValidator;
import com.ixtatia.ib.common.validators.HardwarePartNumberValidator;
import com.ixtatia.ib.common.validators.IValidator;
import com.ixtatia.ib.common.validators.ManufacturerNumberValidator;
import com.ixtatia.ib.common.validators.ReessAggregateIdValidator;
import com.ixtatia.ib.common.validators.ReessCodeValidator;
import com.ixtatia.ib.common.validators.ScnNumberValidator;
import com.ixtatia.ib.common.validators.SerialNumberValidator;
import com.ixtatia.ib.common.validators.SoftwarePartNumberValidator;
import com.ixtatia.ib.common.validators.VinValidator;

/**
 * Request keys to validate redocumentation interface
 * 
 *
 */
public enum RedocumentationRequestKey {
    /**
     * Each constant pairs a validator with the name used as the aqualog item for invalid data.
     * Constants without a specific validator get their own DefaultValidator. Constant names double
     * as string keys in the validation container, so renaming a constant changes which stored
     * entries it matches.
     */
    VIN(new VinValidator(), "Validate.Vin"),
    DIOGENESNAME(new DiogenesNameValidator(), "Validate.Diogenesname"),
    HARDWARE_PARTNUMBER(new HardwarePartNumberValidator(), "PostMain.Documentation.Validate.EcuData.HardwarePartnumber"),
    SOFTWARES(new SoftwarePartNumberValidator(), "Validate.Softwares"),
    MAJOR_NUMBERS(getDefaultValidator(), "Validate.MajorNumbers"),
    ESTAND_SW_ID(getDefaultValidator(), "Validate.EStandSWId"),
    SERIAL_NUMBER(new SerialNumberValidator(), "PostMain.Documentation.Validate.EcuData.SerialNumber"),
    PIN(getDefaultValidator(), "Validate.Pin"),
    MANUFACTURER_NUMBER(new ManufacturerNumberValidator(), "PostMain.Documentation.Validate.EcuData.ManufacturerNumber"),
    ASSEMBLY_DATE(new DateValidator(), "PostMain.Documentation.Validate.EcuData.AssemblyDate"),
    SCN(new ScnNumberValidator(), "PostMain.Documentation.Validate.EcuData.ScnNumber"),
    REFC(getDefaultValidator(), "Validate.REFC"),
    CVN(getDefaultValidator(), "Validate.CVN"),
    ADDED_EQUIPMENT_SACODES(getDefaultValidator(), "Validate.AddedEquipmentSACodes"),
    DELETED_EQUIPMENT_SACODES(getDefaultValidator(), "Validate.DeletedEquipmentSACodes"),
    SKID(getDefaultValidator(), "Validate.SKID"),
    GROUPSCN(getDefaultValidator(), "Validate.GroupScn"),
    PARTNUMBER(getDefaultValidator(), "Validate.PartNumber"),
    VARTAB(getDefaultValidator(), "Validate.Vartab"),
    VCDEF_VARTAB(getDefaultValidator(), "Validate.VcdefVartab"),
    REESS_CODE(new ReessCodeValidator(), "Validate.ReessCode"),
    AGGREGATE_NUMBER(new ReessAggregateIdValidator(), "Validate.AggregateId");
    
    private final IValidator validator;

    // Name used to identify the source of a validation result
    private final String validationName;

    /**
     * Both fields are fixed per constant; validationName is never null for the constants declared
     * above.
     */
    RedocumentationRequestKey(IValidator validator, String validationName) {
        this.validator = validator;
        this.validationName = validationName;
    }
    /**
     * Returns the key identifier.<br>
     * <br>
     * At this time the enum identifier is returned by using {@link Enum#name()}. If the internal enum
     * implementation changes, this does not change the identifier. It is changed on renaming the enum :-(
     * 
     * @return the identifier
     */
    public String getId() {
        // add(RedocumentationRequestKey, ...) stores entries under this id, and the container's
        // lookups compare against name(). The two must stay equal or enum-based lookups stop
        // finding entries.
        return this.name();
    }
    
    /**
     * Gets the name which is used for logging to identify the source validation result
     * 
     * @return  the name
     */
    public String getValidationName() {
        return validationName;
    }

    /**
     * @param key    string value representing a constant value of this enum
     * @return true, if String value represents a constant of this enum
     */
    public static boolean isRedocKey(String key) {
        // valueOf is case-sensitive, so "vin" is not a key while "VIN" is. A null key makes
        // valueOf throw NullPointerException, which is not caught here.
        boolean result = false;
        try {
            RedocumentationRequestKey.valueOf(key);
            result = true;
        }
        catch (IllegalArgumentException ex) {
        }
        return result;
    }
    
    
    /**
     * @param key    string value representing a constant value of this enum
     * @return corresponding RedocumentationRequestKey, if String value represents a constant of this enum else null
     */
    public static RedocumentationRequestKey getRedocKey(String key) {
        // Same rules as isRedocKey: unknown or differently cased strings yield null, and a null
        // key throws NullPointerException.
        RedocumentationRequestKey result = null;
        try {
            result = RedocumentationRequestKey.valueOf(key);
        }
        catch (IllegalArgumentException ex) {
        }
        return result;
    }
    
    protected boolean validate(String value) {
        return this.validator.validate(value);
    }

    /**
     * Called once per constant, so constants using the default validator do not share an instance.
     */
    private static IValidator getDefaultValidator() {
        return new DefaultValidator();
    }
}
