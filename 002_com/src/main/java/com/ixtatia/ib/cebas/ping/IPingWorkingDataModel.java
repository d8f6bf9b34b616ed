/*
 * Read and write access to the key of ping working data.
 */
package com.ixtatia.ib.cebas.ping;

interface IPingWorkingDataModel {
	public String getKey();
	public void setKey(String key);
}
