package com.ixtatia.ib.india.printer;

/**
 * Single entry point for printing the job documentation automatically.
 */
public interface IIndiaPrinter {
  /**
   * Prints the job documentation without dialog, passing on the user's auto print docu setting
   */
  void autoPrintJobDocu();
}
