/*
 * Rejects a step plan in which the ECUs of one shared hardware domain are split between standard
 * programming or coding steps and VUM steps. check loads the domains from the context as a map of
 * domain name to ECU names. checkInstallMechanism then compares each domain against the names of
 * the ECUs in the two step groups. The first conflicting domain stops the check with an
 * IbActionStepsCheckerException carrying the install-mechanism conflict error; a plan with no
 * conflict returns normally.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class IbActionStepsChecker {
    private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsChecker.class);

    private final IbActionStepsCheckerContext context;

    IbActionStepsChecker(IbActionStepsCheckerContext context) {
        this.context = context;
    }

    /**
     * Checks that no shared hardware domain has ecus in both standard
     * (programming/coding) and VUM ib action steps.
     * 
     * @param ibActionSteps ib actions steps to be checked
     * @throws IbActionStepsCheckerException if ecus of a shared hardware
     *             domain are planned with different install mechanisms
     */
	public void check(IbActionSteps ibActionSteps) throws IbActionStepsCheckerException {
        final Map<String, Collection<String>> domainDiogenesMap;
        domainDiogenesMap = context.getSharedHardwareDomains().asMap();
        logger.info("sharedHardwareDomainsMap = " + domainDiogenesMap.toString());

      checkInstallMechanism(ibActionSteps, domainDiogenesMap);
    }

    private void checkInstallMechanism(IbActionSteps ibActionSteps,
                                       Map<String,Collection<String>> sharedHardwareDomainsMap)
        throws IbActionStepsCheckerException {

        // Steps of any type other than VUM, PROGRAMMING or CODING fall into neither list and so
        // can never cause a conflict.
        List<IIbActionStep> vumActionSteps = ibActionSteps.getSteps().stream()
            .filter(as -> isActionTypeVum(as)).collect(Collectors.toList());
        logger.info("Vum ActionSteps = " + vumActionSteps.toString());

        List<IIbActionStep> asamActionSteps = ibActionSteps.getSteps().stream()
            .filter(as -> isActionTypeStandardIb(as)).collect(Collectors.toList());
        logger.info("Standard IbActionSteps = " + asamActionSteps.toString());

        Set<Map.Entry<String,Collection<String>>> entrySet = sharedHardwareDomainsMap.entrySet();
        // Domains are visited in the multimap's key order, which decides which domain is named
        // when several conflict.
        for(Map.Entry<String,Collection<String>> entry : entrySet){
            Collection<String> domainEcus = entry.getValue();
            // A domain listing no ECUs is skipped, as it cannot match any step.
            if(domainEcus.isEmpty()) continue;
            else logger.debug("domainEcus = " + domainEcus.toString());

            boolean hasDomainActionStepAsam = containsDomainEcu(asamActionSteps, domainEcus);
            boolean hasDomainActionStepVum = containsDomainEcu(vumActionSteps, domainEcus);
            logger.debug("hasDomainActionStepAsam = " + hasDomainActionStepAsam + ", hasDomainActionStepVum = " + hasDomainActionStepVum);

            // Example: domain D lists ECUs A and B; a coding step holding A and a VUM step holding
            // B throw, while A and B both in VUM steps, or both in programming and coding steps,
            // pass.
            if(hasDomainActionStepAsam && hasDomainActionStepVum){ //ASAM/VUM Conflict
                String message = "found ecus of shared hardware domain " + entry.getKey() +
                    " in multiple actionsteps with different install mechanisms";
                logger.error(message);
                IbError ibError = context.createIbError_INSTALLMECHANISM_CONFLICT();
                throw new IbActionStepsCheckerException(message, ibError);
            }
        }
    }

    /**
     * The Diogenes name of every ECU of each step, not only the first, is matched against the
     * domain's ECU names, by equals.
     */
    private boolean containsDomainEcu(List<IIbActionStep> actionSteps, Collection<String> domainEcus){
        // Names are resolved again through the context for each domain checked, and an empty step
        // list yields false.
        List<String> actionStepsDiogenesNames =
            actionSteps.stream().flatMap(as -> as.getEcus().stream()).map(context::getDiogenesName).collect(Collectors.toList());
        return actionStepsDiogenesNames.stream().anyMatch(domainEcus::contains);
    }

	private boolean isActionTypeStandardIb(IIbActionStep as) {
        IbActionType actionType = as.getActionType();
        // True only for PROGRAMMING and CODING, which together count as the standard install
        // mechanism.
        if ((actionType != IbActionType.PROGRAMMING) && (actionType != IbActionType.CODING)) {
            return false;
        }
        return true;
    }
    
    private boolean isActionTypeVum(IIbActionStep as) {
        if(as.getActionType() == IbActionType.VUM) return true;
        return false;
    }
}
