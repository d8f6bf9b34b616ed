/*
 * Maps each collector type to the logbook usecase its entries are recorded under. FLASH and
 * FLASH_SYNC share the FLASH usecase and differ only in how the collector gathers circumstances.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;

public enum ErrorStatisticsCollectorType {
  SCN(LogBookProvider.USECASE.SCN),
  FLASH(LogBookProvider.USECASE.FLASH),
  FLASH_SYNC(LogBookProvider.USECASE.FLASH),
  VP(LogBookProvider.USECASE.VP),
  MAIN(LogBookProvider.USECASE.MAIN);

  private final LogBookProvider.USECASE logBookUsecase;

  ErrorStatisticsCollectorType(LogBookProvider.USECASE logBookUsecase) {
    this.logBookUsecase = logBookUsecase;
  }

  public LogBookProvider.USECASE getLogBookUsecase() {
    return logBookUsecase;
  }

}
