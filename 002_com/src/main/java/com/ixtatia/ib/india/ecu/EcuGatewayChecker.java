package com.ixtatia.ib.india.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.ecu.EcuGatewayCheckerContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitGatewayBootloaderException;
import com.ixtatia.ib.common.util.ecu.GatewayData;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * <p>
 * This class is designed for checking if there is an ECU with gateways in bootmode.
 */
public class EcuGatewayChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuGatewayChecker.class);
    private final EcuGatewayCheckerContext context;
    private final String title = getClass().getSimpleName();
    /**
     * Tools already handled, matched by URL string. Never cleared, so one instance skips a URL on
     * every later call.
     */
    private final List<IbEcuToolIF> checkedEcuTools = new ArrayList<>();
    /**
     * Collects results across all calls on this instance and is never cleared.
     */
    private final List<GatewayData> gatewayEcus = new ArrayList<>();
    private int gatewayRecursionCounter;

    /**
     * This class is designed for checking if there is an ECU with gateways in bootmode.
     *
     * @param ecuGatewayCheckerContext a context containing beans used by this class
     */
    public EcuGatewayChecker(EcuGatewayCheckerContext ecuGatewayCheckerContext) {
        this.context = ecuGatewayCheckerContext;
    }

    /**
     * <p>
     * This method checks if there is an ECU with gateways in bootmode for a specific ecuTool.
     * </p>
     * <p>
     * All gateways of the ECU are also checked.
     * </p>
     *
     * @param ecuTool which should be processed
     * @throws ControlFlowException                   if anything weird happens in analyze session operation
     * @throws EcuUtilityException                    if anything weird happens in analyze session operation
     * @throws EcuUtilityInitGatewayBootloaderException if a gateway is found in bootmode
     */
    public void checkEcuHasGatewaysInBootmode(IbEcuToolIF ecuTool) throws ControlFlowException, EcuUtilityException, EcuUtilityInitGatewayBootloaderException {
        // The counter only grows when a new gateway ECU is created. Once the context reports the
        // limit, every later call on this instance returns without checking anything.
        if (context.isMaxGatewayRecursionCounter(gatewayRecursionCounter)) {
            logger.info(title, "Interrupt gateway in bootloader check (max recursion reached)");
            return;
        }

        if (ecuTool != null) {
            checkGateway(ecuTool);
        } else {
            logger.warn(title, "No ecuTool to process - ecuTool to process is Null");
        }
    }

    /**
     * <p>
     * This method processed the information collected by the normal check.
     * </p>
     * <p>
     * If a gateway which is not the master ECU is found in bootmode, a {@link EcuUtilityInitGatewayBootloaderException}
     * is thrown with the summary of all gateways in bootmode.
     * </p>
     *
     * @throws EcuUtilityInitGatewayBootloaderException if a gateway is found in bootmode
     */
    public void doThrowGatewayExceptionIfNecessary() throws EcuUtilityInitGatewayBootloaderException {
        // A master ECU in bootmode passes this check but is filtered out below, so it alone never
        // causes the exception.
        if (!hasGatewaysInBootmode()) {
            return;
        }

        Collection<GatewayData> gatewayData = getGatewayData();

        List<String> gateways = new ArrayList<>();

        // One error collects every affected gateway name. The throw comes after the loop so the
        // message lists all of them, not just the first.
        IbError ibError = context.buildIbErrorFor(IbErrorCodesCentral.GATEWAY_BOOTMODE);
        for (GatewayData data : gatewayData) {
            logger.debug(title, data.toString());
            if (data.isBootmode() && !data.isMasterEcu()) {
                context.addMessages(ibError, data.getGatewayDiogenesName());
                gateways.add(data.getGatewayDiogenesName());
            } else {
                logger.debug(title, "not in bootmode or masterecu -> skipping");
            }
        }

        if (!gateways.isEmpty()) {
            String message = "Gateway(s) in BootMode: " + Joiner.on(", ").join(gateways);
            logger.warn(title, message);
            context.logToAqua(AquaDiagFunction.INIT, AquaProcessStep.InitEcuCheck, AquaItems.ABNORMALITIES, "GatewayInBootmode");
            throw new EcuUtilityInitGatewayBootloaderException(message, ibError);
        }

        logger.debug(title, "Gateway list is empty");
    }

    /**
     * Returns the internal list itself, not a copy, so callers see later additions.
     */
    public Collection<GatewayData> getGatewayData() {
        return gatewayEcus;
    }

    boolean hasGatewaysInBootmode() {
        for (GatewayData data : gatewayEcus) {
            if (data.isBootmode()) {
                return true;
            }
        }
        return false;
    }

    private void checkGateway(IbEcuToolIF ecuTool) throws ControlFlowException, EcuUtilityException {
        String toolInfo = context.getToolInfo(ecuTool);
        logger.debug(title, "checkGateway for ecu=" + toolInfo);

        //check if gateway is a selector
        boolean isGatewaySelector = context.checkIsGateWayAnSelector(ecuTool);
        // A selector is only logged. No gateway ECU is created for it and nothing is recorded.
        if (isGatewaySelector) {
            logGatewayUrl(ecuTool);
            return;
        }

        //check if gateway component is available
        String gatewayComponentUrl = context.getGatewayComponentUrlFor(ecuTool);
        if (gatewayComponentUrl != null) {
            //handle the GatewayEcu component
            handleGateWayComponent(ecuTool, gatewayComponentUrl);
        } else {
            logger.info(title, "No GatewayEcu component present for ecu " + toolInfo);
        }
    }

    private void logGatewayUrl(IbEcuToolIF ecuTool) throws ControlFlowException, EcuUtilityException {
        // Keeps the tool URL up to the first "#SG". Without that marker the whole URL is kept.
        String gatewayUrlPrefix = ecuTool.getUrlString().split("#SG")[0];
        String gatewayUrlSuffix = context.getGatewayUrl(ecuTool).orElse(null);

        try {
            URL gatewayUrl = new URL(gatewayUrlPrefix + gatewayUrlSuffix);
            logger.warn(title, "URL " + gatewayUrl.toExternalForm() + " is a selector, skipping the following gateway check");
        } catch (MalformedURLException e) {
            // A URL that cannot be built is reported as a central init failure.
            logger.error(e.getMessage(), e);
            IbError ibError = context.buildIbErrorFor(IbErrorCodesCentral.CENTRAL_INIT_FAILED);
            throw new EcuUtilityException(e.getMessage(), ibError, e);
        }
    }


    private void handleGateWayComponent(IbEcuToolIF ecuTool, String gatewayComponentUrl) throws ControlFlowException {
        String info = "[ecuTool=" + context.getToolInfo(ecuTool) + " ]: " + gatewayComponentUrl;
        logger.info(title, "handleGateWayComponent for" + info);
        try {
            // Tools are compared by URL string, so a different tool object with the same URL
            // counts as already checked.
            boolean contains = checkedEcuTools.stream().anyMatch(t -> compareToolUrlFor(t, ecuTool));
            if (!contains) {
                //increment gateway recursion counter
                incrementGatewayRecursionCounter();
                // Added before creation, so a tool whose gateway ECU fails to load is not retried
                // on later calls.
                checkedEcuTools.add(ecuTool);
                logger.info(title, "Try create ecu " + info);
                //create and load the gateway ecu for the given component
                EcuCreatorResult ecuCreatorResult = context.createAndLoadGatewayEcu(gatewayComponentUrl, this);
                Optional<IEcuBl> optionalEcu = ecuCreatorResult.getEcu();
                if (optionalEcu.isPresent()) {
                    IEcuBl gatewayEcu = optionalEcu.get();
                    boolean inBootmode = context.isInBootmode(gatewayEcu);
                    boolean isMasterEcu = context.isMasterEcu(gatewayEcu);
                    gatewayEcus.add(new GatewayData(context.getDiogenesName(gatewayEcu), inBootmode, isMasterEcu));
                } else {
                    // No GatewayData is recorded, so this gateway can never trigger the bootmode
                    // exception.
                    logger.error(title, "Could not get context for gateway ECU " + gatewayComponentUrl + " ecu could not be created");
                }
            } else {
                String toolInfo = context.getToolInfo(ecuTool);
                logger.debug(title, "tool is still in the list" + toolInfo);
            }
        } catch (EcuContextException e) {
            //the context of this gateway could not be obtained, so this gateway is skipped
            logger.error(title, "Could not get context for gateway ECU " + gatewayComponentUrl, e);
        } catch (EcuUtilityException e) {
            // A load failure is only logged. The gateway is skipped like an empty creation result.
            logger.warn(title, "Could not load gateway ECU " + gatewayComponentUrl, e);
        }
    }

    private boolean compareToolUrlFor(IbEcuToolIF tool1, IbEcuToolIF tool2) {
        String tool1Url = tool1.getUrlString();
        String tool2Url = tool2.getUrlString();
        return tool1Url.equals(tool2Url);
    }

    private void incrementGatewayRecursionCounter() {
        gatewayRecursionCounter++;
        logger.debug(title, "GatewayChecker recursion counter = " + gatewayRecursionCounter);
    }
}
