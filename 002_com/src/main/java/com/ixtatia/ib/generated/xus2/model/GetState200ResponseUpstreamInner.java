/*
 * Lets Jackson read an upstream entry into an empty instance, skipping every property of the JSON
 * object.
 */
package com.ixtatia.ib.generated.xus2.model;

/**
 * An upstream server of the XUS. None of its properties is read here, so none is bound; the
 * client ignores unknown properties.
 */
public class GetState200ResponseUpstreamInner {

  public GetState200ResponseUpstreamInner() {
  }

  /**
   * @return the query string of the bound properties, empty as none is bound
   */
  public String toUrlQueryString(String prefix) {
    return "";
  }
}
