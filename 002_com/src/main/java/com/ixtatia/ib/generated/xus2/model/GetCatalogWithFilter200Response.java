/*
 * Maps the answer of getCatalogWithFilter: the header data of the catalogue and its file items as
 * MetaDataGet objects. Jackson fills the fields through the annotated getters, since there are no
 * setters, and properties missing from the answer stay null.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * A catalogue of the XUS filtered by DDT and search criteria, with its file items.
 */
@JsonPropertyOrder({
  // The order applies only when an instance is serialized.
  GetCatalogWithFilter200Response.JSON_PROPERTY_DDT,
  GetCatalogWithFilter200Response.JSON_PROPERTY_DESCRIPTION,
  GetCatalogWithFilter200Response.JSON_PROPERTY_VERSION,
  GetCatalogWithFilter200Response.JSON_PROPERTY_DELTACOUNT,
  GetCatalogWithFilter200Response.JSON_PROPERTY_LASTCHANGE,
  GetCatalogWithFilter200Response.JSON_PROPERTY_FILTERSTRING,
  GetCatalogWithFilter200Response.JSON_PROPERTY_COUNT,
  GetCatalogWithFilter200Response.JSON_PROPERTY_FILEITEMS
})
public class GetCatalogWithFilter200Response {
  public static final String JSON_PROPERTY_DDT = "ddt";
  private String ddt;

  public static final String JSON_PROPERTY_DESCRIPTION = "description";
  private String description;

  public static final String JSON_PROPERTY_VERSION = "version";
  private Integer version;

  public static final String JSON_PROPERTY_DELTACOUNT = "deltacount";
  private Integer deltacount;

  public static final String JSON_PROPERTY_LASTCHANGE = "lastchange";
  // Parsed by the OffsetDateTime deserializer registered in ApiClient, which expects ISO-8601 text
  // with an offset.
  private OffsetDateTime lastchange;

  public static final String JSON_PROPERTY_FILTERSTRING = "filterstring";
  private String filterstring;

  public static final String JSON_PROPERTY_COUNT = "count";
  private Long count;

  public static final String JSON_PROPERTY_FILEITEMS = "fileitems";
  // Each JSON object of the array becomes a MetaDataGet; the list is null when the answer has no
  // fileitems, so check it before iterating.
  private List<MetaDataGet> fileitems;


  // Jackson needs this no-argument constructor to create the instance.
  public GetCatalogWithFilter200Response() {
  }

  @JsonProperty(JSON_PROPERTY_DDT)
  public String getDdt() {
    return ddt;
  }

  @JsonProperty(JSON_PROPERTY_DESCRIPTION)
  public String getDescription() {
    return description;
  }

  @JsonProperty(JSON_PROPERTY_VERSION)
  public Integer getVersion() {
    return version;
  }

  @JsonProperty(JSON_PROPERTY_DELTACOUNT)
  public Integer getDeltacount() {
    return deltacount;
  }

  @JsonProperty(JSON_PROPERTY_LASTCHANGE)
  public OffsetDateTime getLastchange() {
    return lastchange;
  }

  @JsonProperty(JSON_PROPERTY_FILTERSTRING)
  public String getFilterstring() {
    return filterstring;
  }

  @JsonProperty(JSON_PROPERTY_COUNT)
  public Long getCount() {
    return count;
  }

  @JsonProperty(JSON_PROPERTY_FILEITEMS)
  public List<MetaDataGet> getFileitems() {
    // Returns the list held by this object, not a copy, so changes to it show in later calls.
    return fileitems;
  }
}
