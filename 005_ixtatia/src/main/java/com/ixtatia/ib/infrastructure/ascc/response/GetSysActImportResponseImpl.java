/*
 * Holds a system activation import string passed in directly and returns it unchanged.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.MoreObjects;

import org.apache.commons.lang.StringUtils;

public final class GetSysActImportResponseImpl extends Response implements BackendResponseData.GetSysActImportResponse {
  private final String systemActivationImport;

  public GetSysActImportResponseImpl(
      final String systemActivationImport) {
    this.systemActivationImport = systemActivationImport;
  }

  @Override
  public String getSystemActivationImport() {
    return systemActivationImport;
  }

  @Override
  public String toString() {
    // Replaces the text with asterisks of equal length, so "abc" prints as "***" and only its
    // length is visible.
    return MoreObjects.toStringHelper(this).add("systemActivationImport", StringUtils.repeat("*", systemActivationImport.length())).toString();
  }
}
