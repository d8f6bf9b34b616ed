package com.ixtatia.flashtactic.asam;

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
 * The size of a flash session, on which the flash progress is split, is the sum of the uncompressed
 * sizes of all segments of all its data blocks.
 */
class FlashSessionSizeCalculatorImplTest {

	/** An MCD database object that answers one call; collections answer getCount and getItemByIndex. */
	private static <T> T mcd(Class<T> type, String method, Object answer, Object... items) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
			if (m.getName().equals("getCount")) {
				return (long) items.length;
			}
			if (m.getName().equals("getItemByIndex")) {
				return items[(int) (long) (Long) args[0]];
			}
			if (m.getName().equals(method)) {
				if (answer instanceof MCDException) {
					throw (MCDException) answer;
				}
				return answer;
			}
			throw new UnsupportedOperationException(m.getName());
		}));
	}

	private static MCDDbFlashDataBlock block(long... segmentSizes) {
		Object[] segments = new Object[segmentSizes.length];
		for (int i = 0; i < segmentSizes.length; i++) {
			segments[i] = mcd(MCDDbFlashSegment.class, "getUncompressedSize", segmentSizes[i]);
		}
		return mcd(MCDDbFlashDataBlock.class, "getDbFlashSegments", mcd(MCDDbFlashSegments.class, null, null, segments));
	}

	private static MCDDbFlashSession session(Object dataBlocks) {
		return mcd(MCDDbFlashSession.class, "getDbDataBlocks", dataBlocks);
	}

	@Test
	void sizeIsTheSumOfAllSegmentsOfAllBlocks() throws Exception {
		MCDDbFlashDataBlocks blocks = mcd(MCDDbFlashDataBlocks.class, null, null, block(100, 200), block(), block(50));

		assertEquals(350L, new FlashSessionSizeCalculatorImpl().getSizeOfFlashSession(session(blocks)));
	}

	@Test
	void serverErrorIsReportedAsAsamAccessException() {
		MCDDbFlashSession session = session(new MCDException());

		assertThrows(AsamAccessException.class, () -> new FlashSessionSizeCalculatorImpl().getSizeOfFlashSession(session));
	}
}
