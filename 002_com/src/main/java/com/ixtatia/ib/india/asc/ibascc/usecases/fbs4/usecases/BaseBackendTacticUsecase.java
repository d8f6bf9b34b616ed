/*
 * Template for a backend use case: the final execute method runs the three subclass steps in a
 * fixed order, and an exception from one step stops the rest.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;

public abstract class BaseBackendTacticUsecase {

   public final void execute() throws IbBackendException {
      readRequestData();

      execBackendUsecase();

      writeResponseData();
   }

   protected abstract void readRequestData() throws IbBackendException;

   protected abstract void execBackendUsecase() throws IbBackendException;

   protected abstract void writeResponseData() throws IbBackendException;
}
