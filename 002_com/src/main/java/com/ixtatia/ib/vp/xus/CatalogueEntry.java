/*
 * Wraps one catalogue MetaDataGet item and exposes its fields through readable getters, either
 * around an existing item or by building a new one from four values. The only extra state is a
 * Diogenes name. It reaches callers only through the FileIdentifier from getFileIdentifier, so it
 * must be set before that call to appear there. Equality and hashing ignore it and depend on the
 * wrapped item alone.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObject;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObjectBuilder;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Optional;

public class CatalogueEntry {

    private final MetaDataGet fileitem;
    private String diogenesName;

    public CatalogueEntry(final String flashFileEdlsName, final String idFromShaHash, final long filesizeInBytes,
            final String flashFileUrl) {
        super();

        // Fields are filled in constructor-argument order (name, id, size, URL), matching the four
        // getters below.
        MetaDataGet metaDataGet = new MetaDataGet();

        metaDataGet.setF(flashFileEdlsName);
        metaDataGet.setI(idFromShaHash);
        metaDataGet.setS(filesizeInBytes);
        metaDataGet.setU(flashFileUrl);
        this.fileitem = metaDataGet;
    }

    public CatalogueEntry(final MetaDataGet fileitem) {
        super();
        this.fileitem = fileitem;
    }

    public String getFlashFileEdlsName() {
        return fileitem.getF();
    }

    public String getIdFromShaHash() {
        return fileitem.getI();
    }

    public long getFilesizeInBytes() {
        return fileitem.getS();
    }

    public String getFlashFileUrl() {
        return fileitem.getU();
    }

    public void setDiognenesName(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    public Optional<DObject> getDObject() {
        // A new DObject is built on every call; the raw cast requires the item's value to be a
        // LinkedHashMap or null.
        return new DObjectBuilder().build((LinkedHashMap) fileitem.getD());
    }

    public boolean isMainFlashfile() {
        // Matching ignores case because the name is lowercased first; a null name throws
        // NullPointerException.
        String filename = getFlashFileEdlsName().toLowerCase();
        if (FileExtension.CFF.isExtensionOf(filename)
                || FileExtension.SMR_F.isExtensionOf(filename)
                || FileExtension.ODX_F.isExtensionOf(filename)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileitem);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CatalogueEntry other = (CatalogueEntry) obj;
        return Objects.equals(this.fileitem, other.fileitem);
    }

    @Override
    public String toString() {
        return "CatalogueEntry [fileitem=" + fileitem + ", getDObject()=" + getDObject() + "]";
    }

    public FileIdentifier getFileIdentifier() {
        // A fresh identifier is made per call and carries the Diogenes name, which stays null
        // until setDiognenesName runs.
        FileIdentifier fileIdentifier = new FileIdentifier(fileitem.getF(), fileitem.getI());
        fileIdentifier.setDiogenesName(diogenesName);
        return fileIdentifier;
    }

    public String createUniqueID() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getIdFromShaHash());
        // The ID is the id string directly followed, with no separator, by
        // FilenameHash.hashFilename32 of the name with extension.
        sb.append(FilenameHash.hashFilename32(this.getFileIdentifier().getNameWithExtension()));
        return sb.toString();
    }

}
