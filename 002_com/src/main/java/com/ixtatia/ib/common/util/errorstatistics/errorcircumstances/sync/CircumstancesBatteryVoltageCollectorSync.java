/*
 * Turns the battery voltage read from the shared context into an error circumstance entry.
 * collectSync reads the voltage, classifies it with a new BatteryVoltageChecker, and returns a
 * list holding BatteryVoltage=LOW, BatteryVoltage=NO_VOLTAGE or BatteryVoltage=HIGH for those
 * three statuses. Any other status gives an empty list. An AsamAccessException while reading is
 * logged as a warning and also gives an empty list.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.BatteryVoltageChecker;
import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CircumstancesBatteryVoltageCollectorSync implements IErrorCircumstancesCollector {

  /**
   * the logger.
   */
  private static final IBProtocol logger = IBProtocol.getLogger(CircumstancesBatteryVoltageCollectorSync.class);

  /**
   * The context for collecting circumstances.
   */
  private final CircumstancesCollectionContext context;

  /**
   * Constructor.
   * @param context the context for building circumstances
   */
  public CircumstancesBatteryVoltageCollectorSync(final CircumstancesCollectionContext context) {
    this.context = context;
  }

  @Override
  public List<String> collectSync() throws ControlFlowException {
    List<String> resultToBeFilled = Lists.newArrayListWithCapacity(1);

    try {
      float batteryVoltage = context.getBatteryVoltage();
      // A new checker is created on each call, so no checker state is shared between collections.
      BatteryVoltageChecker batteryVoltageChecker = new BatteryVoltageChecker();
      BatteryVoltageChecker.BatteryStatus voltageResult = batteryVoltageChecker.checkBatteryVoltage(batteryVoltage);

      // All three checks test the same single status value, so at most one entry is added, which
      // matches the capacity of one.
      if (voltageResult == BatteryVoltageChecker.BatteryStatus.TOO_LOW) {
        resultToBeFilled.add("BatteryVoltage=LOW");
      }

      if (voltageResult == BatteryVoltageChecker.BatteryStatus.NO_VOLTAGE) {
        resultToBeFilled.add("BatteryVoltage=NO_VOLTAGE");
      }
      
      if (voltageResult == BatteryVoltageChecker.BatteryStatus.TOO_HIGH) {
        resultToBeFilled.add("BatteryVoltage=HIGH");
      }

    } catch (AsamAccessException e) {
      // The failed read is logged rather than thrown, so the caller simply receives no battery
      // entry.
      logger.warn("Could not read battery voltage", e);
    }
    return resultToBeFilled;
  }

  @Override
  public void collect(final Listener listener) {
    // Callers must use collectSync; this entry point throws whatever listener is passed.
    throw new IllegalStateException("collectAsync Method no more supported");
  }

}
