/* Stand-in for the ASAM MCD-3D server (not available here): the objects of its database. Without
 * an ODX database each object knows only the names it was made with and what was loaded into it;
 * a service the project file defines (see McdSystemImpl) knows its request's coded values and its
 * response's own parameters.
 * A flash data file (in place of a CFF or SMR-F file) holds one flash session, whose flash key is
 * the file's name without its extension, as properties: FlashJob=<short name of the flash job>,
 * Priority=<priority>, DataBlock.<short name>=<type> <data in hex>, and Identification.<response parameter>=<text> for each
 * identification the flashed software gives the ECU (e.g. the part number of its code block, which the ECU's identification
 * service answers from then on), and Coding.<domain>=<coding string in hex> for each domain whose coding the flashed software
 * sets (its default coding, which replaces the ECU's coding of the domain). */
package asam.d.standin;

import asam.d.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
			// Every object here reports object type 0, whereas an MCD-3D server answers the type
			// constant of each object's kind.
			return 0;
		}

		@Override
		public String getShortName() {
			return shortName;
		}

		@Override
		public String getLongName() {
			// Long name, description and long-name ID all repeat the short name here, where an
			// MCD-3D server reads them from its database.
			return shortName;
		}

		@Override
		public String getDescription() {
			return shortName;
		}

		@Override
		public String getUniqueObjectIdentifier() {
			// The identifier is built from the class name and the short name, e.g.
			// "Location:ECU_V1", unlike the identifier an MCD-3D server's database assigns. Two
			// objects of one class and one short name therefore share an identifier.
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

	/** The template of a diag com primitive: its name and, if the project's database defines the service, the coded values its
	 * request starts with and its response's own parameters: the length (in bytes) of those the ECU fills with new bytes each time,
	 * the text of those it answers from its data (its identification). */
	public static class DiagComPrimitive extends Named implements MCDDbDiagComPrimitive {
		private final Map<String, byte[]> codedValues = new LinkedHashMap<>();
		private final Map<String, Integer> responseParameters = new LinkedHashMap<>();
		private final Map<String, String> responseTexts = new LinkedHashMap<>();

		public DiagComPrimitive(String shortName) {
			super(shortName);
		}

		/** The service as the project defines it: "[<request parameter>:<coded value in hex> ...] [-> <response parameter>:<length>
		 * | <response parameter>=<text> ...]"; a job without request parameters has an empty request part. */
		DiagComPrimitive(String shortName, String definition) throws MCDException {
			super(shortName);
			String[] parts = definition.split("->", 2);
			try {
				for (String parameter : parts[0].isBlank() ? new String[0] : parts[0].trim().split("\\s+")) {
					String[] nameAndValue = parameter.split(":", 2);
					codedValues.put(nameAndValue[0], HexFormat.of().parseHex(nameAndValue[1]));
				}
				for (String parameter : parts.length > 1 ? parts[1].trim().split("\\s+") : new String[0]) {
					String[] nameAndText = parameter.split("=", 2);
					if (nameAndText.length > 1) {
						responseTexts.put(nameAndText[0], nameAndText[1]);
						continue;
					}
					String[] nameAndLength = parameter.split(":", 2);
					responseParameters.put(nameAndLength[0], Integer.valueOf(nameAndLength[1]));
				}
			} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
				throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "service " + shortName + " is defined wrongly: " + definition);
			}
		}

		/** The coded values of the request, by parameter, in their order in the request. */
		Map<String, byte[]> getCodedValues() {
			return codedValues;
		}

		/** The length of each of the response's own parameters that the ECU fills with new bytes, by parameter. */
		Map<String, Integer> getResponseParameters() {
			return responseParameters;
		}

		/** The text of each of the response's own parameters that the ECU answers from its data, by parameter. */
		Map<String, String> getResponseTexts() {
			return responseTexts;
		}

		@Override
		public String getSemantic() {
			return null;
		}

		@Override
		public MCDDbRequest getDbRequest() throws MCDException {
			// Asking for the request template always throws NOT_SUPPORTED here, whereas an MCD-3D
			// server returns the primitive's database request.
			throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "no database request for " + getShortName());
		}
	}

	/** An ECU-MEM, a flash database loaded into the project: the flash session of its flash data file. */
	public static class EcuMem extends Named implements MCDDbEcuMem {
		private final McdItems.DbFlashSessions flashSessions = new McdItems.DbFlashSessions();

		public EcuMem(String shortName, File flashDataFile) throws MCDException {
			super(shortName);
			Properties definition = new Properties();
			try (InputStream in = Files.newInputStream(flashDataFile.toPath())) {
				definition.load(in);
			} catch (IOException e) {
				throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "flash data file " + flashDataFile + " cannot be read: " + e);
			}
			String fileName = flashDataFile.getName();
			int dot = fileName.lastIndexOf('.');
			flashSessions.add(new FlashSession(dot > 0 ? fileName.substring(0, dot) : fileName, definition));
		}

		@Override
		public MCDDbFlashSessions getFlashSessions() {
			return flashSessions;
		}
	}

	/** The database side of a project: the ECU-MEMs loaded into it, from its flash data folder. */
	public static class Project extends Named implements MCDDbProject {
		private static final Pattern PROPERTY = Pattern.compile("\\$\\{([^}]+)}");
		private final McdItems.DbEcuMems ecuMems = new McdItems.DbEcuMems();
		private String flashDataFolder;

		public Project(String shortName) {
			super(shortName);
		}

		/** The folder of the flash data files, in which ${name} stands for the Java system property of that name. */
		void setFlashDataFolder(String flashDataFolder) {
			this.flashDataFolder = flashDataFolder;
		}

		@Override
		public MCDDbEcuMems getDbEcuMems() {
			return ecuMems;
		}

		/** Loads the ECU-MEM once, from the flash data file of its name (folders separated by backslashes, any extension, case
		 * ignored) in the flash data folder; loading it again keeps the loaded one. */
		@Override
		public void loadNewECUMEM(String ecuMemName, boolean permanent) throws MCDException {
			// The permanent flag is ignored, unlike on an MCD-3D server, where it chooses whether
			// the loaded ECU-MEM is kept permanently. A name that is already loaded returns at
			// once, even if its file has changed since.
			if (ecuMems.contains(ecuMemName)) {
				return;
			}
			if (flashDataFolder == null) {
				throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "project " + getShortName() + " has no flash data folder");
			}
			Matcher property = PROPERTY.matcher(flashDataFolder);
			File path = new File(property.replaceAll(p -> Matcher.quoteReplacement(System.getProperty(p.group(1), ""))),
					ecuMemName.replace('\\', File.separatorChar));
			File[] files = path.getParentFile().listFiles((folder, name) -> name.lastIndexOf('.') > 0
					&& name.substring(0, name.lastIndexOf('.')).equalsIgnoreCase(path.getName()));
			if (files == null || files.length == 0) {
				throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "no flash data file " + path + ".*");
			}
			loadEcuMem(ecuMemName, files[0]);
		}

		/** Loads the ECU-MEM from the flash data file once. */
		void loadEcuMem(String ecuMemName, File flashDataFile) throws MCDException {
			if (!ecuMems.contains(ecuMemName)) {
				ecuMems.add(new EcuMem(ecuMemName, flashDataFile));
			}
		}

		void unloadEcuMem(String ecuMemName) throws MCDException {
			ecuMems.remove(ecuMemName);
		}
	}

	/** A flash session of a flash data file: its priority, flash job and data blocks. */
	public static class FlashSession extends Named implements MCDDbFlashSession {
		private static final String DATA_BLOCK = "DataBlock.";
		private static final String IDENTIFICATION = "Identification.";
		private static final String CODING = "Coding.";
		private final Properties definition;
		private final McdItems.DbFlashDataBlocks dataBlocks = new McdItems.DbFlashDataBlocks();

		FlashSession(String flashKey, Properties definition) throws MCDException {
			super(flashKey);
			this.definition = definition;
			for (String key : new TreeSet<>(definition.stringPropertyNames())) {
				if (key.startsWith(DATA_BLOCK)) {
					String[] typeAndData = definition.getProperty(key).trim().split("\\s+", 2);
					try {
						dataBlocks.add(new FlashDataBlock(key.substring(DATA_BLOCK.length()), typeAndData[0],
								HexFormat.of().parseHex(typeAndData.length > 1 ? typeAndData[1] : "")));
					} catch (IllegalArgumentException e) {
						throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "data block " + key + " of flash session " + flashKey + ": " + e.getMessage());
					}
				}
			}
		}

		@Override
		public String getFlashKey() {
			return getShortName();
		}

		/** The identification the session's software gives the ECU, by response parameter. */
		Map<String, String> getIdentification() {
			Map<String, String> identification = new LinkedHashMap<>();
			for (String key : new TreeSet<>(definition.stringPropertyNames())) {
				if (key.startsWith(IDENTIFICATION)) {
					identification.put(key.substring(IDENTIFICATION.length()), definition.getProperty(key).trim());
				}
			}
			return identification;
		}

		/** The coding the session's software sets in the ECU, by domain. */
		Map<String, byte[]> getCoding() {
			Map<String, byte[]> coding = new LinkedHashMap<>();
			for (String key : new TreeSet<>(definition.stringPropertyNames())) {
				if (key.startsWith(CODING)) {
					coding.put(key.substring(CODING.length()), HexFormat.of().parseHex(definition.getProperty(key).trim()));
				}
			}
			return coding;
		}

		@Override
		public long getPriority() {
			return Long.parseLong(definition.getProperty("Priority", "0").trim());
		}

		@Override
		public McdItems.DbFlashDataBlocks getDbDataBlocks() {
			return dataBlocks;
		}

		@Override
		public MCDDbFlashJob getDbFlashJob() throws MCDException {
			String flashJob = definition.getProperty("FlashJob");
			if (flashJob == null) {
				throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "flash session " + getShortName() + " names no flash job");
			}
			return new FlashJob(flashJob.trim());
		}
	}

	/** The template of a flash job. */
	public static class FlashJob extends DiagComPrimitive implements MCDDbFlashJob {
		public FlashJob(String shortName) {
			super(shortName);
		}
	}

	/** A data block of a flash session: its type and its data, in one segment. */
	public static class FlashDataBlock extends Named implements MCDDbFlashDataBlock {
		private final String type;
		private final McdItems.DbFlashSegments segments = new McdItems.DbFlashSegments();

		FlashDataBlock(String shortName, String type, byte[] data) {
			super(shortName);
			this.type = type;
			segments.add(new FlashSegment(shortName, data));
		}

		@Override
		public String getDataBlockType() {
			return type;
		}

		@Override
		public MCDDbFlashSecurities getDbSecurities() {
			return new McdItems.DbFlashSecurities();
		}

		@Override
		public MCDDbFlashIdents getDbOwnIdents() {
			return new McdItems.DbFlashIdents();
		}

		@Override
		public McdItems.DbFlashSegments getDbFlashSegments() {
			return segments;
		}
	}

	/** A segment of a data block, holding its data. */
	public static class FlashSegment extends Named implements MCDDbFlashSegment {
		private final byte[] data;

		FlashSegment(String shortName, byte[] data) {
			super(shortName);
			this.data = data;
		}

		@Override
		public long getUncompressedSize() {
			return data.length;
		}

		byte[] getData() {
			return data.clone();
		}
	}
}
