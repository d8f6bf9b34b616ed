/*
 * Checks the battery-voltage precondition: execute reads the voltage through the ASAM access of
 * the data-access object, formats the tolerated range and the reading as text, and classifies the
 * reading with a BatteryVoltageChecker. Each status maps to a PreconditionCheckResult, and the
 * TOO_LOW, TOO_HIGH and NO_VOLTAGE statuses also get cause and remedy texts looked up from
 * text-block IDs. A failed read becomes an ignorable unknown result instead of an exception, while
 * ControlFlowException still propagates.
 */
package com.ixtatia.ib.common.precondition.internal;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionCheckResultInfo;
import com.ixtatia.ib.common.precondition.PreconditionTBIDs;
import com.ixtatia.ib.common.precondition.internal.data.IPreConBatteryVoltageIbDataAccess;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.BatteryVoltageChecker;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.EnumSet;

public class BatteryVoltagePreconditionChecker implements IInternalPreconditionChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(BatteryVoltagePreconditionChecker.class);
    /**
     * Placeholder used for both the expected and the actual value when the voltage is absent or
     * unreadable.
     */
    private static final String UNKNOWN = "unknown";

    private final IPreConBatteryVoltageIbDataAccess dataAccess;

    BatteryVoltagePreconditionChecker(IPreConBatteryVoltageIbDataAccess dataAccess) {
        this.dataAccess = dataAccess;
    }

    @Override
    public PreconditionCheckResult execute() throws ControlFlowException {
        try {
            // The voltage is read first, so an AsamAccessException skips all formatting and
            // classification and goes straight to the catch.
            float currentBatteryVoltage = getBatteryVoltage();

            BatteryVoltageChecker batteryVoltageChecker = new BatteryVoltageChecker();
            String expectedValue = prepareExpectedValue(batteryVoltageChecker);
            String actualValue = prepareActualValue(currentBatteryVoltage);
            BatteryVoltageChecker.BatteryStatus batteryStatus = batteryVoltageChecker.checkBatteryVoltage(currentBatteryVoltage);

            PreconditionCheckResult result;
            // OK is the only status giving SUCCESS; NO_VOLTAGE gives UNKNOWN_IGNORE and every
            // other status, listed or not, gives FAIL.
            switch (batteryStatus) {
                case OK:
                    logger.info("Battery voltage " + actualValue + " is in expected range (" + expectedValue + ")");
                    result = new PreconditionCheckResult(PreconditionCheckResult.Type.SUCCESS, Precondition.BATTERY_VOLTAGE, expectedValue, actualValue);
                    break;

                // No voltage is treated as unknown and ignorable rather than a failure, and both
                // values are replaced by the placeholder, though cause and remedy texts are still
                // attached.
                case NO_VOLTAGE:
                    logger.warn("Battery voltage is out of expected range " + expectedValue + ". Actual battery voltage is: " + actualValue);
                    result = new PreconditionCheckResult(PreconditionCheckResult.Type.UNKNOWN_IGNORE, Precondition.BATTERY_VOLTAGE, UNKNOWN, UNKNOWN);
                    addAdditionalInfo(result, PreConBatteryCheckInfoTextGroup.BATTERY_NO_VOLTAGE_CAUSE, PreconditionCheckResultInfo.InfoType.CAUSE);
                    addAdditionalInfo(result, PreConBatteryCheckInfoTextGroup.BATTERY_NO_VOLTAGE_REMEDY, PreconditionCheckResultInfo.InfoType.REMEDY);
                    break;

                // Too low and too high keep the formatted range and reading in the result and add
                // their own cause and remedy text groups.
                case TOO_LOW:
                    logger.warn("Battery voltage is too low " + expectedValue + ". Actual battery voltage is: " + actualValue);
                    result = new PreconditionCheckResult(PreconditionCheckResult.Type.FAIL, Precondition.BATTERY_VOLTAGE, expectedValue, actualValue);
                    addAdditionalInfo(result, PreConBatteryCheckInfoTextGroup.BATTERY_LOW_CAUSE, PreconditionCheckResultInfo.InfoType.CAUSE);
                    addAdditionalInfo(result, PreConBatteryCheckInfoTextGroup.BATTERY_LOW_REMEDY, PreconditionCheckResultInfo.InfoType.REMEDY);
                    break;

                case TOO_HIGH:
                    logger.warn("Battery voltage is too high " + expectedValue + ". Actual battery voltage is: " + actualValue);
                    result = new PreconditionCheckResult(PreconditionCheckResult.Type.FAIL, Precondition.BATTERY_VOLTAGE, expectedValue, actualValue);
                    addAdditionalInfo(result, PreConBatteryCheckInfoTextGroup.BATTERY_HIGH_CAUSE, PreconditionCheckResultInfo.InfoType.CAUSE);
                    addAdditionalInfo(result, PreConBatteryCheckInfoTextGroup.BATTERY_HIGH_REMEDY, PreconditionCheckResultInfo.InfoType.REMEDY);
                    break;

                // Any other status fails with the real values but adds no cause or remedy info.
                default:
                    logger.warn("Battery voltage is out of expected range " + expectedValue + ". Actual battery voltage is: " + actualValue);
                    result = new PreconditionCheckResult(PreconditionCheckResult.Type.FAIL, Precondition.BATTERY_VOLTAGE, expectedValue, actualValue);
                    break;
            }

            return result;

        } catch (AsamAccessException e) {
            logger.info("Battery voltage could not be read.", e);
            // The ASAM failure is wrapped in a PreconditionCheckException and kept on the result,
            // which stays UNKNOWN_IGNORE with placeholder values.
            return new PreconditionCheckResult(PreconditionCheckResult.Type.UNKNOWN_IGNORE, Precondition.BATTERY_VOLTAGE, UNKNOWN, UNKNOWN, new PreconditionCheckException(e));
        }
    }

    private void addAdditionalInfo(PreconditionCheckResult result, EnumSet<PreconditionTBIDs> infos, PreconditionCheckResultInfo.InfoType infoType) {
        // A new service client is created per call, so a check that adds infos builds two, one for
        // the cause group and one for the remedy group.
        ITextBlockMapper textBlockMapper = new CommonServiceClient().getTextBlockMapper();

        // One info per ID is added in the EnumSet's natural enum order, each with the same info
        // type; an empty set adds nothing.
        infos.forEach(info -> result.addAdditionalInfo(
                new PreconditionCheckResultInfo(infoType, textBlockMapper.getText(info))));
    }

    private String prepareActualValue(float currentBatteryVoltage) {
        // Rounded to two decimals with the default locale, so the separator may be a comma; 12.5f
        // formats as "12.50 V" with a point.
        return String.format("%.2f V", currentBatteryVoltage);
    }

    private String prepareExpectedValue(BatteryVoltageChecker batteryVoltageChecker) {
        float minTolerableBatteryVoltage = batteryVoltageChecker.getMinTolerableBatteryVoltage();
        float maxTolerableBatteryVoltage = batteryVoltageChecker.getMaxTolerableBatteryVoltage();
        // With a minimum of 11.5 and a maximum of 14.5 this gives "11.50 V - 14.50 V".
        String expectedValue = String.format("%.2f V - %.2f V", minTolerableBatteryVoltage, maxTolerableBatteryVoltage);
        return expectedValue;
    }

    /**
     * Reads the actual battery voltage
     *
     * @return The actual battery voltage
     */
    private float getBatteryVoltage() throws AsamAccessException, ControlFlowException {
        IAsamAccess asamAccess = dataAccess.getAsamAccess();
        float currentBatteryVoltage = asamAccess.getBatteryVoltage(null);

        // The raw float is logged at info before any range check.
        logger.info("U_bat [V] = " + currentBatteryVoltage);

        return currentBatteryVoltage;
    }
}
