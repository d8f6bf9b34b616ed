package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareType;

import java.util.Arrays;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlashwareTypeExtractorImpl implements FlashwareTypeExtractor{

	private final static Logger logger = LogManager.getLogger(FlashwareTypeExtractorImpl.class);
/**
 * In this method, the FlashWare type is extracted from the data type of the
 * first data block of the given MCDDbFlashSession.
 *
 *
 * @param flashSession
 * @return the extracted type, or empty if it can not be determined
 */
	@Override
	public  Optional<FlashWareType> extractFlashwareTypeFrom(MCDDbFlashSession flashSession) {
		try {
			final MCDDbFlashDataBlocks mcdDbFlashDataBlocks = flashSession.getDbDataBlocks();
			// Only the first block's type is used, even when there are several.
			if(mcdDbFlashDataBlocks.getCount() > 0) {
				final MCDDbFlashDataBlock mcdDbFlashDataBlock = mcdDbFlashDataBlocks.getItemByIndex(0);
				final String flashWareSessionTypeName = mcdDbFlashDataBlock.getDataBlockType();
				final Optional<FlashWareType> flashwareSessionType = getValueOf(flashWareSessionTypeName);
				logger.debug("Extracted flashwaretype: " + flashwareSessionType);
				return flashwareSessionType;
			} else {
				logger.warn("Less than 1 Datablock in flash file, FW datatype can not be determined - Ib uses default");
				return Optional.empty();
			}

		} catch(MCDException e) {
			// MCD errors are logged and give an empty result instead of propagating.
			logger.error("Error getting FW datatype", e);
		}
		return Optional.empty();
	}

	private Optional<FlashWareType> getValueOf(final String name) {
		// Exact, case-sensitive match on the enum constant's name(). Any other text, including a
		// different case, gives an empty result.
		return Arrays.asList(FlashWareType.values()).stream().filter(v -> v.name().equals(name)).findFirst();
	}


}
