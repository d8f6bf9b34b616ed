/*
 * Lists the verification outcomes the certificate-update service can report, each paired with the
 * exact text carried in the ECU result. getResultFor scans the constants in declaration order and
 * returns the first whose text equals the input, so callers work with an enum instead of raw
 * strings.
 */
package com.ixtatia.ib.asam.cebas;

public enum ReplaceEcuCertificatesVerificationResult {

    /**
     * Backend CA certificate failures. The same seven reasons recur for ECU, root and
     * root-or-backend link certificates, differing only in the text prefix.
     */
    BackendInvalidChainOfTrust("Backend CA Cert. verification failed - Invalid Chain of Trust"),

    BackendInvalidContent("Backend CA Cert. verification failed - Invalid Content"),

    BackendInvalidFormat("Backend CA Cert. verification failed - Invalid Format"),

    BackendInvalidScope("Backend CA Cert. verification failed - Invalid Scope (wrong vehicle, ECU, )"),

    BackendInvalidSignature("Backend CA Cert. verification failed - Invalid Signature"),

    BackendInvalidTimePeriod("Backend CA Cert. verification failed - Invalid Time Period"),

    BackendInvalidType("Backend CA Cert. verification failed - Invalid Type"),

    /**
     * The only success outcome; every other constant except Undefined reports a failed check.
     */
    VerifiedAndReplaced("Certificates verified and replaced"),

    /**
     * ECU texts have two spaces after the dash. Matching is exact and untrimmed, so removing one
     * would make results spelled with that spacing fall through to Undefined.
     */
    EcuInvalidChainOfTrust("ECU Certificate verification failed -  Invalid Chain of Trust"),

    EcuInvalidContent("ECU Certificate verification failed -  Invalid Content"),

    EcuInvalidFormat("ECU Certificate verification failed -  Invalid Format"),

    EcuInvalidScope("ECU Certificate verification failed -  Invalid Scope (wrong vehicle, ECU, )"),

    EcuInvalidSignature("ECU Certificate verification failed -  Invalid Signature"),

    EcuInvalidTimePeriod("ECU Certificate verification failed -  Invalid Time Period"),

    EcuInvalidType("ECU Certificate verification failed -  Invalid Type"),

    EcuPrivateKeyInvalid("PrivateKey_ECU invalid"),

    RootInvalidChainOfTrust("Root CA Certificate verification failed - Invalid Chain of Trust"),

    RootInvalidContent("Root CA Certificate verification failed - Invalid Content"),

    RootInvalidFormat("Root CA Certificate verification failed - Invalid Format"),

    RootInvalidScope("Root CA Certificate verification failed - Invalid Scope (wrong vehicle, ECU, )"),

    RootInvalidSignature("Root CA Certificate verification failed - Invalid Signature"),

    RootInvalidTimePeriod("Root CA Certificate verification failed - Invalid Time Period"),

    RootInvalidType("Root CA Certificate verification failed - Invalid Type"),

    RootOrBackendInvalidChainOfTrust(
                                     "Root or Backend CA Link Certificate verification failed - Invalid Chain of Trust"),

    RootOrBackendInvalidContent(
                                "Root or Backend CA Link Certificate verification failed - Invalid Content"),

    RootOrBackendInvalidFormat(
                               "Root or Backend CA Link Certificate verification failed - Invalid Format"),

    RootOrBackendInvalidScope(
                              "Root or Backend CA Link Certificate verification failed - Invalid Scope (wrong vehicle, ECU, )"),

    RootOrBackendInvalidSignature(
                                  "Root or Backend CA Link Certificate verification failed - Invalid Signature"),

    RootOrBackendInvalidTimePeriod(
                                   "Root or Backend CA Link Certificate verification failed - Invalid Time Period"),

    RootOrBackendInvalidType(
                             "Root or Backend CA Link Certificate verification failed - Invalid Type"),

    /**
     * Fallback returned by getResultFor when nothing matches; its own text "Undefined" also maps
     * here.
     */
    Undefined("Undefined"),;

    private final String resultValue;

    private ReplaceEcuCertificatesVerificationResult(final String result) {
        this.resultValue = result;
    }

    public String getValue() {
        return this.resultValue;
    }

    /**
     * Linear search over values(). The equals call is case-sensitive and does no trimming, so
     * "Certificates verified and replaced " with a trailing space gives Undefined. A null argument
     * also gives Undefined because equals(null) is false. Package-private, so only code in this
     * package maps results.
     */
    static ReplaceEcuCertificatesVerificationResult getResultFor(
            final String result) {
        for (final ReplaceEcuCertificatesVerificationResult checkResult : values()) {

            if (checkResult.getValue().equals(result)) {
                return checkResult;
            }
        }
        return Undefined;
    }
}
