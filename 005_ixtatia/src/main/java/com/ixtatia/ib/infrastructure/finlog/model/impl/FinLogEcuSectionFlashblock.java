/*
 * Views one numbered flash block stored inside an ECU section. It reads and writes keys formed by
 * appending the block number, so block 3 uses FW_MBS3, FW_ZGS3 and FW_FlashStatus3 in that same
 * section. The parent ECU section creates these views and uses hasAnyData to find where its
 * sequence of blocks ends.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.infrastructure.finlog.FinLogFlashStatus;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSectionFlashblock;
import com.dcx.inifile.Section;

import java.util.Map;

class FinLogEcuSectionFlashblock extends AbstractFinlogTopLevelSection implements IFinLogEcuSectionFlashblock {

    /**
     * The 1-based number appended to every key this block touches.
     */
    private final int flashBlockNumber;

    FinLogEcuSectionFlashblock(String sectionKey, Map<String, Section> finLogEntries, int flashBlockNumber) {
        super(sectionKey, finLogEntries);
        this.flashBlockNumber = flashBlockNumber;
    }

    private String keyFlashBlockMbs() {
        return "FW_MBS" + Integer.toString(flashBlockNumber);
    }

    @Override
    public String getFlashBlockMbs() {
        return getValue(keyFlashBlockMbs());
    }

    @Override
    public void setFlashBlockMbs(String mbs) {
        setValue(keyFlashBlockMbs(), mbs);
    }

    private String keyFlashBlockZgs() {
        return "FW_ZGS" + Integer.toString(flashBlockNumber);
    }

    @Override
    public String getFlashBlockZgs() {
        return getValue(keyFlashBlockZgs());
    }

    @Override
    public void setFlashBlockZgs(String zgs) {
        setValue(keyFlashBlockZgs(), zgs);
    }

    private String keyFlashStatus() {
        return "FW_FlashStatus" + Integer.toString(flashBlockNumber);
    }

    @Override
    public FinLogFlashStatus getFlashStatus() {
        // The stored status text is turned into a FinLogFlashStatus by that type's
        // extractFlashStatusByString.
        return FinLogFlashStatus.extractFlashStatusByString(getValue(keyFlashStatus()));
    }

    @Override
    public boolean hasAnyData() {

        // True when the MBS value, the ZGS value or the converted flash status is non-null. When
        // all three are null, initFlashBlocks stops its scan.
        if (getFlashBlockMbs() != null) {
            return true;
        } else if (getFlashBlockZgs() != null) {
            return true;
        } else if (getFlashStatus() != null) {
            return true;
        } else {
            return false;
        }
    }

}
