/*
 * Callback that receives the full VIN text as a String.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

interface IVinObserver {
	void setVin(String vin);
}
