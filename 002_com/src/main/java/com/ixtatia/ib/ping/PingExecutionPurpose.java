package com.ixtatia.ib.ping;

public enum PingExecutionPurpose {

	/**
	 * Initial vehicle ping.
	 */
	INIT_VEHICLE_PING,

	/**
	 * Vehicle ping after an exchange, pinging the master ECU.
	 */
	POST_EXCHANGE_VEHICLE_PING,

	/**
	 * Vehicle ping after a flash; the ignition check is optional.
	 */
	POST_FLASH(true),

	/**
	 * Vehicle ping after an FBS4 flash.
	 */
	POST_FBS4_VEHICLE_PING,

	/**
	 * Vehicle ping after the gateway handling.
	 */
	POST_GATEWAY,

	/**
	 * Final vehicle ping, only executed if required.
	 */
	FINAL_VEHICLE_PING;

	/**
	 * Every constant declared without an argument uses this value, so POST_FLASH is the only
	 * purpose with an optional ignition check.
	 */
	private final static boolean DEFAULT_ISIGNITIONCHECKOPTIONAL = false;

	/**
	 * Indicates whether the ignition check shall be optional or not.
	 */
	private final boolean isIgnitionCheckOptional;

	private PingExecutionPurpose(boolean isIgnitionCheckOptional) {
		this.isIgnitionCheckOptional = isIgnitionCheckOptional;
	}

	/**
	 * Declared without an argument, a purpose gets the default of false.
	 */
	private PingExecutionPurpose() {
		this(DEFAULT_ISIGNITIONCHECKOPTIONAL);
	}

	public boolean isIgnitionCheckOptional() {
		return isIgnitionCheckOptional;
	}
}
