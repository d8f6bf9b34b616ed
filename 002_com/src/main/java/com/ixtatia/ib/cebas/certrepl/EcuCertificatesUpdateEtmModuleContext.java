/*
 * Holds the collaborators built for one ECU: the CSR reader, the supplier reader, the
 * certificate-entry source and the certificate replacer. It also keeps the ECU name and an
 * optional MB SNR. Each step the module needs is forwarded to exactly one of these objects.
 * runEcuCertificatesRequest is the exception: it builds and executes a new backend request on
 * every call.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.ReplaceTrustModelEcuCertificates;
import com.ixtatia.ib.asam.cebas.TrustModelCsrSupplierReader;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCsrReader;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.cebas.IGetCertificateEntry;
import com.ixtatia.ib.common.services.backend.usecases.GetEcuCertificatesOnline;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuCertificatesUpdateEtmModuleContext {

  private final TrustModelEcuCsrReader tmEcuCsrReader;
  private final TrustModelCsrSupplierReader tmCsrSupplierReader;
  private final IGetCertificateEntry getCertificateEntry;
  private final ReplaceTrustModelEcuCertificates replaceTrustModelCertificates;
  private final String diogenesName;
  /**
   * May be null; the task context passes null when no part number could be read.
   */
  private final String optMbSnr;

  EcuCertificatesUpdateEtmModuleContext(TrustModelEcuCsrReader tmEcuCsrReader, TrustModelCsrSupplierReader tmCsrSupplierReader,
      IGetCertificateEntry getCertificateEntry, ReplaceTrustModelEcuCertificates replaceTrustModelCertificates,
      String diogenesName, String optMbSnr) {
    this.tmEcuCsrReader = tmEcuCsrReader;
    this.tmCsrSupplierReader = tmCsrSupplierReader;
    this.getCertificateEntry = getCertificateEntry;
    this.replaceTrustModelCertificates = replaceTrustModelCertificates;
    this.diogenesName = diogenesName;
    this.optMbSnr = optMbSnr;
  }

  String getDiogenesName() {
    return diogenesName;
  }

  /**
   * Returns the reader's result directly; any ASAM failure here ends the module run, unlike the
   * supplier read.
   */
  TrustModelEcuCsrData readTmEcuCsr() throws ControlFlowException, AsamAccessException {
    return tmEcuCsrReader.read();
  }

  /**
   * Returns the source's Optional as is; the module treats an empty value as an error.
   */
  Optional<GetCertificateEntryResultData> getCertificateEntryResult()
      throws ControlFlowException, AsamAccessException {
    return getCertificateEntry.readCertificateEntry();
  }

  TrustModelEcuCertificatesStatusResult replaceCertificates(TrustModelEcuCertificatesData tmPDUCertificatesData)
      throws ControlFlowException, AsamAccessException {
    // Delegates the write to the ECU; the returned status result becomes the module's and the
    // task's result.
    return replaceTrustModelCertificates.replace(tmPDUCertificatesData);
  }

  /**
   * Can throw AsamAccessException; the module catches it and continues without supplier data.
   */
  TrustModelCsrSupplierSignatureData readTmCsrSupplier() throws ControlFlowException, AsamAccessException {
    return tmCsrSupplierReader.read();
  }

  /**
   * Builds a fresh GetEcuCertificatesOnline request per call. An empty supplier signature is
   * passed as null, and optMbSnr is passed as held, possibly null. Backend failures surface as
   * IbBackendException.
   */
  BackendResponseData.GetEcuCertificatesResponse runEcuCertificatesRequest(TrustModelEcuCsrData tmEcuCsrData,
      GetCertificateEntryResultData certificateEntryResultData,
      Optional<TrustModelCsrSupplierSignatureData> tmCsrSupplierSignatureData) throws IbBackendException {
    return new GetEcuCertificatesOnline(optMbSnr, tmEcuCsrData, certificateEntryResultData, tmCsrSupplierSignatureData.orElse(null)).execute();
  }
}
