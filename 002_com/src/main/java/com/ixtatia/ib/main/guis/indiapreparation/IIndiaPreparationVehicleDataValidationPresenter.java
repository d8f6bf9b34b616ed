/*
 * Presenter contract: show the screen, record a next press through doNext, then fetch the
 * resulting reaction with getReaction.
 */
package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.ui.views.indiapreparation.IndiaPreparationGuiReaction;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IIndiaPreparationVehicleDataValidationPresenter {
  void show();

  void doNext();

  IndiaPreparationGuiReaction getReaction() throws ControlFlowException;
}
