/* Replacement for the maker's diagnosis library (served by no registry): the session service that finds the ECU entries of a diogenes name and their atoms' URLs in the runtime data. */
package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

import java.util.List;

public interface ECUHelperService {

	ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(ECUHelperService.class);

	List<ECU> getAllEcusForDiogName(String diogName);

	String getRuntimeEcuURL(ECU ecu);
}
