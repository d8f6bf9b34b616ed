/*
 * Converts certificates between Base64-wrapped PEM text and raw DER bytes. Decoding first
 * Base64-decodes the outer string and checks it as an X.509 certificate only for logging. It then
 * requires the usecase's begin and end markers, strips the markers and line breaks, and
 * Base64-decodes the remaining body. Encoding runs the other way without any check.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Base64;

final class CertificateUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(CertificateUtil.class);

	private static final String RETURN = "\n";

	private CertificateUtil() {
		// no instance allowed
	}

	/**
	 * Two-stage decode: the outer Base64 yields PEM text, and its inner Base64 body yields the DER
	 * bytes; throws PemDecodeException when a marker is missing.
	 */
	static byte[] decodeBase64PemStringToDecodedDerByteArray(String inputEncodedBase64Pem, PemUseCase usecase)
			throws PemDecodeException {
		String encodedDerFormat = decodeBase64PemStringToEncodedDerString(inputEncodedBase64Pem, usecase);
		byte[] decodedDerFormat = decodeEncodedBase64DerStringToDecodedDerByteArray(encodedDerFormat);
		return decodedDerFormat;
	}

	/**
	 * Example with markers <b> and <e>: the bytes are Base64-encoded to body X, wrapped as
	 * "<b>\nX\n<e>\n", and that whole text is Base64-encoded again.
	 */
	static String encodeBytesToEncodedBase64PemStringNoValidation(byte[] inputAnyFormat, PemUseCase usecase) {
		String encodedCert = encodeBytesToBase64String(inputAnyFormat);
		String pemFormat = buildPemFormat(encodedCert, usecase);
		return encodeBytesToBase64String(getBytes(pemFormat));
	}

	static String decodeBase64PemStringToEncodedDerString(String encodedPemCertificate, PemUseCase usecase)
			throws PemDecodeException {
		// Invalid Base64 here throws the decoder's IllegalArgumentException, not
		// PemDecodeException.
		byte[] decodedPemCert = Base64.getDecoder().decode(encodedPemCertificate);
		String decodedPemCertStr = new String(decodedPemCert, Charset.defaultCharset());

		// Validation only logs, so a failed X.509 parse or validity check never stops decoding.
		validatePemCertificate(usecase, decodedPemCert);

		String beginMarker = usecase.getBeginCert();
		String endMarker = usecase.getEndCert();

		if (!decodedPemCertStr.contains(beginMarker) || !decodedPemCertStr.contains(endMarker)) {
			throw new PemDecodeException("could not decode certificate - invalid format");
		}

		// Line breaks are removed because the basic Base64 decoder used afterwards rejects them.
		// Example: "<b>\r\nAB\r\nCD\r\n<e>\r\n" becomes "ABCD".
		return decodedPemCertStr.replaceAll("\\n", "")
				.replaceAll("\\r", "")
				.replace(beginMarker, "")
				.replace(endMarker, "");
	}

	static byte[] decodeEncodedBase64DerStringToDecodedDerByteArray(String base64EncodedInput) {
		byte[] decodedInput = decodeEncodedBase64StringToBytes(base64EncodedInput);
		return decodedInput;
	}

	private static void validatePemCertificate(PemUseCase usecase, byte[] decodedPemCert) {
		logger.warn("For initial phase we deactivate ==> x509 cert validation and throwing the resulting PemDecodeException");
		try {
			getX509ValidatedCertificate(decodedPemCert);
		} catch (CertificateException e) {
			String message = String.format("could not identify %s Pem certificate - invalid format", usecase.name());
			// Response certificates are logged without the stack trace; every other usecase is
			// logged with it.
			if (PemUseCase.Response == usecase) {
				logger.warn(message);
			} else {
				logger.warn(message, e);
			}
		}
	}

	private static X509Certificate getX509ValidatedCertificate(byte[] inputToEncode)
			throws CertificateException, CertificateExpiredException, CertificateNotYetValidException {
		CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
		InputStream in = new ByteArrayInputStream(inputToEncode);
		X509Certificate cert = (X509Certificate) certFactory.generateCertificate(in);
		// checkValidity compares the validity period with the current time, so an expired or not
		// yet valid certificate fails just like a malformed one.
		cert.checkValidity();
		return cert;
	}

	private static String buildPemFormat(String encodedCert, PemUseCase usecase) {
		return String.format("%s%s%s%s%s%s",
				usecase.getBeginCert(),
				RETURN,
				encodedCert,
				RETURN,
				usecase.getEndCert(),
				RETURN);
	}

	private static byte[] getBytes(String input) {
		// Uses the platform default charset, so non-ASCII content can encode differently from one
		// machine to another.
		return input.getBytes(Charset.defaultCharset());
	}

	static byte[] decodeEncodedBase64StringToBytes(String base64EncodedInput) {
		return Base64.getDecoder().decode(base64EncodedInput);
	}

	static String encodeBytesToBase64String(byte[] input) {
		return Base64.getEncoder().encodeToString(input);
	}
}
