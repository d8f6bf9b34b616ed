/*
 * Enumerates flashware kinds, each carrying a partition index, a display text block and a
 * priority; the constructor's id argument is stored as the partition index.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

public enum FlashWareType {

    BOOT(0, TBIDs.BOOT_SOFTWARE, 3),
    CODE(1, TBIDs.EMPTY_STRING, 2),
    DATA(2, TBIDs.DATA, 1),
    UNKNOWN(-1, TBIDs.EMPTY_STRING, 0);

    private final int partitionIndex;
    private final ITextBlock textBlock;

    /**
     * Ranks BOOT highest at 3, then CODE 2, DATA 1 and UNKNOWN 0; UNKNOWN also has partition index
     * -1.
     */
    private final int priority;

    private FlashWareType(int id, ITextBlock textBlock, int priority) {
        this.partitionIndex = id;
        this.textBlock = textBlock;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return name();
    }

    public int getPartitionIndex() {
        return partitionIndex;
    }

    public ITextBlock getTextBlock() {
        return textBlock;
    }

    public int getPriority() {
        return priority;
    }
}
