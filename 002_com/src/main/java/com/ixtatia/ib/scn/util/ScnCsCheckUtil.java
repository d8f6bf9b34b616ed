package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.asam.varcoding.ScnCodingData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;

import jakarta.xml.bind.DatatypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the CS check masks of one segment by ANDing their bytes into copies of the segment data.
 * Bytes outside every mask keep their value.
 */
public final class ScnCsCheckUtil {
	
	private static final IBProtocol logger = IBProtocol.getLogger(ScnCsCheckUtil.class);

	/**
	 * the Cs-Check creates a masked byte field depending on the order and size
	 * of cs-masks.
	 * The result is given back as Cs-Check compatible SCN segment.
	 */
	private ScnCsCheckUtil() {
		// hide utility classes constructor
	}

	/**
	 * Variant without ECU read data, so the result holds no masked read bytes.
	 */
	public static ScnCodingData getCsCheckMaskedBytes(int segmentNumber, byte[] originalCsWriteToEcuTbeData, List<CsCheckMask> csCheckMasks) {
		return getCsCheckMaskedBytes(segmentNumber, null, originalCsWriteToEcuTbeData, csCheckMasks);
	}

	
	
	/**
	 * for the given segment number it loops for masks for this segment and apply the mask to the original segment field values 
	 * @param segmentNumber 
	 * @param optionalOriginalReadEcuData data read from the ECU, may be null
	 * @param originalCsWriteToEcuTbeData typical VCFcontent of the TBE, its length is the reference for the mask range check
	 * @param csCheckMasks 
	 * @return the result of all masks applied to the involved original segment 
	 */
	public static ScnCodingData getCsCheckMaskedBytes(int segmentNumber, byte[] optionalOriginalReadEcuData,
			byte[] originalCsWriteToEcuTbeData, List<CsCheckMask> csCheckMasks) {
		// Masks apply one after another, each on the previous result. Because AND is used,
		// overlapping masks combine and their order does not change the outcome.
		byte[] maskedCsDataFromEcu = optionalOriginalReadEcuData;
		byte[] maskedCsWriteToEcu = originalCsWriteToEcuTbeData;
		List<CsCheckMask> maskList = new ArrayList<>();
		for (CsCheckMask mask : csCheckMasks) {
			if (segmentNumber == getSegNum(mask)) {
				// Usability is judged only against the write data length. Masking the read data
				// walks its own length, so a shorter read array is masked up to its end without
				// index errors.
				boolean isCsCheckMaskUsable = checkCsCheckMaskIsUseable(originalCsWriteToEcuTbeData, mask);
				if (isCsCheckMaskUsable) {
					maskList.add(mask);
					if (optionalOriginalReadEcuData != null) {
						maskedCsDataFromEcu = getCsCheckMaskedBytes(maskedCsDataFromEcu, mask);
					}
					maskedCsWriteToEcu = getCsCheckMaskedBytes(maskedCsWriteToEcu, mask);
				}
			}
		}

		// With no usable mask for this segment, only the original arrays are returned, without
		// masked data.
		if (!maskList.isEmpty()) {
			
			ScnCodingData scnSegmentData = new ScnCodingData(maskList);
			if (maskedCsDataFromEcu != null) {
				scnSegmentData.setMaskedByteCodeStringReadFromEcu(maskedCsDataFromEcu);
			}
			scnSegmentData.setMaskedByteCodeStringWriteToEcu(maskedCsWriteToEcu);
			scnSegmentData.setOriginalReadCsDataFromEcu(optionalOriginalReadEcuData);
			scnSegmentData.setOriginalWriteCsDataToEcu(originalCsWriteToEcuTbeData);
			return scnSegmentData;
		}
		return createDefaultScnCodingData(optionalOriginalReadEcuData, originalCsWriteToEcuTbeData);
	}

	private static ScnCodingData createDefaultScnCodingData(byte[] originalReadCsDataFromEcu, byte[] originalCsWriteToEcuTbeData) {
		ScnCodingData scnCodingData = new ScnCodingData();
		scnCodingData.setOriginalReadCsDataFromEcu(originalReadCsDataFromEcu);
		scnCodingData.setOriginalWriteCsDataToEcu(originalCsWriteToEcuTbeData);
		return scnCodingData;
	}

	/**
	 * Masks are unusable if they reach beyond the end of the input data or are no valid hex string.
	 * An unusable mask is marked as such and a warning is logged.
	 * @param inputBytes
	 * @param mask
	 * @return true if the mask can be applied on the input array
	 */
	private static boolean checkCsCheckMaskIsUseable(byte[] inputBytes, CsCheckMask mask) {
		int inputByteLength = inputBytes.length;
		int maskLen = mask.getMask().trim().length() / 2; // Mask is given as String with 2char per byte
		String hexString = mask.getMask().trim();
		// Example: csPos 2 with mask "FF00" covers bytes 2..3, so the write data needs at least 4
		// bytes.
		int endCsMaskPos = mask.getCsPos() + maskLen - 1; // last masked byte position (inclusive)

		int maxValidEndCsMaskPos = inputByteLength - 1; // reference is compared with byte array containing original segment
														// data

		boolean isMaskInRange = endCsMaskPos <= maxValidEndCsMaskPos;

		boolean isMaskValid = false;

		// An out-of-range mask is marked unusable and warned about once; later calls return false
		// without logging.
		if (!isMaskInRange) {
			
			// mask applies out of range 
			if (!mask.isUnUseable()) {
				mask.setUnUseable();
				logger.warn(Title.SCN.getText(),"ignore mask => mask is unusable outOfRange masklen=" + mask);
				 logger.warn(Title.SCN.getText(),"configured mask len=" + maskLen + "/ readCsFromEcu len=" + inputByteLength);
			}
		} else {

			// parseHexBinary throws on non-hex characters or odd length; the parsed bytes are
			// discarded.
			try {
				// test if it can be casted only functioning as test
				DatatypeConverter.parseHexBinary(hexString);
				isMaskValid = true;
			} catch (RuntimeException e) {
				logger.warn(Title.SCN.getText(),"ignore mask => mask is not interpretable an therefor unusable", e);
				isMaskValid = false;
				// Parse failures warn on every call, but the unusable flag is set only once.
				if (!mask.isUnUseable()) {
					mask.setUnUseable();
				}
			}

		}

		return isMaskValid;
	}

	/**
	 * @param inputBytes
	 * @param mask that should be applied on the implicitly indirect and masked given inputBytes
	 * @return a copy of inputBytes with the mask applied
	 */
	private static byte[] getCsCheckMaskedBytes(byte[] inputBytes, CsCheckMask mask) {
		// Writes into a new array, so inputBytes and the arrays kept as originals stay unmasked.
		int inputByteLength = inputBytes.length;
		byte[] maskedBytes = new byte[inputByteLength];
		String hexString = mask.getMask().trim();
		int startCsMaskPos = mask.getCsPos();
		int endCsMaskPos = mask.getCsPos() + hexString.length() / 2 - 1; // last masked byte position (inclusive)
		byte[] hexMask = DatatypeConverter.parseHexBinary(hexString);
		int csIndex = 0;
		for (byte orgByte : inputBytes) {
			boolean useMask = csIndex >= startCsMaskPos && csIndex <= endCsMaskPos;
			if (useMask) {
				int maskIndex = csIndex - startCsMaskPos;
				byte maskByte = hexMask[maskIndex];
				// Example: 0x5A & 0x0F gives 0x0A; an FF mask byte keeps the byte, a 00 mask byte
				// clears it.
				byte maskedValue = (byte) (orgByte & maskByte);
				maskedBytes[csIndex] = maskedValue;
			} else {
				maskedBytes[csIndex] = orgByte;
			}
			csIndex++;
		}
		return maskedBytes;
	}

	private static Integer getSegNum(CsCheckMask mask) {
		return Integer.valueOf(mask.getSegNr());
	}
}
