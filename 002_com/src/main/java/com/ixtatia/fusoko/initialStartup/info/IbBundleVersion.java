package com.ixtatia.fusoko.initialStartup.info;

/**
 * This class holds the SVN revision number and the stamp line of this bundle.
 */
public final class IbBundleVersion 
{
	/**
	 * The SVN revision in which this bundle was built. Hard coded.
	 */
	public static final String REVISION = "SVN $Revision: 99244 $ - "; 
	
	/**
	 * The stamp line. Hard coded
	 */
	public static final String STAMP = "SVN $Revision: 99244 $ - FuSoKo-AddOn BD 2026_03 XD 38.8.2.5 - FSK-4072 fixed handling of special filenames (VAN), FSK-4075 added AquaLogging to QualityCheck, FSK-4068 bugfix TRDS zip file handling, FSK-4084 simplify redoc rating logic, FSK-4087 changed ASCC error code definitions, FSK-4092 improved task result handling, FSK-4086 improved IbAscc error handling/ time server availability check removed, FSK-4071 fixed ChangeAuthenticatedState result handling, FSK-4088 fixed redoc of bundle id and coding hash, FSK-4091/FSK-4074/FSK-4079 bugfix SimpleCheck, FSK-4082 call of precondition check 12V_Batterycharger_Connection_Status_for_HV_Vehicles_Check post target state only, FSK-4073 remove IbErrorCode CENTRAL_MBOS_QUALITY_CHECK, FSK-4092 improved task result handling, FSK-4100 remove AquaLogging value NoRelativesToWriteServiceFound, FSK-3945 add ecu name to event log, FSK-4066 move precondition result aqua logging from shutdownhook to module (1.117.6/13.03.2026); FuSoKo-Bugfix BD 2026_03 XD 38.8.2.3 - FSK-4063 fixed logging f\u00fcr error code CENTRAL_100019, FSK-4012 added AquaLogging on user interrupt, FSK-4025 added support for SharedHardwareDomain, FSK-4062 changed master ECU handling at ECU exchange, FSK-4059 show ECU name on error view, FSK-4019 remove retry-option for Empty-TargetState-Request error, FSK-4059 fixed DiogenesName handling at IbError, FSK-3980 documentation to VeDoc: HW- and SW-partnumber-\"Staubsauger\", FSK-4022 show SecOC relevant ECU on JobDocu, FSK-4026 support of FlashJobParameter SuppressHardReset, FSK-4061 - added AquaLogging for SystemId, FSK-4064 removed user login and MFA-handling, FSK-4070 added aqua loggings for incomplete target state responses, FSK-4065 fixed metadata and SW-version handling for identical SW-partnumbers, FSK-4067 text changes on target state result view (1.117.3/30.01.2026); FuSoKo-Abgabe BD 2026_03 XD 38.8.2.3 - First official version (1.117.2/16.01.2026)";
	
	/**
	 * A private constructor together with the final class declaration means no code outside this
	 * class can create an instance or subclass it, so REVISION and STAMP can only be reached
	 * statically.
	 */
	private IbBundleVersion() 
	{ 
		// no instances
	}

}
