/*
 * Builds the catalogue search request and hands it to ApiClient, which sends it and maps the JSON
 * answer to GetCatalogWithFilter200Response.
 */
package com.ixtatia.ib.generated.xus2.api;

import com.ixtatia.ib.generated.xus2.invoker.ApiClient;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Catalogue search of the XUS web service.
 */
public class CatalogFilterApi {

  private final ApiClient apiClient;

  public CatalogFilterApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Searches the catalogue of the DDT; null criteria are not sent.
   */
  public GetCatalogWithFilter200Response getCatalogWithFilter(String ddt, String search, String query, String jsonpath)
      throws ApiException {
    // LinkedHashMap keeps the order search, query, jsonpath in the URL; ApiClient drops the null
    // entries, so only the given criteria appear.
    Map<String, Object> queryParams = new LinkedHashMap<>();
    queryParams.put("search", search);
    queryParams.put("query", query);
    queryParams.put("jsonpath", jsonpath);
    // The DDT is encoded as one path segment, so a space in it becomes %20.
    return apiClient.invoke("GET", "/catalog/" + ApiClient.encode(ddt), queryParams, null,
        GetCatalogWithFilter200Response.class);
  }
}
