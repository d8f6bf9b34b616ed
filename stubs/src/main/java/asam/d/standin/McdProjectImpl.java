/* Stand-in for the ASAM MCD-3D server (not available here): the project, a Softing DTS and a
 * Caesar project in one. It defines the logical links to its ECUs (see McdSystemImpl for the
 * project file) and the services of their ECUs' database, and creates a link only for an ECU it
 * defines; it keeps each ECU's flash memory, which the flash jobs at the ECU's links write, the identification the
 * flashed software gives it, its variant coding and the negative responses it answers services with.
 * Linking a database file loads the ECU-MEM named after the file. A vehicle interface is connected
 * when the project file gives its measured battery voltage; without one nothing can be measured. */
package asam.d.standin;

import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.softing.dts.DtsProject;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class McdProjectImpl implements DtsProject, caesar.asam.d.MCDProject {
	private final McdDatabase.Project dbProject;
	/** The access key of each logical link the project defines, by the link's short name. */
	private final Map<String, McdDatabase.AccessKey> logicalLinks = new LinkedHashMap<>();
	/** The services the project's database defines for each ECU, by its base variant and the service's short name. */
	private final Map<String, Map<String, McdDatabase.DiagComPrimitive>> services = new HashMap<>();
	/** The flash memory of each ECU, by its base variant: the data flashed into it, by data block. */
	private final Map<String, Map<String, byte[]>> ecuMemories = new HashMap<>();
	/** The identification of each ECU that its flashed software gives it, by its base variant: the text, by response parameter. */
	private final Map<String, Map<String, String>> ecuIdentifications = new HashMap<>();
	/** The variant coding of each ECU, by its base variant: the coding string, by domain. */
	private final Map<String, Map<String, byte[]>> ecuCodings = new HashMap<>();
	/** The negative response each ECU answers services with, by its base variant: the response, by service. */
	private final Map<String, Map<String, byte[]>> ecuNegativeResponses = new HashMap<>();
	/** The battery voltage the connected vehicle interface measures, in volts; null while no vehicle interface is connected. */
	private Float batteryVoltage;
	/** Whether the connected vehicle interface measures terminal 15 (ignition) on. */
	private boolean ignitionOn;

	public McdProjectImpl(String shortName) {
		this.dbProject = new McdDatabase.Project(shortName);
	}

	/** Defines the logical link to an ECU: its protocol, base variant and variant (null if the ECU has none). */
	void defineLogicalLink(String shortName, String protocol, String ecuBaseVariant, String ecuVariant) {
		logicalLinks.put(shortName, new McdDatabase.AccessKey(protocol, ecuBaseVariant, ecuVariant));
	}

	/** Defines a service of the ECU (see McdDatabase.DiagComPrimitive for the definition). */
	void defineService(String ecuBaseVariant, String shortName, String definition) throws MCDException {
		services.computeIfAbsent(ecuBaseVariant, ecu -> new HashMap<>()).put(shortName, new McdDatabase.DiagComPrimitive(shortName, definition));
	}

	/** The folder the project links flash data files from (see McdDatabase.Project). */
	void setFlashDataFolder(String flashDataFolder) {
		dbProject.setFlashDataFolder(flashDataFolder);
	}

	/** Connects a vehicle interface that measures the battery voltage, in volts, and the state of terminal 15. */
	void connectVehicleInterface(float batteryVoltage, boolean ignitionOn) {
		this.batteryVoltage = batteryVoltage;
		this.ignitionOn = ignitionOn;
	}

	/** Codes the ECU's domain with the coding string, as the vehicle has it coded. */
	void code(String ecuBaseVariant, String domain, byte[] codingString) {
		ecuCodings.computeIfAbsent(ecuBaseVariant, ecu -> new LinkedHashMap<>()).put(domain, codingString);
	}

	/** The ECU answers the service with the negative response (7F, the service id and the negative response code). */
	void answerNegatively(String ecuBaseVariant, String service, byte[] negativeResponse) {
		ecuNegativeResponses.computeIfAbsent(ecuBaseVariant, ecu -> new HashMap<>()).put(service, negativeResponse);
	}

	/** The data flashed into the ECU, by data block; empty while nothing was flashed into it. */
	public Map<String, byte[]> getEcuMemory(String ecuBaseVariant) {
		return ecuMemories.getOrDefault(ecuBaseVariant, Map.of());
	}

	/** The ECU's variant coding, by domain; empty while nothing was coded. */
	public Map<String, byte[]> getEcuCoding(String ecuBaseVariant) {
		return ecuCodings.getOrDefault(ecuBaseVariant, Map.of());
	}

	@Override
	public int getObjectType() {
		// Every object here reports the same fixed object type 0, whereas an ASAM MCD-3D server
		// reports each object's own type.
		return 0;
	}

	@Override
	public String getShortName() {
		return dbProject.getShortName();
	}

	@Override
	public String getLongName() {
		return dbProject.getLongName();
	}

	@Override
	public String getDescription() {
		return dbProject.getDescription();
	}

	@Override
	public MCDDbProject getDbProject() {
		return dbProject;
	}

	@Override
	public MCDValue createValue(int dataType) {
		return new McdValueImpl(dataType);
	}

	/** A new logical link to the ECU the project defines under the name. */
	@Override
	public McdLogicalLinkImpl createLogicalLinkByName(String logicalLinkName) throws MCDException {
		McdDatabase.AccessKey key = logicalLinks.get(logicalLinkName);
		if (key == null) {
			throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "project " + getShortName() + " defines no logical link " + logicalLinkName);
		}
		String ecu = key.getEcuBaseVariant();
		return new McdLogicalLinkImpl(key.getProtocol(), ecu, key.getEcuVariant(), ecuMemories.computeIfAbsent(ecu, e -> new LinkedHashMap<>()),
				ecuIdentifications.computeIfAbsent(ecu, e -> new LinkedHashMap<>()), ecuCodings.computeIfAbsent(ecu, e -> new LinkedHashMap<>()),
				services.getOrDefault(ecu, Map.of()), ecuNegativeResponses.getOrDefault(ecu, Map.of()));
	}

	@Override
	public void linkDatabaseFile(String path) throws MCDException {
		dbProject.loadEcuMem(ecuMemName(path), new File(path));
	}

	@Override
	public void unlinkDatabaseFile(String path) throws MCDException {
		dbProject.unloadEcuMem(ecuMemName(path));
	}

	@Override
	public float getBatteryVoltage() throws MCDException {
		if (batteryVoltage == null) {
			throw noInterface();
		}
		return batteryVoltage;
	}

	@Override
	public boolean isIgnitionOn() throws MCDException {
		if (batteryVoltage == null) {
			throw noInterface();
		}
		return ignitionOn;
	}

	@Override
	public String getCableName() throws MCDException {
		throw noInterface();
	}

	@Override
	public String getHWSerialNumber() throws MCDException {
		throw noInterface();
	}

	private MCDException noInterface() {
		return McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, batteryVoltage == null ? "no vehicle interface connected" : "the vehicle interface reports no cable name or serial number");
	}

	private static String ecuMemName(String path) {
		String fileName = new File(path).getName();
		int dot = fileName.lastIndexOf('.');
		return dot > 0 ? fileName.substring(0, dot) : fileName;
	}
}
