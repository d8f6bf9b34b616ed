/*
 * Turns the target-state ECU entries that the caller has already filtered into the backend
 * GetMScnResponse shape and stores it in the shared GetTargetStateResponseImpl. build() walks each
 * ECU once, reading its coding data, hardware number, key identifier, used certificate and
 * new-coding segments, and wraps them in anonymous interface implementations. Each per-ECU
 * response is also registered under its ECU name through putCodingSwFor before the whole list is
 * set. Most values are read eagerly into final locals at build time; the coding-demand flag is the
 * exception and is read from the ECU entry on every call.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray;
import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray.Coding;
import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray.Coding.Newcoding.SegmentsArray;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Booleans;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.BackendInformation;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.CodingDemandInfo;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuScnData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.MScnPart;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.MScnSegment;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.MiniTbeMetaData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.UsedCertificate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

class GetCodingTargetStateResponseBuilder_RUI extends ResponseBuilderBase_RUI {

	private static final IBProtocol logger = IBProtocol.getLogger(GetCodingTargetStateResponseBuilder_RUI.class);

	private final String vin;
	private final List<EcusArray> filteredEcus;
	/**
	 * Shared output object: build writes into it instead of returning a result, so the caller
	 * reads it afterwards.
	 */
	private final GetTargetStateResponseImpl retResponse;

	GetCodingTargetStateResponseBuilder_RUI(String vin, List<EcusArray> filteredEcus,
			GetTargetStateResponseImpl retResponse) {
		this.vin = vin;
		this.filteredEcus = filteredEcus;
		this.retResponse = retResponse;
	}

	/**
	 * Per-ECU entries are put into retResponse while the list is being built, before the aggregate
	 * is set, so both views hold the same EcuResponse objects.
	 */
	public void build() {
		retResponse.setGetMScnResponse(createGetMScnResponse());
	}

	private GetMScnResponse createGetMScnResponse() {
		// Built once up front so getEcuResponses returns the same list on every call instead of
		// rebuilding the ECU data.
		final List<GetMScnResponse.EcuResponse> ecuResponses = createEcuResponses();
		return new GetMScnResponse() {

			@Override
			public BackendInformation getBackendInformation() {
				// A new AsccInformation is created on each call; it is not cached.
				return new AsccInformation();
			}

			// getFin, getFinOrVin and getVin all return the vin given to the constructor, while
			// the event id and metadata are always empty.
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
		List<EcuResponse> retEcuResponseList = new ArrayList<>();
		// One EcuResponse per filtered ECU, in list order; an empty filteredEcus gives an empty
		// list and no putCodingSwFor calls, and an exception for any single ECU stops the whole
		// build.
		for (EcusArray ecuBo : filteredEcus) {
			String diogenesName = ecuBo.getEcuName();
			GetMScnResponse.EcuResponse ecuResponse = createEcuResponse(diogenesName, ecuBo);
			retResponse.putCodingSwFor(diogenesName, ecuResponse);
			retEcuResponseList.add(ecuResponse);
			logger.info(getClass().getSimpleName(), "Coding Data found for ecu=" + diogenesName);
		}
		return retEcuResponseList;
	}

	private GetMScnResponse.EcuResponse createEcuResponse(final String diogenesName, EcusArray ecuBo) {
		// getCoding() must be non-null, because it is dereferenced here for the key identifier and
		// certificate and again inside createEcuScnData.
		Coding ecuBoCoding = ecuBo.getCoding();
		final String hwNumber = buildHwNumber(ecuBo);
		final EcuScnData ecuScnData = createEcuScnData(ecuBo);
		final byte[] backendKeyIdentifierArray = ecuBoCoding.getBackendKeyIdentifierAsByteArray();
		final Optional<UsedCertificate> usedCertificate = buildUsedCertificate(ecuBoCoding);
		return new GetMScnResponse.EcuResponse() {
			@Override
			public String getDiogenesName() {
				return diogenesName;
			}

			@Override
			public String getHwPartNumber() {
				return hwNumber;
			}

			@Override
			public GetMScnResponse.EcuScnData getNewEcuScnData() {
				return ecuScnData;
			}

			@Override
			public Optional<byte[]> getBackendKeyIdentifier() {
				// A null identifier maps to Optional.empty().
				return Optional.ofNullable(backendKeyIdentifierArray);
			}

			@Override
			public Optional<UsedCertificate> getUsedCertificate() {
				return usedCertificate;
			}

		};
	}

	/**
	 * The hardware number goes through the inherited removeLeadingA before it is exposed as
	 * getHwPartNumber.
	 */
	private String buildHwNumber(EcusArray ecuBo) {
		String hardwareNumber = ecuBo.getHardwareNumber();
		return removeLeadingA(hardwareNumber);
	}

	private Optional<UsedCertificate> buildUsedCertificate(final Coding ecuBoCoding) {
		// A missing used certificate maps to Optional.empty().
		com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray.Coding.UsedCertificate usedCertificate = ecuBoCoding
				.getUsedCertificate();
		if (usedCertificate == null) {
			return Optional.empty();
		}

		// The certificate, the subject key identifier and both dates are exposed exactly as read,
		// possibly null; only the serial number is wrapped, so a null serial becomes
		// Optional.empty().
		final byte[] certificate = usedCertificate.getCertificateAsByteArray();
		final byte[] subjectKeyIdentifier = usedCertificate.getSubjectKeyIdentifierAsByteArray();

		// Both dates are converted from java.util.Date to XMLGregorianCalendar through DateUtils
		// once, at build time.
		XMLGregorianCalendar validFrom = fromDateToXmlGregorianCalendar(usedCertificate.getValidFrom());
		XMLGregorianCalendar notValidAfter = fromDateToXmlGregorianCalendar(usedCertificate.getNotValidAfter());
		final byte[] serialNumber = usedCertificate.getSerialNumberAsByteArray();

		GetMScnResponse.UsedCertificate cert = new GetMScnResponse.UsedCertificate() {

			@Override
			public byte[] getCertificate() {
				return certificate;
			}

			@Override
			public byte[] getSubjectKeyIdentifier() {
				return subjectKeyIdentifier;
			}

			@Override
			public XMLGregorianCalendar getValidFrom() {
				return validFrom;
			}

			@Override
			public XMLGregorianCalendar getNotValidAfter() {
				return notValidAfter;
			}

			@Override
			public Optional<byte[]> getSerialNumber() {
				return Optional.ofNullable(serialNumber);
			}
		};
		return Optional.of(cert);
	}

	/**
	 * Expects the coding, the newcoding and the segments list to be present; a null at any of them
	 * throws NullPointerException and aborts the whole build.
	 */
	private EcuScnData createEcuScnData(final EcusArray ecuBo) {
		Coding ecuBoCoding = ecuBo.getCoding();
		com.ixtatia.ascc.json.mags.v20240119.TargetstateV4.TargetstateV4Response.EcusArray.Coding.Newcoding newcoding = ecuBoCoding
				.getNewcoding();
		final byte[] signature = newcoding.getSignatureAsByteArray();
		// Kept boxed and unboxed only when getSegmentsCount is called, so a null count throws
		// there rather than during build.
		final Integer segmentsCount = newcoding.getSegmentsCount();

		final Boolean isCvnMandatory = Booleans.nullToFalse(newcoding.getIsCvnMandatory());

		List<SegmentsArray> segments = newcoding.getSegments();
		// Each segment becomes one MScnSegment in the same order; an empty segments list gives an
		// empty list.
		final List<GetMScnResponse.MScnSegment> mscnSegments = segments.stream()
				.map(this::createMscnSegments)
				.collect(Collectors.toList());
		final List<String> scnsToWriteInEcu = newcoding.getScnsToWriteInEcu();
		final CodingDemandInfo codingDemand = createCodingDemand(ecuBo);
		return new GetMScnResponse.EcuScnData() {

			@Override
			public String getGroupScn() {
				// No group SCN is supplied; this getter always returns null.
				return null;
			}

			@Override
			public byte[] getSignature() {
				return signature;
			}

			// The type byte is the fixed string "02" for every ECU built here.
			@Override
			public String getTypeByte() {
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

			// Returns a new empty list on each call, so anything added to it is not kept.
			@Override
			public List<MScnPart> getMScnParts() {
				List<MScnPart> list = new ArrayList<>();
				return list;
			}

			@Override
			public List<MScnSegment> getMScnSegments() {
				return mscnSegments;
			}

			@Override
			public List<String> getScnsToWriteInEcu() {
				return scnsToWriteInEcu;
			}

			@Override
			public Optional<CodingDemandInfo> getCodingDemandInfo() {
				return Optional.of(codingDemand);
			}

		};
	}

	/**
	 * Unlike the other views, hasCodingDemand reads getCodeupdateecu() from the ECU entry each
	 * time it is called, so it reflects any later change to that entry.
	 */
	private CodingDemandInfo createCodingDemand(final EcusArray ecuBo) {
		return new CodingDemandInfo() {

			@Override
			public boolean hasCodingDemand() {
				return ecuBo.getCodeupdateecu();
			}
		};
	}

	/**
	 * Copies the codestring, sid, did, segment number and part number once; segmentNumber stays
	 * boxed, so a null value throws only when getSegmentNumber is called.
	 */
	private MScnSegment createMscnSegments(SegmentsArray s) {
		final String codestring = s.getCodestring();
		final String sid = s.getSid();
		final String did = s.getDid();
		final Integer segmentNumber = s.getSegmentNumber();
		final String partNumber = buildPartNumber(s);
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

	/**
	 * Segment part numbers go through the same inherited removeLeadingA as hardware numbers.
	 */
	private String buildPartNumber(SegmentsArray s) {
		String partNumber = s.getPartNumber();
		return removeLeadingA(partNumber);
	}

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
    * Thin delegate to DateUtils.toXmlGregorianCalendar, used for both certificate dates.
    */
   private XMLGregorianCalendar fromDateToXmlGregorianCalendar(Date value) {
        return DateUtils.toXmlGregorianCalendar(value);
    }
}
