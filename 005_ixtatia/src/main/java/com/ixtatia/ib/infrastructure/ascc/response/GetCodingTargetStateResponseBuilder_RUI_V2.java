/*
 * Converts a version-2 target-state coding response into the backend GetMScnResponse form and
 * stores it on the shared GetTargetStateResponseBackendImpl. build() walks the ECU list. For each
 * ECU it builds an anonymous EcuResponse holding the hardware number, SCN data with its segments,
 * the backend key identifier and an optional used certificate. It registers each one under its ECU
 * name through putCodingSwFor. It then sets the collected list, together with the VIN, as the MScn
 * response. Source values are read once while building and held by the anonymous implementations.
 * Fields the source does not supply, such as event id, mini TBE metadata and group SCN, come back
 * empty or null.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate.POSTV2TargetstateResponse.EcusArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate.POSTV2TargetstateResponse.EcusArray.Coding;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate.POSTV2TargetstateResponse.EcusArray.Coding.Newcoding;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate.POSTV2TargetstateResponse.EcusArray.Coding.Newcoding.SegmentsArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2TargetstateResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.ascc.builder.GetTargetStateResponseBackendImpl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.BackendInformation;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuScnData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.MScnPart;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.MScnSegment;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.MiniTbeMetaData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.UsedCertificate;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

class GetCodingTargetStateResponseBuilder_RUI_V2 extends ResponseBuilderBase_RUI_V2 {
	private final static IBProtocol logger = IBProtocol.getLogger(GetCodingTargetStateResponseBuilder_RUI_V2.class);

	/**
	 * Source document for the conversion; it is only read, never modified here.
	 */
	private final POSTV2TargetstateResponseBO targetStateBoResponse;
	/**
	 * Shared target that receives both the per-ECU coding entries and the final MScn response.
	 */
	private final GetTargetStateResponseBackendImpl retResponse;
	
	GetCodingTargetStateResponseBuilder_RUI_V2(final POSTV2TargetstateResponseBO targetStateBOResponse,
			final GetTargetStateResponseBackendImpl retResponse) {
		this.targetStateBoResponse = targetStateBOResponse;
		this.retResponse = retResponse;
	}

	public void build() {
		// createGetMScnResponse builds the ECU responses first, so every putCodingSwFor call has
		// already happened before setGetMScnResponse is invoked.
		retResponse.setGetMScnResponse(createGetMScnResponse());
	}
	

	private GetMScnResponse createGetMScnResponse() {
		final List<EcuResponse> ecuResponses = createEcuResponses();
		// The VIN is captured once, and getFin, getFinOrVin and getVin all return this same value.
		final String vin = targetStateBoResponse.getVin();

		return new GetMScnResponse() {

			@Override
			public BackendInformation getBackendInformation() {
				// A new AsccInformation is created on each call rather than cached.
				return new AsccInformation();
			}

			@Override
			public String getFin() {
				return vin;
			}

			@Override
			public String getFinOrVin() {
				return vin;
			}

			@Override
			public String getVin() {
				return vin;
			}

			@Override
			public Optional<String> getEventId() {
				return Optional.empty();
			}

			@Override
			public Optional<MiniTbeMetaData> getMiniTbeMetaData() {
				return Optional.empty();
			}

			@Override
			public List<EcuResponse> getEcuResponses() {
				return ecuResponses;
			}
		};
	}

	private List<EcuResponse> createEcuResponses() {
		final List<EcuResponse> retEcuResponseList = Lists.newArrayList();

		List<EcusArray> ecus = targetStateBoResponse.getEcus();
		// Output order follows the source ECU order, and an empty ECU list yields an empty result.
		// A repeated ECU name is added to the list twice and passed to putCodingSwFor twice.
		for (EcusArray ecuBo : ecus) {
			final String diogenesName = ecuBo.getEcuName();
			final EcuResponse ecuResponse = createEcuResponse(diogenesName, ecuBo);
			retResponse.putCodingSwFor(diogenesName, ecuResponse);
			retEcuResponseList.add(ecuResponse);
			logger.info(getClass().getSimpleName(), "Coding Data found for ecu=" + diogenesName);
		}
		return retEcuResponseList;
	}

	/**
	 * All values are read when this method runs, and the getters return those captured references.
	 * A null backend key identifier maps to Optional.empty().
	 */
	private EcuResponse createEcuResponse(final String diogenesName, final EcusArray ecuBo) {
		// getCoding must return non-null, because this method and createEcuScnData both
		// dereference it.
		final Coding ecuBoCoding = ecuBo.getCoding();

		final String hwNumber = buildHwNumber(ecuBo);
		// Segments are converted here, so any failure in segment data surfaces while building the
		// response, not when the getters are called.
		final EcuScnData ecuScnData = createEcuScnData(ecuBo);
		final byte[] backendKeyIdentifierArray = ecuBoCoding.getBackendKeyIdentifierAsByteArray();
		final Optional<UsedCertificate> usedCertificate = buildUsedCertificate(ecuBoCoding);

		return new EcuResponse() {

			@Override
			public String getDiogenesName() {
				return diogenesName;
			}

			@Override
			public String getHwPartNumber() {
				return hwNumber;
			}

			@Override
			public EcuScnData getNewEcuScnData() {
				return ecuScnData;	
			}

			@Override
			public Optional<byte[]> getBackendKeyIdentifier() {
				return Optional.ofNullable(backendKeyIdentifierArray);
			}

			@Override
			public Optional<UsedCertificate> getUsedCertificate() {
				return usedCertificate;
			}

		};
	}

	private String buildHwNumber(final EcusArray ecuBo) {
		final String hardwareNumber = ecuBo.getHardwareNumber();
		// The raw hardware number goes through removeLeadingA from the base class before it is
		// exposed as the part number.
		return removeLeadingA(hardwareNumber);
	}

	/**
	 * A missing used certificate maps to Optional.empty(). Both validity dates are converted to XMLGregorianCalendar
	 * here rather than in the getters. The serial number is wrapped with Optional.of, so a null
	 * array makes getSerialNumber throw NullPointerException.
	 */
	private Optional<UsedCertificate> buildUsedCertificate(final Coding ecuBoCoding) {
		final Coding.UsedCertificate usedCertificate = ecuBoCoding.getUsedCertificate();
		if (usedCertificate == null) {
			return Optional.empty();
		}
		// All certificate fields are read eagerly, so the returned UsedCertificate no longer
		// depends on the source object.
		final byte[] certificate = usedCertificate.getCertificateAsByteArray();
		final byte[] subjectKeyIdentifier = usedCertificate.getSubjectKeyIdentifierAsByteArray();
		final javax.xml.datatype.XMLGregorianCalendar validFrom = fromDateToXmlGregorianCalendar(
				usedCertificate.getValidFrom());
		final javax.xml.datatype.XMLGregorianCalendar notValidAfter = fromDateToXmlGregorianCalendar(
				usedCertificate.getNotValidAfter());
		final byte[] serialNumber = usedCertificate.getSerialNumberAsByteArray();

		final UsedCertificate cert = new UsedCertificate() {

			@Override
			public byte[] getCertificate() {
				return certificate;
			}

			@Override
			public byte[] getSubjectKeyIdentifier() {
				return subjectKeyIdentifier;
			}

			@Override
			public javax.xml.datatype.XMLGregorianCalendar getValidFrom() {
				return validFrom;
			}

			@Override
			public javax.xml.datatype.XMLGregorianCalendar getNotValidAfter() {
				return notValidAfter;
			}

			@Override
			public Optional<byte[]> getSerialNumber() {
				return Optional.of(serialNumber);
			}
		};
		return Optional.of(cert);
	}

	private EcuScnData createEcuScnData(final EcusArray ecuBoResponse) {
		final Coding ecuBoCoding = ecuBoResponse.getCoding();
		final Newcoding newcoding = ecuBoCoding.getNewcoding();

		final byte[] signature = newcoding.getSignatureAsByteArray();
		// segmentsCount and isCvnMandatory are boxed values that are unboxed in the int and
		// boolean getters. A null from the source therefore throws NullPointerException when the
		// getter is called, not here.
		final Integer segmentsCount = newcoding.getSegmentsCount();
		final Boolean isCvnMandatory = ecuBoResponse.getCoding().getIsCvnMandatory();
		
		final List<SegmentsArray> segments = newcoding.getSegments();
		// Segments keep their source order, and each one is mapped independently by
		// createMscnSegments.
		final List<MScnSegment> mscnSegments = segments.stream().map(s-> createMscnSegments(s)).collect(Collectors.toList());
		
		final List<String> scnsToWriteInEcu = newcoding.getScnsToWriteInEcu();

		return new EcuScnData() {

			@Override
			public String getGroupScn() {
				return null;
			}

			@Override
			public byte[] getSignature() {
				return signature;
			}

			@Override
			public String getTypeByte() {
				// The type byte is a constant and does not depend on the source data.
				return "02";
			}

			@Override
			public int getSegmentsCount() {
				return segmentsCount;
			}

			@Override
			public boolean isCvnMandatory() {
				return isCvnMandatory;
			}

			@Override
			public List<MScnPart> getMScnParts() {
				// Each call returns a new empty list, so a caller that adds to it does not affect
				// later calls.
				final List<MScnPart> list = Lists.newArrayList();
				return list;
			}

			@Override
			public List<MScnSegment> getMScnSegments() {
				return mscnSegments;
			}

			@Override
			public List<String> getScnsToWriteInEcu() {
				// The list reference from the source is returned as is, so a change through either
				// side is visible to the other.
				return scnsToWriteInEcu;
			}
		};
	}

	private MScnSegment createMscnSegments(final SegmentsArray segment) {
		final String codestring = segment.getCodestring();
		final String sid = segment.getSid();
		final String did = segment.getDid();
		// The segment number is unboxed in getSegmentNumber, so a null here fails only when that
		// getter runs.
		final Integer segmentNumber = segment.getSegmentNumber();
		
		final String partNumber = buildPartNumber(segment);

		return new MScnSegment() {

			@Override
			public String getCodestring() {
				return codestring;
			}

			@Override
			public String getSid() {
				return sid;
			}

			@Override
			public String getDid() {
				return did;
			}

			@Override
			public int getSegmentNumber() {
				return segmentNumber;
			}

			@Override
			public String getPartNumber() {
				return partNumber;
			}
		};
	}
	
	private String buildPartNumber(final SegmentsArray segment) {
		final String partNumber = segment.getPartNumber();
		// The part number is passed through the same removeLeadingA step as the hardware number.
		return removeLeadingA(partNumber);
	}

	/**
	 * Builds a part with isCvEqual false and every string field null.
	 */
	private MScnPart createMscnParts() {

		return new MScnPart() {

			@Override
			public Boolean isCvEqual() {
				return false;
			}

			@Override
			public String getVcdefVartab() {
				return null;
			}

			@Override
			public String getVartab() {
				return null;
			}

			@Override
			public String getVariant() {
				return null;
			}

			@Override
			public String getScn() {
				return null;
			}

			@Override
			public String getPartNumber() {
				return null;

			}
		};
	}

	/**
	 * Conversion is left entirely to DateUtils, and its handling of a null date applies to both
	 * certificate validity fields.
	 */
	private XMLGregorianCalendar fromDateToXmlGregorianCalendar(final Date value) {
		return DateUtils.toXmlGregorianCalendar(value);
	}
}
