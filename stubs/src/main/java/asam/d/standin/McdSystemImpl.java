/* Stand-in for the ASAM MCD-3D server (not available here): the MCD system, with the server
 * version and configuration it is made with. Its projects are
 * the files /mcd/<project>.properties on the class path: each line "link.<short name>=<protocol>
 * <ECU base variant> [<ECU variant>]" defines a logical link to an ECU, "service.<ECU base variant>.<short
 * name>=<definition>" a service of the ECU's database (see McdDatabase.DiagComPrimitive), and
 * "flashdata.folder=<folder>" names the folder the project links flash data files from, and
 * "vci.batteryVoltage=<volts>" connects a vehicle interface that measures this battery voltage
 * (without it no vehicle interface is connected) and "vci.ignition=on|off" the state of terminal 15 it measures (off if not given);
 * "coding.<ECU base variant>.<domain>=<coding string in hex>" is the ECU's variant coding of the domain as the vehicle has it;
 * "negativeResponse.<ECU base variant>.<short name of the service>=<7F, service id, negative response code in hex>" the negative
 * response the ECU answers the service with (the server reports the service's execution negative). */
package asam.d.standin;

import asam.d.MCDException;
import asam.d.MCDInterfaces;
import asam.d.MCDVersion;

import java.io.IOException;
import java.io.InputStream;
import java.util.HexFormat;
import java.util.Map;
import java.util.Properties;

public class McdSystemImpl implements caesar.asam.d.MCDSystem {
	private final int[] version = new int[3];
	private final Map<String, String> configuration;

	private static final String PROJECTS = "/mcd/";
	private static final String LINK = "link.";
	private static final String FLASH_DATA_FOLDER = "flashdata.folder";
	private static final String SERVICE = "service.";
	private static final String VCI_BATTERY_VOLTAGE = "vci.batteryVoltage";
	private static final String VCI_IGNITION = "vci.ignition";
	private static final String CODING = "coding.";
	private static final String NEGATIVE_RESPONSE = "negativeResponse.";

	/**
	 * @param version the server version, "major.minor.revision"
	 * @param configuration the configuration values by "SECTION.KEY"
	 */
	public McdSystemImpl(String version, Map<String, String> configuration) {
		String[] parts = version.split("\\.");
		for (int i = 0; i < this.version.length && i < parts.length; i++) {
			this.version[i] = Integer.parseInt(parts[i]);
		}
		this.configuration = configuration;
	}

	@Override
	public int getObjectType() {
		// The type is a fixed 0 here, whereas an ASAM MCD-3D server reports the system's own
		// object type.
		return 0;
	}

	@Override
	public MCDInterfaces getCurrentInterfaces() {
		return new McdItems.Interfaces();
	}

	@Override
	public MCDVersion getVersion() {
		return new MCDVersion() {
			@Override
			public int getObjectType() {
				// The version object also reports a fixed type 0 here, where an ASAM MCD-3D server
				// would report the version's own object type.
				return 0;
			}

			@Override
			public int getMajor() {
				return version[0];
			}

			@Override
			public int getMinor() {
				return version[1];
			}

			@Override
			public int getRevision() {
				return version[2];
			}
		};
	}

	@Override
	public String getConfiguration(String section, String key) {
		return configuration.get(section + "." + key);
	}

	/** Opens the project from its file. */
	@Override
	public McdProjectImpl selectProjectByName(String projectName) throws MCDException {
		Properties definition = new Properties();
		try (InputStream in = McdSystemImpl.class.getResourceAsStream(PROJECTS + projectName + ".properties")) {
			if (in == null) {
				throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "no project " + projectName);
			}
			definition.load(in);
		} catch (IOException e) {
			throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "project " + projectName + " cannot be read: " + e);
		}
		McdProjectImpl project = new McdProjectImpl(projectName);
		project.setFlashDataFolder(definition.getProperty(FLASH_DATA_FOLDER));
		String batteryVoltage = definition.getProperty(VCI_BATTERY_VOLTAGE);
		if (batteryVoltage != null) {
			project.connectVehicleInterface(Float.parseFloat(batteryVoltage.trim()), "on".equalsIgnoreCase(definition.getProperty(VCI_IGNITION, "off").trim()));
		}
		for (String key : definition.stringPropertyNames()) {
			String value = definition.getProperty(key).trim();
			String[] ecuService = perEcu(key, SERVICE);
			String[] ecuDomain = perEcu(key, CODING);
			String[] ecuAnswered = perEcu(key, NEGATIVE_RESPONSE);
			if (key.startsWith(LINK)) {
				String[] access = value.split("\\s+");
				project.defineLogicalLink(key.substring(LINK.length()), access[0], access[1], access.length > 2 ? access[2] : null);
			} else if (ecuService != null) {
				project.defineService(ecuService[0], ecuService[1], value);
			} else if (ecuDomain != null) {
				project.code(ecuDomain[0], ecuDomain[1], HexFormat.of().parseHex(value));
			} else if (ecuAnswered != null) {
				project.answerNegatively(ecuAnswered[0], ecuAnswered[1], HexFormat.of().parseHex(value));
			}
		}
		return project;
	}

	/** The ECU base variant and the name a key "<prefix><ECU base variant>.<name>" gives, null for a key of another form. */
	private static String[] perEcu(String key, String prefix) {
		int dot = key.indexOf('.', prefix.length());
		return key.startsWith(prefix) && dot > 0 ? new String[] { key.substring(prefix.length(), dot), key.substring(dot + 1) } : null;
	}
}
