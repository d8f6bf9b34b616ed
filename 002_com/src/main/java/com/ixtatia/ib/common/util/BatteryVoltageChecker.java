package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;

/**
 * Checks, if the battery voltage is in the expected range.
 */
public final class BatteryVoltageChecker {

	/**
	 * Only OK reports isOk as true. Its incident text is empty, while each failing status carries
	 * a short incident tag.
	 */
	public enum BatteryStatus {
		OK(true, ""), NO_VOLTAGE(false, "NO_VOLTAGE"), TOO_LOW(false, "LOW"), TOO_HIGH(false, "HIGH");

		private final boolean ok;
		private final String incident;

		public boolean isOk() {
			return ok;
		}

		public String getIncident() {
			return incident;
		}

		BatteryStatus(final boolean ok, final String incident) {
			this.ok = ok;
			this.incident = incident;
		}
	}

	/**
	 * Logger instance.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(BatteryVoltageChecker.class);

	/**
	 * Reached only after the voltage fell below the minimum; at or below this value the status is
	 * NO_VOLTAGE instead of TOO_LOW.
	 */
	private static final float BATTERY_VOLTAGE_NO_V = 1.0f;
	/**
	 * Min/Max value for the battery voltage
	 */
	private final float minTolerableBatteryVoltage;
	private final float maxTolerableBatteryVoltage;

	/**
	 * Initializes the voltage checker from the initial properties
	 */
	public BatteryVoltageChecker() {
		// Both bounds come from the startup properties. A missing or non-numeric value makes
		// Float.parseFloat throw, so construction fails.
		this(Float.parseFloat(ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties().getBatteryVoltageLow()),
				Float.parseFloat(ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties().getBatteryVoltageHigh()));
	}

	/**
	 * Creates a new BatteryVoltageChecker
	 * 
	 * @param minTolerableBatteryVoltageEvent
	 *        min value
	 * @param maxTolerableBatteryVoltageEvent
	 *        max value
	 */
	public BatteryVoltageChecker(final float minTolerableBatteryVoltageEvent, final float maxTolerableBatteryVoltageEvent) {
		minTolerableBatteryVoltage = minTolerableBatteryVoltageEvent;
		maxTolerableBatteryVoltage = maxTolerableBatteryVoltageEvent;
	}

	/**
	 * Checks the battery voltage
	 * 
	 * @param batteryVoltage
	 *        the Ubat
	 * @return the status of the Ubat, OK if it is in range.
	 */
	public BatteryStatus checkBatteryVoltage(final float batteryVoltage) {
		return checkBatteryVoltage(batteryVoltage, true);
	}

	/**
	 * Bounds are inclusive, so a voltage equal to min or max is OK. The high check runs first and
	 * wins if min exceeds max. Example with min 9.0 and max 16.0: 16.0 gives OK, 8.5 gives
	 * TOO_LOW, 0.8 gives NO_VOLTAGE. The flag only picks log levels (info/error when true,
	 * trace/debug when false) and never changes the returned status.
	 */
	public BatteryStatus checkBatteryVoltage(final float batteryVoltage, final boolean doLogStatusToEventLog) {
		final boolean isBatteryVoltageTooHigh = batteryVoltage > maxTolerableBatteryVoltage;
		final boolean batteryVoltageIsTooLow = batteryVoltage < minTolerableBatteryVoltage;
		BatteryStatus batteryStatus = BatteryStatus.OK;
		if (isBatteryVoltageTooHigh) {
			final String errorText = "Battery voltage too high! Ubat = " + batteryVoltage + "V ULimit = " + getMaxTolerableBatteryVoltage() + "V";
			logError(doLogStatusToEventLog, errorText);
			batteryStatus = BatteryStatus.TOO_HIGH;
		} else if (batteryVoltageIsTooLow) {

			// distinguish between no voltage on UBat (U <= BATTERY_VOLTAGE_NO_V) and a too low voltage
			final String errorText = "Battery voltage too low! Ubat = " + batteryVoltage + "V ULimit = " + getMinTolerableBatteryVoltage() + "V";
			logError(doLogStatusToEventLog, errorText);
			if (batteryVoltage <= BATTERY_VOLTAGE_NO_V) {
				batteryStatus = BatteryStatus.NO_VOLTAGE;
			} else {
				batteryStatus = BatteryStatus.TOO_LOW;
			}
		} else {
			logInfo(batteryVoltage, doLogStatusToEventLog);
		}
		return batteryStatus;
	}

	private void logInfo(final float batteryVoltage, final boolean doLogStatusToEventLog) {
		final String logInfo = "Battery voltage ok. Ubat = " + batteryVoltage + "V";
		if (doLogStatusToEventLog) {
			logger.info(logInfo);
		} else {
			logger.trace(logInfo);
		}
	}

	private void logError(final boolean doLogStatusToEventLog, final String text) {
		if (doLogStatusToEventLog) {
			logger.error(text);
		} else {
			logger.debug(text);
		}
	}

	/**
	 * @return the minTolerableBatteryVoltage
	 */
	public float getMinTolerableBatteryVoltage() {
		return minTolerableBatteryVoltage;
	}

	/**
	 * @return the maxTolerableBatteryVoltage
	 */
	public float getMaxTolerableBatteryVoltage() {
		return maxTolerableBatteryVoltage;
	}

}
