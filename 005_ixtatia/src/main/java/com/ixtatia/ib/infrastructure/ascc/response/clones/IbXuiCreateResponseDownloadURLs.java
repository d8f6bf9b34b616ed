/*
 * Read-only view over a generated XuiCreateResponseDownloadURLs entry that forwards its domain and
 * url strings on each call, without copying, checking or combining them, so a null source fails
 * only when a getter or toString runs.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseDownloadURLs;

@Deprecated
public class IbXuiCreateResponseDownloadURLs {

  private final XuiCreateResponseDownloadURLs xuiCreateResponseDownloadURLs;

  public IbXuiCreateResponseDownloadURLs(
      XuiCreateResponseDownloadURLs xuiCreateResponseDownloadURLs) {
    this.xuiCreateResponseDownloadURLs = xuiCreateResponseDownloadURLs;
  }

  public String getDomain() {
    return xuiCreateResponseDownloadURLs.getDomain();
  }

  public String getUrl() {
    return xuiCreateResponseDownloadURLs.getUrl();
  }

  @Override
  public String toString() {
    return "IbXuiCreateResponseDownloadURLs [domain=" + getDomain() + ", url=" + getUrl() + "]";
  }

}
