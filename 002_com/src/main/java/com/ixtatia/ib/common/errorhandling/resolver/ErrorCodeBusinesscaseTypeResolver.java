package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.BusinesscaseType;
import com.ixtatia.ib.common.errorhandling.generated.ErrorType;
import com.ixtatia.ib.common.errorhandling.util.ErrorCodeUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.List;

/**
 * Finds the {@link BusinesscaseType} for a given id from a given {@link ErrorType}. In case the id
 * is {@code null} or no corresponding {@link BusinesscaseType} for id could be found the default
 * one is returned. In case the {@link ErrorType} is {@code null} {@code null} is returned.
 */
class ErrorCodeBusinesscaseTypeResolver {

  private static final IBProtocol logger = IBProtocol
      .getLogger(ErrorCodeBusinesscaseTypeResolver.class);

  private final ErrorType errorCode;

  ErrorCodeBusinesscaseTypeResolver(final ErrorType pErrorCode) {
    errorCode = pErrorCode;
  }

  /**
   * Starts from the default business case, so a null, empty or "default" id, or an id with no
   * match, yields the default. Returns null only when no error type was given.
   */
  BusinesscaseType resolve(final String businesscase) {
    BusinesscaseType foundBusinesscase = null;
    if (errorCode != null) {
      foundBusinesscase = errorCode.getBusinesscases().getDefaultBusinesscase();
      if (!(Strings.isNullOrEmpty(businesscase) || ErrorCodeUtil.isDefault(businesscase))) {
        List<BusinesscaseType> businesscaseList = errorCode.getBusinesscases().getBusinesscase();

        for (BusinesscaseType businesscaseType : businesscaseList) {
          // Ids match ignoring case. If several entries share an id, the first one in list order
          // wins.
          if (businesscaseType.getId().equalsIgnoreCase(businesscase)) {
            foundBusinesscase = businesscaseType;
            break;
          }
        }
        // Reached only after a specific id was requested, so plain default requests never log this
        // warning.
        if (ErrorCodeUtil.isDefault(foundBusinesscase)) {
          logger.warn("could not find error code business case " + businesscase
              + " in error code definition file. Use default business case instead");
        }
      }
    }
    return foundBusinesscase;
  }
}
