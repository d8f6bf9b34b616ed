/*
 * Immutable outcome of a module run: a ModulResultType plus an optional IbError and an optional
 * Throwable. The public constructors all funnel into the private one, and most of them wrap
 * nullable arguments with Optional.ofNullable. Query methods classify the type, and equals and
 * hashCode compare all three fields.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.types.ModulResultType;

import java.util.Objects;
import java.util.Optional;

public class ModulResult {

  private final ModulResultType type;
  private final Optional<IbError> optIbError;
  private final Optional<Throwable> optThrowable;

  public ModulResult(ModulResultType type) {
    this(type, Optional.empty(), Optional.empty());
  }

  public ModulResult(ModulResultType type, Optional<IbError> optIbError) {
    this(type, optIbError, Optional.empty());
  }

  /**
   * A null ibError becomes Optional.empty(), so new ModulResult(t, (IbError) null) equals new
   * ModulResult(t).
   */
  public ModulResult(ModulResultType type, IbError ibError) {
    this(type, Optional.ofNullable(ibError), Optional.empty());
  }

  public ModulResult(ModulResultType type, IbError ibError, Throwable t) {
    this(type, Optional.ofNullable(ibError), Optional.ofNullable(t));
  }
  
  public ModulResult(ModulResultType type, Optional<IbError> ibError, Throwable t) {
    this(type, ibError, Optional.ofNullable(t));
  }

  public ModulResult(ModulResultType type, Throwable t) {
    this(type, Optional.empty(), Optional.ofNullable(t));
  }
  
  private ModulResult(ModulResultType type, Optional<IbError> optIbError, Optional<Throwable> optThrowable) {
    super();
    this.type = type;
    this.optIbError = optIbError;
    this.optThrowable = optThrowable;
  }

  public ModulResultType getType() {
    return type;
  }
  
  public boolean hasIbError() {
    // A PASSED result reports no error even when an IbError is attached, so hasIbError cannot be
    // used to find errors stored on success results.
    if(isSuccess()) {
      return false;
    }
    
    if(!optIbError.isPresent()) {
      return false;
    }

    return true; 
  }
  
  public Optional<IbError> getOptionalError() {
    return optIbError;
  }

  public boolean isSuccess() {
    // Only PASSED counts as success; every other type, FAILED_IGNORE_ERROR included, makes this
    // false.
    return ModulResultType.PASSED.equals(this.type);
  }
  
  public boolean isFailedIgnoreError() {
    return ModulResultType.FAILED_IGNORE_ERROR.equals(this.type);
  }
  
  public boolean isFailedFatal() {
    return ModulResultType.FAILED_FATAL.equals(this.type);
  }
  
  /** 
   * The modules in failed.abort type have already handled the error / sort of user interaction 
   * So the error view of the SequenceController should be suppressed
   * @return whether the error view of the SequenceController should be suppressed
   */
  public boolean doSuppressShowErrorView() {
    // FAILED_ABORT and FAILED_USER_ABORT are the only types that suppress the error view.
    if (ModulResultType.FAILED_ABORT.equals(this.type) || ModulResultType.FAILED_USER_ABORT.equals(this.type)) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    // The throwable is left out of the text, so two results that print the same can still be
    // unequal.
    return "ModulResult [type=" + type + ", error=" + optIbError + "]";
  }

  public Optional<Throwable> getOptionalThrowable() {
    return optThrowable;
  }

  @Override
  public int hashCode() {
    return Objects.hash(optIbError, optThrowable, type);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    ModulResult other = (ModulResult) obj;
    // Throwable does not override equals, so unless a subclass does, two results are only equal
    // when they hold the same throwable instance.
    return Objects.equals(optIbError, other.optIbError) && Objects.equals(optThrowable, other.optThrowable)
        && type == other.type;
  }
}
