/*
 * Contract for an ECU tool: a URL string, an enabled flag and a readable ECU name.
 */
package com.ixtatia.ib.india.car;

public interface IbEcuToolIF {


	public String getUrlString();

	public boolean isEnabled();

	public String getEcuNameAsString();

}
