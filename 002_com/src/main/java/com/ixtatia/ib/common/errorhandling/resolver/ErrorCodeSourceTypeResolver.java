package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.ErrorCodeDefinitions;
import com.ixtatia.ib.common.errorhandling.generated.SourceType;
import com.ixtatia.ib.common.errorhandling.util.ErrorCodeUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.List;

/**
 * Finds the {@link SourceType} for a given id from a given {@link ErrorCodeDefinitions}. In case
 * the id is {@code null} or no corresponding {@link SourceType} for id could be found the default
 * one is returned. In case the {@link ErrorCodeDefinitions} is {@code null} {@code null} is
 * returned.
 */
class ErrorCodeSourceTypeResolver {

  private static final IBProtocol logger = IBProtocol
      .getLogger(ErrorCodeSourceTypeResolver.class);

  private final ErrorCodeDefinitions errorCodeDefinitions;

  ErrorCodeSourceTypeResolver(final ErrorCodeDefinitions pErrorCodeDefinitions) {
    errorCodeDefinitions = pErrorCodeDefinitions;
  }

  /**
   * Starts from the default source, so a null, empty or "default" id, or an id with no match,
   * yields the default. Returns null only when no definitions were given.
   */
  SourceType resolve(final String source) {
    SourceType foundSource = null;
    if (errorCodeDefinitions != null) {
      foundSource = errorCodeDefinitions.getDefaultSource();
      if (!(Strings.isNullOrEmpty(source) || ErrorCodeUtil.isDefault(source))) {
        List<SourceType> sourceList = errorCodeDefinitions.getSource();

        for (SourceType sourceType : sourceList) {
          // Ids match ignoring case. If several sources share an id, the first one in list order
          // wins.
          if (sourceType.getId().equalsIgnoreCase(source)) {
            foundSource = sourceType;
            break;
          }
        }
        // Reached only after a specific source was requested, so plain default requests never log
        // this warning.
        if (ErrorCodeUtil.isDefault(foundSource)) {
          logger.warn("could not find error code source=" + source
              + " in error code definition file. Use default source instead");
        }
      }
    }
    return foundSource;
  }
}
