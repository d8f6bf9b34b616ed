/*
 * JAXB registry that creates empty instances of the response types in this package, including each
 * nested class of RetusStateResponse, so an unmarshaller can build the object tree through these
 * factory methods.
 */
package com.ixtatia.ib.vp.rds.service.info;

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
     * The nested item wrapper needs its own factory method because JAXB treats each static nested
     * class as a separate type.
     */
    public RetusStateResponse.ConnectionStates.ConnectionStateItems createRetusStateResponseConnectionStatesConnectionStateItems() {
        return new RetusStateResponse.ConnectionStates.ConnectionStateItems();
    }

}
