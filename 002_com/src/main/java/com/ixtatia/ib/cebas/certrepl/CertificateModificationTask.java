package com.ixtatia.ib.cebas.certrepl;

/**
 * Tasks for certificate modification of the Cebas infrastructure, used inside the calculated {@linkplain CertEcuCalcData}s.
 */

public enum CertificateModificationTask
{

	/**
	 * Cebas certificate replacement.
	 */
	CebasCertReplaceTask,

	/**
	 * ETM replacement of the root certificate.
	 */
	EtmRootReplaceRootCertificateTask,

	/**
	 * ETM import of the ECU certificates of the corresponding {@link CertEcuCalcData}.
	 */
	EtmImportEcuCertficationsTask,

	/**
	 * ETM replacement of the ECU certificates of the corresponding {@link CertEcuCalcData}.
	 */
	EtmReplaceEcuCertficationsTask;

}
