package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Simple object to bundle the information whether a certificate modification is required for an ECU.
 */
public class CertificateReplaceInfo
{
	private final IEcuBl ecu;
	/** indicates that a certificate replacement is required for the {@link #ecu} of this class. */
	private boolean anyCertificateModificationRequired;

	/**
	 * indicates that the ECU certificates of the {@link #ecu} need to be imported to the ETM.
	 */
	private boolean importEcuCertificatesRequiredForEtm;

	/**
	 * Creates a result object to check if a certificate replacement is required
	 *
	 * @param ecu
	 */

	public CertificateReplaceInfo(IEcuBl ecu)
	{
		this.ecu = ecu;
	}

	/**
	 * @return whether a certificate replacement or an ETM import of the ECU certificates is required.
	 */
	public boolean isAnyCertificateModificationRequired()
	{
		// True when either flag is set. Both default to false, so a new instance reports no
		// modification.
		if (importEcuCertificatesRequiredForEtm || anyCertificateModificationRequired)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * @return whether a certificate replacement is required
	 */
	public boolean isAnyCertificationReplacementRequired()
	{
		// Reads only the replacement flag. When only an ETM import is needed, this returns false
		// while isAnyCertificateModificationRequired returns true.
		return anyCertificateModificationRequired;

	}

	/**
	 * set the flag if a certificate replacement is required
	 *
	 * @param isCertReplRequired
	 */
	public void setAnyCertificationReplacementRequired(boolean isCertReplRequired)
	{
		anyCertificateModificationRequired = isCertReplRequired;
	}

	public boolean isImportEcuCertificatesRequiredForEtm()
	{
		return importEcuCertificatesRequiredForEtm;
	}

	public void setImportEcuCertificatesRequiredForEtm(boolean initVsmRequired)
	{
		importEcuCertificatesRequiredForEtm = initVsmRequired;
	}

	public IEcuBl getEcu()
	{
		return ecu;
	}

}
