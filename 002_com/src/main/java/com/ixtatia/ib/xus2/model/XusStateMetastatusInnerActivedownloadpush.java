/*
 * Holds four nullable counters that XusStateMetastatusInner keeps under its activedownloadpush
 * property: two Long byte counts and two Integer item counts, each in a should and an is form.
 * Jackson maps them to hyphenated JSON keys through the annotated getters and setters. The parent
 * embeds this object's toString in its own and calls toUrlQueryString with a prefix, so the same
 * methods give both standalone output and a nested part of the parent's query string. equals and
 * hashCode cover all four fields.
 */
package com.ixtatia.ib.xus2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.annotation.Nullable;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * XusStateMetastatusInnerActivedownloadpush
 */
@JsonPropertyOrder({
  // Sets the order of the four keys in written JSON; a new field needs an entry here to get a
  // fixed place.
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD,
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS,
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD,
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS
})

public class XusStateMetastatusInnerActivedownloadpush {
  // Hyphenated keys can't be Java names, so the constants carry the JSON name while the fields use
  // camel case; the query-string format strings repeat the same text literally and must change
  // with them.
  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD = "rds-activedownload-bytes-should";
  // Byte counts are Long, so values past 2,147,483,647 fit, while the two item counts below are
  // Integer and top out there.
  private Long rdsActivedownloadBytesShould;

  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS = "rds-activedownload-bytes-is";
  private Long rdsActivedownloadBytesIs;

  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD = "rds-activedownload-items-should";
  private Integer rdsActivedownloadItemsShould;

  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS = "rds-activedownload-items-is";
  private Integer rdsActivedownloadItemsIs;

  // Leaves all four counters null, so an unset count is absent rather than zero in equals,
  // toString and the query string.
  public XusStateMetastatusInnerActivedownloadpush() {
  }

  // Same effect as the setter but returns this, so counts chain as new
  // XusStateMetastatusInnerActivedownloadpush().rdsActivedownloadBytesShould(100L).rdsActivedownloadBytesIs(40L).
  public XusStateMetastatusInnerActivedownloadpush rdsActivedownloadBytesShould(Long rdsActivedownloadBytesShould) {
    
    this.rdsActivedownloadBytesShould = rdsActivedownloadBytesShould;
    return this;
  }

   /**
   * Get rdsActivedownloadBytesShould
   * @return rdsActivedownloadBytesShould
  **/
  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Long getRdsActivedownloadBytesShould() {
    return rdsActivedownloadBytesShould;
  }

  // Getter and setter share one key so Jackson reads and writes the same name; USE_DEFAULTS leaves
  // null handling to the mapper's own inclusion setting.
  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setRdsActivedownloadBytesShould(Long rdsActivedownloadBytesShould) {
    this.rdsActivedownloadBytesShould = rdsActivedownloadBytesShould;
  }


  public XusStateMetastatusInnerActivedownloadpush rdsActivedownloadBytesIs(Long rdsActivedownloadBytesIs) {
    
    this.rdsActivedownloadBytesIs = rdsActivedownloadBytesIs;
    return this;
  }

   /**
   * Get rdsActivedownloadBytesIs
   * @return rdsActivedownloadBytesIs
  **/
  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Long getRdsActivedownloadBytesIs() {
    return rdsActivedownloadBytesIs;
  }

  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setRdsActivedownloadBytesIs(Long rdsActivedownloadBytesIs) {
    this.rdsActivedownloadBytesIs = rdsActivedownloadBytesIs;
  }


  public XusStateMetastatusInnerActivedownloadpush rdsActivedownloadItemsShould(Integer rdsActivedownloadItemsShould) {
    
    this.rdsActivedownloadItemsShould = rdsActivedownloadItemsShould;
    return this;
  }

   /**
   * Get rdsActivedownloadItemsShould
   * @return rdsActivedownloadItemsShould
  **/
  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Integer getRdsActivedownloadItemsShould() {
    return rdsActivedownloadItemsShould;
  }

  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setRdsActivedownloadItemsShould(Integer rdsActivedownloadItemsShould) {
    this.rdsActivedownloadItemsShould = rdsActivedownloadItemsShould;
  }


  public XusStateMetastatusInnerActivedownloadpush rdsActivedownloadItemsIs(Integer rdsActivedownloadItemsIs) {
    
    this.rdsActivedownloadItemsIs = rdsActivedownloadItemsIs;
    return this;
  }

   /**
   * Get rdsActivedownloadItemsIs
   * @return rdsActivedownloadItemsIs
  **/
  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Integer getRdsActivedownloadItemsIs() {
    return rdsActivedownloadItemsIs;
  }

  @JsonProperty(JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setRdsActivedownloadItemsIs(Integer rdsActivedownloadItemsIs) {
    this.rdsActivedownloadItemsIs = rdsActivedownloadItemsIs;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass keeps a subclass instance from ever equalling a plain one, which keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XusStateMetastatusInnerActivedownloadpush xusStateMetastatusInnerActivedownloadpush = (XusStateMetastatusInnerActivedownloadpush) o;
    // Objects.equals matches null with null, so a counter unset on both sides counts as equal, but
    // null never equals 0.
    return Objects.equals(this.rdsActivedownloadBytesShould, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadBytesShould) &&
        Objects.equals(this.rdsActivedownloadBytesIs, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadBytesIs) &&
        Objects.equals(this.rdsActivedownloadItemsShould, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadItemsShould) &&
        Objects.equals(this.rdsActivedownloadItemsIs, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadItemsIs);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields equals compares, so equal instances share a hash.
    return Objects.hash(rdsActivedownloadBytesShould, rdsActivedownloadBytesIs, rdsActivedownloadItemsShould, rdsActivedownloadItemsIs);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The parent indents every line after this first one by four spaces when it embeds this text
    // under its activedownloadpush label.
    sb.append("class XusStateMetastatusInnerActivedownloadpush {\n");
    sb.append("    rdsActivedownloadBytesShould: ").append(toIndentedString(rdsActivedownloadBytesShould)).append("\n");
    sb.append("    rdsActivedownloadBytesIs: ").append(toIndentedString(rdsActivedownloadBytesIs)).append("\n");
    sb.append("    rdsActivedownloadItemsShould: ").append(toIndentedString(rdsActivedownloadItemsShould)).append("\n");
    sb.append("    rdsActivedownloadItemsIs: ").append(toIndentedString(rdsActivedownloadItemsIs)).append("\n");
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
    // Numbers print with no line breaks, so for these fields the replace changes nothing and a
    // null counter prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Convert the instance into URL query string.
   *
   * @return URL query string
   */
  public String toUrlQueryString() {
    // A null prefix gives top-level pairs such as rds-activedownload-items-is=3 with no brackets.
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
      // When the parent passes activedownloadpush, prefix becomes activedownloadpush[ and suffix
      // ], so each key is wrapped as activedownloadpush[key].
      suffix = "]";
    }

    // Null counters are skipped, so an instance with none set yields an empty string.
    StringJoiner joiner = new StringJoiner("&");

    // add `rds-activedownload-bytes-should` to the URL query string
    if (getRdsActivedownloadBytesShould() != null) {
      // A Long prints as digits with an optional minus sign, which URLEncoder leaves unchanged, so
      // 1024 is sent as rds-activedownload-bytes-should=1024 and the %20 replace never applies
      // here.
      joiner.add(String.format("%srds-activedownload-bytes-should%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getRdsActivedownloadBytesShould()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `rds-activedownload-bytes-is` to the URL query string
    if (getRdsActivedownloadBytesIs() != null) {
      joiner.add(String.format("%srds-activedownload-bytes-is%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getRdsActivedownloadBytesIs()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `rds-activedownload-items-should` to the URL query string
    if (getRdsActivedownloadItemsShould() != null) {
      joiner.add(String.format("%srds-activedownload-items-should%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getRdsActivedownloadItemsShould()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // add `rds-activedownload-items-is` to the URL query string
    if (getRdsActivedownloadItemsIs() != null) {
      joiner.add(String.format("%srds-activedownload-items-is%s=%s", prefix, suffix, URLEncoder.encode(String.valueOf(getRdsActivedownloadItemsIs()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }

    // Pairs come out in field order, joined by &, e.g.
    // rds-activedownload-bytes-is=40&rds-activedownload-items-is=3 when only those two are set.
    return joiner.toString();
  }
}
