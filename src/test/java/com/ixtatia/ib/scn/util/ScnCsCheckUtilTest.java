/*
 * Checks the masking step of the coding check: masks of the requested segment are ANDed byte by
 * byte into the read and written coding data at their offsets. Masks that do not fit or cannot be
 * parsed are flagged unusable and skipped. The originals stay available beside the masked copies.
 */
package com.ixtatia.ib.scn.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.asam.varcoding.ScnCodingData;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The coding check compares the coding string read back from the ECU with the one written, after
 * the configured masks of that segment have cleared the bits that may differ.
 */
class ScnCsCheckUtilTest {

	/**
	 * Read and written data differ only in the low bits of bytes 0 and 2, which the masks of the
	 * first test cover.
	 */
	private static final byte[] READ = { 0x5A, 0x12, 0x34 };
	private static final byte[] WRITE = { 0x5B, 0x12, 0x35 };

	@Test
	void theMasksOfTheSegmentClearTheirBitsInReadAndWrittenData() {
		// The clones keep READ and WRITE unchanged for later comparison, whatever the util does
		// with the arrays it gets. Trace for segment 2: 0x5A & 0x0E and 0x5B & 0x0E both give
		// 0x0A; 0x34 & 0xF0 and 0x35 & 0xF0 both give 0x30. Mask p2 belongs to segment 3, so its
		// 00 never zeroes byte 2.
		ScnCodingData data = ScnCsCheckUtil.getCsCheckMaskedBytes(2, READ.clone(), WRITE.clone(), Arrays.asList(
				new CsCheckMask("p1", "2", 0, "0E"),
				new CsCheckMask("p2", "3", 2, "00"),
				new CsCheckMask("p3", "2", 2, "F0")));

		assertTrue(data.hasMask());
		assertArrayEquals(new byte[] { 0x0A, 0x12, 0x30 }, data.getMaskedByteCodeStringReadFromEcu());
		assertArrayEquals(new byte[] { 0x0A, 0x12, 0x30 }, data.getMaskedByteCodeStringWriteToEcu());
		assertArrayEquals(READ, data.getOriginalReadCsDataFromEcu());
	}

	@Test
	void masksOutOfRangeOrNotHexAreMarkedUnusableAndLeaveTheDataUnmasked() {
		// Two mask bytes starting at offset 2 would reach offset 3, past the three data bytes.
		CsCheckMask outOfRange = new CsCheckMask("p1", "2", 2, "FFFF");
		CsCheckMask notHex = new CsCheckMask("p2", "2", 0, "ZZ");

		ScnCodingData data = ScnCsCheckUtil.getCsCheckMaskedBytes(2, READ.clone(), WRITE.clone(), Arrays.asList(outOfRange, notHex));

		assertFalse(data.hasMask());
		assertTrue(outOfRange.isUnUseable());
		assertTrue(notHex.isUnUseable());
		assertArrayEquals(WRITE, data.getOriginalWriteCsDataToEcu());
	}

	@Test
	void aMaskWithTrailingBlanksMasksOnlyItsOwnBytes() {
		// The single-array form masks one data set only. 0x35 & 0xF0 gives 0x30, while byte 3
		// (0x56) stays as it is.
		ScnCodingData data = ScnCsCheckUtil.getCsCheckMaskedBytes(2, new byte[] { 0x5B, 0x12, 0x35, 0x56 }, Arrays.asList(
				new CsCheckMask("p1", "2", 2, "F0  ")));

		assertTrue(data.hasMask());
		assertArrayEquals(new byte[] { 0x5B, 0x12, 0x30, 0x56 }, data.getMaskedByteCodeStringWriteToEcu());
	}
}
