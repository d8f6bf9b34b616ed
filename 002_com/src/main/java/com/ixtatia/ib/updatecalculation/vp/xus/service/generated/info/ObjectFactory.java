/*
 * Registry of no-argument factory methods that JAXB uses, via @XmlRegistry, to create the
 * state-response tree: the root response, its nested connection-states wrapper, the wrapper around
 * the item list, and the items themselves.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.info;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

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
     * Nested static classes are created directly with new, so no enclosing response instance is
     * needed.
     */
    public RetusStateResponse.ConnectionStates.ConnectionStateItems createRetusStateResponseConnectionStatesConnectionStateItems() {
        return new RetusStateResponse.ConnectionStates.ConnectionStateItems();
    }

}
