package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashBlockType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Service that requests a calculation of a flash block type
 *
 */
class FlashBlockTypeCalculator {

    private final FlashBlockTypeCalculatorContext context;

    FlashBlockTypeCalculator(FlashBlockTypeCalculatorContext c) {
        context = c;
    }

    /**
     * Return FlashBlock for passed software partnumber
     * 
     * @param partnumber the software partnumber
     * @return flash block
     * @throws ControlFlowException on error
     */
    FlashBlockType calculate(SoftwarePartnumber partnumber) throws ControlFlowException {
        // Non-bootloader parts always go to block II. For a bootloader, the enabled ECU list wins
        // first; if it matches, the author disable flag is not read.
        if (partnumber.isBootloaderAccordingToKug() && context.isKugSplitEnabledForEcu()) {
            return FlashBlockType.FlashBlockI;
        }

        if (partnumber.isBootloaderAccordingToKug() && !context.isDisabledFlashDataKug904SplitByAuthorForEcu()) {
            return FlashBlockType.FlashBlockI;
        }

        return FlashBlockType.FlashBlockII;
    }

}
