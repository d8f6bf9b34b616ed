package com.ixtatia.ib.vp.xus.service.generated.info;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java content class
 * defined in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 * </p>
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create an instance of {@link RetusStateResponse }
     */
    public RetusStateResponse createRetusStateResponse() {
        // A JAXB context built from this package finds its bound classes through these factory
        // methods. Every class needs one here, including the nested ones.
        return new RetusStateResponse();
    }

    /**
     * Create an instance of {@link RetusStateResponse.ConnectionStates }
     */
    public RetusStateResponse.ConnectionStates createRetusStateResponseConnectionStates() {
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
        // The method name spells out the full nesting path, so the factory methods for the levels
        // under RetusStateResponse keep distinct names.
        return new RetusStateResponse.ConnectionStates.ConnectionStateItems();
    }

}
