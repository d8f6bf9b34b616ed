/*
 * Mutable record of how an IB run ended: the module result, an abort cause from inside, an abort
 * exception from outside, an error, and the exit-mode flag. The exit module fills it from its
 * callbacks, and its worker step reads it through the Optional getters. hasError and isAborted are
 * derived from the stored fields rather than kept as separate flags. Passing null to a setter
 * clears that field.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class IbCentralToolExitStatus {
  
  private ModuleResult moduleResult;

  private IIbAbortCause abortCause;

  private ControlFlowException abortExceptionFromOutside;
  private Exception error;
  /**
   * Guard flag: once it is true, the exit module ignores further exit attempts, and an outside
   * abort is only cached.
   */
  private boolean exitMode;
  

  public void setResult(ModuleResult result) {
    setModuleResults(result);
  }

  public void setExitMode(boolean exitMode) {
    this.exitMode = exitMode;
  }

  public boolean isExitMode() {
    return exitMode;
  }

  /**
   * True when an error is set or either kind of abort is recorded. An abort alone therefore counts
   * as an error, even without any exception.
   */
  public boolean hasError() {
    if (error == null && !isAborted()) {
      return false;
    } 
    return true;
  }

  public void setAbortedFromIb(IIbAbortCause abortCause) {
    setAbortCause(abortCause);
  }

  public void cacheAbortedException(ControlFlowException abortException) {
    setAbortExceptionFromOutside(abortException);
  }

  public void setError(Exception e) {
    error = e;
  }

  public Optional<Exception> getError() {
      return  Optional.ofNullable(error);
  }

  public Optional<ModuleResult> getModuleResult() {
     return Optional.ofNullable(moduleResult);
  }

  public void setModuleResults(ModuleResult moduleResults) {
    this.moduleResult = moduleResults;
  }
  
  public Optional<IIbAbortCause> getAbortCause() {
      return Optional.ofNullable(abortCause);
  }
  
  private void setAbortCause(IIbAbortCause abortCause) {
    this.abortCause = abortCause;
  }

  public Optional<ControlFlowException> getCachedAbortExceptionFromOutside() {
     return Optional.ofNullable(abortExceptionFromOutside);
  }

  public void setAbortExceptionFromOutside(ControlFlowException abortExceptionFromOutside) {
    this.abortExceptionFromOutside = abortExceptionFromOutside;
  }

  /**
   * True if an outside abort exception or an inside abort cause is present. Either one is enough
   * to make the exit status Abort.
   */
  public boolean isAborted() {
      if (abortExceptionFromOutside == null && abortCause == null) {
          return false;
      } 
      return true;
  }



}
