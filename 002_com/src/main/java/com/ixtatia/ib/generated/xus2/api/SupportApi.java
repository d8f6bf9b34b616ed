/*
 * Sends the state query through ApiClient and maps the JSON answer to GetState200Response.
 */
package com.ixtatia.ib.generated.xus2.api;

import com.ixtatia.ib.generated.xus2.invoker.ApiClient;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.GetState200Response;

import java.util.Collections;

/**
 * State query of the XUS web service.
 */
public class SupportApi {

  private final ApiClient apiClient;

  public SupportApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * @param force whether the service shall determine its state anew instead of answering from its
   *          cache; null is not sent
   */
  public GetState200Response getState(Boolean force) throws ApiException {
    // singletonMap accepts a null value, and ApiClient then leaves force out, so getState(null)
    // requests plain /state while getState(true) requests /state?force=true.
    return apiClient.invoke("GET", "/state", Collections.singletonMap("force", force), null,
        GetState200Response.class);
  }
}
