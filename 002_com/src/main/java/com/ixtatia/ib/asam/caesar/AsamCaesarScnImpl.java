/*
 * Writes SCN variant coding to an ECU through the Caesar MCD logical link, and loads coding
 * domains back from the ECU. A write runs in a fixed order: fetch the current var coding, stop it
 * from reading coding from the ECU, set the SCN number as special var-code info, prepare the
 * coding string (by hex service or by segment number), then call doCoding and release the var
 * code. Failures are wrapped in AsamAccessException carrying an IbError with the diogenes name. If
 * the SCN-number step or the preparation step fails, the var code is released before the error is
 * rethrown. A read builds a reader context from the shared Caesar access and runs the reader on a
 * worker thread while the caller blocks.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDException;
import asam.d.MCDValue;

import caesar.asam.d.MCDDbVCDomain;
import caesar.asam.d.MCDDbVarCoding;
import caesar.asam.d.MCDVCDomain;
import caesar.asam.d.MCDVCDomains;
import caesar.asam.d.MCDVarCoding;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamScnCodingHexServiceWriter;
import com.ixtatia.ib.asam.IAsamScnCodingReaderContext;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.teradyne.ds.gradex.asam3d.Asam3dSupport;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class AsamCaesarScnImpl {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarScnImpl.class);
    private final AsamCaesarImpl asamCaesarAccess;
    /**
     * Key under which setSpecialVarCodeInfo stores the SCN number on the var coding.
     */
    private static final String SPECIAL_VAR_CODE_INFO = "SCNUMBER";

    public AsamCaesarImpl getAsamCaesarAccess() {
        return asamCaesarAccess;
    }

    AsamCaesarScnImpl(AsamCaesarImpl asamAccess) {
        this.asamCaesarAccess = asamAccess;
    }

    private static String getSpecialVarCodeInfo() {
        return SPECIAL_VAR_CODE_INFO;
    }

    /**
     * The reader is built per call from the shared Caesar access and the request context. Its load
     * runs through ThreadUtil, which blocks the calling thread until the result is ready;
     * AsamAccessException is named as the checked exception the call may throw.
     */
    AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext varCodeDomainsContext)
            throws AsamAccessException, ControlFlowException {
        IAsamScnCodingReaderContext context = new AsamCaesarScnCodingReaderContextBuilder(getAsamCaesarAccess(),
                varCodeDomainsContext).build();

        AsamCaesarScnCodingReader asamScnCodingReader = new AsamCaesarScnCodingReader(context);

        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
                asamScnCodingReader::loadVarCodeDomainsFromEcu,
                AsamAccessException.class);
    }

    public String getScnTitle() {
        return Title.SCN.getText();
    }

    /**
     * The success path ends in finalizeCoding, which releases the var code itself. The two failure
     * handlers release it in different ways. After an SCN-number failure, releaseVarCode is called
     * directly and an MCDException from it is only logged. After a preparation failure,
     * doFinalCodingCleanup is used and its AsamAccessException is only logged. In both cases the
     * caller gets the original message and cause.
     */
    void doCodingVarCodeDomain(AsamVarcodeDomainModel varcodeDomainToWrite, String diogenesName)
            throws AsamAccessException, ControlFlowException {

        MCDVarCoding mcdVarCoding = null;

        try {
            // An AsamAccessException from the fetch (READ_CODING_ERROR) passes straight through.
            // Only an MCDException, for example from enableReadCodingFromECU, is rewrapped here as
            // WRITE_CODING_ERROR. Neither path releases the var code, because this step has not
            // yet written anything.
            mcdVarCoding = getMCDVarCodingFromEcu(diogenesName);

            // write the prepared coding string instead of reading it from the ECU
            mcdVarCoding.enableReadCodingFromECU(false);
        } catch (MCDException e) {
            logger.error("Get MCDVarCoding failed!", e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException("Get MCDVarCoding failed!", ibError, e);
        }

        logger.info("setSpecialVarCodeInfo");
        try {
            // A missing SCN number only logs a warning, and coding continues without the special
            // info.
            if (varcodeDomainToWrite.getScnNumber().isPresent()) {
                setSpecialVarCodeInfo(mcdVarCoding, varcodeDomainToWrite.getScnNumber().get(), diogenesName);
            } else {
                logger.warn("ScnNumber not present in varcodeDomain. Could not set SpecialVarCodeInfo.");
            }

        }  catch (AsamAccessException e) {
            // A failed release is logged and dropped, so the error thrown is the one from setting
            // the SCN number.
            try {
                logger.info(getScnTitle(), "Release VarCode");
                logger.info("Try to release VarCode.", e);
                this.asamCaesarAccess.getCaesarMcdLogicalLink().releaseVarCode();
            } catch (MCDException e1) {
                logger.error(getScnTitle(), "Release VarCode failed!", e1);
            }

            String strMessage = e.getMessage();
            logger.error(strMessage, e);
            // The error definition is replaced with WRITE_CODING_ERROR, even when the cause
            // carried INTERNAL_ERROR from setSpecialVarCodeInfo.
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException(strMessage, ibError, e);
        }

        try {
            prepareCodingString(mcdVarCoding, varcodeDomainToWrite, diogenesName);
        } catch (AsamAccessException e) {
            try {
                logger.info(getScnTitle(), "Release VarCode");
                logger.debug("Try to release VarCode.", e);
                // ControlFlowException from the cleanup is not caught here and propagates in place
                // of the preparation error.
                doFinalCodingCleanup(diogenesName);
            } catch (AsamAccessException e1) {
                logger.error(getScnTitle(), "Release VarCode failed!", e1);
            }

            String strMessage = e.getMessage();
            logger.error(strMessage, e);
            // As above, INTERNAL_ERROR raised during preparation reaches the caller as
            // WRITE_CODING_ERROR.
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException(strMessage, ibError, e);
        }

        finalizeCoding(mcdVarCoding, diogenesName);
    }

    /**
     * The release in finally runs whether or not doCoding succeeds. If both doCoding and the
     * release fail, Java lets the exception from finally replace the doCoding one, so the caller
     * sees the cleanup error.
     */
    private void finalizeCoding(MCDVarCoding mcdVarCoding, String diogenesName) throws AsamAccessException, ControlFlowException {
        try {
            logger.info(getScnTitle(), "Call doCoding.");
            logger.info("Call doCoding()...");

            // finalize coding
            mcdVarCoding.doCoding();

        } catch (MCDException e) {
            logger.error("MCDVarCoding doCoding failed!", e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException(e.getMessage(), ibError, e);
        } finally {
            logger.info(getScnTitle(), "Release VarCode");
            logger.debug("Try to release VarCode.");
            doFinalCodingCleanup(diogenesName);
        }
    }

    private void prepareCodingString(MCDVarCoding mcdVarCoding, AsamVarcodeDomainModel varcodeDomainToWrite, String diogenesName) throws AsamAccessException, ControlFlowException {
        // The whole preparation runs inside a sub-tactic context that is closed on exit. The
        // hex-service path opens a second context nested inside this one.
        try (ISubTacticContext ignored = asamCaesarAccess.getSubTacticExecutor().openSubTacticContext()) {
            ScnWriteMethod codingType = varcodeDomainToWrite.getCodingType();
            // SID/LID coding goes through the hex service and does not use mcdVarCoding.
            // Segment-number coding sets the string on an MCD domain. Any other ScnWriteMethod
            // fails with INTERNAL_ERROR, and a null coding type throws NullPointerException at the
            // switch.
            switch (codingType) {
            case SCN_WRITE_BY_SID_LID:
                prepareCodingStringTypeHexService(varcodeDomainToWrite, diogenesName);
                break;
            case SCN_WRITE_BY_SEGMENT_NUMBER:
                prepareCodingStringTypeScn(mcdVarCoding, varcodeDomainToWrite, diogenesName);
                break;
            default:
                String message = "Unsupported CodingType " + codingType.name();
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .withDiogenesName(diogenesName)
                        .build();
                throw new AsamAccessException(message, ibError);
            }
        }
    }

    private void prepareCodingStringTypeHexService(AsamVarcodeDomainModel varcodeDomainToWrite,
            String diogenesName) throws AsamAccessException, ControlFlowException {
        // The writer is given the async hex service for this diogenes name and sends the domain's
        // data through that service.
        AsamScnCodingHexServiceWriter writer = new AsamScnCodingHexServiceWriter(asamCaesarAccess.getAsam3dHexServiceAsync(diogenesName));
        try (ISubTacticContext subTacticContext = asamCaesarAccess.getSubTacticExecutor().openSubTacticContext()) {
            writer.write(varcodeDomainToWrite, subTacticContext);
        }
    }

    /**
     * Replaces the coding string of the runtime domain matched by segment number. An MCDException
     * from the lookup or the set is reported as INTERNAL_ERROR.
     */
    private void prepareCodingStringTypeScn(MCDVarCoding mcdVarCoding, AsamVarcodeDomainModel varcodeDomainToWrite, String diogenesName) throws AsamAccessException {
        byte[] aCsToWrite = varcodeDomainToWrite.getByteCodeStringWriteToEcu();
        int iSegNumber = varcodeDomainToWrite.getSegmentNumber();

        logger.info("SCN - Prepare WriteCodingString: Type is TYPE_SCN_CODING." + " Segment number: " + iSegNumber
                + " Coding string: " + varcodeDomainToWrite.getStringCodeStringWriteToEcu());

        try {

            MCDVCDomain mcdVcDomain = getDomainBySegmentNumber(mcdVarCoding, iSegNumber);

            int iLengthMcd = mcdVcDomain.getCodingString().length;
            logger.debug("Try to write coding string: " + mcdVcDomain.getShortName() + " Segment number: " + iSegNumber + " Length: " + iLengthMcd);

            logger.info(getScnTitle(), "Prepare WriteCodingString: " + mcdVcDomain.getShortName() + " Segment number: " + iSegNumber + " Length: " + iLengthMcd);
            logger.info(getScnTitle(), "Prepare WriteCodingString:: " + varcodeDomainToWrite.getStringCodeStringWriteToEcu());

            int lenVarcodeToWrite = aCsToWrite.length;
            // A length mismatch is only logged, and the bytes are still set. For example, with an
            // 8-byte domain and 6 bytes to write, an error is logged and setCodingString receives
            // the 6 bytes.
            if (iLengthMcd != lenVarcodeToWrite) {
                logger.error("SCN - Prepare WriteCodingString - Coding string mismatch. " + "McdVcDomain.length: " + iLengthMcd + " CS length: " + lenVarcodeToWrite
                        + " Segment number: " + iSegNumber);
            }

            mcdVcDomain.setCodingString(aCsToWrite);
        } catch (MCDException e) {
            String message = "Failed to set coding string! Segment number: " + iSegNumber;
            logger.error(message, e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException(message, ibError, e);
        }
    }

    /**
     * Takes two steps: the segment number is looked up in the active link's coding database to get
     * a short name, then the runtime domain with that name is taken from the given var coding.
     */
    private MCDVCDomain getDomainBySegmentNumber(MCDVarCoding mcdVarCoding, int iSegNumber) throws MCDException, AsamAccessException {

        MCDVCDomain mcdVcDomain = null;

        MCDDbVarCoding mcdDbVarCoding = getAsamCaesarAccess().getActiveAsam3dLink().getMCDDbLocation().getDbVarCoding();

        MCDDbVCDomain mcdDbVcDomain = mcdDbVarCoding.getDomainBySegmentNumber(iSegNumber);
        String strVcdShortName = mcdDbVcDomain.getShortName();

        MCDVCDomains mcdVcDomains = mcdVarCoding.getDomains();
        mcdVcDomain = mcdVcDomains.getItemByName(strVcdShortName);
        return mcdVcDomain;
    }

    /**
     * Public entry point that passes null as the diogenes name for any error it builds.
     */
    public MCDVarCoding getMCDVarCodingFromEcu() throws AsamAccessException, ControlFlowException {
        return getMCDVarCodingFromEcu(null);
    }

    private MCDVarCoding getMCDVarCodingFromEcu(String diogenesName) throws AsamAccessException, ControlFlowException {
        MCDVarCoding mcdVarCoding = null;
        Asam3dSupport.checkThreadPriority();
        try {
            mcdVarCoding = this.asamCaesarAccess.getCaesarMcdLogicalLink().getCurrentVarCode();

            // A null current var code is turned into READ_CODING_ERROR, so callers always get a
            // non-null result. This exception is not caught by the MCDException handler below.
            if (null == mcdVarCoding) {
                logger.error("Failed to get current varcode! mcdVarCoding == null");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR)
                        .withDiogenesName(diogenesName)
                        .build();
                throw new AsamAccessException("Failed to get current varcode! mcdVarCoding == null", ibError);
            }
            return mcdVarCoding;
        } catch (MCDException e) {
            logger.error("Failed to get current varcode!");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException("Failed to get current varcode!", ibError, e);
        }
    }

    /**
     * Releases the var code held on the logical link and reports an MCDException as
     * WRITE_CODING_ERROR.
     */
    private void doFinalCodingCleanup(String diogenesName) throws AsamAccessException, ControlFlowException {
        try {
            this.asamCaesarAccess.getCaesarMcdLogicalLink().releaseVarCode();
        } catch (MCDException mde) {
            logger.error("Could not do final coding cleanup", mde);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException("Could not do final coding cleanup", ibError, mde);
        }
    }

    /**
     * A null or empty SCN number is skipped without error, and so is a null value from
     * getStringAsMCDValue. Only a failure of the MCD setter throws, as INTERNAL_ERROR.
     */
    private void setSpecialVarCodeInfo(MCDVarCoding mcdVarCoding, String strScnNumberAsString, String diogenesName) throws AsamAccessException {
        if (strScnNumberAsString != null && !strScnNumberAsString.isEmpty()) {
            logger.info(getScnTitle(), "setSpecialVarCodeInfo - SCN number as String:" + strScnNumberAsString);

            MCDValue mcdVal = getStringAsMCDValue(strScnNumberAsString);
            if (mcdVal != null) {
                try {
                    mcdVarCoding.setSpecialVarCodeInfo(getSpecialVarCodeInfo(), mcdVal);
                } catch (MCDException e) {
                    logger.error("Failed to write SCN Number! ", e);
                    IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                            .withDiogenesName(diogenesName)
                            .build();
                    throw new AsamAccessException("Failed to write SCN Number! ", ibError, e);
                }
            }
        }
    }

    /**
     * Returns null if creating the value fails. If only setting the ASCII string fails, the
     * exception is logged and the created value is still returned.
     */
    private MCDValue getStringAsMCDValue(String strValue) {
        MCDValue mcdVal = null;
        try {
            mcdVal = Asam3dSupport.createMCDValue();
            mcdVal.setAsciistring(strValue);
        } catch (MCDException e) {
            logger.error("Get MCDVarCoding failed!", e);
        }
        return mcdVal;
    }
}
