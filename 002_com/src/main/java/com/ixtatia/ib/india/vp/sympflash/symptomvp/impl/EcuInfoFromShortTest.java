/*
 * Collects identification data for each ecu from the most recent shorttest result and turns it
 * into Ecu objects. The public get entry delegates to a loop over the result's DTC containers,
 * which drops containers of ecus that did not respond and those without a hardware partnumber. It
 * then fills in software partnumbers by dispatching on the ecu's protocol type and, for KWP, on
 * the isSofting check of its link. Each reader merges whichever identification lists are non-null
 * into one list, and addSwSnr keeps only the entries that SoftwarePartnumber reports as valid.
 * Whitespace is stripped from every partnumber before it is used.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.impl;

import com.ixtatia.ib.asam.AbstractAsamCore;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.updatecalculation.vp.sympflash.exception.NoShorttestDataAvailableException;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentDataGAL;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentElement;
import com.teradyne.ds.gradex.ecuIdentDisplay.ProtocolType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads hardware and software partnumbers of the ecus from the shorttest result.
 */
final class EcuInfoFromShortTest {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuInfoFromShortTest.class);

    /**
     * Matches a single whitespace character; used with replaceAll, so every space, tab or line
     * break is removed, e.g. "A 123 45" becomes "A12345".
     */
    private static final String CONST_SPACE_REGEX = "\\s";

    /**
     * Message prefix; each reader appends the protocol type it expected.
     */
    private static final String ECU_NOT_PROTOCOL_TYPE = "Given ecu has not protocol type ";

    private EcuInfoFromShortTest() {
        // avoid instance
    }

    /**
     * Returns Ecu objects built from short test access.
     *
     * @return A list of Ecu objects with diogenesname, hard-/softwarePartnumber,
     *         isLin set from shorttest.
     */
    public static List<Ecu> get(IndiaShortTestAccess indiaShortTestAccess) throws NoShorttestDataAvailableException {
        logger.debug("Input: " + indiaShortTestAccess);

        // A NoShorttestDataAvailableException from the shorttest access passes straight through,
        // so the caller never gets a partial list.
        List<Ecu> ecuList = addEcuInfoFromEcuList(indiaShortTestAccess);

        if (ecuList.isEmpty()) {
            logger.info("No Ecu info from shorttest available.");
        } else {
            logger.info("Ecu info from shorttest:");
            // Logs all ecus as one entry with one line per ecu, using each Ecu's toString.
            logger.info(ecuList.stream().map(x -> x.toString()).collect(Collectors.joining("\n")));
        }
        return ecuList;
    }

    /**
     * Builds an ecu for every responding component of the last shorttest result
     * that has a hardware partnumber. The first hardware partnumber and all valid
     * software partnumbers are assigned to the ecu; components without a hardware
     * partnumber are skipped.
     */
    private static List<Ecu> addEcuInfoFromEcuList(IndiaShortTestAccess shortTestAccess)
            throws NoShorttestDataAvailableException {
        List<Ecu> ecuInfo = Lists.newArrayList();

        // Only the last shorttest result is read; when no result is available, the exception
        // surfaces here.
        List<DtcContainer> dtcContainerList = shortTestAccess.getLastShortTestResult().getDtcContainerList();
        logger.debug(String.format("Found %s DtcContainers to process.", dtcContainerList.size()));

        for (DtcContainer dtcContainer : dtcContainerList) {
            String diogenesName = dtcContainer.getDiogenesName();
            logger.debug("Processing DtcContainer '" + diogenesName + "'");

            // A recorded exception on the container means the ecu did not answer, so it is left
            // out of the list entirely rather than added with empty data.
            if (dtcContainer.getException() != null) {
                logger.warn("ECU " + diogenesName + " did not respond", dtcContainer.getException());
                continue;
            }

            EcuIdentData data = dtcContainer.getEcuIdentData();

            Ecu ecu = new Ecu(diogenesName);
            ecu.setLocalisedEcuName(dtcContainer.getName());
            // The LIN flag is true only for ecu type 2; any other value gives false.
            ecu.setLinEcu(dtcContainer.getEcuType() == 2);

            List<EcuIdentElement> hwSnrs = data.getPartNumberHW();
            if (hwSnrs != null && hwSnrs.size() > 0) {
                EcuIdentElement elem = hwSnrs.get(0);
                // The stored hardware partnumber has all whitespace removed, so an element value
                // of " 12 34 " is stored as "1234".
                String hardwarePartnumber = removeSpaces(elem.getValue());
                ecu.setHardwarePartnumber(hardwarePartnumber);

                // Software partnumbers are added only after the hardware partnumber is set, and a
                // failure while reading them does not stop the ecu from being added to the list.
                addSwSnr(dtcContainer, ecu);

                ecuInfo.add(ecu);
            } else {
                logger.warn(String.format("No valid Hardware Partnumber (%s) found for '%s'. Skipping this ECU.", hwSnrs, diogenesName));
            }
        }
        return ecuInfo;
    }

    /**
     * Read failures of type AsamAccessException, including an unhandled protocol type, are thrown
     * before any partnumber is added. They are logged here, so that ecu is still returned without
     * software partnumbers and one bad ecu does not abort the whole list.
     */
    private static void addSwSnr(DtcContainer dtcContainer, Ecu ecu) {
        try {
            List<EcuIdentElement> swSnrs = getSwSnr(dtcContainer);
            logger.debug("Handling EcuIdentElements (SW): " + swSnrs);

            if (swSnrs == null || swSnrs.isEmpty()) {
                logger.warn("No SW found!");
            } else {

                for (EcuIdentElement element : swSnrs) {
                    String swSnr = removeSpaces(element.getValue());
                    // Each value is stripped of whitespace before validation; an invalid one is
                    // logged with its original value and skipped. Duplicates are not filtered
                    // here.
                    SoftwarePartnumber swPartnumber = new SoftwarePartnumber(swSnr);

                    if (swPartnumber.isValid()) {
                        ecu.addSoftwarePartnumber(swPartnumber);
                    } else {
                        // @formatter:off
                        logger.warn(String.format(
                                "Retrieved invalid SW partnumber from shorttest: '%s' for ecu '%s'.",
                                element.getValue(), ecu.getDiogenesName()));
                        // @formatter:on
                    }
                }
            }
        } catch (AsamAccessException e) {
            logger.warn("Error while reading SW partnumbers from ecu: " + dtcContainer.getName() + ".", e);
        }
    }

    /**
     * Chooses the reader by protocol type. UDS and KWP are the only handled cases; any other value
     * raises AsamAccessException carrying the READ_OLD_ECU_DATA_ERROR definition and the ecu's
     * diogenes name.
     */
    private static List<EcuIdentElement> getSwSnr(DtcContainer ecu) throws AsamAccessException {
        ProtocolType protocolType = ecu.getEcuIdentData().getProtocolType();
        logger.debug("Protocol Type: " + protocolType);

        switch (protocolType) {
            case UDS:
                return getSwSnrUds(ecu);
            case KWP:
                return getSwSnrKwp(ecu);
            default:
                // @formatter:off
                String errorMessage = String.format("Cannot handle protocol type '%s' of ecu '%s'.",
                        protocolType, ecu.getDiogenesName());
                // @formatter:on
                logger.error(errorMessage);

                // @formatter:off
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_OLD_ECU_DATA_ERROR)
                        .withDiogenesName(ecu.getDiogenesName())
                        .build();
                throw new AsamAccessException(errorMessage, ibError);
                // @formatter:on
        }
    }

    private static List<EcuIdentElement> getSwSnrKwp(DtcContainer ecu) throws AsamAccessException {
        if (ecu.getEcuIdentData().getProtocolType() != ProtocolType.KWP) {
            throw new IllegalArgumentException(ECU_NOT_PROTOCOL_TYPE
                    + ProtocolType.KWP);
        }

        // KWP ecus are split again by the isSofting check on the ecu's Asam3d link. When it
        // returns true, the GAL partnumber lists are read; otherwise the SWid lists are read.
        if (AbstractAsamCore.isSofting(ecu.getAsam3dLink())) {
            return getSwSnrSoftingKwp(ecu);
        }
        return getSwSnrCaesarKwp(ecu);
    }

    private static List<EcuIdentElement> getSwSnrUds(DtcContainer ecu) {
        if (ecu.getEcuIdentData().getProtocolType() != ProtocolType.UDS) {
            throw new IllegalArgumentException(ECU_NOT_PROTOCOL_TYPE
                    + ProtocolType.UDS);
        }

        EcuIdentData data = ecu.getEcuIdentData();
        // For GAL data the software partnumbers come from the boot, code and data partnumber lists
        // in that order, and any null list is skipped. For other data, getPartNumberSW is returned
        // directly; it may be null, which addSwSnr logs as no SW found.
        if (data instanceof EcuIdentDataGAL) {
            logger.debug("Found EcuIdentDataGAL instance: " + data);

            List<EcuIdentElement> list = new ArrayList<>();
            if (((EcuIdentDataGAL) data).getBootPartNumber() != null) {
                list.addAll(((EcuIdentDataGAL) data).getBootPartNumber());
            }
            if (((EcuIdentDataGAL) data).getCodePartNumber() != null) {
                list.addAll(((EcuIdentDataGAL) data).getCodePartNumber());
            }
            if (((EcuIdentDataGAL) data).getDataPartNumber() != null) {
                list.addAll(((EcuIdentDataGAL) data).getDataPartNumber());
            }
            return list;
        }

        return data.getPartNumberSW();
    }

    private static List<EcuIdentElement> getSwSnrCaesarKwp(DtcContainer ecu) throws AsamAccessException {

        EcuIdentData data = ecu.getEcuIdentData();

        if (data.getProtocolType() != ProtocolType.KWP && AbstractAsamCore.isSofting(ecu.getAsam3dLink())) {
            throw new IllegalArgumentException(ECU_NOT_PROTOCOL_TYPE
                    + ProtocolType.KWP + " or is not Caesar.");
        }

        // Boot, data and code SWids are joined in that order. The generic SW partnumber list is
        // used only as a fallback when all three add nothing. Example: boot null, data empty and
        // code null leave the list empty, so getPartNumberSW is taken.
        List<EcuIdentElement> swSnrs = Lists.newArrayList();
        if (data.getBootSWid() != null) {
            swSnrs.addAll(data.getBootSWid());
        }
        if (data.getDataSWid() != null) {
            swSnrs.addAll(data.getDataSWid());
        }
        if (data.getCodeSWid() != null) {
            swSnrs.addAll(data.getCodeSWid());
        }

        if (swSnrs.isEmpty() && data.getPartNumberSW() != null) {
            swSnrs.addAll(data.getPartNumberSW());
        }
        return swSnrs;
    }

    private static List<EcuIdentElement> getSwSnrSoftingKwp(DtcContainer ecu) throws AsamAccessException {

        EcuIdentData data = ecu.getEcuIdentData();

        if (data.getProtocolType() != ProtocolType.KWP && !AbstractAsamCore.isSofting(ecu.getAsam3dLink())) {
            throw new IllegalArgumentException(ECU_NOT_PROTOCOL_TYPE
                    + ProtocolType.KWP + " or is not Softing.");
        }

        List<EcuIdentElement> swSnrs = Lists.newArrayList();
        // Only GAL identification data yields entries here; any other data type gives an empty
        // list, which addSwSnr logs as no SW found.
        if (data instanceof EcuIdentDataGAL) {
            logger.debug("Found EcuIdentDataGAL instance: " + data);
            if (((EcuIdentDataGAL) data).getBootPartNumber() != null) {
                swSnrs.addAll(((EcuIdentDataGAL) data).getBootPartNumber());
            }
            if (((EcuIdentDataGAL) data).getCodePartNumber() != null) {
                swSnrs.addAll(((EcuIdentDataGAL) data).getCodePartNumber());
            }
            if (((EcuIdentDataGAL) data).getDataPartNumber() != null) {
                swSnrs.addAll(((EcuIdentDataGAL) data).getDataPartNumber());
            }
        }

        return swSnrs;
    }

    private static String removeSpaces(String stringWithSpaces) {
        // Removes every whitespace match in the string, not only leading and trailing ones.
        return stringWithSpaces.replaceAll(CONST_SPACE_REGEX, "");
    }
}
