/*
 * Read and write access to the diogName of ping working data.
 */
package com.ixtatia.ib.cebas.ping;

interface IPingWorkingDataModelDiogName {
	public String getDiogName();
	public void setDiogName(String diogName);
}
