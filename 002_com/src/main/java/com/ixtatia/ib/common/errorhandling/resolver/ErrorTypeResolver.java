package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.ErrorIDsType;
import com.ixtatia.ib.common.errorhandling.generated.ErrorType;
import com.ixtatia.ib.common.errorhandling.generated.SourceType;
import com.ixtatia.ib.common.errorhandling.util.ErrorCodeUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Finds the {@link ErrorType} for a given id from a given {@link SourceType}. In case the id is
 * {@code null} or no corresponding {@link ErrorType} for id could be found the default one is
 * returned. In case the {@link SourceType} is {@code null} {@code null} is returned.
 */
class ErrorTypeResolver {

  private static final IBProtocol logger = IBProtocol
      .getLogger(ErrorTypeResolver.class);

  private final SourceType source;

  ErrorTypeResolver(final SourceType pSource) {
    source = pSource;
  }

  /**
   * Starts from the default error, so a null, empty or "default" code, or a code no error lists,
   * yields the default. Returns null only when no source was given.
   */
  ErrorType resolve(final String errorCode) {
    ErrorType foundErrorCode = null;
    if (source != null) {
      foundErrorCode = source.getErrors().getDefaultError();
      if (!(Strings.isNullOrEmpty(errorCode) || ErrorCodeUtil.isDefault(errorCode))) {
        List<ErrorType> errorList = source.getErrors().getError();
        // An error matches when any of its ids equals the code, ignoring case. If several errors
        // match, the first in list order wins.
        Optional<ErrorType> matchingError = errorList.stream().
            filter(it -> containsErrorCode(errorCode, it.getErrorIDs())).findFirst();
        if (matchingError.isPresent()) {
          foundErrorCode = matchingError.get();
        } else {
          logger.warn("could not find error code " + errorCode
              + " in error code definition file. Use default error code instead");
        }
      }
    }
    return foundErrorCode;
  }

  /**
   * An error without an id list never matches, so only the default can cover it.
   */
  private boolean containsErrorCode(final String errorCode, final ErrorIDsType errorIDs) {
    if (errorIDs == null || errorIDs.getErrorID() == null) {
      return false;
    }

    // Any single matching id is enough. The collected list is only tested for emptiness.
    return !errorIDs.getErrorID().stream()
        .filter(it -> it.getValue().equalsIgnoreCase(errorCode))
        .collect(Collectors.toList()).isEmpty();
  }
}
