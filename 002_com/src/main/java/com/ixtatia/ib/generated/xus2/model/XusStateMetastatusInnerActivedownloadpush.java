/*
 * Holds four counts, two byte totals as Long and two item counts as Integer, each as a should and
 * is pair, and maps them to hyphenated JSON keys through Jackson annotations on the getters and
 * setters. Values arrive through the plain setters, through the chaining methods that return this,
 * or through Jackson. Every field starts null and stays null until set. equals, hashCode and
 * toString all read the same four fields, and toUrlQueryString turns the non-null ones into an
 * ampersand-joined query string in deepObject form.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * XusStateMetastatusInnerActivedownloadpush
 */
@JsonPropertyOrder({
  // Fixes the order in which Jackson writes the four keys, whatever order the fields are declared
  // in.
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD,
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS,
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD,
  XusStateMetastatusInnerActivedownloadpush.JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS
})
public class XusStateMetastatusInnerActivedownloadpush {
  // The key constants feed the annotations, but toUrlQueryString repeats the same keys as
  // literals, so renaming a key means changing both places.
  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD = "rds-activedownload-bytes-should";
  // Boxed types let each field be null, which toUrlQueryString treats as absent and skips.
  private Long rdsActivedownloadBytesShould;

  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS = "rds-activedownload-bytes-is";
  private Long rdsActivedownloadBytesIs;

  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD = "rds-activedownload-items-should";
  private Integer rdsActivedownloadItemsShould;

  public static final String JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS = "rds-activedownload-items-is";
  private Integer rdsActivedownloadItemsIs;

  // Jackson's default bean deserialization creates the object through this no-argument constructor
  // and then calls the annotated setters.
  public XusStateMetastatusInnerActivedownloadpush() { 
  }

  // Chaining form of the setter: it sets the field and returns the same instance, e.g. new
  // XusStateMetastatusInnerActivedownloadpush().rdsActivedownloadBytesShould(2048L).rdsActivedownloadItemsShould(4).
  public XusStateMetastatusInnerActivedownloadpush rdsActivedownloadBytesShould(Long rdsActivedownloadBytesShould) {
    this.rdsActivedownloadBytesShould = rdsActivedownloadBytesShould;
    return this;
  }

   /**
   * Get rdsActivedownloadBytesShould
   * @return rdsActivedownloadBytesShould
  **/
  @jakarta.annotation.Nonnull
  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Long getRdsActivedownloadBytesShould() {
    return rdsActivedownloadBytesShould;
  }


  // With Include.ALWAYS a null field is still written as the key with a JSON null instead of being
  // left out.
  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_SHOULD)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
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
  @jakarta.annotation.Nonnull
  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Long getRdsActivedownloadBytesIs() {
    return rdsActivedownloadBytesIs;
  }


  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_BYTES_IS)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setRdsActivedownloadBytesIs(Long rdsActivedownloadBytesIs) {
    this.rdsActivedownloadBytesIs = rdsActivedownloadBytesIs;
  }

  // Item counts are Integer while byte counts are Long, so the chaining calls take 4 for items but
  // need 2048L for bytes.
  public XusStateMetastatusInnerActivedownloadpush rdsActivedownloadItemsShould(Integer rdsActivedownloadItemsShould) {
    this.rdsActivedownloadItemsShould = rdsActivedownloadItemsShould;
    return this;
  }

   /**
   * Get rdsActivedownloadItemsShould
   * @return rdsActivedownloadItemsShould
  **/
  @jakarta.annotation.Nonnull
  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Integer getRdsActivedownloadItemsShould() {
    return rdsActivedownloadItemsShould;
  }


  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_SHOULD)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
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
  @jakarta.annotation.Nonnull
  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Integer getRdsActivedownloadItemsIs() {
    return rdsActivedownloadItemsIs;
  }


  @JsonProperty(value = JSON_PROPERTY_RDS_ACTIVEDOWNLOAD_ITEMS_IS)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setRdsActivedownloadItemsIs(Integer rdsActivedownloadItemsIs) {
    this.rdsActivedownloadItemsIs = rdsActivedownloadItemsIs;
  }


  @Override
  public boolean equals(Object o) {
    // Returns at once when both references point to the same object, without comparing fields.
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // instance of this class, even with the same four values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XusStateMetastatusInnerActivedownloadpush xusStateMetastatusInnerActivedownloadpush = (XusStateMetastatusInnerActivedownloadpush) o;
    // Objects.equals counts two null fields as equal, so two freshly constructed instances are
    // equal.
    return Objects.equals(this.rdsActivedownloadBytesShould, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadBytesShould) &&
        Objects.equals(this.rdsActivedownloadBytesIs, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadBytesIs) &&
        Objects.equals(this.rdsActivedownloadItemsShould, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadItemsShould) &&
        Objects.equals(this.rdsActivedownloadItemsIs, xusStateMetastatusInnerActivedownloadpush.rdsActivedownloadItemsIs);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal objects get equal hash codes; an
    // all-null instance still hashes to one fixed value.
    return Objects.hash(rdsActivedownloadBytesShould, rdsActivedownloadBytesIs, rdsActivedownloadItemsShould, rdsActivedownloadItemsIs);
  }

  @Override
  public String toString() {
    // Builds a multi-line text with one field per line, indented four spaces, e.g.
    // rdsActivedownloadBytesIs: 512.
    StringBuilder sb = new StringBuilder();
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
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first of a value's text so nested multi-line values line up
    // under their field; numeric values have no newlines and come out unchanged.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Convert an instance of XusStateMetastatusInnerActivedownloadpush to a URL query string (deepObject style).
   *
   * @return URL query string
   */
  public String toUrlQueryString() {
    // With no prefix, keys are written bare, e.g. rds-activedownload-items-is=3.
    return toUrlQueryString(null);
  }

  /**
   * Convert an instance of XusStateMetastatusInnerActivedownloadpush to a URL query string (deepObject style).
   *
   * @param prefix The prefix to the search key. E.g. "param1"
   * @return URL query string
   */
  public String toUrlQueryString(String prefix) {
    // suffix stays empty when there is no prefix, so the key is not bracketed.
    String suffix = "";
    if (prefix == null) {
      prefix = "";
    } else {
      // deepObject style e.g. 'prefix[rds-activedownload-bytes-should]=1'
      prefix = prefix + "[";
      suffix = "]";
    }

    // Only non-null fields are added, so if all four are null the result is the empty string.
    StringJoiner joiner = new StringJoiner("&");

    // add `rds-activedownload-bytes-should` to the URL query string
    if (getRdsActivedownloadBytesShould() != null) {
      // The value is URL-encoded in UTF-8 and any plus sign from an encoded space becomes %20; the
      // key and brackets are not encoded. With prefix state, bytesShould 1024 and itemsIs 3, the
      // result is
      // state[rds-activedownload-bytes-should]=1024&state[rds-activedownload-items-is]=3.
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

    // Pairs appear in the fixed order of the checks above, which matches the JSON property order.
    return joiner.toString();
  }
}
