/*
 * Wraps the download endpoints as one method each, all going through the shared ApiClient: a start
 * call answers with a download id, which the caller then passes to getDownloadState or
 * getDownloadStateRDS to poll the download.
 */
package com.ixtatia.ib.generated.xus2.api;

import com.ixtatia.ib.generated.xus2.invoker.ApiClient;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssid200Response;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssidRequest;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;

/**
 * Download operations of the XUS web service: start the download of a file (by its id) to a
 * destination or only to the RDS, and ask for the state of a download.
 */
public class DownloadApi {

  private final ApiClient apiClient;

  public DownloadApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public DownloadFileWithRssid200Response downloadFileWithRssid(String rssid, DownloadFileWithRssidRequest request)
      throws ApiException {
    // The request is sent as the JSON body, e.g. {"dest":"..."}; a null request sends no body.
    return apiClient.invoke("POST", "/download/" + ApiClient.encode(rssid), null, request,
        DownloadFileWithRssid200Response.class);
  }

  public DownloadFileWithRssid200Response downloadFileWithRssidOnlyToRds(String rssid) throws ApiException {
    // No body is sent here; the only difference from downloadFileWithRssid is the "/rds" path
    // suffix.
    return apiClient.invoke("POST", "/download/" + ApiClient.encode(rssid) + "/rds", null, null,
        DownloadFileWithRssid200Response.class);
  }

  public DownloadInfo getDownloadState(Long downloadId) throws ApiException {
    // The id goes through String.valueOf, so 42 gives the path /download/state/42.
    return apiClient.invoke("GET", "/download/state/" + ApiClient.encode(downloadId), null, null, DownloadInfo.class);
  }

  public DownloadInfoRds getDownloadStateRDS(Long downloadId) throws ApiException {
    return apiClient.invoke("GET", "/download/staterds/" + ApiClient.encode(downloadId), null, null,
        DownloadInfoRds.class);
  }
}
