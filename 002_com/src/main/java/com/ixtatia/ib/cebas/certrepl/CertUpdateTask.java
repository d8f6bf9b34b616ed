/*
 * Lists the kinds of certificate update task that can be built.
 */
package com.ixtatia.ib.cebas.certrepl;

public enum CertUpdateTask {

	CebasCertReplaceTask,
	EtmRootReplaceRootCertificateTask,
	EtmImportEcuCertficationsTask,
	EtmReplaceEcuCertficationsTask;

}
