package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Type for usecases performed through doOnlineRequest method of IbAsccService.
 *
 */
public interface OnlineRequestUseCase {

  /**
   * Human-readable text; it is distinct from the logging id below.
   */
  String getDescription();

  /**
   * Its get() string is what appears in the log.
   */
  AquaItem getAquaLoggingId();
}
