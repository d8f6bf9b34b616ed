/*
 * Prints the job documentation without a dialog, passing the user's auto-print setting read from
 * the context as the print flag.
 */
package com.ixtatia.ib.india.printer;

public class IndiaPrinter implements IIndiaPrinter {
  private final IndiaPrinterContext context;

  public IndiaPrinter(IndiaPrinterContext context) {
    this.context = context;
  }

  @Override
  public void autoPrintJobDocu() {
    boolean autoPrintDocu = context.isAutoPrintDocu();
    context.printWithoutDialog(autoPrintDocu);
  }
}
