/*
 * Reads the FlashWareType from the data block type of a flash session's first data block, and only
 * that block is examined. Every failure path yields an empty Optional instead of an exception: no
 * blocks, an MCDException, or a name that matches no constant.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;

import java.util.Arrays;
import java.util.Optional;

class FlashwareTypeExtractorImpl implements FlashwareTypeExtractor {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareTypeExtractorImpl.class);

    @Override public Optional<FlashWareType> extractFlashwareTypeFrom(MCDDbFlashSession flashSession) {
        try {
            MCDDbFlashDataBlocks mcdDbFlashDataBlocks = flashSession.getDbDataBlocks();
            if (mcdDbFlashDataBlocks.getCount() > 0L) {
                MCDDbFlashDataBlock mcdDbFlashDataBlock = mcdDbFlashDataBlocks.getItemByIndex(0L);
                String flashWareSessionTypeName = mcdDbFlashDataBlock.getDataBlockType();
                Optional<FlashWareType> flashwareSessionType = getValueOf(flashWareSessionTypeName);
                logger.debug("Extracted flashwaretype: " + flashwareSessionType);
                return flashwareSessionType;
            } else {
                logger.warn("Less than 1 Datablock in flash file, FW datatype can not be determined - Ib uses default");
                return Optional.empty();
            }
        } catch (MCDException e) {
            logger.error("Error getting FW datatype", e);
            return Optional.empty();
        }
    }

    private Optional<FlashWareType> getValueOf(String name) {
        // Matching is exact and case-sensitive against the enum constant names, so a block type
        // that differs only in case, or a null type, gives empty.
        return Arrays.asList(FlashWareType.values()).stream()
                .filter(v -> v.name().equals(name))
                .findFirst();
    }
}
