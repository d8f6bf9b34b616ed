/*
 * Models one metadata status entry with a text value, three timestamps, two integer counters and
 * an optional nested object, bound to JSON by Jackson through the annotated getters and setters.
 * Fluent methods and plain setters write the same fields and can be mixed when building an
 * instance. equals, hashCode and toString cover all seven fields. toUrlQueryString turns the entry
 * into query parameters, encoding the six simple values here and delegating the nested object with
 * a key prefix, so a parent object can embed this entry under its own bracketed key.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * XusStateMetastatusInner
 */

@JsonPropertyOrder({
  // Sets the key order of the serialized JSON to match this list rather than field or method
  // order.
  XusStateMetastatusInner.JSON_PROPERTY_DDT,
  XusStateMetastatusInner.JSON_PROPERTY_LASTSYNCDATE,
  XusStateMetastatusInner.JSON_PROPERTY_LASTSUCCESSFULSYNCDATE,
  XusStateMetastatusInner.JSON_PROPERTY_CATALOGCHANGEDATE,
  XusStateMetastatusInner.JSON_PROPERTY_CATALOGVERSION,
  XusStateMetastatusInner.JSON_PROPERTY_DELTACOUNT,
  XusStateMetastatusInner.JSON_PROPERTY_ACTIVEDOWNLOADPUSH
})

public class XusStateMetastatusInner {
  public static final String JSON_PROPERTY_DDT = "ddt";
  // Marked ALWAYS, so the key is written even when null; the @Nonnull annotation does not stop
  // null from being stored.
  private String ddt;

  public static final String JSON_PROPERTY_LASTSYNCDATE = "lastsyncdate";
  private OffsetDateTime lastsyncdate;

  public static final String JSON_PROPERTY_LASTSUCCESSFULSYNCDATE = "lastsuccessfulsyncdate";
  private OffsetDateTime lastsuccessfulsyncdate;

  public static final String JSON_PROPERTY_CATALOGCHANGEDATE = "catalogchangedate";
  private OffsetDateTime catalogchangedate;

  public static final String JSON_PROPERTY_CATALOGVERSION = "catalogversion";
  private Integer catalogversion;

  public static final String JSON_PROPERTY_DELTACOUNT = "deltacount";
  private Integer deltacount;

  public static final String JSON_PROPERTY_ACTIVEDOWNLOADPUSH = "activedownloadpush";
  // Nested object; its query-string part is built by its own toUrlQueryString.
  private XusStateMetastatusInnerActivedownloadpush activedownloadpush;

  public XusStateMetastatusInner() { 
  }

  // Each fluent method sets one field and returns this, so calls can be chained, e.g. new
  // XusStateMetastatusInner().ddt(...).catalogversion(...).
  public XusStateMetastatusInner ddt(String ddt) {
    this.ddt = ddt;
    return this;
  }

   /**
   * Get ddt
   * @return ddt
  */
  @Nonnull 
  @JsonProperty(JSON_PROPERTY_DDT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public String getDdt() {
    return ddt;
  }


  @JsonProperty(JSON_PROPERTY_DDT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setDdt(String ddt) {
    this.ddt = ddt;
  }


  public XusStateMetastatusInner lastsyncdate(OffsetDateTime lastsyncdate) {
    this.lastsyncdate = lastsyncdate;
    return this;
  }

   /**
   * Get lastsyncdate
   * @return lastsyncdate
  */
  @Nonnull 
  @JsonProperty(JSON_PROPERTY_LASTSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public OffsetDateTime getLastsyncdate() {
    return lastsyncdate;
  }


  @JsonProperty(JSON_PROPERTY_LASTSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLastsyncdate(OffsetDateTime lastsyncdate) {
    this.lastsyncdate = lastsyncdate;
  }


  public XusStateMetastatusInner lastsuccessfulsyncdate(OffsetDateTime lastsuccessfulsyncdate) {
    this.lastsuccessfulsyncdate = lastsuccessfulsyncdate;
    return this;
  }

   /**
   * Get lastsuccessfulsyncdate
   * @return lastsuccessfulsyncdate
  */
  @Nonnull 
  @JsonProperty(JSON_PROPERTY_LASTSUCCESSFULSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public OffsetDateTime getLastsuccessfulsyncdate() {
    return lastsuccessfulsyncdate;
  }


  @JsonProperty(JSON_PROPERTY_LASTSUCCESSFULSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLastsuccessfulsyncdate(OffsetDateTime lastsuccessfulsyncdate) {
    this.lastsuccessfulsyncdate = lastsuccessfulsyncdate;
  }


  public XusStateMetastatusInner catalogchangedate(OffsetDateTime catalogchangedate) {
    this.catalogchangedate = catalogchangedate;
    return this;
  }

   /**
   * Get catalogchangedate
   * @return catalogchangedate
  */
  @Nonnull 
  @JsonProperty(JSON_PROPERTY_CATALOGCHANGEDATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public OffsetDateTime getCatalogchangedate() {
    return catalogchangedate;
  }


  @JsonProperty(JSON_PROPERTY_CATALOGCHANGEDATE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setCatalogchangedate(OffsetDateTime catalogchangedate) {
    this.catalogchangedate = catalogchangedate;
  }


  public XusStateMetastatusInner catalogversion(Integer catalogversion) {
    this.catalogversion = catalogversion;
    return this;
  }

   /**
   * Get catalogversion
   * @return catalogversion
  */
  @Nonnull 
  @JsonProperty(JSON_PROPERTY_CATALOGVERSION)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Integer getCatalogversion() {
    return catalogversion;
  }


  @JsonProperty(JSON_PROPERTY_CATALOGVERSION)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setCatalogversion(Integer catalogversion) {
    this.catalogversion = catalogversion;
  }


  public XusStateMetastatusInner deltacount(Integer deltacount) {
    this.deltacount = deltacount;
    return this;
  }

   /**
   * Get deltacount
   * @return deltacount
  */
  @Nullable 
  @JsonProperty(JSON_PROPERTY_DELTACOUNT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Integer getDeltacount() {
    // One of two optional fields using USE_DEFAULTS, so a null value may be left out of the JSON
    // depending on the mapper's inclusion setting.
    return deltacount;
  }


  @JsonProperty(JSON_PROPERTY_DELTACOUNT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setDeltacount(Integer deltacount) {
    this.deltacount = deltacount;
  }


  public XusStateMetastatusInner activedownloadpush(XusStateMetastatusInnerActivedownloadpush activedownloadpush) {
    this.activedownloadpush = activedownloadpush;
    return this;
  }

   /**
   * Get activedownloadpush
   * @return activedownloadpush
  */
  @Nullable 
  @JsonProperty(JSON_PROPERTY_ACTIVEDOWNLOADPUSH)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public XusStateMetastatusInnerActivedownloadpush getActivedownloadpush() {
    return activedownloadpush;
  }


  @JsonProperty(JSON_PROPERTY_ACTIVEDOWNLOADPUSH)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setActivedownloadpush(XusStateMetastatusInnerActivedownloadpush activedownloadpush) {
    this.activedownloadpush = activedownloadpush;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XusStateMetastatusInner xusStateMetastatusInner = (XusStateMetastatusInner) o;
    // OffsetDateTime.equals compares local time and offset, so two timestamps for the same instant
    // with different offsets make the entries unequal.
    return Objects.equals(this.ddt, xusStateMetastatusInner.ddt) &&
        Objects.equals(this.lastsyncdate, xusStateMetastatusInner.lastsyncdate) &&
        Objects.equals(this.lastsuccessfulsyncdate, xusStateMetastatusInner.lastsuccessfulsyncdate) &&
        Objects.equals(this.catalogchangedate, xusStateMetastatusInner.catalogchangedate) &&
        Objects.equals(this.catalogversion, xusStateMetastatusInner.catalogversion) &&
        Objects.equals(this.deltacount, xusStateMetastatusInner.deltacount) &&
        Objects.equals(this.activedownloadpush, xusStateMetastatusInner.activedownloadpush);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields equals compares, keeping equal entries in the same hash bucket.
    return Objects.hash(ddt, lastsyncdate, lastsuccessfulsyncdate, catalogchangedate, catalogversion, deltacount, activedownloadpush);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class XusStateMetastatusInner {\n");
    sb.append("    ddt: ").append(toIndentedString(ddt)).append("\n");
    sb.append("    lastsyncdate: ").append(toIndentedString(lastsyncdate)).append("\n");
    sb.append("    lastsuccessfulsyncdate: ").append(toIndentedString(lastsuccessfulsyncdate)).append("\n");
    sb.append("    catalogchangedate: ").append(toIndentedString(catalogchangedate)).append("\n");
    sb.append("    catalogversion: ").append(toIndentedString(catalogversion)).append("\n");
    sb.append("    deltacount: ").append(toIndentedString(deltacount)).append("\n");
    sb.append("    activedownloadpush: ").append(toIndentedString(activedownloadpush)).append("\n");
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
    // Shifts every line after the first of a nested toString right by four spaces, so the nested
    // activedownloadpush block stays indented.
    return o.toString().replace("\n", "\n    ");
  }


  public String toUrlQueryString() {
    return toUrlQueryString(null);
  }

  public String toUrlQueryString(String prefix) {
    String suffix = "";
    // With no prefix, keys are written bare, e.g. "deltacount=7"; with prefix "m", prefix becomes
    // "m[" and suffix "]", giving "m[deltacount]=7".
    if (prefix == null) {
      // style=form, explode=true, e.g. /pet?name=cat&type=manx
      prefix = "";
    } else {
      // deepObject style e.g. /pet?id[name]=cat&id[type]=manx
      prefix = prefix + "[";
      suffix = "]";
    }

    StringJoiner joiner = new StringJoiner("&");

    // add `ddt` to the URL query string
    if (getDdt() != null) {
      // Encodes the value as UTF-8 form data, then turns the "+" it writes for spaces into "%20",
      // so a space in ddt is sent as "%20".
      joiner.add(String.format("%sddt%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getDdt()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `lastsyncdate` to the URL query string
    if (getLastsyncdate() != null) {
      // The timestamp's text form is encoded first, so a literal "+" in an offset such as +01:00
      // becomes "%2B01%3A00" and is not touched by the later "+" to "%20" rewrite.
      joiner.add(String.format("%slastsyncdate%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getLastsyncdate()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `lastsuccessfulsyncdate` to the URL query string
    if (getLastsuccessfulsyncdate() != null) {
      joiner.add(String.format("%slastsuccessfulsyncdate%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getLastsuccessfulsyncdate()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `catalogchangedate` to the URL query string
    if (getCatalogchangedate() != null) {
      joiner.add(String.format("%scatalogchangedate%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getCatalogchangedate()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `catalogversion` to the URL query string
    if (getCatalogversion() != null) {
      // Integers contain no characters that need escaping except a leading minus, which is kept,
      // so 42 becomes "catalogversion=42".
      joiner.add(String.format("%scatalogversion%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getCatalogversion()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `deltacount` to the URL query string
    if (getDeltacount() != null) {
      joiner.add(String.format("%sdeltacount%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getDeltacount()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `activedownloadpush` to the URL query string
    if (getActivedownloadpush() != null) {
      // Passes the full key as a prefix, so with no outer prefix the nested object receives
      // "activedownloadpush", and with prefix "m" it receives "m[activedownloadpush]".
      joiner.add(getActivedownloadpush().toUrlQueryString(prefix + "activedownloadpush" + suffix));
    }

    // Parts are joined with "&" in field order; if every field is null the result is an empty
    // string.
    return joiner.toString();
  }
}
