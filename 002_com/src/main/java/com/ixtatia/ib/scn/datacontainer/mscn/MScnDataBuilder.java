/*
 * Turns a backend get-mscn response into an IScnData for one ECU, chosen by diogenes name. build
 * finds that ECU's entry and assembles three parts from it. The first is an MScnData record copied
 * from the response: vehicle identifiers, ECU fields, parts and segments, plus key identifier,
 * signature and certificate when secure coding is relevant. The second is a deduplicated list of
 * writable segments, and the third is the normalized SCN numbers. The fields are set once and
 * never changed, so one builder can serve several build calls for different ECUs of the same
 * response. Checks run while building, so missing data surfaces as an exception from build and
 * never as a partial result.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.ScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.ixtatia.ib.scn.util.ScnNumberDataBuilder;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Optional;

/**
 * Builder that creates new Scn datacontainer based on given ascc get mscn response.
 *
 */
public class MScnDataBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(MScnDataBuilder.class);

	private final GetMScnResponse asccGetMScnResponse;
	/**
	 * When false, setSecureCodingRelevantDataIfRequired leaves key identifier, signature and
	 * certificate unset and checks none of them.
	 */
	private final boolean isEcuSecureCodingRelevant;

	/**
	 * Decides whether buildScnNumberData demands a vedoc or group scn, and is handed on to
	 * ScnDataImpl unchanged.
	 */
	private final ScnRequestType requestType;

	/**
	 * Main constructor
	 *
	 * @param asccGetMScnResponse get mscn response data from backend
	 * @param isEcuSecureCodingRelevant should be true if secure coding is configured
	 *                                  and the current ecu support secure coding relevant data
	 * @param requestType inform with value to know if single or scn project was requested
	 */
	public MScnDataBuilder(final GetMScnResponse asccGetMScnResponse, final boolean isEcuSecureCodingRelevant,
			final ScnRequestType requestType) {
		this.asccGetMScnResponse = asccGetMScnResponse;
		this.isEcuSecureCodingRelevant = isEcuSecureCodingRelevant;
		this.requestType = requestType;
	}

	/**
	 * Build new IScnData object for given diogenes name
	 *
	 * @param diogenesName diogenes name of the ecu
	 * @return created IScnData
	 * @throws IllegalStateException   if no ecu response can be found for the current diogenes name,
	 *                                 or no EcuScnData is found, or the scn lists are empty
	 *                                 <p>
	 *                                 If the ecu supports securecoding also thrown if:
	 *                                 - Certificate is not present
	 * @throws IllegalArgumentException If the ecu supports securecoding and the backend service does not
	 *                                  respond a backend key identifier
	 */
	public IScnData build(final String diogenesName) {
		// Throws IllegalStateException before any logging if the name is unknown or its scn data
		// is null, so ecuScnData below is never null.
		GetMScnResponse.EcuResponse ecuBackendResponse = getEcuResponseFor(diogenesName);
		GetMScnResponse.EcuScnData ecuScnData = ecuBackendResponse.getNewEcuScnData();
		String message = "build ScnData for diogenesName= " + diogenesName + " requestType=" + requestType;
		logger.info("Try to " + message);

		// Java evaluates arguments left to right, so a secure coding failure in buildMScnData is
		// thrown before the type byte is parsed or the scn lists are checked.
		IScnData scnData = new ScnDataImpl(buildMScnData(ecuBackendResponse), buildSegments(ecuScnData),
				buildScnNumberData(ecuScnData), requestType);

		logger.info("Succeeded - " + message);
		return scnData;
	}

	private IMScnData buildMScnData(final GetMScnResponse.EcuResponse ecuResponse) {
		MScnData mscnData = new MScnData();

		mscnData.setVin(createMScnVinData());
		mscnData.setEcu(createMScnEcu(ecuResponse));

		return mscnData;
	}

	private List<IScnDataSegment> buildSegments(final GetMScnResponse.EcuScnData ecuScnData) {
		List<IScnDataSegment> segments = Lists.newArrayList();
		ScnWriteMethod segmentType;

		// A null, empty or whitespace-only type byte falls back to writing by segment number.
		if (StringUtils.isNullOrWhitespace(ecuScnData.getTypeByte())) {
			segmentType = ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER;
			logger.info("TypeByte not available, assuming write method " + segmentType);
		} else {
			// The type byte must be a decimal integer string; anything else makes Integer.parseInt
			// throw NumberFormatException. The parsed number is then mapped by
			// ScnWriteMethod.valueOf.
			segmentType = ScnWriteMethod.valueOf(Integer.parseInt(ecuScnData.getTypeByte()));
		}

		List<GetMScnResponse.MScnSegment> mscnSegments = ecuScnData.getMScnSegments();

		// Every segment of this ECU gets the same write method.
		for (GetMScnResponse.MScnSegment segment : mscnSegments) {
			ScnDataSegmentImpl adapterSegment = new ScnDataSegmentImpl(segment, segmentType);

			// contains relies on ScnDataSegmentImpl.equals, so when two segments match in number,
			// bytes, sid, did and type, the first is kept and the later one dropped. Order is
			// otherwise preserved, and the scan makes cost grow with the square of the segment
			// count.
			if (segments.contains(adapterSegment)) {
				logger.info("Filtered out duplicate entry: " + adapterSegment.toString());
				continue;
			}
			segments.add(adapterSegment);
		}

		return segments;
	}

	private ScnNumberData buildScnNumberData(final GetMScnResponse.EcuScnData ecuScnData) {
		ScnNumberData scnData = new ScnNumberDataBuilder(ecuScnData).build();
		// An empty target list fails whatever the request type.
		if (scnData.getTargetScnNumberFromBackend().isEmpty()) {
			throw new IllegalStateException("Scn list to write to ecu is empty");
		}
		if (ScnRequestType.SINGLE_ECU == requestType) {
			// For a single ECU request, either a group scn or at least one vedoc scn must exist; a
			// group scn alone is enough.
			if (!scnData.getGroupScn().isPresent() && scnData.getScnVedoc().isEmpty()) {
				throw new IllegalStateException("Vedoc scn list is empty");
			}
		} else {
			// Other request types skip the vedoc check and only log.
			logger.info("Vedoc scn list is empty, which is ok for scnRequestType=" + requestType.name());
		}

		// Checks run on the raw numbers, so a list holding only short values passes and comes back
		// as entries of sixteen zeros.
		return normalizeScnNumberData(scnData);
	}

	private MScnVinData createMScnVinData() {
		MScnVinData mScnVinData = new MScnVinData();
		mScnVinData.setFin(asccGetMScnResponse.getFin());
		mScnVinData.setFinOrVin(asccGetMScnResponse.getFinOrVin());
		mScnVinData.setVin(asccGetMScnResponse.getVin());

		return mScnVinData;
	}

	private IMScnEcuData createMScnEcu(final GetMScnResponse.EcuResponse ecuBackendResponse) {
		MScnEcuData mscnEcuData = new MScnEcuData();
		GetMScnResponse.EcuScnData ecuScnData = ecuBackendResponse.getNewEcuScnData();
		// Runs first, so a missing key identifier or certificate throws before any other field is
		// copied.
		setSecureCodingRelevantDataIfRequired(mscnEcuData, ecuBackendResponse, ecuScnData);
		mscnEcuData.setDiogenesName(ecuBackendResponse.getDiogenesName());
		mscnEcuData.setHwPartNumber(ecuBackendResponse.getHwPartNumber());

		mscnEcuData.setCvnMandatory(ecuScnData.isCvnMandatory());
		mscnEcuData.setGroupScn(ecuScnData.getGroupScn());
		// Guava copies into a new list, so later changes to the response list are not seen through
		// the ECU data.
		List<String> scnsToWrite = Lists.newArrayList(ecuScnData.getScnsToWriteInEcu());

		mscnEcuData.setParts(createMScnParts(ecuScnData));
		mscnEcuData.setTypeByte(ecuScnData.getTypeByte());
		mscnEcuData.setSegmentsCount(ecuScnData.getSegmentsCount());
		mscnEcuData.setScnsToWriteInEcu(scnsToWrite);
		// Unlike buildSegments, this copies every backend segment, duplicates included, as raw
		// strings.
		mscnEcuData.setSegments(createMScnSegments(ecuScnData));
		// An absent coding demand info is stored as null.
		mscnEcuData.setCodingDemandInfo(ecuScnData.getCodingDemandInfo().orElse(null));

		return mscnEcuData;
	}

	//sets key identifier, signature and certificate only if the ecu is secure coding relevant
	private void setSecureCodingRelevantDataIfRequired(final MScnEcuData mscnEcuData,
			final GetMScnResponse.EcuResponse ecu, final GetMScnResponse.EcuScnData ecuScnData) {
		if (isEcuSecureCodingRelevant) {
			// The key identifier is required only on this path; an ECU that is not secure coding
			// relevant never checks it.
			if (!ecu.getBackendKeyIdentifier().isPresent()) {
				String message = "Backend key identifier is not available";
				logger.error(message);
				throw new IllegalArgumentException(message);
			}
			mscnEcuData.setBackendKeyIdentifier(ecu.getBackendKeyIdentifier().get());
			// The signature is copied as given, with no check that it is present.
			mscnEcuData.setSignature(ecuScnData.getSignature());
			mscnEcuData.setUsedCertificate(createMScnUsedCebasCertificate(ecu));
		}
	}

	private IMScnUsedCertificateData createMScnUsedCebasCertificate(final GetMScnResponse.EcuResponse ecu) {
		MScnUsedCertificateData mscnUsedCertificateData = new MScnUsedCertificateData();
		Optional<GetMScnResponse.UsedCertificate> optUsedCertificate = ecu.getUsedCertificate();
		if (optUsedCertificate.isPresent()) {
			GetMScnResponse.UsedCertificate usedCertificate = optUsedCertificate.get();
			// Certificate bytes pass through decodeCertificateIfNecessary, while the validity
			// dates are copied unchanged.
			mscnUsedCertificateData.setCertificate(decodeCertificateIfNecessary(usedCertificate.getCertificate()));
			mscnUsedCertificateData.setValidFrom(usedCertificate.getValidFrom());
			mscnUsedCertificateData.setNotValidAfter(usedCertificate.getNotValidAfter());
			// An absent serial number is stored as null.
			mscnUsedCertificateData.setSerialNumber(usedCertificate.getSerialNumber().orElse(null));
		} else {
			throw new IllegalStateException("Required certificate is not available");
		}
		return mscnUsedCertificateData;
	}

	private byte[] decodeCertificateIfNecessary(final byte[] orgCertificate) {
		//decodes the certificate if it is base64 encoded
		byte[] decodedCertificate;
		try {
			// The basic Base64 decoder throws IllegalArgumentException on bytes outside its
			// alphabet or on bad padding. Any input it accepts is replaced by its decoded form and
			// a warning is logged.
			decodedCertificate = Base64.getDecoder().decode(orgCertificate);
			String errMessage = "Base64 decode certificate was necessary because it was base64 encoded before"
					+ " which is not expected";
			logger.warn(errMessage);
		} catch (IllegalArgumentException e) {
			//decoding failed, use data as given by backend
			decodedCertificate = orgCertificate;
		}
		return decodedCertificate;
	}

	private List<IMScnPartData> createMScnParts(final GetMScnResponse.EcuScnData ecuScnData) {
		List<IMScnPartData> mscnPartDataList = Lists.newArrayList();
		List<GetMScnResponse.MScnPart> parts = ecuScnData.getMScnParts();

		// Each backend part maps one to one into MScnPartData in the same order; an empty list
		// gives an empty list.
		for (GetMScnResponse.MScnPart part : parts) {
			MScnPartData mscnPartData = new MScnPartData();

			mscnPartData.setPartNumber(part.getPartNumber());
			mscnPartData.setScn(part.getScn());
			mscnPartData.setVariant(part.getVariant());
			mscnPartData.setVartab(part.getVartab());
			mscnPartData.setVcdefVartab(part.getVcdefVartab());
			mscnPartData.setCvEqual(part.isCvEqual());

			mscnPartDataList.add(mscnPartData);
		}

		return mscnPartDataList;
	}

	private List<IMScnSegmentData> createMScnSegments(final GetMScnResponse.EcuScnData ecuScnData) {
		List<IMScnSegmentData> mscnSegmentDataList = Lists.newArrayList();
		List<GetMScnResponse.MScnSegment> segmentList = ecuScnData.getMScnSegments();

		for (GetMScnResponse.MScnSegment segment : segmentList) {
			MScnSegmentData mscnSegmentData = new MScnSegmentData();

			mscnSegmentData.setCodestring(segment.getCodestring());
			mscnSegmentData.setDid(segment.getDid());
			mscnSegmentData.setPartNumber(segment.getPartNumber());
			mscnSegmentData.setSegmentNumber(segment.getSegmentNumber());
			mscnSegmentData.setSid(segment.getSid());

			mscnSegmentDataList.add(mscnSegmentData);
		}

		return mscnSegmentDataList;
	}

	private GetMScnResponse.EcuResponse getEcuResponseFor(final String diogenesName) {
		// Names match exactly and case-sensitively; if several entries share a name, the first one
		// wins.
		Optional<GetMScnResponse.EcuResponse> optResponse = asccGetMScnResponse.getEcuResponses().stream()
				.filter(ecu -> ecu.getDiogenesName().equals(diogenesName)).findFirst();

		if (optResponse.isPresent()) {
			GetMScnResponse.EcuResponse ecuResponse = optResponse.get();

			// An entry that exists but has no new scn data gets its own message, so the two
			// failures can be told apart in logs.
			if (ecuResponse.getNewEcuScnData() != null) {
				return ecuResponse;
			}
			throw new IllegalStateException("No Backend ecu scn data found for diogenesname " + diogenesName);
		}
		throw new IllegalStateException("No Backend ecu response data found for diogenesname " + diogenesName);
	}

	private ScnNumberData normalizeScnNumberData(final ScnNumberData scnNumberData) {
		// Fills a fresh ScnNumberData instead of changing the one from ScnNumberDataBuilder; only
		// group scn, vedoc list and target list are set on it.
		ScnNumberData scnNumberDataCopy = new ScnNumberData();
		if (scnNumberData.getGroupScn().isPresent()) {
			scnNumberDataCopy.setGroupScn(
					Optional.of(normalizeScnNumber(scnNumberData.getGroupScn().get())));
		} else {
			scnNumberDataCopy.setGroupScn(Optional.empty());
		}

		List<String> scnVedoc = Lists.newArrayList();
		for (String scnNumber : scnNumberData.getScnVedoc()) {
			scnVedoc.add(normalizeScnNumber(scnNumber));
		}
		scnNumberDataCopy.setScnVedoc(scnVedoc);

		List<String> targetScnNumberToWriteInEcu = Lists.newArrayList();
		for (String scnNumber : scnNumberData.getTargetScnNumberFromBackend()) {
			targetScnNumberToWriteInEcu.add(normalizeScnNumber(scnNumber));
		}
		scnNumberDataCopy.setTargetScnNumberFromBackend(targetScnNumberToWriteInEcu);

		return scnNumberDataCopy;
	}

	/**
	 * A value keeping fewer than 16 characters once whitespace is removed, whitespace-only included,
	 * becomes the default. Example: "1234 5678 9012 3456 78" becomes "1234567890123456".
	 */
	private String normalizeScnNumber(final String scnNumber) {
		// Null and too short values become sixteen zeros, the same length as a trimmed value.
		if (scnNumber == null || scnNumber.replaceAll("\\s", "").length() < 16) {
			return "0000000000000000";
		} else {
			String temporary = scnNumber.replaceAll("\\s", "");
			// A value of exactly 16 characters after whitespace removal is returned whole; longer
			// ones keep their first 16.
			return temporary.substring(0, 16);
		}
	}

	/**
	 * Adapts one backend segment to IScnDataSegment; its value equality drives the duplicate
	 * filtering in buildSegments.
	 */
	private static class ScnDataSegmentImpl implements IScnDataSegment {

		private final byte[] dataToBeWritten;
		private final int segmentNumber;
		private final ScnWriteMethod type;
		private final Optional<String> sid;
		private final Optional<String> did;

		public ScnDataSegmentImpl(final GetMScnResponse.MScnSegment segment, final ScnWriteMethod type) {
			// The codestring is converted once here, and equality compares these bytes, so
			// codestrings that convert to the same bytes count as equal.
			this.dataToBeWritten = CodingUtil.convertStringToBytes(segment.getCodestring());
			this.segmentNumber = segment.getSegmentNumber();

			// A null or empty sid or did becomes an empty Optional, so equality treats the two
			// alike; a whitespace-only string stays present.
			if (Strings.isNullOrEmpty(segment.getSid())) {
				this.sid = Optional.empty();
			} else {
				this.sid = Optional.of(segment.getSid());
			}

			if (Strings.isNullOrEmpty(segment.getDid())) {
				this.did = Optional.empty();
			} else {
				this.did = Optional.of(segment.getDid());
			}

			this.type = type;
		}

		@Override
		public byte[] getDataToBeWritten() {
			// Returns the internal array itself, so a caller who changes it also changes this
			// segment's equality and hash.
			return this.dataToBeWritten;
		}

		@Override
		public int getSegmentNumber() {
			return this.segmentNumber;
		}


		@Override
		public ScnWriteMethod getType() {
			return this.type;
		}

		@Override
		public Optional<String> getLid() {
			// This adapter has no lid source and reports none.
			return Optional.empty();
		}

		@Override
		public Optional<String> getSid() {
			return this.sid;
		}

		@Override
		public Optional<String> getDid() {
			return this.did;
		}

		@Override
		public boolean equals(final Object other) {
			if (this == other) {
				return true;
			}
			if (other == null) {
				return false;
			}
			// Requires the exact same class, so a subclass instance never equals this one.
			if (other.getClass() != getClass()) {
				return false;
			}

			final ScnDataSegmentImpl otherSegment = (ScnDataSegmentImpl) other;

			return equalsSegment(otherSegment);
		}

		private boolean equalsSegment(final ScnDataSegmentImpl otherSegment) {
			// Number and bytes are compared first, then sid, did and write method; all five must
			// match.
			if (this.segmentNumber == otherSegment.segmentNumber
					&& Arrays.equals(this.dataToBeWritten, otherSegment.dataToBeWritten)) {
				if (!this.sid.equals(otherSegment.sid)) {
					return false;
				}
				if (!this.did.equals(otherSegment.did)) {
					return false;
				}
				return this.type.equals(otherSegment.type);
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			// deepHashCode hashes the byte array by content, in line with Arrays.equals in
			// equalsSegment, so equal segments give equal hashes.
			return Arrays.deepHashCode(new Object[]{dataToBeWritten, segmentNumber, type, sid, did});
		}

		@Override
		public String toString() {
			// Used in the duplicate log line; the data bytes are rendered through CodingUtil and
			// upper-cased.
			return "SegmentData {"
					+ "segmentNumber=" + this.segmentNumber
					+ ", type=" + type
					+ ", sid=" + sid
					+ ", lid=" + did
					+ ", dataToBeWritten=" + CodingUtil.toString(this.dataToBeWritten).toUpperCase()
					+ "}";
		}
	}
}
