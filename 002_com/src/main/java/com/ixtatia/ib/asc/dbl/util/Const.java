/*
 * Shared literal values: the text forms of null and the booleans, source system names, parameter
 * type names, a base64 tag and placeholder, service and use-case names, and numeric state codes
 * with their maintenance parameter keys.
 */
package com.ixtatia.ib.asc.dbl.util;

import java.math.BigInteger;

public final class Const {  
    
	private Const() {}

	public static final String STRING_NULL = "null";
	public static final String STRING_TRUE = "true";
	public static final String STRING_FALSE = "false";
	public static final String YES = "YES";
	

	public static final BigInteger DUMMY_ID = new BigInteger("1"); 
	public static final String SOURCE_SYSTEM_XD_SIM = "XDSIM";
	public static final String SOURCE_SYSTEM_XD = "XD";

	public static final String STRING_PARAM_TYPE = "string";
	public static final String INTEGER_PARAM_TYPE = "integer";
	public static final String BIGINTEGER_PARAM_TYPE = "bigInteger";
	public static final String BOOLEAN_PARAM_TYPE = "boolean";
	public static final String BASE64BINARY_PARAM_TYPE = "base64Binary";
	public static final String DOUBLE_PARAM_TYPE = "double";
	public static final String OBJECT_PARAM_TYPE = "object";

	/**
	 * Same text as FWSNRROOT_PARAM_NAME in DBLDocConstants. DblHelper.isSoftwarePartNumberTag
	 * tests ids against this prefix, so fwSnr_01 and fwSnr_02 both pass.
	 */
	public static final String CONST_FW_SNR_UNDERSCORE = "fwSnr_";

	public static final String TAG_BASE_64 = "b64";
	public static final String PLACEHOLDER = "{0}";

    public static final String FBS4_SERVICE = "Fbs4Service";
    public static final String UC_FBS4 = "Fbs4-UC";
    public static final String UC_00 = "Fbs4-FdokTest";
    public static final String PARAM_FIN = "Fin";
    
	/* the possible states */
	public static final long STATE_OK = 0;
	/**
	 * The state codes rise from 0 for OK through 3 for a maintenance message. They are plain long
	 * values, so any long is accepted where a state is expected.
	 */
	public static final long STATE_SELECTIVE_ERROR = 1;
	public static final long STATE_GLOBAL_ERROR = 2;
	public static final long STATE_MAINTENANCE_MESSAGE = 3;
	/**
	 * These two texts equal MAINTENANCE_TYPE_PARAM_NAME and MAINTENANCE_ID_PARAM_NAME in
	 * DBLDocConstants, so either constant matches the same parameter.
	 */
	public static final String MAINTENANCE_TYPE_PARAM = "maintenanceType";
	public static final String MAINTENANCE_ID_PARAM = "maintenanceID";
	public static final String MAINTENANCE_TYPE_NO_MESSAGE = "NoMessage";
	public static final String TIMESTAMP_PARAM = "timestamp";
}
