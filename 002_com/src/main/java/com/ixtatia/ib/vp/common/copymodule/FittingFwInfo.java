/*
 * Describes a matching flashware: its extension and latebound flashfiles, and optionally a file
 * identifier, software part number, software id and total size. Optional fields are held as nulls
 * and exposed through Optional getters. The full constructor also writes the software id into the
 * given file identifier and into each latebound's file identifier, so building an instance changes
 * objects the caller still holds.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.primitives.Strings;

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
     * Not final, but never reassigned after construction. The latebound-only constructor leaves it
     * at 0, while the five-argument constructor passes Long.MIN_VALUE.
     */
    private long totalSize;

    public FittingFwInfo(List<Flashfile> latebounds, FlashfileExtension flashFileExtension) {
        // Latebound-only form: the identifier, part number and software id are all null, and the
        // latebounds' identifiers are left untouched.
        logger.debug("Setting flashwareName to: null");
        this.nullableFileIdentifier = null;
        this.extension = flashFileExtension;
        this.latebounds = latebounds;
        this.softwarePartnumber = null;
        this.nullableSoftwareId = null;
    }

    public FittingFwInfo(FileIdentifier fileIdentifier, List<Flashfile> latebounds,
            FlashfileExtension flashFileExtension, String softwarePartnumber, String softwareID) {
        this(fileIdentifier, latebounds, flashFileExtension, softwarePartnumber, softwareID, Long.MIN_VALUE);
    }
    
    public FittingFwInfo(FileIdentifier fileIdentifier, List<Flashfile> latebounds,
            FlashfileExtension flashFileExtension, String softwarePartnumber, String softwareID, long totalSize) {
        logger.debug("Setting flashwareName to: " + fileIdentifier);
        this.nullableFileIdentifier = fileIdentifier;
        this.extension = flashFileExtension;
        this.latebounds = latebounds;
        this.softwarePartnumber = softwarePartnumber;
        // softwareID is kept only when Strings.isNullOrEmpty rejects it; otherwise the field is
        // null and getSoftwareId returns an empty Optional.
        if (!Strings.isNullOrEmpty(softwareID)) {
            this.nullableSoftwareId = softwareID;
        } else {
            this.nullableSoftwareId = null;
        }
        // The identifier and the latebounds receive the raw softwareID, not the normalized field,
        // so a value the field dropped is still passed on.
        if (this.nullableFileIdentifier != null) {
            this.nullableFileIdentifier.setSoftwareID(softwareID);
        }
        // latebounds must be non-null, and each latebound must return a file identifier, or this
        // throws NullPointerException.
        latebounds.forEach(latebound -> latebound.getFileIdentifier().setSoftwareID(softwareID));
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

    public List<Flashfile> getLatebounds() {
        return latebounds;
    }

    @Override
    public String toString() {
        // Omits the software id and the total size, and prints the identifier under the label
        // flashwareName.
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
