/*
 * Decodes one fingerprint status value into bit flags and renders them as one readable line. Bit 0
 * marks CRC and signature as valid, bits 1 and 2 flag software/software and hardware/software
 * mismatches, and bit 3 marks erased memory. Bits 4 to 6 hold a three-bit reprogramming process
 * state (rps) from 0 to 7. When their flag is true, both mismatch queries suppress a set mismatch
 * if rps is in SUPPRESSION_RPS_VALUES, and formatFingerprint passes its flag to both. The stored
 * value never changes, so every query reads the same bits.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

class FingerprintStatusInfo {
	private final long fingerprintByte;

	private static final int MASK_SOFTWARE_PROGRAMMED_AND_VALID = 1; // bit 0
	private static final int MASK_SOFTWARE_SOFTWARE_MISMATCH = 1 << 1; // bit 1
	private static final int MASK_SOFTWARE_HARDWARE_MISMATCH = 1 << 2; // bit 2
	private static final int MASK_MEMORY_INFORMATION = 1 << 3; // bit 3
	/**
	 * 7 << 4 is 0b01110000 (112); for example a value of 37 gives 37 & 112 = 32, which shifted
	 * right by 4 is rps 2.
	 */
	private static final int MASK_REPROGRAMMING_PROCESS_STATE = 7 << 4;// bit 4-6
	private static final int REPROGRAMMING_PROCESS_STATE_SHIFT = 4;

	/**
	 * Rps 0, 5 and 7 never suppress a mismatch; only these five values do.
	 */
	private static final int[] SUPPRESSION_RPS_VALUES = {1, 2, 3, 4, 6};
	
	private static final int MEMORY_INFORMATION_ERASED = 1;

	public FingerprintStatusInfo(final long fingerPrintByte) {
		this.fingerprintByte = fingerPrintByte;	
	}

	private boolean isCrcAndSignatureValid() {
		if ((this.fingerprintByte & MASK_SOFTWARE_PROGRAMMED_AND_VALID) != 0) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean hasCrcInvalidFingerprint() {
		return !isCrcAndSignatureValid();
	}

	private boolean isMemoryCurrentlyErased() {
		final int bitStatus = (this.fingerprintByte & MASK_MEMORY_INFORMATION) == 0 ? 0 : 1;
		if (bitStatus == MEMORY_INFORMATION_ERASED) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean hasSoftwareSoftwareMismatch(boolean ignoreMismatchBasedOnReprogrammingProcessState) {
		boolean mismatch = evaluateSwSwMismatchWithoutSuppression();
		if (mismatch && shouldIgnoreMismatch(ignoreMismatchBasedOnReprogrammingProcessState)) {
			// override by rps
			return false;
		}
		return mismatch;
	}
	
	private boolean evaluateSwSwMismatchWithoutSuppression() {
		boolean mismatch = (this.fingerprintByte & MASK_SOFTWARE_SOFTWARE_MISMATCH) != 0;
		return mismatch;
	}

	/**
	 * With value 37 (00100101), bit 2 is set and rps is 2, so this returns true when the flag is
	 * false and false when it is true.
	 */
	public boolean hasHardwareSoftwareMismatch(boolean ignoreMismatchBasedOnReprogrammingProcessState) {
		boolean mismatch = evaluateHwSwMismatchWithoudSuppression();
		if (mismatch && shouldIgnoreMismatch(ignoreMismatchBasedOnReprogrammingProcessState)) {
			// override by rps
			return false;
		}
		return mismatch;
	}
	
	private boolean evaluateHwSwMismatchWithoudSuppression() {
		boolean mismatch = (this.fingerprintByte & MASK_SOFTWARE_HARDWARE_MISMATCH) != 0;
		return mismatch;
	}

	public int getReprogrammingProcessState() {
		return (int) ((this.fingerprintByte & MASK_REPROGRAMMING_PROCESS_STATE) >> REPROGRAMMING_PROCESS_STATE_SHIFT);
	}

	public String formatFingerprint(boolean ignoreMismatchBasedOnReprogrammingProcessState) {
		StringBuffer sb = new StringBuffer();
		sb.append("[statusinfo: ");
		sb.append(this.fingerprintByte).append(" (dec) => ");
		sb.append(getBinaryString()).append(" --> ");
		
		// Rps is printed in binary without padding, so rps 2 shows as 10 and rps 0 as 0.
		sb.append("rps=").append(Integer.toBinaryString(getReprogrammingProcessState())).append(", ");
		
		if (isCrcAndSignatureValid()) {
			sb.append("crc/sig VALID, ");
		} else {
			sb.append("crc/sig INVALID, ");
		}
		// When the flag is true, a suppressed mismatch prints as ok here, while its raw bit still
		// shows in the binary string above.
		if (hasSoftwareSoftwareMismatch(ignoreMismatchBasedOnReprogrammingProcessState)) {
			sb.append("sw/sw MISMATCH, ");
		} else {
			sb.append("sw/sw ok, ");
		}
		if (hasHardwareSoftwareMismatch(ignoreMismatchBasedOnReprogrammingProcessState)) {
			sb.append("hw/sw MISMATCH, ");
		} else {
			sb.append("hw/sw ok, ");
		}
		if (isMemoryCurrentlyErased()) {
			sb.append("memorystatus: erased");
		} else {
			sb.append("memorystatus: programmed");
		}
		sb.append(", RPS suppression evaluation active=" + ignoreMismatchBasedOnReprogrammingProcessState);
		sb.append("]");

		return sb.toString();
	}
	
	private String getBinaryString() {
		String sFingerprintStatusInfoByte = Long.toBinaryString(this.fingerprintByte);
		//add empty bytes to have always 8 bit
		sFingerprintStatusInfoByte = "00000000" + sFingerprintStatusInfoByte;
		sFingerprintStatusInfoByte = sFingerprintStatusInfoByte.substring(sFingerprintStatusInfoByte.length() - 8, sFingerprintStatusInfoByte.length());
		return sFingerprintStatusInfoByte;
	}
	
	private boolean shouldIgnoreMismatch(boolean ignoreMismatchBasedOnReprogrammingProcessState) {
		if (!ignoreMismatchBasedOnReprogrammingProcessState) {
			return false;
		}
		return evaluateSuppressionRPS();
	}
	
	private boolean evaluateSuppressionRPS() {
		int rps = getReprogrammingProcessState();
		boolean isSuppressionRPS = false;
		for (final int suppressionValue : SUPPRESSION_RPS_VALUES) {
			if (suppressionValue == rps) {
				isSuppressionRPS = true;
			}
		}
		return isSuppressionRPS;
	}
}
