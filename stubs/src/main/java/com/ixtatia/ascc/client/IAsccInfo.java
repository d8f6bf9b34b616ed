/* Replacement for the ASCC client library (served by no registry): facts about the client. */
package com.ixtatia.ascc.client;

public interface IAsccInfo {

	String getAsccVersion();
}
