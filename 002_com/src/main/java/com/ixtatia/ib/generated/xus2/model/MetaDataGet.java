/*
 * Maps one file item of a catalogue answer. Jackson fills the fields through the setters, or by
 * field access for d, which has no setter. The fluent methods set a field and return this, so an
 * item can be built in one chain, e.g. new MetaDataGet().f("a.bin").s(1024L).
 */
package com.ixtatia.ib.generated.xus2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A file item of a catalogue: file name (f), id (i), size (s), URL (u) and its descriptive data (d).
 */
@JsonPropertyOrder({
  MetaDataGet.JSON_PROPERTY_F,
  MetaDataGet.JSON_PROPERTY_I,
  MetaDataGet.JSON_PROPERTY_S,
  MetaDataGet.JSON_PROPERTY_U,
  MetaDataGet.JSON_PROPERTY_D
})
public class MetaDataGet {
  public static final String JSON_PROPERTY_F = "f";
  private String f;

  public static final String JSON_PROPERTY_I = "i";
  private String i;

  public static final String JSON_PROPERTY_S = "s";
  // Long, so sizes above 2147483647 fit.
  private Long s;

  public static final String JSON_PROPERTY_U = "u";
  private String u;

  public static final String JSON_PROPERTY_D = "d";
  // Typed Object, so Jackson stores whatever JSON the d property holds: a JSON object becomes a
  // Map, an array a List, text a String.
  private Object d;


  public MetaDataGet() {
  }

  public MetaDataGet f(String f) {
    this.f = f;
    return this;
  }

  public MetaDataGet i(String i) {
    this.i = i;
    return this;
  }

  public MetaDataGet s(Long s) {
    this.s = s;
    return this;
  }

  public MetaDataGet u(String u) {
    this.u = u;
    return this;
  }

  public MetaDataGet d(Object d) {
    this.d = d;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_F)
  public String getF() {
    return f;
  }

  @JsonProperty(JSON_PROPERTY_F)
  public void setF(String f) {
    this.f = f;
  }

  @JsonProperty(JSON_PROPERTY_I)
  public String getI() {
    return i;
  }

  @JsonProperty(JSON_PROPERTY_I)
  public void setI(String i) {
    this.i = i;
  }

  @JsonProperty(JSON_PROPERTY_S)
  public Long getS() {
    return s;
  }

  @JsonProperty(JSON_PROPERTY_S)
  public void setS(Long s) {
    this.s = s;
  }

  @JsonProperty(JSON_PROPERTY_U)
  public String getU() {
    return u;
  }

  @JsonProperty(JSON_PROPERTY_U)
  public void setU(String u) {
    this.u = u;
  }

  @JsonProperty(JSON_PROPERTY_D)
  public Object getD() {
    // Returns the value held, so a Map taken from the answer can be changed through it.
    return d;
  }
}
