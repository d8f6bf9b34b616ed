/* Replacement for the ASCC client library (served by no registry): XML data class ServiceRequestFrame, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.ascFrame;

import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.User;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ServiceRequestFrame {

	private Client client;
	private Destination destination;
	private ClientSessionTracking tracking;
	private User user;

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public Destination getDestination() {
		return destination;
	}

	public void setDestination(Destination destination) {
		this.destination = destination;
	}

	public ClientSessionTracking getTracking() {
		return tracking;
	}

	public void setTracking(ClientSessionTracking tracking) {
		this.tracking = tracking;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
