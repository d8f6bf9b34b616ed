/*
 * Runs the Get_Certificate_Entry_Start diagnostic routine for one certificate identification and
 * entry, then decodes its outputs into a result object. The constructor fixes the service id in
 * the base context. createExecuteServiceExtractResult opens an executer, sets both request
 * parameters, executes synchronously and hands the result to extractResult. extractResult reads
 * routine info, verification result, returned identification and returned entry as strings and
 * maps each through its model's getFor. It then adds the certificate content bytes.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.ixtatia.ib.asam.cebas.models.GetCertificateEntryVerificationResult;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class GetCertificateEntryContext extends CebasContextBase {

  private static final String serviceId = "Get_Certificate_Entry_Start";

  private final CertificateIdentification certificateId;
  private final CertificateEntry certificateEntry;

  public GetCertificateEntryContext(IAsamService asamServiceAdapter,
      CertificateIdentification certificateId, CertificateEntry certificateEntry) {
    super(asamServiceAdapter, serviceId);
    this.certificateId = certificateId;
    this.certificateEntry = certificateEntry;
  }

  /**
   * Package-private; each call opens and closes its own executer, so repeated calls reuse the
   * identification and entry given at construction.
   */
  GetCertificateEntryResultData createExecuteServiceExtractResult()
      throws AsamAccessException, ControlFlowException {
    try (IAsamAccessDiagCommPrimitiveExecuter executer =
        createDiagCommPrimitiveExecuterByServiceId()) {
      // Both request parameters must be set before executeSync; their names come from the
      // parameter enum and their values are the models' ids.
      addRequestParameter(executer, GetCertificateEntryDataParameters.In_Certificate_Identification.getId(),
          certificateId.getId());

      addRequestParameter(executer, GetCertificateEntryDataParameters.In_Certificate_Entry.getId(),
          certificateEntry.getId());

      MCDResult mcdResult = executer.executeSync();

      return extractResult(mcdResult);
    }
  }

  /**
   * Outputs are read one after another; if any extraction throws AsamAccessException, no result
   * object is built.
   */
  private GetCertificateEntryResultData extractResult(MCDResult mcdResult)
      throws AsamAccessException {

    String routineInfoExtract =
        extractStringValue(mcdResult, GetCertificateEntryDataParameters.Out_Routine_Info.getId());
    RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);

    String verificationResultExtract = extractStringValue(mcdResult,
        GetCertificateEntryDataParameters.Out_Verification_Result.getId());
    GetCertificateEntryVerificationResult verificationResult =
        GetCertificateEntryVerificationResult.getFor(verificationResultExtract);

    String certificateIdentificationExtract =
        extractStringValue(mcdResult, GetCertificateEntryDataParameters.Out_Certificate_Identification.getId());
    // The returned identification and entry are decoded separately from the request fields, so
    // they reflect what the ECU reported.
    CertificateIdentification certificateIdentification =
        CertificateIdentification.getFor(certificateIdentificationExtract);

    String certificateEntryExtract =
        extractStringValue(mcdResult, GetCertificateEntryDataParameters.Out_Certificate_Entry.getId());
    CertificateEntry certificateEntry = CertificateEntry.getFor(certificateEntryExtract);

    // The certificate content stays as raw bytes and is not mapped to a model value.
    byte[] certificateContent = extractCertificateContent(mcdResult);

    return new GetCertificateEntryResultData(routineInfo, verificationResult,
        certificateIdentification, certificateEntry, certificateContent);
  }

  private byte[] extractCertificateContent(MCDResult mcdResult) throws AsamAccessException {
    return extractBytes(mcdResult, GetCertificateEntryDataParameters.Out_Certificate_Content.getId());
  }
}
