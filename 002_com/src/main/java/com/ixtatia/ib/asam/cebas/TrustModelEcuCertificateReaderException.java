/*
 * Wraps an AsamAccessException from a certificate read. When the cause is a negative-response
 * exception, it keeps that exception's negative response info. The info is put in front of the
 * message and decides whether the failure counts as an accepted negative response.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessNegativeResponseException;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.asam.mcd.NegativeResponseInfo;

import java.util.Optional;

public class TrustModelEcuCertificateReaderException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Empty unless the cause was an AsamAccessNegativeResponseException that carried info.
   */
  private final Optional<NegativeResponseInfo> negativeResponseInfo;

  public TrustModelEcuCertificateReaderException(AsamAccessException e) {
    super(e);
    this.negativeResponseInfo = Optional.ofNullable(buildNegativeResponseInfo(e));
  }

  @Override
  public synchronized AsamAccessException getCause() {
    return (AsamAccessException) super.getCause();
  }

  /**
   * True only for CONDITIONS_NOT_CORRECT or MESSAGE_LENGTH_OR_FORMAT_INCORRECT. It is false when
   * there is no info or the info has no code.
   */
  public boolean isAcceptedNegativeResponse() {
    if (negativeResponseInfo.isPresent()) {
      Optional<NegativeResponseCode> optCode = negativeResponseInfo.get().getCode();
      if (optCode.isPresent()) {
        NegativeResponseCode negativeResponseCode = optCode.get();

        boolean responseCodeConditionsNoCorrect = (negativeResponseCode == NegativeResponseCode.CONDITIONS_NOT_CORRECT);
        boolean responseCodeMessageLenghtNotCorrect = (negativeResponseCode == NegativeResponseCode.MESSAGE_LENGTH_OR_FORMAT_INCORRECT);
        if (responseCodeConditionsNoCorrect || responseCodeMessageLenghtNotCorrect) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public String getMessage() {
    // The description and the base message are joined by one space, description first.
    if (negativeResponseInfo.isPresent()) {
      return negativeResponseInfo.get().getDescription() + " " + super.getMessage();
    }
    return super.getMessage();
  }

  /**
   * Returns null for any other exception type, which becomes an empty Optional in the constructor.
   */
  private NegativeResponseInfo buildNegativeResponseInfo(AsamAccessException e) {
    return e instanceof AsamAccessNegativeResponseException
        ? ((AsamAccessNegativeResponseException) e).getNegativeResponseInfo() : null;
  }
}
