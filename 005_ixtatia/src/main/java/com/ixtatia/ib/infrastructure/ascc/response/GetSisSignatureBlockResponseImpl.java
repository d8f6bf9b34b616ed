/*
 * Wraps a SIS signature block response object and exposes its data bytes as the flash signature.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.sis.v121.GetSISSignatureBlockResponseBO;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

public class GetSisSignatureBlockResponseImpl extends Response
    implements BackendResponseData.GetSisSignatureBlockResponse {

  private final GetSISSignatureBlockResponseBO asccSideResponseBO;

  public GetSisSignatureBlockResponseImpl(
      final GetSISSignatureBlockResponseBO getSISSignatureBlockResponseBO) {

    this.asccSideResponseBO = getSISSignatureBlockResponseBO;
  }

  @Override
  public Optional<byte[]> getFlashSignatureAsByteArray() {
    final byte[] dataAsByteArray = asccSideResponseBO.getDataAsByteArray();
    return Optional.ofNullable(dataAsByteArray).map(byte[]::clone);
  }

  @Override
  public String toString() {
    return "GetPUCResponseImpl [asccSideResponseBO=" + asccSideResponseBO + "]";
  }
}
