/* Stand-in for the Xentry integration frame (not available here): the vehicle the user has chosen in the frame. */
package com.dcx.indiaes.iframe.vehiclecontext;

import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;

public interface VehicleContext {

	Fin getFin();

	String getGermanProductGroup();

	String getGermanBrand();

	String[] getModelList();
}
