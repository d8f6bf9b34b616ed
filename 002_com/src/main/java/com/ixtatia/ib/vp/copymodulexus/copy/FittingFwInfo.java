/*
 * Holds an optional flashware name together with a list of latebound flash files and a file
 * extension. The two constructors differ only in whether a name is given, and the getters return
 * the stored values unchanged.
 */
package com.ixtatia.ib.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;

import java.util.List;
import java.util.Optional;

/**
 * Some internal information storage, which is just useful in this package/solution.
 */
class FittingFwInfo {

    private static final IBProtocol logger = IBProtocol.getLogger(FittingFwInfo.class);

    private final FlashfileExtension extension;

    /**
     * The list reference is kept and returned as it is, so callers share it with this object.
     */
    private final List<Flashfile> latebounds;

    private final String flashwareName;


    public FittingFwInfo(final String flashwareName, final List<Flashfile> latebounds, final FlashfileExtension flashFileExtension) {
        logger.debug("Setting flashwareName to: " + flashwareName);
        this.flashwareName = flashwareName;
        this.extension = flashFileExtension;
        this.latebounds = latebounds;
    }

    /**
     * Leaves the name null, which getFlashwareName then reports as an empty Optional.
     */
    public FittingFwInfo(final List<Flashfile> latebounds, final FlashfileExtension flashFileExtension) {
        logger.debug("Setting flashwareName to: null");
        this.flashwareName = null;
        this.extension = flashFileExtension;
        this.latebounds = latebounds;
    }

    /**
     * @return Empty, when no flashware name was set.
     */
    public Optional<String> getFlashwareName() {
        // ofNullable turns the null set by the second constructor into Optional.empty().
        return Optional.ofNullable(this.flashwareName);
    }

    public FlashfileExtension getExtension() {
        return this.extension;
    }

    public List<Flashfile> getLatebounds() {
        return this.latebounds;
    }
}
