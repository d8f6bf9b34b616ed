/*
 * Decides for one target ECU and use case whether SecOC IB must run and for which ECUs, returning
 * a SecOcCalcResultV0 whose usage holds the verdict. calculate first reads personalization, VSM
 * and master-ECU status and the business case, then builds a candidate result in
 * calculateSecOcIbEcus. There, ping-detected ECUs take priority; otherwise a target other than the
 * VSM is checked through a demand; otherwise nothing is required. For INIT and POST_FLASH a
 * required candidate is replaced by a not-personalized verdict when the vehicle is not
 * personalized, while POST_FBS refuses before computing anything. Debug ini and flashware ini
 * lists add FORCE sources depending on the use case.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.cebas.types.ExecutionMode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

@Deprecated
class SecOcIbCalculatorV0
{

    private final static IBProtocol logger = IBProtocol.getLogger(SecOcIbCalculatorV0.class);

    /**
     * The runtime simple class name, used as the tag for the info and debug log lines.
     */
    private final String title = this.getClass().getSimpleName();

    private final SecOcIbCalculatorContextV0 context;

    SecOcIbCalculatorV0(SecOcIbCalculatorContextV0 context)
    {
        this.context = context;
    }

    SecOcCalcResultV0 calculate(IEcuBl targetEcu, CebasIbUseCase useCase) throws ControlFlowException
    {
        logger.logSeparationLong();
        String diogenesName = context.getDiogenesName(targetEcu);
        logger.info(title, "SEC_OC_IB demand calculation for vehicle/ecu =" + diogenesName + " [useCase=" + useCase.name() + "]");

        // All four facts are read once before the switch; isPersonalized can throw
        // ControlFlowException before any result exists.
        boolean personalized = context.isPersonalized();
        boolean isVsm = context.isEcuEqualToVsm(targetEcu);
        boolean isEntryEcu = context.isMasterEcu(targetEcu);
        IbBusinessCase ibBusinessCase = context.getIbBusinessCase();

        logger.debug(title, "Personalized = " + personalized + ", isVsm = " + isVsm + ", businessCase = " + ibBusinessCase);

        SecOcCalcResultV0 retResult;
        switch (useCase)
        {
            // INIT and POST_FLASH take the same path; they differ only in which ini lists the add
            // helpers consult.
            case INIT:
                SecOcCalcResultV0 retResultInitTemp = calculateSecOcIbEcus(useCase, targetEcu);
                retResult = checkAndCalculateResult(personalized, isVsm, isEntryEcu, ibBusinessCase, retResultInitTemp);
                break;
            case POST_FLASH:
                SecOcCalcResultV0 retResultFlashTemp = calculateSecOcIbEcus(useCase, targetEcu);
                retResult = checkAndCalculateResult(personalized, isVsm, isEntryEcu, ibBusinessCase, retResultFlashTemp);
                break;
            case POST_FBS:
                // Personalization is checked first, so no ping lookup or demand creation happens
                // for a non-personalized POST_FBS.
                if (!personalized)
                {
                    retResult = new SecOcCalcResultV0();
                    retResult.setCebasUsage(CebasUsage.SEC_OC_IB_ERROR_VSM_NOT_PERSONALIZED);
                }
                else
                {
                    retResult = calculateSecOcIbEcus(useCase, targetEcu);
                }
                break;
            default:
                // Reached only by use-case values not listed above; a null use case already fails
                // at useCase.name() in the log line.
                throw new IllegalArgumentException("unknown useCase=" + useCase);
        }
        return retResult;
    }

    private SecOcCalcResultV0 checkAndCalculateResult(boolean personalized, boolean isVsm, boolean isEntryEcu, IbBusinessCase ibBusinessCase,
        SecOcCalcResultV0 retResultFlashTemp)
    {
        SecOcCalcResultV0 retResult;
        // Only a required candidate is affected, so a NOT_REQUIRED candidate passes through even
        // when not personalized.
        if (retResultFlashTemp.isSecOcRequired())
        {
            if (!personalized)
            {
                // The collected ECU list is dropped; the replacement result has no entries, only a
                // usage.
                retResult = calculateResultNotPersonalized(isVsm, isEntryEcu, ibBusinessCase);
            }
            else
            {
                retResult = retResultFlashTemp;
            }
        }
        else
        {
            retResult = retResultFlashTemp;
        }
        return retResult;
    }

    private SecOcCalcResultV0 calculateResultNotPersonalized(boolean isVsm, boolean isEntryEcu, IbBusinessCase ibBusinessCase)
    {
        SecOcCalcResultV0 retResult = new SecOcCalcResultV0();
        // The checks run in order and only VSM targets consult the business case: a VSM at initial
        // startup gets suppress, any other VSM an error, a non-VSM master ECU an error, every
        // other ECU suppress.
        if (isVsm && ibBusinessCase.isInitialStartup())
        {
            retResult.setCebasUsage(CebasUsage.SEC_OC_IB_SUPPRESS_NOT_PERSONALIZED_FOR_VSM);
        }
        else if (isVsm)
        {
            retResult.setCebasUsage(CebasUsage.SEC_OC_IB_ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE);
        }
        else if (isEntryEcu)
        {
            retResult.setCebasUsage(CebasUsage.SEC_OC_IB_ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED);
        }
        else
        {
            retResult.setCebasUsage(CebasUsage.SEC_OC_IB_SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED);
        }
        return retResult;
    }

    private SecOcCalcResultV0 calculateSecOcIbEcus(CebasIbUseCase useCase, IEcuBl targetEcu) throws ControlFlowException
    {
        logger.logSeparationLong();
        String diogenesname = context.getDiogenesName(targetEcu);
        logger.debug("start calculate secOCIb demand for ecu=" + diogenesname);
        List<SecOCEcuPingDataModel> pingDetectedSecOCResultFor = context.getNotConsumedDetectedSecOCResultFor(useCase);
        SecOcCalcResultV0 retResult;
        // Ping-detected ECUs win even when the target is the VSM.
        if (!pingDetectedSecOCResultFor.isEmpty())
        {
            logger.info(title, "detected SecOCIb demand via the ping service");
            retResult = calculateDetectedSecOcEcus(useCase, pingDetectedSecOCResultFor);
        }
        else if (!context.isEcuEqualToVsm(targetEcu))
        {
            retResult = checkTargetEcuDemand(useCase, targetEcu);
        }
        else
        {
            // A VSM target with no ping results is never checked through a demand.
            retResult = new SecOcCalcResultV0();
            retResult.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
        }
        logger.debug("finished calculate demand for ecu=" + diogenesname + " result=" + retResult);
        return retResult;
    }

    private SecOcCalcResultV0 checkTargetEcuDemand(CebasIbUseCase useCase, IEcuBl targetEcu) throws ControlFlowException
    {
        SecOcIbDemand secOcIbDemandEcu = context.createSecOcIbDemandFor(targetEcu, useCase, "SEC_OC_IB Single Ecu Calculation");
        String targetEcuDiogenesName = context.getDiogenesName(targetEcu);
        // Logged with beforeRun true, before the requirement check.
        context.logInfos(useCase, secOcIbDemandEcu, true);
        SecOcCalcResultV0 retResult;
        if (context.checkIsSecOcIbRequiredInAnyCaseForEcu(secOcIbDemandEcu))
        {
            retResult = new SecOcCalcResultV0();
            // The target is added with DEMAND first; an ini add that follows overwrites the mode
            // with FORCE. With INIT and the name in the debug ini list, the entry ends with
            // sources [IB_TARGET_ECU, INIT_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB] and FORCE.
            retResult.add(targetEcuDiogenesName, SecOcIbReqSourceType.IB_TARGET_ECU, ExecutionMode.DEMAND);
            addExternalDebugIniSourceIfRequired(useCase, retResult, targetEcuDiogenesName);
            addExternalFashwareIniSourceIfRequired(useCase, retResult, targetEcuDiogenesName);
            retResult.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_TARGET_ECU);
        }
        else
        {
            retResult = new SecOcCalcResultV0();
            retResult.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
        }
        return retResult;
    }

    private SecOcCalcResultV0 calculateDetectedSecOcEcus(CebasIbUseCase useCase, List<SecOCEcuPingDataModel> detectedSecOCIbEcus) throws ControlFlowException
    {
        SecOcCalcResultV0 retResult = new SecOcCalcResultV0();
        // For each detected ECU the adds run in a fixed order: flashware ini (INIT only), ping,
        // then debug ini. Every add uses FORCE, so each entry ends with FORCE and its sources
        // appear in that order.
        for (SecOCEcuPingDataModel secOCDataModel : detectedSecOCIbEcus)
        {
            logger.info(title, secOCDataModel.toString());
            String diogenesName = secOCDataModel.getDiogenesname();
            addExternalFashwareIniSourceIfRequired(useCase, retResult, diogenesName);
            // checkEnabled is false, so every detected model is added with the ping source and
            // stored on its entry.
            addExternalPingDetectedSourceIfRequired(useCase, retResult, secOCDataModel, false);
            addExternalDebugIniSourceIfRequired(useCase, retResult, diogenesName);
        }
        // The caller only reaches this method with a non-empty list, so the result holds at least
        // one entry.
        retResult.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_EXTERNAL_PING_ECUS);
        return retResult;
    }

    private void addExternalDebugIniSourceIfRequired(CebasIbUseCase useCase, SecOcCalcResultV0 retResult, String ecu)
    {
        // INIT consults the init list and POST_FLASH the post-flash list; POST_FBS matches neither
        // branch and adds nothing. Each call fetches the list again.
        if (isInitUseCase(useCase) && context.getSecOcInitEcuListViaDebugIni().contains(ecu))
        {
            retResult.add(ecu, SecOcIbReqSourceType.INIT_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB, ExecutionMode.FORCE);
        }
        else if (useCase == CebasIbUseCase.POST_FLASH && context.getSecOcPostFlashEcuListViaDebugIni().contains(ecu))
        {
            retResult.add(ecu, SecOcIbReqSourceType.POST_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB, ExecutionMode.FORCE);
        }

    }

    private boolean isInitUseCase(CebasIbUseCase useCase)
    {
        if (useCase == CebasIbUseCase.INIT)
        {
            return true;
        }
        return false;
    }

    private void addExternalFashwareIniSourceIfRequired(CebasIbUseCase useCase, SecOcCalcResultV0 retResult, String ecu)
    {
        // Only INIT consults the flashware ini list; other use cases add nothing here.
        if (isInitUseCase(useCase) && context.getExternalFlashWareIniInitSecOCIbEcus().contains(ecu))
        {
            retResult.add(ecu, SecOcIbReqSourceType.FLASHWARE_INI_CONFIG_ECU_FOR_SECOC_IB, ExecutionMode.FORCE);
        }

    }

    private void addExternalPingDetectedSourceIfRequired(CebasIbUseCase useCase, SecOcCalcResultV0 retResult, SecOCEcuPingDataModel secOCDataModel, boolean checkEnabled)
    {
        // With checkEnabled false the lookup is skipped; with true the name must appear in the
        // not-consumed ping results for the use case.
        if (!checkEnabled || pingDetectedSecOCIbResultContains(secOCDataModel.getDiogenesname(), useCase))
        {
            retResult.add(secOCDataModel, SecOcIbReqSourceType.EXTERNAL_DETECTION_VIA_PING_FOR_SECOC_IB, ExecutionMode.FORCE);
        }
    }

    private boolean pingDetectedSecOCIbResultContains(String ecu, CebasIbUseCase useCase)
    {
        // Fetches the list again on each call and matches by name; ecu must be non-null because
        // equals is called on it.
        return context.getNotConsumedDetectedSecOCResultFor(useCase).stream().anyMatch(e -> ecu.equals(e.getDiogenesname()));
    }

}
