/*
 * Exposes the system activation import text of an SA calculation response, reading it from the
 * wrapped response on each call.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.sis.v121.CalculateSA;
import com.ixtatia.ascc.json.sis.v121.CalculateSA.CalculateSAResponse.SystemActivationResponse;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.MoreObjects;

import org.apache.commons.lang.StringUtils;

public class GetSysActImport2ResponseImpl extends Response implements BackendResponseData.GetSysActImport2Response {
  private final CalculateSA.CalculateSAResponse.SystemActivationResponse systemActivationResponse;

  public GetSysActImport2ResponseImpl(
      final CalculateSA.CalculateSAResponse.SystemActivationResponse systemActivationResponse) {
    this.systemActivationResponse = systemActivationResponse;
  }

  @Override
  public String getSystemActivationImport() {
    // The value read from the response goes through Strings.nullToEmpty before it reaches callers
    // and toString.
    final String systemActivationImport = systemActivationResponse.getSystemActivationImport();
    return Strings.nullToEmpty(systemActivationImport);
  }

  @Override
  public String toString() {
    // Logs only a run of asterisks as long as the import text, so a 40-character import prints 40
    // asterisks and its content never appears in the output.
    return MoreObjects.toStringHelper(this).add("systemActivationImport", StringUtils.repeat("*", getSystemActivationImport().length())).toString();
  }
}
