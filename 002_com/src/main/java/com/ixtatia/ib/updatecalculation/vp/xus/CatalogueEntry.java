/*
 * Wraps one catalogue item from the XUS search in a MetaDataGet, either built from name, id, size
 * and URL or taken as given, and reads those values back through typed getters. A separately set
 * diogenes name is carried into each FileIdentifier it builds, and createUniqueID also uses that
 * identifier. Equality and hashing depend only on the wrapped item.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObject;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObjectBuilder;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Optional;

public class CatalogueEntry {

	/**
	 * Data representation of one flashfile that is available in catalogue (result
	 * of the search call by Xus).
	 */
	private final MetaDataGet fileitem;

	/**
	 * Not part of equals or hashCode; it only reaches callers through getFileIdentifier, so it
	 * must be set before that call to appear there.
	 */
	private String diogenesName;

	/**
	 * Each argument goes into the MetaDataGet field that the matching getter below reads back, so
	 * both constructors give the same view.
	 */
	public CatalogueEntry(String flashFileEdlsName, String idFromShaHash, long filesizeInBytes, String flashFileUrl) {
		MetaDataGet metaDataGet = new MetaDataGet();

		metaDataGet.setF(flashFileEdlsName);
		metaDataGet.setI(idFromShaHash);
		metaDataGet.setS(filesizeInBytes);
		metaDataGet.setU(flashFileUrl);

		this.fileitem = metaDataGet;
	}

	public CatalogueEntry(MetaDataGet fileitem) {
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


	/**
	 * Casts the item's D value to LinkedHashMap before building, so a value of another map type
	 * fails with ClassCastException; a new DObject is built on every call.
	 */
	public Optional<DObject> getDObject() {
		return new DObjectBuilder().build((LinkedHashMap<String, Object>) fileitem.getD());
	}

	/**
	 * @return true if this is the main flashfile (CFF, SMR-F or ODX-F), false if
	 *         this is e.g. a *.dta, *.ba* flashfile.
	 */
	public boolean isMainFlashfile() {
		// Lowercases the name first, so letter case in the catalogue name does not affect the
		// extension checks; a null name throws NullPointerException.
		String filename = getFlashFileEdlsName().toLowerCase();
		return FileExtension.CFF.isExtensionOf(filename) || FileExtension.SMR_F.isExtensionOf(filename)
				|| FileExtension.ODX_F.isExtensionOf(filename);
	}

	/**
	 * equals and hashCode depend only on the wrapped MetaDataGet, so two entries are equal
	 * whenever their items are, whatever diogenes name each carries.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(fileitem);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CatalogueEntry other = (CatalogueEntry) obj;
		return Objects.equals(fileitem, other.fileitem);
	}

	@Override
	public String toString() {
		return "CatalogueEntry [fileitem=" + fileitem + "]";
	}

	/**
	 * Builds a fresh identifier from name and id on each call, carrying whichever diogenes name is
	 * set at that moment.
	 */
	public FileIdentifier getFileIdentifier() {
		FileIdentifier fileIdentifier = new FileIdentifier(fileitem.getF(), fileitem.getI());
		fileIdentifier.setDiogenesName(diogenesName);
		return fileIdentifier;
	}

	/**
	 * Joins the id and the 32-bit filename hash of the identifier's name with extension, with no
	 * separator; a null id appends the text null.
	 */
	public String createUniqueID() {
		StringBuilder sb =  new StringBuilder();
		
		sb.append(getIdFromShaHash());
		sb.append(FilenameHash.hashFilename32(getFileIdentifier().getNameWithExtension()));
		
		return sb.toString();
	}
	

}
