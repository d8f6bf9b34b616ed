/*
 * Read access to results of the latest ping: one SecOc result for the run, per-ECU backend
 * certificate and ETM results each paired with a has-check, and lookups of SDG values, variant and
 * ECU names.
 */
package com.ixtatia.ib.common.services.ping;

import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.services.ping.SecOcResult;

import java.util.Optional;

public interface IPingAccess {
	SecOcResult getLastSecOcResult();

	boolean hasSecOcResult();

	void clearLastSecOcResult();

	Optional<String> getSDGValue(String ecuName, String SDGName);

	Optional<String> getVariantNameFor(String ecuName);

	Optional<String> getEcuNameFor(String ecuName);

	BackendCertificateResult getBackendCertificateResult(String ecuName);

	boolean hasBackendCertificateResult(String ecuName);

	boolean hasETMResult(String ecuName);

    ETMResult getETMResult(String ecuName);
}
