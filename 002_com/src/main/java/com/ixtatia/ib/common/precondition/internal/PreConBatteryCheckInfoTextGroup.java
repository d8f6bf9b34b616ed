/*
 * Groups precondition text block IDs into cause and remedy sets for low, high and missing battery
 * voltage, so one state's causes or remedies can be shown together. The private constructor keeps
 * the holder from being instantiated. Iterating an EnumSet follows the enum's declaration order,
 * not the order listed here. The low and high sets are public, while the no-voltage sets are
 * visible only within this package.
 */
package com.ixtatia.ib.common.precondition.internal;

import com.ixtatia.ib.common.precondition.PreconditionTBIDs;

import java.util.EnumSet;

public final class PreConBatteryCheckInfoTextGroup {

	private PreConBatteryCheckInfoTextGroup() {
	}

	public static final EnumSet<PreconditionTBIDs> BATTERY_LOW_CAUSE = EnumSet.of(
			PreconditionTBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW_CAUSE_1
		);
	public static final EnumSet<PreconditionTBIDs> BATTERY_LOW_REMEDY = EnumSet.of(
			PreconditionTBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW_REMEDY_1,
			PreconditionTBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW_REMEDY_2
		);
	public static final EnumSet<PreconditionTBIDs> BATTERY_HIGH_CAUSE = EnumSet.of(
			PreconditionTBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH_CAUSE_1,
			PreconditionTBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH_CAUSE_2
		);
	public static final EnumSet<PreconditionTBIDs> BATTERY_HIGH_REMEDY = EnumSet.of(
			PreconditionTBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_HIGH_REMEDY_1
		);
	static final EnumSet<PreconditionTBIDs> BATTERY_NO_VOLTAGE_CAUSE = EnumSet.of(
			PreconditionTBIDs.PRE_CON_BATTERY_NO_VOLTAGE_CAUSE_1
		);
	static final EnumSet<PreconditionTBIDs> BATTERY_NO_VOLTAGE_REMEDY = EnumSet.of(
			PreconditionTBIDs.PRE_CON_BATTERY_NO_VOLTAGE_REMEDY_1,
			PreconditionTBIDs.PRE_CON_BATTERY_NO_VOLTAGE_REMEDY_2,
			PreconditionTBIDs.PRE_CON_BATTERY_NO_VOLTAGE_REMEDY_3
		);
}
