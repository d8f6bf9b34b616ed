/*
 * Immutable holder pairing a coding model with its position and attempt number; the author error
 * callback receives such an instance as the failed item.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;

/**
 * Class to store a VCD along with the index and the tryIndex.
 */
public class CodingDomain {

    private final AsamVarcodeDomainModel model;
    private final int index;
    private final int tryIndex;

    CodingDomain(AsamVarcodeDomainModel model, int index, int tryIndex) {
        this.model = model;
        this.index = index;
        this.tryIndex = tryIndex;
    }

    public AsamVarcodeDomainModel getVcdModel() {
        return model;
    }

    public int getIndex() {
        return index;
    }

    public int getTryIndex() {
        return tryIndex;
    }

}
