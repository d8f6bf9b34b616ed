/* Stand-in for the ASAM MCD-3D server (not available here): the MCD system, with the server
 * version and configuration it is made with and no vehicle interface connected. */
package asam.d.standin;

import asam.d.MCDInterfaces;
import asam.d.MCDVersion;

import java.util.Map;

public class McdSystemImpl implements caesar.asam.d.MCDSystem {
	private final int[] version = new int[3];
	private final Map<String, String> configuration;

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
}
