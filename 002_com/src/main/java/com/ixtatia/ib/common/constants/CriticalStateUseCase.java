package com.ixtatia.ib.common.constants;

import java.util.List;

/**
 * Provide a constant values for the usecases executed in the critical state.
 */
public final class CriticalStateUseCase {

	/**
	 * Every use case name starts with this prefix, so FLASH is "Initial Startup - Flash".
	 */
	private static final String prefix = "Initial Startup - ";

	public static final String ECU_EXCHANGE      = prefix + "Ecu Exchange";
	private static final String RESET_SERVICE     = prefix + "Reset Service";
	private static final String JOB_DOCUMENTATION = prefix + "Job Documentation";
	public static final String FLASH       = prefix + "Flash";
	private static final String MAIN              = prefix + "Main";
	
	private CriticalStateUseCase() {
		// Private constructor to prevent instantiation.
	}

	/**
	 * Holds the private use cases too, in this fixed order. List.of makes the list unmodifiable.
	 */
	private static final List<String> allUseCases = List.of(ECU_EXCHANGE, RESET_SERVICE, JOB_DOCUMENTATION, FLASH, MAIN);

	/**
	 * @return list of all use cases.
	 */
	public static List<String> getAllUseCases() {
		return allUseCases;
	}
}
