/*
 * Computes a flash session's total size as the sum of the uncompressed sizes of every segment in
 * every data block of that session.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;

class FlashSessionSizeCalculatorImpl implements FlashSessionSizeCalculator {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashSessionSizeCalculatorImpl.class);


	@SuppressWarnings("checkstyle:InnerAssignment")
	@Override
	public long getSizeOfFlashSession(final MCDDbFlashSession mcdDbFlashSession) throws AsamAccessException {

		// Starts at 0, so a session without data blocks, or with blocks that have no segments,
		// reports size 0.
		long lSizeOfSession = 0;

		try {
			final MCDDbFlashDataBlocks mcdFlashDataBlocks = mcdDbFlashSession.getDbDataBlocks();
			final long blockCount = mcdFlashDataBlocks.getCount();
			for(long i = 0; i < blockCount; i++) {

				final MCDDbFlashSegments mcdDbFlashSegments = mcdFlashDataBlocks.getItemByIndex(i).getDbFlashSegments();
				final long segmentCount = mcdDbFlashSegments.getCount();
				// Each block's segment sizes are summed on their own, then added to the session
				// total. For example, block one with segments of 100 and 200 and block two with
				// one segment of 50 give 350.
				long lFlashDataBlockSize = 0;
				for(long j = 0; j < segmentCount; j++) {
					lFlashDataBlockSize = lFlashDataBlockSize + mcdDbFlashSegments.getItemByIndex(j).getUncompressedSize();				//Datastream is uncompressed here
				}
				lSizeOfSession += lFlashDataBlockSize;
			}			
		} catch (final MCDException e) {
			logger.error("Exception occurred while getting size of flash session.", e);			
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_PROG_ERROR).build();
			throw new AsamAccessException("Exception occurred while getting size of flash session.", ibError, e);
		}										
		return lSizeOfSession;
	}

}
