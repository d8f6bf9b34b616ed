/* Stand-in for the ASAM MCD-3D server (not available here): the objects of its database. Without
 * an ODX database each object knows only the names it was made with and what was loaded into it. */
package asam.d.standin;

import asam.d.*;

public final class McdDatabase {
	private McdDatabase() {
	}

	/** An object known by its short name. */
	public static class Named implements MCDDbObject {
		private final String shortName;

		public Named(String shortName) {
			this.shortName = shortName;
		}

		@Override
		public int getObjectType() {
			return 0;
		}

		@Override
		public String getShortName() {
			return shortName;
		}

		@Override
		public String getLongName() {
			return shortName;
		}

		@Override
		public String getDescription() {
			return shortName;
		}

		@Override
		public String getUniqueObjectIdentifier() {
			return getClass().getSimpleName() + ":" + shortName;
		}

		@Override
		public String getLongNameID() {
			return shortName;
		}
	}

	/** The access key of an ECU: its protocol, base variant and (once identified) variant. */
	public static class AccessKey implements MCDAccessKey {
		private final String protocol;
		private final String ecuBaseVariant;
		private final String ecuVariant;

		public AccessKey(String protocol, String ecuBaseVariant, String ecuVariant) {
			this.protocol = protocol;
			this.ecuBaseVariant = ecuBaseVariant;
			this.ecuVariant = ecuVariant;
		}

		@Override
		public int getObjectType() {
			return 0;
		}

		/** The key as text, e.g. "[Protocol]UDS.[EcuBaseVariant]ECU.[EcuVariant]ECU_V1". */
		@Override
		public String getString() {
			return "[Protocol]" + protocol + ".[EcuBaseVariant]" + ecuBaseVariant
					+ (ecuVariant != null ? ".[EcuVariant]" + ecuVariant : "");
		}

		@Override
		public String getProtocol() {
			return protocol;
		}

		@Override
		public String getEcuBaseVariant() {
			return ecuBaseVariant;
		}

		@Override
		public String getEcuVariant() {
			return ecuVariant;
		}
	}

	/** The location of an ECU variant, named after the variant (else the base variant). */
	public static class Location extends Named implements caesar.asam.d.MCDDbLocation {
		private final AccessKey accessKey;
		private final McdItems.DbFlashSessions flashSessions = new McdItems.DbFlashSessions();

		public Location(AccessKey accessKey) {
			super(accessKey.getEcuVariant() != null ? accessKey.getEcuVariant() : accessKey.getEcuBaseVariant());
			this.accessKey = accessKey;
		}

		@Override
		public MCDAccessKey getAccessKey() {
			return accessKey;
		}

		@Override
		public MCDDbDataPrimitives getDbDataPrimitives() {
			return new McdItems.DbDataPrimitives();
		}

		@Override
		public MCDDbFlashSessions getDbFlashSessions() {
			return flashSessions;
		}

		@Override
		public MCDDbSpecialDataGroups getDbSDGs() {
			return new McdItems.DbSpecialDataGroups();
		}

		@Override
		public caesar.asam.d.MCDDbVarCoding getDbVarCoding() throws MCDException {
			throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "no variant coding data for " + getShortName());
		}
	}

	/** The template of a diag com primitive, known by its name only. */
	public static class DiagComPrimitive extends Named implements MCDDbDiagComPrimitive {
		public DiagComPrimitive(String shortName) {
			super(shortName);
		}

		@Override
		public String getSemantic() {
			return null;
		}

		@Override
		public MCDDbRequest getDbRequest() throws MCDException {
			throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "no database request for " + getShortName());
		}
	}

	/** An ECU-MEM, a flash database loaded into the project. */
	public static class EcuMem extends Named implements MCDDbEcuMem {
		private final McdItems.DbFlashSessions flashSessions = new McdItems.DbFlashSessions();

		public EcuMem(String shortName) {
			super(shortName);
		}

		@Override
		public MCDDbFlashSessions getFlashSessions() {
			return flashSessions;
		}
	}

	/** The database side of a project: the ECU-MEMs loaded into it. */
	public static class Project extends Named implements MCDDbProject {
		private final McdItems.DbEcuMems ecuMems = new McdItems.DbEcuMems();

		public Project(String shortName) {
			super(shortName);
		}

		@Override
		public MCDDbEcuMems getDbEcuMems() {
			return ecuMems;
		}

		/** Loads the ECU-MEM once; loading it again keeps the loaded one. */
		@Override
		public void loadNewECUMEM(String ecuMemName, boolean permanent) throws MCDException {
			if (!ecuMems.contains(ecuMemName)) {
				ecuMems.add(new EcuMem(ecuMemName));
			}
		}

		void unloadEcuMem(String ecuMemName) throws MCDException {
			ecuMems.remove(ecuMemName);
		}
	}
}
