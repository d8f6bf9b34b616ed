/*
 * Reads the trust-model ECU certificate via one synchronous diagnostic service and returns its
 * bytes wrapped in an Optional. Callers may pass negative response codes, which are added to the
 * execution parameter model only when the list is non-null and non-empty. An AsamAccessException
 * from creating the executer, executing or extracting is rethrown as
 * TrustModelEcuCertificateReaderException, while ControlFlowException passes through.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamExecuterParameterModelBuilder;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class TrustModelEcuCertificateReaderContext extends CebasContextBase {

  private static final String serviceId = "Trust_model_ECU_certificate_Read";
  /**
   * Starts as an empty list; the two-argument constructor replaces it, possibly with null, which
   * read accepts.
   */
  private List<NegativeResponseCode>  negativeResponseCodes = Lists.newArrayList( );

  public TrustModelEcuCertificateReaderContext( IAsamService asamServiceAdapter ) {
    super( asamServiceAdapter, serviceId );
  }

  public TrustModelEcuCertificateReaderContext( IAsamService asamServiceAdapter,
                                                List<NegativeResponseCode> negativeResponseCodes ) {
    this( asamServiceAdapter );
    this.negativeResponseCodes = negativeResponseCodes;
  }

  Optional<TrustModelEcuCertificateData> read()
      throws ControlFlowException, TrustModelEcuCertificateReaderException {
    try ( IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId( ) ) {

      AsamExecuterParameterModelBuilder parameterModelBuilder = new AsamExecuterParameterModelBuilder( );
      // With a null or empty list the builder is built without negative response codes.
      if ( negativeResponseCodes != null && !negativeResponseCodes.isEmpty( ) ) {
        parameterModelBuilder.withNegativeResponseCodes( negativeResponseCodes );
      }

      MCDResult mcdResult = executer.executeSync( parameterModelBuilder.build( ));

      return extractResult( mcdResult );
    } catch ( AsamAccessException e ) {
      throw new TrustModelEcuCertificateReaderException( e );
    }
  }

  private Optional<TrustModelEcuCertificateData> extractResult( MCDResult mcdResult )
      throws AsamAccessException {
    byte[] tmEcuCertificate = extractTrustModelEcuCertificate( mcdResult );
    // A null byte array from extractBytes gives Optional.empty, while an empty array still gives a
    // present value.
    if ( tmEcuCertificate != null ) {
      return Optional.of( new TrustModelEcuCertificateData( tmEcuCertificate ) );
    } else {
      return Optional.empty( );
    }
  }

  private byte[] extractTrustModelEcuCertificate( MCDResult mcdResult )
      throws AsamAccessException {
    return extractBytes( mcdResult, CebasServiceParameters.Trust_Model_ECU_Certificate.getId( ) );
  }
}
