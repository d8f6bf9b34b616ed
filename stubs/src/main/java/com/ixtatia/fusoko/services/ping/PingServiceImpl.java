/* Replacement for the maker's ping service library (served by no registry): the frame's ping service of a session, as the host hands it
 * in. It holds what the last ping found (the ECUs that answered, which the ping hands it: the ECUs of the vehicle that the host's MCD-3D
 * server's project defines) and gives the vehicle information of the vehicle chosen in the frame: the ECUs that may be built into its
 * model series, read from the host's data beside its tree, <model range>.txt in the folder it is given (one ECU's diogenes name a line,
 * '#' starts a comment); no such file, or no vehicle chosen, gives no vehicle information. The ping here reads no certificates and runs
 * no SecOC check, so it holds no such results. */
package com.ixtatia.fusoko.services.ping;

import com.dcx.indiaes.iframe.IntegrationFrameManager;
import com.dcx.indiaes.iframe.vehiclecontext.VehicleContext;
import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.VehicleInfos;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class PingServiceImpl implements PingService {

	private final URL modelSeriesFolder;

	private volatile Map<String, FoundEcu> lastPingResult = new HashMap<>();

	/** @param modelSeriesFolder the folder of the host's data that holds each model series' ECUs */
	public PingServiceImpl(URL modelSeriesFolder) {
		this.modelSeriesFolder = modelSeriesFolder;
	}

	/** The ping hands over the ECUs that answered it, by diogenes name. */
	public void pinged(Map<String, FoundEcu> foundEcus) {
		lastPingResult = new HashMap<>(foundEcus);
	}

	@Override
	public SecOcResult getLastSecOcResult() {
		return null;
	}

	@Override
	public boolean hasSecOcResult() {
		return false;
	}

	@Override
	public void clearLastSecOcResult() {
		// no SecOC result is held
	}

	@Override
	public BackendCertificateResult getBackendCertificateResult(String diogenesName) {
		return null;
	}

	@Override
	public boolean hasBackendCertificateResult(String diogenesName) {
		return false;
	}

	@Override
	public ETMResult getETMResult(String diogenesName) {
		return null;
	}

	@Override
	public boolean hasETMResult(String diogenesName) {
		return false;
	}

	@Override
	public VehicleInfos getVehicleInfos() {
		VehicleContext vehicle = IntegrationFrameManager.getInstance().getVehicleContext();
		String modelRange = vehicle == null ? null : vehicle.getFin().getModelRange();
		if (modelRange == null) {
			return null;
		}
		List<String> ecuNames = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(modelSeriesFolder, modelRange + ".txt").openStream(),
				StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String ecuName = line.replaceFirst("#.*", "").trim();
				if (!ecuName.isEmpty()) {
					ecuNames.add(ecuName);
				}
			}
		} catch (IOException e) {
			return null;
		}
		return new VehicleInfos(ecuNames);
	}

	/** An ECU of the model series; the host's data gives it no special data group values. */
	@Override
	public Optional<ECU> getVehicleInfosEcu(String diogenesName) {
		VehicleInfos vehicleInfos = getVehicleInfos();
		return vehicleInfos != null && vehicleInfos.getAllEcuNames().contains(diogenesName) ? Optional.of(new ECU(Map.of()))
				: Optional.empty();
	}

	@Override
	public Optional<FoundEcu> getFoundEcu(String diogenesName) {
		return Optional.ofNullable(lastPingResult.get(diogenesName));
	}
}
