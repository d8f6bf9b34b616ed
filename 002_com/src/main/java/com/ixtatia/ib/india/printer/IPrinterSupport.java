package com.ixtatia.ib.india.printer;

/**
 * {@link IPrinterSupport} is used for creating or removing the printer
 */
public interface IPrinterSupport {
  /**
   * createPrinter and removePrinter are used as a pair; removePrinter undoes what createPrinter
   * registered.
   */
  void createPrinter();

  void removePrinter();
}
