/*
 * Gives JAXB, through the XmlRegistry annotation, a factory method for each bound type in this
 * package, and each method returns a new empty instance.
 */
package com.ixtatia.ib.vp.xus.service.info;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
class ObjectFactory {

  public RetusStateResponse createRetusStateResponse() {
    return new RetusStateResponse();
  }

  public RetusStateResponse.ConnectionStates createRetusStateResponseConnectionStates() {
    return new RetusStateResponse.ConnectionStates();
  }

  public ConnectionStateItem createConnectionStateItem() {
    return new ConnectionStateItem();
  }

  /**
   * The nested item list class is static, so it can be created without an enclosing instance.
   */
  public RetusStateResponse.ConnectionStates.ConnectionStateItems createRetusStateResponseConnectionStatesConnectionStateItems() {
    return new RetusStateResponse.ConnectionStates.ConnectionStateItems();
  }
}
