/* Stand-in for the ASAM MCD-3D server (not available here): the logical link to one ECU, made
 * with the ECU's protocol, base variant and (once identified) variant, the ECU's flash memory,
 * which the flash jobs at the link write, the identification its flashed software gives it, and the
 * ECU's services the project's database defines and the negative responses the ECU answers some of
 * them with. It creates the diag com primitives of those services (and the server's own variant
 * identification job) and refuses any other, and writes the ECU's variant coding, which doCoding
 * writes and a later var code reads. */
package asam.d.standin;

import asam.d.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A new link starts online and turns to communication after its first execution, with no open or
 * online step; the MCD-3D server starts a link in the created state, to be opened and brought
 * online.
 */
public class McdLogicalLinkImpl implements caesar.asam.d.MCDLogicalLink {
	private static final int ONLINE = 0x0303;
	private static final int COMMUNICATION = 0x0304;
	/** The type of the server's variant identification and selection job. */
	private static final int VARIANT_IDENTIFICATION_AND_SELECTION = 1206;

	private final McdDatabase.AccessKey accessKey;
	private final DbLogicalLink dbObject;
	private final List<MCDDiagComPrimitive> primitives = new ArrayList<>();
	private final Map<String, byte[]> ecuCoding;
	private final Map<String, byte[]> ecuMemory;
	private final Map<String, String> ecuIdentification;
	private final Map<String, McdDatabase.DiagComPrimitive> services;
	private final Map<String, byte[]> negativeResponses;
	private int state = ONLINE;
	private VarCoding varCoding;

	public McdLogicalLinkImpl(String protocol, String ecuBaseVariant, String ecuVariant, Map<String, byte[]> ecuMemory,
			Map<String, String> ecuIdentification, Map<String, byte[]> ecuCoding, Map<String, McdDatabase.DiagComPrimitive> services,
			Map<String, byte[]> negativeResponses) {
		this.accessKey = new McdDatabase.AccessKey(protocol, ecuBaseVariant, ecuVariant);
		this.dbObject = new DbLogicalLink(ecuBaseVariant, new McdDatabase.Location(accessKey));
		this.ecuMemory = ecuMemory;
		this.ecuIdentification = ecuIdentification;
		this.ecuCoding = ecuCoding;
		this.services = services;
		this.negativeResponses = negativeResponses;
	}

	/** The negative response the ECU answers the service with, null if it answers it positively. */
	byte[] negativeResponse(String service) {
		byte[] negativeResponse = negativeResponses.get(service);
		return negativeResponse != null ? negativeResponse.clone() : null;
	}

	/** Flashes the data block into the ECU: its memory for the block holds the block's segments' data. */
	void flash(McdDatabase.FlashDataBlock dataBlock) throws MCDException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		MCDDbFlashSegments segments = dataBlock.getDbFlashSegments();
		for (long i = 0; i < segments.getCount(); i++) {
			data.writeBytes(((McdDatabase.FlashSegment) segments.getItemByIndex(i)).getData());
		}
		ecuMemory.put(dataBlock.getShortName(), data.toByteArray());
	}

	/** The ECU holds the software flashed with the session: it identifies itself with the session's identification from now on, and
	 * its coding of the domains the session's software codes is that software's. */
	void flashed(McdDatabase.FlashSession session) {
		ecuIdentification.putAll(session.getIdentification());
		ecuCoding.putAll(session.getCoding());
	}

	/** The text the ECU answers for the response parameter: the identification its flashed software gives it, else the database's. */
	String identification(String responseParameter, String databaseText) {
		return ecuIdentification.getOrDefault(responseParameter, databaseText);
	}

	/** The link is in communication once a primitive has run on it. */
	void executed() {
		state = COMMUNICATION;
	}

	@Override
	public int getObjectType() {
		// A fixed 0, where the MCD-3D server answers the link's own object type.
		return 0;
	}

	@Override
	public String getShortName() {
		return accessKey.getEcuBaseVariant();
	}

	@Override
	public String getLongName() {
		return accessKey.getEcuBaseVariant();
	}

	@Override
	public String getDescription() {
		return accessKey.getProtocol() + " " + accessKey.getEcuBaseVariant();
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public DbLogicalLink getDbObject() {
		return dbObject;
	}

	/** The ECU's access key once its variant is known, else none. */
	@Override
	public MCDAccessKeys getIdentifiedVariantAccessKeys() {
		McdItems.AccessKeys keys = new McdItems.AccessKeys();
		if (accessKey.getEcuVariant() != null) {
			keys.add(accessKey);
		}
		return keys;
	}

	/** A primitive of a service the ECU's database defines, or the server's own variant identification job; any other is refused. */
	@Override
	public MCDDiagComPrimitive createDiagComPrimitiveByName(String shortName) throws MCDException {
		McdDatabase.DiagComPrimitive service = McdDiagComPrimitiveImpl.VARIANT_IDENTIFICATION.equals(shortName)
				? new McdDatabase.DiagComPrimitive(shortName) : services.get(shortName);
		if (service == null) {
			throw new MCDParameterizationException(new McdErrorImpl(McdErrorImpl.NAME_NOT_FOUND,
					"the database of ECU " + accessKey.getEcuBaseVariant() + " defines no service " + shortName));
		}
		MCDDiagComPrimitive primitive = new McdDiagComPrimitiveImpl(this, service);
		primitives.add(primitive);
		return primitive;
	}

	/** The server's variant identification job for its type; the server generates no other job by type. */
	@Override
	public MCDDiagComPrimitive createDiagComPrimitiveByType(int type) throws MCDException {
		// Only the variant identification and selection type is accepted; the MCD-3D server also
		// creates other server-generated primitives by type, such as those that start and stop
		// communication.
		if (type != VARIANT_IDENTIFICATION_AND_SELECTION) {
			throw new MCDParameterizationException(new McdErrorImpl(McdErrorImpl.NOT_SUPPORTED, "the server generates no primitive of type " + type));
		}
		return createDiagComPrimitiveByName(McdDiagComPrimitiveImpl.VARIANT_IDENTIFICATION);
	}

	@Override
	public MCDDiagComPrimitive createDiagComPrimitiveByDbObject(MCDDbDiagComPrimitive dbObject) throws MCDException {
		return createDiagComPrimitiveByName(dbObject.getShortName());
	}

	@Override
	public void removeDiagComPrimitive(MCDDiagComPrimitive primitive) throws MCDException {
		if (!primitives.remove(primitive)) {
			throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "primitive was not created at link " + getShortName());
		}
	}

	@Override
	public caesar.asam.d.MCDVarCoding getCurrentVarCode() {
		if (varCoding == null) {
			varCoding = new VarCoding();
		}
		return varCoding;
	}

	@Override
	public void releaseVarCode() {
		varCoding = null;
	}

	/** The template of the link, with the database location of its ECU. */
	public static class DbLogicalLink extends McdDatabase.Named implements MCDDbLogicalLink {
		private final McdDatabase.Location location;

		DbLogicalLink(String shortName, McdDatabase.Location location) {
			super(shortName);
			this.location = location;
		}

		@Override
		public McdDatabase.Location getDbLocation() {
			return location;
		}
	}

	/** The variant coding: one coding string per domain, read from the ECU unless disabled. */
	class VarCoding implements caesar.asam.d.MCDVarCoding {
		private final Map<String, MCDValue> specialInfo = new HashMap<>();
		private boolean readCodingFromEcu = true;
		private final Domains domains = new Domains();

		@Override
		public int getObjectType() {
			return 0;
		}

		@Override
		public void enableReadCodingFromECU(boolean enable) {
			readCodingFromEcu = enable;
		}

		@Override
		public caesar.asam.d.MCDVCDomains getDomains() {
			return domains;
		}

		@Override
		public void setSpecialVarCodeInfo(String name, MCDValue value) {
			specialInfo.put(name, value);
		}

		/** Writes every domain's coding string to the ECU. */
		@Override
		public void doCoding() throws MCDException {
			for (long i = 0; i < domains.getCount(); i++) {
				caesar.asam.d.MCDVCDomain domain = domains.getItemByIndex(i);
				ecuCoding.put(domain.getShortName(), domain.getCodingString());
			}
		}

		/** The domains; a domain the caller names is made on first use. */
		class Domains extends McdItems<caesar.asam.d.MCDVCDomain> implements caesar.asam.d.MCDVCDomains {
			@Override
			public caesar.asam.d.MCDVCDomain getItemByName(String name) throws MCDException {
				if (!contains(name)) {
					byte[] coding = readCodingFromEcu ? ecuCoding.get(name) : null;
					add(new Domain(name, coding != null ? coding : new byte[0]));
				}
				return super.getItemByName(name);
			}
		}
	}

	static class Domain extends McdDatabase.Named implements caesar.asam.d.MCDVCDomain {
		private byte[] codingString;

		Domain(String shortName, byte[] codingString) {
			super(shortName);
			this.codingString = codingString.clone();
		}

		@Override
		public byte[] getCodingString() {
			return codingString.clone();
		}

		@Override
		public void setCodingString(byte[] codingString) {
			this.codingString = codingString.clone();
		}
	}
}
