/*
 * Pairs a check-after-coding controller result with an optional error. The two package-private
 * constructors decide whether the error is present, and both fields are final.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;

import java.util.Optional;

public class CheckAfterCodingModuleResult {

  private final CheckAfterCodingControllerResult result;

  private final Optional<IbError> error;

  /**
   * Success case: getError() returns an empty Optional, so isPresent() is false.
   */
  CheckAfterCodingModuleResult(CheckAfterCodingControllerResult result) {
    this.result = result;
    this.error = Optional.empty();
  }

  /**
   * Builds the error from the given definition; ofNullable means that if build() yields null,
   * getError() is empty rather than holding null.
   */
  CheckAfterCodingModuleResult(CheckAfterCodingControllerResult result, IIbErrorDefinition errorDefinition) {
    this.result = result;
    this.error = Optional.ofNullable(IbErrorBuilder.withDefinition(errorDefinition).build());
  }

  public CheckAfterCodingControllerResult getResult() {
    return result;
  }

  public Optional<IbError> getError() {
    return error;
  }

  @Override
  public String toString() {
    return new StringBuilder("CheckAfterCodingModuleResult [result=").append(result)
        .append(", error=")
        .append(error)
        .append("]")
        .toString();
  }

}
