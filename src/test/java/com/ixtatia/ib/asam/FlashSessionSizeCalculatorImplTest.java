/*
 * Builds MCD database objects as dynamic proxies and runs both size calculators on one session
 * tree of blocks and segments, then on a session whose every call throws.
 */
package com.ixtatia.ib.asam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * The size of a flash session, on which the download progress of a flash job is split, is the sum
 * of the uncompressed sizes of all segments of all its data blocks; a server error is an
 * AsamAccessException. The program's calculator and the flash tactic's compute it alike.
 */
class FlashSessionSizeCalculatorImplTest {

	/** An MCD database object answering one call; collections answer getCount and getItemByIndex. */
	private static <T> T mcd(Class<T> type, String method, Object answer, Object... items) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
			switch (m.getName()) {
			case "getCount":
				// The count is returned boxed as a Long, matching the long the collection
				// interfaces return.
				return (long) items.length;
			case "getItemByIndex":
				// The index arrives as a boxed Long, so it is unboxed and then narrowed to an int
				// array index.
				return items[(int) (long) (Long) args[0]];
			default:
				// An exception answer is thrown from every method except the two collection calls,
				// so the session fails on its first call whatever that call is named.
				if (answer instanceof MCDException) {
					throw (MCDException) answer;
				}
				return m.getName().equals(method) ? answer : null;
			}
		}));
	}

	private static MCDDbFlashDataBlock block(long... segmentSizes) {
		Object[] segments = new Object[segmentSizes.length];
		for (int i = 0; i < segmentSizes.length; i++) {
			segments[i] = mcd(MCDDbFlashSegment.class, "getUncompressedSize", segmentSizes[i]);
		}
		// The block answers getDbFlashSegments with a segment collection proxy, and the null
		// method and answer make that proxy a pure collection.
		return mcd(MCDDbFlashDataBlock.class, "getDbFlashSegments", mcd(MCDDbFlashSegments.class, null, null, segments));
	}

	@Test
	void sizeIsTheSumOfAllSegmentsAndAServerErrorAnAsamAccessException() throws Exception {
		// Sizes 100 + 200, an empty block that adds 0, and 50 give 350.
		MCDDbFlashDataBlocks blocks = mcd(MCDDbFlashDataBlocks.class, null, null, block(100, 200), block(), block(50));
		FlashSessionSizeCalculatorImpl calculator = new FlashSessionSizeCalculatorImpl();
		com.ixtatia.flashtactic.asam.FlashSessionSizeCalculatorImpl flashTactics = new com.ixtatia.flashtactic.asam.FlashSessionSizeCalculatorImpl();
		MCDDbFlashSession session = mcd(MCDDbFlashSession.class, "getDbDataBlocks", blocks);

		assertEquals(350L, calculator.getSizeOfFlashSession(session));
		assertEquals(350L, flashTactics.getSizeOfFlashSession(session));
		// Both calculators get the same broken session and must wrap the MCDException in the
		// AsamAccessException of their own package.
		MCDDbFlashSession broken = mcd(MCDDbFlashSession.class, "getDbDataBlocks", new MCDException());
		assertThrows(AsamAccessException.class, () -> calculator.getSizeOfFlashSession(broken));
		assertThrows(com.ixtatia.flashtactic.asam.AsamAccessException.class, () -> flashTactics.getSizeOfFlashSession(broken));
	}
}
