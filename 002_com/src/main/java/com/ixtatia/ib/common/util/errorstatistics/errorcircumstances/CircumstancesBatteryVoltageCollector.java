/*
 * Reads the ECU's battery voltage through the context and classifies it with
 * BatteryVoltageChecker. An out-of-range status is recorded as one "BatteryVoltage=" entry with
 * LOW, NO_VOLTAGE or HIGH. Any other status adds nothing, and a failed read is logged rather than
 * reported.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.BatteryVoltageChecker;
import com.ixtatia.ib.common.util.errorstatistics.AbstractSyncErrorCircumstancesCollector;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CircumstancesBatteryVoltageCollector extends AbstractSyncErrorCircumstancesCollector {

    private static final IBProtocol logger = IBProtocol.getLogger(CircumstancesBatteryVoltageCollector.class);
    private final CircumstancesCollectionContext context;


    public CircumstancesBatteryVoltageCollector(CircumstancesCollectionContext context) {
        this.context = context;
    }



    @Override
    public List<String> collectSync() {
        // Unsupported here, because only the list-filling overload produces results.
        throw new IllegalStateException("collectSync Method is not supported");
    }


    @Override
    protected void collectSync(List<String> resultToBeFilled) throws ControlFlowException {

        try {
            float batteryVoltage = context.getBatteryVoltage();
            // A new checker is created for each call, and the mapping from volts to a status is
            // done inside BatteryVoltageChecker.
            BatteryVoltageChecker batteryVoltageChecker = new BatteryVoltageChecker();

            BatteryVoltageChecker.BatteryStatus voltageResult = batteryVoltageChecker.checkBatteryVoltage(batteryVoltage);

            // The three checks exclude each other because voltageResult holds one value, so at
            // most one entry is added; for example TOO_HIGH yields "BatteryVoltage=HIGH".
            if (voltageResult == BatteryVoltageChecker.BatteryStatus.TOO_LOW) {
                resultToBeFilled.add("BatteryVoltage=" + "LOW");
            }

            if (voltageResult == BatteryVoltageChecker.BatteryStatus.NO_VOLTAGE) {
                resultToBeFilled.add("BatteryVoltage=" + "NO_VOLTAGE");
            }

            if (voltageResult == BatteryVoltageChecker.BatteryStatus.TOO_HIGH) {
                resultToBeFilled.add("BatteryVoltage=" + "HIGH");
            }
        } catch (AsamAccessException e) {
            // An AsamAccessException from the voltage read is logged and swallowed, which leaves
            // the list as it was, while a ControlFlowException still propagates.
            logger.warn("Could not read battery voltage", e);
        }
    }
}
