/*
 * Carries one flashware identifier together with its latebound flash files, its extension, a part
 * number, a software id and a total size. The full constructor writes the software id into the
 * passed identifier and into the identifier of each latebound, so it changes objects owned by the
 * caller. The short constructor leaves every optional field null and the size at 0. Getters expose
 * the nullable fields as Optional.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.primitives.Strings;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class FittingFwInfo {
    
    private static final IBProtocol logger = IBProtocol.getLogger(FittingFwInfo.class);
    
    private final FlashfileExtension extension;
    private final List<Flashfile> latebounds;
    private final FileIdentifier nullableFileIdentifier;
    private final String softwarePartnumber;
    private final String nullableSoftwareId;
    /**
     * Not final; only the full constructor sets it, so the short one leaves it at 0.
     */
    private long totalSize;
    
    /**
     * Creates a {@link FittingFwInfo} object with nullable information
     */
    public FittingFwInfo(List<Flashfile> latebounds, FlashfileExtension flashFileExtension) {
        // The short form has no identifier, so null is what gets logged.
        logger.debug("Setting flashwareName to: " + null);
        this.nullableFileIdentifier = null;
        this.extension = flashFileExtension;
        // A null list becomes an immutable empty list, so getLatebounds never returns null and
        // callers cannot add to it.
        this.latebounds = (latebounds == null) ? Collections.emptyList() : latebounds;
        this.softwarePartnumber = null;
        this.nullableSoftwareId = null;
    }
    
    /**
     * Creates a {@link FittingFwInfo} object
     */
    public FittingFwInfo(FileIdentifier fileIdentifier, List<Flashfile> latebounds,
        FlashfileExtension flashFileExtension, String softwarePartnumber, String softwareID, long totalSize) {
        logger.debug("Setting flashwareName to: " + fileIdentifier);
        this.nullableFileIdentifier = fileIdentifier;
        this.extension = flashFileExtension;
        this.latebounds = (latebounds == null) ? Collections.emptyList() : latebounds;
        this.softwarePartnumber = softwarePartnumber;
        // Both null and empty ids are stored as null, so getSoftwareId returns an empty Optional
        // in either case.
        if (!Strings.isNullOrEmpty(softwareID)) {
            this.nullableSoftwareId = softwareID;
        } else {
            this.nullableSoftwareId = null;
        }
        if (nullableFileIdentifier != null) {
            // The raw argument is passed on here, so an empty id still reaches the identifier even
            // though the field above holds null.
            nullableFileIdentifier.setSoftwareID(softwareID);
        }
        // The latebounds themselves are modified in place, one identifier each, so the change is
        // visible to every holder of these objects.
        for (Flashfile latebound : this.latebounds) {
            latebound.getFileIdentifier().setSoftwareID(softwareID);
        }
        this.totalSize = totalSize;
    }

    public Optional<String> getSoftwarePartnumber() {
        return Optional.ofNullable(softwarePartnumber);
    }
    
    public Optional<FileIdentifier> getFileIdentifier() {
        return Optional.ofNullable(nullableFileIdentifier);
    }

    public FlashfileExtension getExtension() {
        return extension;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Flashfile> getLatebounds() {
        return latebounds;
    }
    
    /**
     * The software id and total size do not appear in this text.
     */
    @Override
    public String toString() {
        return "FittingFwInfo [extension=" + extension + ", latebounds=" + latebounds + ", flashwareName="
                + nullableFileIdentifier + ", softwarePartnumber=" + softwarePartnumber + "]";
    }

    public Optional<String> getSoftwareId() {
        return Optional.ofNullable(nullableSoftwareId);
    }
    
    public long getTotalSize() {
        return totalSize;
    }
    
}
