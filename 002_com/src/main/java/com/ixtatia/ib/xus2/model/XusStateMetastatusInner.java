/*
 * Holds one entry of a state status record as six nullable fields and converts it to JSON, text
 * and URL query form. Jackson maps each field to its lower-case key through the annotated getters
 * and setters. The fluent methods and the setters write the same fields. equals and hashCode
 * compare all six fields. toString and toUrlQueryString hand the nested activedownloadpush object
 * to its own method of the same name and embed the result in this object's output.
 */
package com.ixtatia.ib.xus2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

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
  // The listed order sets the order of keys Jackson writes, so a new field needs an entry here to
  // get a fixed place in the output.
  XusStateMetastatusInner.JSON_PROPERTY_DDT,
  XusStateMetastatusInner.JSON_PROPERTY_LASTSYNCDATE,
  XusStateMetastatusInner.JSON_PROPERTY_LASTSUCCESSFULSYNCDATE,
  XusStateMetastatusInner.JSON_PROPERTY_CATALOGCHANGEDATE,
  XusStateMetastatusInner.JSON_PROPERTY_CATALOGVERSION,
  XusStateMetastatusInner.JSON_PROPERTY_ACTIVEDOWNLOADPUSH
})

public class XusStateMetastatusInner {
  // The key constants feed @JsonPropertyOrder and @JsonProperty, but toUrlQueryString repeats each
  // key as literal text in its format string, so renaming a key means changing both places.
  public static final String JSON_PROPERTY_DDT = "ddt";
  private String ddt;

  public static final String JSON_PROPERTY_LASTSYNCDATE = "lastsyncdate";
  private OffsetDateTime lastsyncdate;

  public static final String JSON_PROPERTY_LASTSUCCESSFULSYNCDATE = "lastsuccessfulsyncdate";
  private OffsetDateTime lastsuccessfulsyncdate;

  public static final String JSON_PROPERTY_CATALOGCHANGEDATE = "catalogchangedate";
  private OffsetDateTime catalogchangedate;

  public static final String JSON_PROPERTY_CATALOGVERSION = "catalogversion";
  // Boxed Integer so an absent catalogversion stays null rather than 0; equals and
  // toUrlQueryString can then tell a missing value from zero.
  private Integer catalogversion;

  public static final String JSON_PROPERTY_ACTIVEDOWNLOADPUSH = "activedownloadpush";
  // Stored by reference: the fluent method and the setter keep the given instance itself, so later
  // changes to it show through this object, its hash and its output.
  private XusStateMetastatusInnerActivedownloadpush activedownloadpush;

  public XusStateMetastatusInner() {
  }

  // Same effect as setDdt but returns this, so calls chain as new
  // XusStateMetastatusInner().ddt(x).catalogversion(3).
  public XusStateMetastatusInner ddt(String ddt) {
    
    this.ddt = ddt;
    return this;
  }

   /**
   * Get ddt
   * @return ddt
  **/
  @JsonProperty(JSON_PROPERTY_DDT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public String getDdt() {
    return ddt;
  }

  // The setter carries the same key as the getter, so Jackson reads and writes one name;
  // USE_DEFAULTS leaves null handling to the mapper's inclusion setting.
  @JsonProperty(JSON_PROPERTY_DDT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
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
  **/
  @JsonProperty(JSON_PROPERTY_LASTSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public OffsetDateTime getLastsyncdate() {
    return lastsyncdate;
  }

  @JsonProperty(JSON_PROPERTY_LASTSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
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
  **/
  @JsonProperty(JSON_PROPERTY_LASTSUCCESSFULSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public OffsetDateTime getLastsuccessfulsyncdate() {
    return lastsuccessfulsyncdate;
  }

  @JsonProperty(JSON_PROPERTY_LASTSUCCESSFULSYNCDATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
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
  **/
  @JsonProperty(JSON_PROPERTY_CATALOGCHANGEDATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public OffsetDateTime getCatalogchangedate() {
    return catalogchangedate;
  }

  @JsonProperty(JSON_PROPERTY_CATALOGCHANGEDATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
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
  **/
  @JsonProperty(JSON_PROPERTY_CATALOGVERSION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Integer getCatalogversion() {
    return catalogversion;
  }

  @JsonProperty(JSON_PROPERTY_CATALOGVERSION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setCatalogversion(Integer catalogversion) {
    this.catalogversion = catalogversion;
  }


  public XusStateMetastatusInner activedownloadpush(XusStateMetastatusInnerActivedownloadpush activedownloadpush) {
    
    this.activedownloadpush = activedownloadpush;
    return this;
  }

   /**
   * Get activedownloadpush
   * @return activedownloadpush
  **/
  @JsonProperty(JSON_PROPERTY_ACTIVEDOWNLOADPUSH)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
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
    // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain one
    // and equals stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XusStateMetastatusInner xusStateMetastatusInner = (XusStateMetastatusInner) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with nothing set compare
    // equal.
    return Objects.equals(this.ddt, xusStateMetastatusInner.ddt) &&
        Objects.equals(this.lastsyncdate, xusStateMetastatusInner.lastsyncdate) &&
        Objects.equals(this.lastsuccessfulsyncdate, xusStateMetastatusInner.lastsuccessfulsyncdate) &&
        Objects.equals(this.catalogchangedate, xusStateMetastatusInner.catalogchangedate) &&
        Objects.equals(this.catalogversion, xusStateMetastatusInner.catalogversion) &&
        Objects.equals(this.activedownloadpush, xusStateMetastatusInner.activedownloadpush);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal instances share a hash; changing a field
    // while the object sits in a hash set or map key changes that hash.
    return Objects.hash(ddt, lastsyncdate, lastsuccessfulsyncdate, catalogchangedate, catalogversion, activedownloadpush);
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
    // The nested toString spans several lines; toIndentedString shifts its inner lines four spaces
    // so they sit under this entry's label.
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
    // Only line breaks gain the indent, so the first line follows the caller's label: "class A {\n
    // x: 1\n}" becomes "class A {\n        x: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Convert the instance into URL query string.
   *
   * @return URL query string
   */
  public String toUrlQueryString() {
    // A null prefix selects plain name=value pairs with no brackets.
    return toUrlQueryString(null);
  }

  /**
   * Convert the instance into URL query string.
   *
   * @param prefix prefix of the query string
   * @return URL query string
   */
  public String toUrlQueryString(String prefix) {
    String suffix = "";
    if (prefix == null) {
      // style=form, explode=true, e.g. /pet?name=cat&type=manx
      prefix = "";
    } else {
      // deepObject style e.g. /pet?id[name]=cat&id[type]=manx
      prefix = prefix + "[";
      suffix = "]";
    }

    // Pairs are joined with &, and null fields are skipped, so an instance with nothing set yields
    // an empty string.
    StringJoiner joiner = new StringJoiner("&");

    // add `ddt` to the URL query string
    if (getDdt() != null) {
      // URLEncoder follows form encoding and turns spaces into +; replacing + with %20 gives
      // percent form, while a literal + in the value was already encoded as %2B and is left alone.
      joiner.add(String.format("%sddt%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getDdt()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `lastsyncdate` to the URL query string
    if (getLastsyncdate() != null) {
      // The date-time goes out as its ISO-8601 toString, with colons and a + offset sign
      // percent-encoded by URLEncoder.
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
      joiner.add(String.format("%scatalogversion%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getCatalogversion()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `activedownloadpush` to the URL query string
    if (getActivedownloadpush() != null) {
      // The child builds its own pairs with this field's name as prefix: with no outer prefix a
      // value comes out as activedownloadpush[rds-activedownload-bytes-is]=5, and with prefix p as
      // p[activedownloadpush][rds-activedownload-bytes-is]=5.
      joiner.add(getActivedownloadpush().toUrlQueryString(prefix + "activedownloadpush" + suffix));
    }

    return joiner.toString();
  }
}
