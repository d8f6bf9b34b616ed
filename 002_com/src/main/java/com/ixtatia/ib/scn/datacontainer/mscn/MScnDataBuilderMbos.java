/*
 * Turns one ECU entry of a backend target-state response into an IScnData for SCN coding. build
 * looks up the ECU by diogenes name and requires it to have coding instructions. From that one
 * coding block it derives three parts: an MScn data tree (ECU data plus VIN data), a de-duplicated
 * list of write segments, and checked, normalized SCN number data. The response and request type
 * are fixed at construction and shared by every build call. Any missing piece ends the call with
 * an IllegalStateException before a result is created.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingCertificate;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew.TargetStateEcuCodingNewSegment;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnNumberDataMbos;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.ixtatia.ib.scn.util.ScnNumberDataBuilderMBos;
import com.google.common.collect.Lists;

import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

public class MScnDataBuilderMbos extends MScnDataBuilderBase {

	private static final IBProtocol logger = IBProtocol.getLogger(MScnDataBuilderMbos.class);

	/**
	 * The whole backend response; each build call reads one ECU out of it, and buildMScnData takes
	 * the VIN from it.
	 */
	private final BackendResponseData.GetTargetStateResponse targetStateResponse;
	/**
	 * Decides in buildScnNumberData whether an empty Vedoc list is fatal, and is also passed on
	 * into the resulting ScnDataImpl.
	 */
	private final ScnRequestType requestType;

	/**
	 * Stores both references as given, with no null check; a null response only fails once build
	 * first calls a method on it.
	 */
	public MScnDataBuilderMbos(BackendResponseData.GetTargetStateResponse targetStateResponse,
			ScnRequestType requestType) {
		this.targetStateResponse = targetStateResponse;
		this.requestType = requestType;

	}

	/**
	 * Each call reads the shared response and creates new objects, so one builder can serve
	 * several ECUs of the same response by name.
	 */
	public IScnData build(String diogenesName) {

		TargetStateEcu targetStateEcu = getEcuResponseFor(diogenesName);
		// The Optional cannot be empty here, because getEcuResponseFor has already thrown for that
		// case.
		TargetStateEcuCoding targetStateEcuCoding = targetStateEcu.getCodingInstructions().get();

		String message = "build ScnData for diogenesName= " + diogenesName + " requestType=" + requestType;
		logger.info("Try to " + message);
		// Java evaluates the three arguments left to right, so the MScn tree and the segments are
		// built before the SCN number check runs; if any of them throws, no result exists and the
		// success line is never logged.
		ScnDataImpl scnData = new ScnDataImpl(buildMScnData(targetStateEcu), buildSegments(targetStateEcuCoding),
				buildScnNumberData(targetStateEcuCoding), requestType);
		logger.info("Succeeded - " + message);

		return scnData;
	}

	private IMScnData buildMScnData(TargetStateEcu targetStateEcu) {
		IMScnEcuData ecuData = createMScnEcu(targetStateEcu);
		// The single VIN of the response is used as fin, vin and fin-or-vin alike.
		MScnVinData vinData = new MScnVinData(targetStateResponse.getVin());

		MScnData mscnData = new MScnData(ecuData, vinData);
		return mscnData;
	}

	private List<IScnDataSegment> buildSegments(TargetStateEcuCoding targetEcuCoding) {
		List<IScnDataSegment> segments = Lists.newArrayList();
		TargetStateEcuCodingNew newEcuCoding = targetEcuCoding.getNewcoding();

		// Every segment gets this one write method; no input value is consulted to choose it.
		ScnWriteMethod segmentType = ScnWriteMethod.SCN_WRITE_BY_SEGMENT_NUMBER;
		logger.info("TypeByte not available, assuming write method " + segmentType);

		List<TargetStateEcuCodingNewSegment> newEcuCodingSegments = newEcuCoding.getSegments();
		for (TargetStateEcuCodingNewSegment newEcuCodingSegment : newEcuCodingSegments) {
			ScnDataSegmentImpl adapterSegment = new ScnDataSegmentImpl(newEcuCodingSegment, segmentType);
			// Duplicates are found with contains, that is with ScnDataSegmentImpl's equals, and
			// the first occurrence wins: segments A, B, A give the list A, B. Because each add
			// scans the list so far, the loop grows quadratically with the segment count.
			if (!segments.contains(adapterSegment)) {
				segments.add(adapterSegment);
			} else {
				logger.info("Filtered out duplicate entry: " + adapterSegment.toString());
			}
		}
		return segments;
	}

	/**
	 * Copies flags, names, segment data, security data, part numbers and coding ids from one ECU
	 * entry into a new MScnEcuData; the segment and part lists built here keep duplicates, unlike
	 * buildSegments.
	 */
	private IMScnEcuData createMScnEcu(TargetStateEcu targetStateEcu) {

		MScnEcuData mscnEcuData = new MScnEcuData();

		Optional<TargetStateEcuCoding> optTargetStateEcuCoding = targetStateEcu.getCodingInstructions();
		// Throws before any field is set if coding instructions are absent, the same condition
		// getEcuResponseFor already rejects.
		if (optTargetStateEcuCoding.isEmpty()) {
			throw new IllegalStateException("Coding instructions should be present by now");
		}

		mscnEcuData.setCodeable(targetStateEcu.isCodeable());
		mscnEcuData.setFlashable(targetStateEcu.isFlashable());
		mscnEcuData.setCodingDemandInfo(targetStateEcu.hasCodingDemand());

		mscnEcuData.setDiogenesName(targetStateEcu.getDiogenesname());
		mscnEcuData.setHwPartNumber(targetStateEcu.getHardwarePartnumber());

		TargetStateEcuCoding targetStateEcuCoding = optTargetStateEcuCoding.get();

		TargetStateEcuCodingNew newcoding = targetStateEcuCoding.getNewcoding();
		// Copied into a new list, so MScnEcuData does not hold the response's own list object.
		mscnEcuData.setScnsToWriteInEcu(Lists.newArrayList(newcoding.getScnsToWriteInEcu()));
		mscnEcuData.setSegments(createMScnSegments(newcoding));

		mscnEcuData.setSegmentsCount(newcoding.getSegmentsCount());
		mscnEcuData.setCvnMandatory(newcoding.isCvnMandatory());
		// An absent group SCN is stored as null; MScnEcuData.getGroupScn wraps it back into an
		// Optional.
		mscnEcuData.setGroupScn(newcoding.getGroupScn().orElse(null));
		
		mscnEcuData.setCodestringHash(newcoding.getEcuCodestringHash());
		
		setSecureCodingRelevantData(mscnEcuData, targetStateEcuCoding, newcoding);

		mscnEcuData.setParts(createMScnParts(targetStateEcuCoding));

		mscnEcuData.setCodingBundleId(targetStateEcu.getCodingBundleId().orElse(null));
		mscnEcuData.setCodingReference(targetStateEcu.getCodingReference().orElse(null));

		return mscnEcuData;
	}

	/**
	 * The key identifier comes from the coding block and the signature from its new-coding part;
	 * the MScnEcuData setters clone both arrays.
	 */
	private void setSecureCodingRelevantData(MScnEcuData mscnEcuData, TargetStateEcuCoding ecu,
			TargetStateEcuCodingNew optNewcoding) {
		mscnEcuData.setBackendKeyIdentifier(ecu.getBackendKeyIdentifierAsByteArray());
		mscnEcuData.setSignature(optNewcoding.getSignatureAsByteArray());

		mscnEcuData.setUsedCertificate(createMScnUsedCebasCertificate(ecu));

	}

	/**
	 * Copies the used certificate's bytes, validity dates and serial number; a missing serial
	 * number becomes null, which setSerialNumber then ignores.
	 */
	private IMScnUsedCertificateData createMScnUsedCebasCertificate(TargetStateEcuCoding ecu) {
		MScnUsedCertificateData mscnUsedCertificateData = new MScnUsedCertificateData();

		TargetStateEcuCodingCertificate usedCertificate = ecu.getUsedCertificate();
		// a base64 encoded certificate is decoded, with a warning
		mscnUsedCertificateData.setCertificate(decodeCertificateIfNecessary(usedCertificate.getCertificateAsByteArray()));

		mscnUsedCertificateData.setValidFrom(toXmlGregorianCalendar(usedCertificate.getValidFrom()));
		mscnUsedCertificateData.setNotValidAfter(toXmlGregorianCalendar(usedCertificate.getNotValidAfter()));
		mscnUsedCertificateData.setSerialNumber(usedCertificate.getSerialNumberAsByteArray().orElse(null));

		return mscnUsedCertificateData;
	}

	private XMLGregorianCalendar toXmlGregorianCalendar(Date validFrom) {
		return DateUtils.toXmlGregorianCalendar(validFrom);
	}

	/**
	 * Any input that is valid Base64 is decoded and returned with a warning, so 8 Base64
	 * characters without padding come back as 6 bytes; input the decoder rejects makes it throw
	 * IllegalArgumentException, and then the original array is returned unchanged and nothing is
	 * logged.
	 */
	private byte[] decodeCertificateIfNecessary(byte[] orgCertificate) {
		try {
			byte[] decodedCertificate = Base64.getDecoder().decode(orgCertificate);
			logger.warn(
					"Base64 decode certificate was necessary because it was base64 encoded before which is not expected");
			return decodedCertificate;
		} catch (IllegalArgumentException e) {
			return orgCertificate;
		}
	}

	/**
	 * Builds one part per segment and sets only its part number, so this list is as long as the
	 * segment list, duplicates included.
	 */
	private List<IMScnPartData> createMScnParts(TargetStateEcuCoding targetStateEcuCoding) {
		TargetStateEcuCodingNew newcoding = targetStateEcuCoding.getNewcoding();
		List<IMScnPartData> mscnParts = Lists.newArrayList();
		for (TargetStateEcuCodingNewSegment part : newcoding.getSegments()) {
			MScnPartData mscnPartData = new MScnPartData();
			mscnPartData.setPartNumber(part.getPartNumber());
			mscnParts.add(mscnPartData);
		}
		return mscnParts;
	}

	private List<IMScnSegmentData> createMScnSegments(TargetStateEcuCodingNew newEcuCoding) {

		List<IMScnSegmentData> mscnSegmentDataList = Lists.newArrayList();
		for (TargetStateEcuCodingNewSegment segment : newEcuCoding.getSegments()) {
			MScnSegmentData mScnSegmentData = createMScnSegmentData(segment);
			mscnSegmentDataList.add(mScnSegmentData);
		}
		return mscnSegmentDataList;
	}

	/**
	 * The int segment number is boxed back to Integer for the constructor, so segments built here
	 * always carry a number and are valid whenever the three strings are non-null.
	 */
	private MScnSegmentData createMScnSegmentData(TargetStateEcuCodingNewSegment segment) {

		String codestring = segment.getCodestring();
		String sid = segment.getSid();
		String did = segment.getDid();
		int segmentNumber = segment.getSegmentNumber();
		String partNumber = segment.getPartNumber();

		return new MScnSegmentData(codestring, sid, did, segmentNumber, partNumber);
	}

	/**
	 * Two distinct failures are reported: no ECU entry for the name, or an entry without coding
	 * instructions; both throw IllegalStateException with the name in the message.
	 */
	private TargetStateEcu getEcuResponseFor(String diogenesName) {
		TargetStateEcu targetStateEcu = targetStateResponse.getEcuResponse(diogenesName);
		if (targetStateEcu == null) {
			throw new IllegalStateException(
					"No Backend ecu response data found for diogenesname (in TargetState response) " + diogenesName);
		}
		if (targetStateEcu.getCodingInstructions().isEmpty()) {
			throw new IllegalStateException(
					"No Backend ecu scn data found for diogenesname (in GetMScn response) " + diogenesName);
		}
		return targetStateEcu;
	}

	private IScnNumberData buildScnNumberData(TargetStateEcuCoding targetStateEcuCoding) {
		TargetStateEcuCodingNew newEcuCoding = targetStateEcuCoding.getNewcoding();

		IScnNumberData scnData = new ScnNumberDataBuilderMBos(newEcuCoding).build();

		// An empty target SCN list always throws, whatever the request type.
		if (scnData.getTargetScnNumberFromBackend().isEmpty()) {
			throw new IllegalStateException("Scn list to write to ecu is empty");
		} else {
			// For SINGLE_ECU at least one of group SCN or Vedoc list is needed: no group SCN plus
			// an empty Vedoc list throws, while a present group SCN passes even with an empty
			// Vedoc list. Other request types skip this check and only log.
			if (ScnRequestType.SINGLE_ECU == requestType) {
				if (!scnData.getGroupScn().isPresent() && scnData.getScnVedoc().isEmpty()) {
					throw new IllegalStateException("Vedoc scn list is empty");
				}
			} else {
				logger.info("Vedoc scn list is empty, which is ok for scnRequestType=" + requestType.name());
			}
		}

		return normalizeScnNumberData(scnData);
	}

	/**
	 * Normalizes the group SCN and the target list through the base-class helpers and hands only
	 * these two values to a new ScnNumberDataMbos; the checked object itself is not returned.
	 */
	private IScnNumberData normalizeScnNumberData(IScnNumberData scnNumberData) {
		String groupScn = normalizeGroupScn(scnNumberData.getGroupScn());
		List<String> scnToWriteInEcu = normalizeScnList(scnNumberData.getTargetScnNumberFromBackend());

		ScnNumberDataMbos normalizedScnNumberData = new ScnNumberDataMbos(groupScn, scnToWriteInEcu);
		return normalizedScnNumberData;
	}

}
