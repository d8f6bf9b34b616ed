/* Replacement for the ASCC client library (served by no registry): the client's entry point, online and fallback (offline) access. */
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.exceptions.AsccException;

public interface IAscc {

	IAsccInfo getInfo();

	IAsccOnline getOnline() throws AsccException;

	IAsccFallback getFallback() throws AsccException;
}
