/*
 * Models a JSON state response with two nested XusState values, an integer overall state and a
 * list of upstream entries, read and written by Jackson through the annotated getters and setters.
 * Fluent methods and plain setters write the same fields, so either can build an instance. equals,
 * hashCode and toString all cover the same four fields. toUrlQueryString flattens the object into
 * query parameters: simple values are encoded here, while the nested objects and list items are
 * handed a key prefix and build their own part.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * GetState200Response
 */

@JsonPropertyOrder({
  // Fixes the order of keys in the serialized JSON, whatever order the fields or methods appear
  // in.
  GetState200Response.JSON_PROPERTY_LOCAL,
  GetState200Response.JSON_PROPERTY_RDS,
  GetState200Response.JSON_PROPERTY_UPSTREAMOVERALLSTATE,
  GetState200Response.JSON_PROPERTY_UPSTREAM
})

public class GetState200Response {
  public static final String JSON_PROPERTY_LOCAL = "local";
  // Its getter and setter use Include.ALWAYS, so the key is written even when the value is null.
  private XusState local;

  public static final String JSON_PROPERTY_RDS = "rds";
  // Uses Include.USE_DEFAULTS, so whether a null value is written depends on the mapper's or
  // class's default inclusion setting, unlike the ALWAYS fields.
  private XusState rds;

  public static final String JSON_PROPERTY_UPSTREAMOVERALLSTATE = "upstreamoverallstate";
  private Integer upstreamoverallstate;

  public static final String JSON_PROPERTY_UPSTREAM = "upstream";
  // Starts as an empty list, so a fresh object serializes "upstream": [] rather than null;
  // upstream(null) or setUpstream(null) can still make it null.
  private List<GetState200ResponseUpstreamInner> upstream = new ArrayList<>();

  public GetState200Response() { 
  }

  public GetState200Response local(XusState local) {
    this.local = local;
    return this;
  }

   /**
   * Get local
   * @return local
  */
  @Nonnull
  @JsonProperty(JSON_PROPERTY_LOCAL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public XusState getLocal() {
    return local;
  }


  @JsonProperty(JSON_PROPERTY_LOCAL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLocal(XusState local) {
    this.local = local;
  }


  public GetState200Response rds(XusState rds) {
    this.rds = rds;
    return this;
  }

   /**
   * Get rds
   * @return rds
  */
  @Nullable 
  @JsonProperty(JSON_PROPERTY_RDS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public XusState getRds() {
    return rds;
  }


  @JsonProperty(JSON_PROPERTY_RDS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setRds(XusState rds) {
    this.rds = rds;
  }


  public GetState200Response upstreamoverallstate(Integer upstreamoverallstate) {
    this.upstreamoverallstate = upstreamoverallstate;
    return this;
  }

   /**
   * Get upstreamoverallstate
   * @return upstreamoverallstate
  */
  @Nonnull 
  @JsonProperty(JSON_PROPERTY_UPSTREAMOVERALLSTATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Integer getUpstreamoverallstate() {
    return upstreamoverallstate;
  }


  @JsonProperty(JSON_PROPERTY_UPSTREAMOVERALLSTATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setUpstreamoverallstate(Integer upstreamoverallstate) {
    this.upstreamoverallstate = upstreamoverallstate;
  }


  public GetState200Response upstream(List<GetState200ResponseUpstreamInner> upstream) {
    // Stores the caller's list itself, so later changes to that list show up in this object.
    this.upstream = upstream;
    return this;
  }

  public GetState200Response addUpstreamItem(GetState200ResponseUpstreamInner upstreamItem) {
    // Recreates the list if a setter left it null, so adding an item works after the list was
    // cleared to null.
    if (this.upstream == null) {
      this.upstream = new ArrayList<>();
    }
    this.upstream.add(upstreamItem);
    return this;
  }

   /**
   * Get upstream
   * @return upstream
  */
  @Nonnull 
  @JsonProperty(JSON_PROPERTY_UPSTREAM)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public List<GetState200ResponseUpstreamInner> getUpstream() {
    return upstream;
  }


  @JsonProperty(JSON_PROPERTY_UPSTREAM)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setUpstream(List<GetState200ResponseUpstreamInner> upstream) {
    this.upstream = upstream;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes means an instance of a subclass is never equal to an instance of
    // this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GetState200Response getState200Response = (GetState200Response) o;
    return Objects.equals(this.local, getState200Response.local) &&
        Objects.equals(this.rds, getState200Response.rds) &&
        Objects.equals(this.upstreamoverallstate, getState200Response.upstreamoverallstate) &&
        Objects.equals(this.upstream, getState200Response.upstream);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal objects get equal hash codes.
    return Objects.hash(local, rds, upstreamoverallstate, upstream);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetState200Response {\n");
    sb.append("    local: ").append(toIndentedString(local)).append("\n");
    sb.append("    rds: ").append(toIndentedString(rds)).append("\n");
    sb.append("    upstreamoverallstate: ").append(toIndentedString(upstreamoverallstate)).append("\n");
    sb.append("    upstream: ").append(toIndentedString(upstream)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every line after the first of a nested object's multi-line toString, so nested
    // blocks line up under their field name.
    return o.toString().replace("\n", "\n    ");
  }


  public String toUrlQueryString() {
    return toUrlQueryString(null);
  }

  public String toUrlQueryString(String prefix) {
    String suffix = "";
    String containerSuffix = "";
    String containerPrefix = "";
    // Only the bracketed style gets a suffix and index brackets; with no prefix, all three stay
    // empty and names are used bare.
    if (prefix == null) {
      // style=form, explode=true, e.g. /pet?name=cat&type=manx
      prefix = "";
    } else {
      // deepObject style e.g. /pet?id[name]=cat&id[type]=manx
      prefix = prefix + "[";
      suffix = "]";
      containerSuffix = "]";
      containerPrefix = "[";
    }

    StringJoiner joiner = new StringJoiner("&");

    // add `local` to the URL query string
    if (getLocal() != null) {
      joiner.add(getLocal().toUrlQueryString(prefix + "local" + suffix));
    }

    // add `rds` to the URL query string
    if (getRds() != null) {
      joiner.add(getRds().toUrlQueryString(prefix + "rds" + suffix));
    }

    // add `upstreamoverallstate` to the URL query string
    if (getUpstreamoverallstate() != null) {
      // URLEncoder turns spaces into "+", which is then rewritten to "%20"; for an integer this
      // only matters for the sign, e.g. -3 stays "-3", giving "upstreamoverallstate=-3".
      joiner.add(String.format("%supstreamoverallstate%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getUpstreamoverallstate()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `upstream` to the URL query string
    if (getUpstream() != null) {
      for (int i = 0; i < getUpstream().size(); i++) {
        // Null items are skipped, but i still advances, so indexes of the remaining items match
        // their positions in the list.
        if (getUpstream().get(i) != null) {
          // With prefix "p", prefix becomes "p[" and suffix "]", so item 0 gets "p[upstream][0]";
          // with no prefix the suffix is empty, no index is added and every item gets the bare key
          // "upstream".
          joiner.add(getUpstream().get(i).toUrlQueryString(String.format("%supstream%s%s", prefix, suffix,
            "".equals(suffix) ? "" : String.format("%s%d%s", containerPrefix, i, containerSuffix))));
        }
      }
    }

    // Returns an empty string when every field is null or the list has no non-null items.
    return joiner.toString();
  }
}
