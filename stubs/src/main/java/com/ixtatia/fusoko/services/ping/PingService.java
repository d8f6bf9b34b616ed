/* Replacement for the maker's ping service library (served by no registry): the session service holding what the last ping found. */
package com.ixtatia.fusoko.services.ping;

import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

import java.util.Optional;

public interface PingService {

	ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(PingService.class);

	SecOcResult getLastSecOcResult();

	boolean hasSecOcResult();

	void clearLastSecOcResult();

	BackendCertificateResult getBackendCertificateResult(String diogenesName);

	boolean hasBackendCertificateResult(String diogenesName);

	ETMResult getETMResult(String diogenesName);

	boolean hasETMResult(String diogenesName);

	VehicleInfos getVehicleInfos();

	Optional<ECU> getVehicleInfosEcu(String diogenesName);

	Optional<FoundEcu> getFoundEcu(String diogenesName);
}
