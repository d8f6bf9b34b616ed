/*
 * Wraps a generated XuiCreateResponsePuc, forwarding the max parallelity and substeps on each call
 * and converting the nested update object once into an IbXuiCreateResponsePucUpdate. IbXuiData
 * builds it only when its response has a puc.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.XuiCreateResponsePuc;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponsePucUpdate;

import java.util.List;

@Deprecated
public class IbXuiCreateResponsePuc {

  private final XuiCreateResponsePuc responsePuc;
  private final IbXuiCreateResponsePucUpdate responsePucUpdate;

  public IbXuiCreateResponsePuc(XuiCreateResponsePuc responsePuc) {
    this.responsePuc = responsePuc;
    // Left null when the source has no update; a null responsePuc argument throws
    // NullPointerException at this call.
    this.responsePucUpdate = createResponsePucUpdate(responsePuc.getUpdate());
  }

  private IbXuiCreateResponsePucUpdate createResponsePucUpdate(XuiCreateResponsePucUpdate responsePucUpdate) {
    return responsePucUpdate != null ? new IbXuiCreateResponsePucUpdate(responsePucUpdate) : null;
  }

  public Integer getMaxParallelity() {
    return responsePuc.getMaxParallelity();
  }

  /**
   * Passes through whatever the source returns as untyped objects; unlike the update, no wrapper
   * is built for the substeps.
   */
  public List<Object> getSubsteps() {
    return responsePuc.getSubsteps();
  }

  public IbXuiCreateResponsePucUpdate getResponsePucUpdate() {
    return responsePucUpdate;
  }

  @Override
  public String toString() {
    return "IbXuiCreateResponsePuc [maxParallelity=" + getMaxParallelity() + ", substeps="
        + getSubsteps() + ", responsePucUpdate=" + getResponsePucUpdate() + "]";
  }

}
