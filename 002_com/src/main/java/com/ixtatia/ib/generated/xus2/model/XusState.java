/*
 * Maps the state of an XUS server and can write it back as a URL query string. toUrlQueryString
 * adds one key=value pair per non-null field, encoding values as ApiClient.encode does, and passes
 * each non-null metastatus element to that element's own toUrlQueryString with a prefix built
 * here. Jackson fills the fields through the annotated getters, as there are no setters.
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.StringJoiner;

/**
 * State of an XUS server: its mode, version, system number, remote host and the sync state of its catalogues.
 */
@JsonPropertyOrder({
  XusState.JSON_PROPERTY_MODE,
  XusState.JSON_PROPERTY_VERSION,
  XusState.JSON_PROPERTY_SYSTEMNUMBER,
  XusState.JSON_PROPERTY_REMOTEIP,
  XusState.JSON_PROPERTY_REMOTEHOSTNAME,
  XusState.JSON_PROPERTY_METASTATUS
})
public class XusState {
  public static final String JSON_PROPERTY_MODE = "mode";
  private Integer mode;

  public static final String JSON_PROPERTY_VERSION = "version";
  private String version;

  public static final String JSON_PROPERTY_SYSTEMNUMBER = "systemnumber";
  private String systemnumber;

  public static final String JSON_PROPERTY_REMOTEIP = "remoteip";
  private String remoteip;

  public static final String JSON_PROPERTY_REMOTEHOSTNAME = "remotehostname";
  private String remotehostname;

  public static final String JSON_PROPERTY_METASTATUS = "metastatus";
  private List<XusStateMetastatusInner> metastatus;


  public XusState() {
  }

  @JsonProperty(JSON_PROPERTY_MODE)
  public Integer getMode() {
    return mode;
  }

  @JsonProperty(JSON_PROPERTY_VERSION)
  public String getVersion() {
    return version;
  }

  @JsonProperty(JSON_PROPERTY_SYSTEMNUMBER)
  public String getSystemnumber() {
    return systemnumber;
  }

  @JsonProperty(JSON_PROPERTY_REMOTEIP)
  public String getRemoteip() {
    return remoteip;
  }

  @JsonProperty(JSON_PROPERTY_REMOTEHOSTNAME)
  public String getRemotehostname() {
    return remotehostname;
  }

  @JsonProperty(JSON_PROPERTY_METASTATUS)
  public List<XusStateMetastatusInner> getMetastatus() {
    return metastatus;
  }

  /**
   * Query string of the non-null fields; with a prefix "p" the keys are written as p[key].
   */
  public String toUrlQueryString(String prefix) {
    // Without a prefix, keys are written bare; with prefix "s", prefix becomes "s[" and suffix
    // "]", so mode is written as s[mode].
    String suffix = "";
    if (prefix == null) {
      prefix = "";
    } else {
      prefix = prefix + "[";
      suffix = "]";
    }
    StringJoiner joiner = new StringJoiner("&");
    if (getMode() != null) {
      // URLEncoder turns spaces into "+", which the replacement makes %20, e.g. version "1 beta"
      // gives version=1%20beta.
      joiner.add(String.format("%smode%s=%s", prefix, suffix,
          URLEncoder.encode(String.valueOf(getMode()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }
    if (getVersion() != null) {
      joiner.add(String.format("%sversion%s=%s", prefix, suffix,
          URLEncoder.encode(String.valueOf(getVersion()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }
    if (getSystemnumber() != null) {
      joiner.add(String.format("%ssystemnumber%s=%s", prefix, suffix,
          URLEncoder.encode(String.valueOf(getSystemnumber()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }
    if (getRemoteip() != null) {
      joiner.add(String.format("%sremoteip%s=%s", prefix, suffix,
          URLEncoder.encode(String.valueOf(getRemoteip()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }
    if (getRemotehostname() != null) {
      joiner.add(String.format("%sremotehostname%s=%s", prefix, suffix,
          URLEncoder.encode(String.valueOf(getRemotehostname()), StandardCharsets.UTF_8).replaceAll("\\+", "%20")));
    }
    // Null elements are skipped, yet the index i still counts them, so the remaining elements keep
    // their list positions.
    if (getMetastatus() != null) {
      for (int i = 0; i < getMetastatus().size(); i++) {
        if (getMetastatus().get(i) != null) {
          // With prefix "s", element 0 gets the prefix s[metastatus][0]; without a prefix every
          // element gets just metastatus, so no index tells the elements apart.
          joiner.add(getMetastatus().get(i).toUrlQueryString(String.format("%smetastatus%s%s", prefix, suffix,
              "".equals(suffix) ? "" : String.format("[%d]", i))));
        }
      }
    }
    // If all fields are null the result is an empty string; otherwise the pairs are joined with
    // "&" in the field order above.
    return joiner.toString();
  }
}
