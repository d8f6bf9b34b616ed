/*
 * Adapts a V1 target-state response into the backend GetMScnResponse view and stores that view on
 * the given response holder. build creates one anonymous GetMScnResponse whose getters read the
 * captured response object each time they are called, so no values are copied up front.
 * getEcuResponses builds a fresh EcuResponse for each ECU and, as a side effect, passes each one
 * to retResponse.putCodingSwFor under its ECU name. That registration happens only when the getter
 * is called and repeats on every call. SCN data, certificates and segments are likewise views over
 * the underlying coding objects, and their string fields are turned into bytes in the platform
 * default charset.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding$Newcoding;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding$Newcoding$SegmentsArray;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding$UsedCertificate;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1TargetstateResponseBO;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.ascc.builder.GetTargetStateResponseBackendImpl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

class GetCodingTargetStateResponseBuilder_RUI_V1 {

    /**
     * Source of every value the built view returns; it is read on demand rather than copied.
     */
    private final POSTV1TargetstateResponseBO targetStateBoResponse;
    /**
     * Receives the built view in build and the per-ECU entries whenever getEcuResponses is called.
     */
    private final GetTargetStateResponseBackendImpl retResponse;

    GetCodingTargetStateResponseBuilder_RUI_V1(POSTV1TargetstateResponseBO targetStateBoResponse,
            GetTargetStateResponseBackendImpl retResponse) {
        this.targetStateBoResponse = targetStateBoResponse;
        this.retResponse = retResponse;
    }

    /**
     * Sets only the GetMScnResponse on the holder. The ECU entries reach the holder later, through
     * getEcuResponses.
     */
    public void build() {

        retResponse.setGetMScnResponse(createGetMScnResponse());

    }

    private BackendResponseData.GetMScnResponse createGetMScnResponse() {

        return new BackendResponseData.GetMScnResponse() {

            @Override
            public BackendResponseData.BackendInformation getBackendInformation() {
                // A new AsccInformation instance is returned on each call.
                return new AsccInformation();
            }

            @Override
            public String getFin() {
                // getFin, getFinOrVin and getVin all return the same VIN from the response.
                return targetStateBoResponse.getVin();
            }

            @Override
            public String getFinOrVin() {
                return targetStateBoResponse.getVin();
            }

            @Override
            public String getVin() {
                return targetStateBoResponse.getVin();
            }

            @Override
            public Optional<String> getEventId() {
                // This response carries no event id and no mini metadata, so both getters always
                // return empty.
                return Optional.empty();
            }

            @Override
            public Optional<BackendResponseData.GetMScnResponse.MiniTbeMetaData> getMiniTbeMetaData() {
                return Optional.empty();
            }

            @Override
            public List<BackendResponseData.GetMScnResponse.EcuResponse> getEcuResponses() {

                // A new list is built on every call, so callers get separate ECU response objects
                // each time.
                List<BackendResponseData.GetMScnResponse.EcuResponse> retEcuResponseList = Lists.newArrayList();
                List<POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray> ecus = targetStateBoResponse.getEcus();

                for (POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray ecuBo : ecus) {
                    
                    String diogenesName = ecuBo.getEcuName();
                    BackendResponseData.GetMScnResponse.EcuResponse ecuResponse = createEcoResponse(diogenesName, ecuBo);

                    // Repeated calls pass new EcuResponse objects to putCodingSwFor for the same
                    // names.
                    retResponse.putCodingSwFor(diogenesName, ecuResponse);
                    retEcuResponseList.add(ecuResponse);
                }

                return retEcuResponseList;
            }

            private BackendResponseData.GetMScnResponse.EcuResponse createEcoResponse(String diogenesName,
                    POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray ecuBo) {

                // The coding is captured once when the ECU response is built. The key identifier
                // and certificate getters below reuse it.
                POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding ecuBoCoding = ecuBo.getCoding();

                return new BackendResponseData.GetMScnResponse.EcuResponse() {

                    @Override
                    public String getDiogenesName() {
                        return diogenesName;
                    }

                    @Override
                    public String getHwPartNumber() {
                        return ecuBo.getHardwareNumber();
                    }

                    @Override
                    public BackendResponseData.GetMScnResponse.EcuScnData getNewEcuScnData() {
                        // A new EcuScnData view is created on each call.
                        return createEcuScnData(ecuBo);
                    }

                    @Override
                    public Optional<byte[]> getBackendKeyIdentifier() {
                        // Empty when no identifier is set. It holds the identifier string's characters
                        // encoded as bytes, with no decoding of the text.
                        return ecuBoCoding.getBackendKeyIdentifier() == null ? Optional.empty()
                                : Optional.of(toByteArray(ecuBoCoding.getBackendKeyIdentifier()));
                    }

                    @Override
                    public Optional<BackendResponseData.GetMScnResponse.UsedCertificate> getUsedCertificate() {
                        // The certificate view is rebuilt on every call.
                        return createUsedCertificate(ecuBoCoding);
                    }

                };
            }

        };
    }

    /**
     * Empty when no certificate is set. The certificate object is captured here, and each getter
     * reads its field again on every call.
     */
    private Optional<BackendResponseData.GetMScnResponse.UsedCertificate> createUsedCertificate(POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding ecuBoCoding) {

        BackendResponseData.GetMScnResponse.UsedCertificate cert;
        final POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding$UsedCertificate usedCertificate = ecuBoCoding.getUsedCertificate();
        // Without a certificate the result is empty rather than a view full of null fields.
        if (usedCertificate == null) {
            return Optional.empty();
        }
        cert = new BackendResponseData.GetMScnResponse.UsedCertificate() {

            @Override
            public byte[] getCertificate() {
                String certificate = usedCertificate.getCertificate();
                return toByteArray(certificate);
            }

            @Override
            public byte[] getSubjectKeyIdentifier() {
                final String subjectKeyIdentifier = usedCertificate.getSubjectKeyIdentifier();
                return toByteArray(subjectKeyIdentifier);
            }

            @Override
            public XMLGregorianCalendar getValidFrom() {
                final String validFrom = usedCertificate.getValidFrom();
                return toXmlGregorianCalendar(validFrom);
            }

            @Override
            public XMLGregorianCalendar getNotValidAfter() {
                final String notValidAfter = usedCertificate.getNotValidAfter();
                return toXmlGregorianCalendar(notValidAfter);
            }

            @Override
            public Optional<byte[]> getSerialNumber() {
                final String serialNumber = usedCertificate.getSerialNumber();
                // Always a present Optional, even though the enclosing certificate itself is
                // optional.
                return Optional.of(toByteArray(serialNumber));
            }
        };

        return Optional.of(cert);
    }

    private XMLGregorianCalendar toXmlGregorianCalendar(String value) {
        return DateUtils.toXmlGregorianCalendar(value);
    }

    /**
     * The bytes depend on the JVM's default charset, and a null value throws.
     */
    private byte[] toByteArray(final String value) {
        return value.getBytes(Charset.defaultCharset());
    }

    /**
     * The new coding is captured when the view is built. The scn getters, segment count and
     * segments all read from that same object.
     */
    private BackendResponseData.GetMScnResponse.EcuScnData createEcuScnData(POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray ecuBoResponse) {
        
        POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding ecuBoCoding = ecuBoResponse.getCoding();
        POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding$Newcoding newcoding = ecuBoCoding.getNewcoding();
        
        return new BackendResponseData.GetMScnResponse.EcuScnData() {

            @Override
            public String getGroupScn() {
                // No group SCN is provided for this response version.
                return null;
            }

            @Override
            public byte[] getSignature() {
                return toByteArray(newcoding.getSignature());
            }

            @Override
            public String getTypeByte() {
                // Fixed type byte returned for every ECU.
                return "02";
            }

            @Override
            public int getSegmentsCount() {
                return newcoding.getSegmentsCount();
            }

            @Override
            public boolean isCvnMandatory() {
                // Reads the coding again from the ECU response instead of using the captured
                // newcoding.
                return ecuBoResponse.getCoding().getIsCvnMandatory();
            }

            @Override
            public List<BackendResponseData.GetMScnResponse.MScnPart> getMScnParts() {
                
                // Always returns exactly one part, built from the first SCN to write and the ECU
                // hardware number.
                List<BackendResponseData.GetMScnResponse.MScnPart> list = Lists.newArrayList();
                
                BackendResponseData.GetMScnResponse.MScnPart part = new BackendResponseData.GetMScnResponse.MScnPart() {
                    @Override
                    public Boolean isCvEqual() {
                        // The part always reports false, and the variant-related fields below are
                        // null.
                        return false;
                    }

                    @Override
                    public String getVcdefVartab() {
                        return null;
                    }

                    @Override
                    public String getVartab() {
                        return null;
                    }

                    @Override
                    public String getVariant() {
                        return null;
                    }

                    @Override
                    public String getScn() {
                        // Takes the first SCN to write in the ECU; an empty list makes this throw
                        // when it is called, not when the part is built.
                        return (String) newcoding.getScnsToWriteInEcu().get(0);
                    }

                    @Override
                    public String getPartNumber() {
                        return ecuBoResponse.getHardwareNumber();
                    }
                    
                };
                list.add(part);
                return list;

            }

            @Override
            public List<BackendResponseData.GetMScnResponse.MScnSegment> getMScnSegments() {
                List<POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding$Newcoding$SegmentsArray> segments = newcoding.getSegments();
                // Maps each response segment to one MScnSegment, keeping its order, and returns a
                // new list on each call.
                return segments.stream()
                        .map(s -> createMscnSegments(s))
                        .collect(Collectors.toList());
            }

            @Override
            public List<String> getScnsToWriteInEcu() {
                return newcoding.getScnsToWriteInEcu();
            }

            // A view that reads codestring, sid, did and segment number from the segment on every
            // call; the part number is always null.
            private BackendResponseData.GetMScnResponse.MScnSegment createMscnSegments(POSTV1Targetstate$POSTV1TargetstateResponse$EcusArray$Coding$Newcoding$SegmentsArray segement) {
                return new BackendResponseData.GetMScnResponse.MScnSegment() {

                    @Override
                    public String getCodestring() {
                        return segement.getCodestring();
                    }

                    @Override
                    public String getSid() {
                        return segement.getSid();
                    }

                    @Override
                    public String getDid() {
                        return segement.getDid();
                    }

                    @Override
                    public int getSegmentNumber() {
                        return segement.getSegmentNumber();
                    }

                    @Override
                    public String getPartNumber() {
                        return null;
                    }

                };

            }
        };
    }

}
