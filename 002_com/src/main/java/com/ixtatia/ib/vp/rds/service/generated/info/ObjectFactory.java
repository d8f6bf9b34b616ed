package com.ixtatia.ib.vp.rds.service.generated.info;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in this
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
   * com.ixtatia.ib.vp.rds.service.generated.info
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link RetusStateResponse }
   */
  public RetusStateResponse createRetusStateResponse() {
    return new RetusStateResponse();
  }

  /**
   * Create an instance of {@link RetusStateResponse.ConnectionStates }
   */
  public RetusStateResponse.ConnectionStates createRetusStateResponseConnectionStates() {
    // Nested types are named through their outer classes. Each factory method returns a fresh
    // instance whose object fields are null and boolean fields are false.
    return new RetusStateResponse.ConnectionStates();
  }

  /**
   * Create an instance of {@link ConnectionStateItem }
   */
  public ConnectionStateItem createConnectionStateItem() {
    return new ConnectionStateItem();
  }

  /**
   * Create an instance of {@link RetusStateResponse.ConnectionStates.ConnectionStateItems }
   */
  public RetusStateResponse.ConnectionStates.ConnectionStateItems createRetusStateResponseConnectionStatesConnectionStateItems() {
    // The items list inside the returned object is created on the first call to
    // getConnectionState, not here.
    return new RetusStateResponse.ConnectionStates.ConnectionStateItems();
  }

}
