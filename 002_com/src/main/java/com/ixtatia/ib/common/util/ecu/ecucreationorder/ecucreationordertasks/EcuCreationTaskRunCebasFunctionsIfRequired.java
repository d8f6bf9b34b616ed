/*
 * Runs the INIT use case's cebas methods on the context's ECU as one step of an ECU creation
 * order. It does this only when the context's creation purpose asks for cebas methods and the
 * context holds a cebas utility. The ECU, the purpose and the utility all come from the shared
 * EcuCreationOrderContext, and the actual work is delegated to the utility. Each of the three
 * cebas exception types is logged and rethrown as an EcuUtilityException carrying an IbError. When
 * the step is skipped it only writes a debug log line.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityCebasUtil;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * this class implements the task that runs cebas function (performCebasMethods)
 */
public class EcuCreationTaskRunCebasFunctionsIfRequired extends AbstractEcuCreationTask {

    private final static IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskRunCebasFunctionsIfRequired.class);

    private final String title = this.getClass().getSimpleName();


    public EcuCreationTaskRunCebasFunctionsIfRequired(EcuInitTask initTask, EcuCreationOrderContext context) {
        super(initTask, context);
    }

    @Override
    public ModuleResultType apply() throws EcuUtilityException, ControlFlowException {
        IEcuBl targetEcu = getContext().getEcu();

        Optional<CreationPurpose> creationPurpose = getContext().getCreationPurpose();
        // An absent purpose counts as not requesting cebas methods, so the step is skipped.
        final boolean useCebasMethod = creationPurpose.isPresent()?creationPurpose.get().isUseCebasMethods():false;

        Optional<EcuUtilityCebasUtil> optCebasUtil = getContext().getCebasUtil();
        // Both conditions must hold: if a purpose wants cebas methods but the context has no
        // utility, the step falls into the skip branch without any error.
        if (useCebasMethod && optCebasUtil.isPresent()) {
            EcuUtilityCebasUtil ecuUtilityCebasUtil = optCebasUtil.get();
            try {
                String message = " init and create ecu=" + getContext().getDiogenesName();
                logger.info(title, "Cebas Relevant model");
                logger.info(title, "runCebasMethodsIfRequiredFor "+message);
                ecuUtilityCebasUtil.performCebasMethodsIfRequiredFor(CebasIbUseCase.INIT, targetEcu);
            } catch (SecOcIbException e) {
                logger.error(title, e.getMessage(), e);
                // The utility builds an IbError for this ECU and this SecOC exception, so the
                // rethrown exception carries it.
                IbError ibError = ecuUtilityCebasUtil.getSecOcIbError(targetEcu, e);
                throw new EcuUtilityException(e.getMessage(), ibError, e);
            } catch (CertificateUpdateException e) {
                logger.error(title, e.getMessage(), e);
                IbError ibError = ecuUtilityCebasUtil.getCertUpdateIbError(targetEcu, e);
                throw new EcuUtilityException(e.getMessage(), ibError, e);
            }catch(PersonalizationException e){
                logger.error(title, e.getMessage(), e);
                // A personalization exception brings its own optional IbError; when it has none,
                // the wrapping exception gets null as its error.
                throw new EcuUtilityException(e.getMessage(), e.getError().orElse(null), e);
            }
        } else {
            // The purpose name is appended only when present, so the debug line is still well
            // formed without a purpose.
            final String optPurposeText = creationPurpose.isPresent()?" creationPurpose=" + creationPurpose.get().name():"";
            logger.debug(title, "skip cebas methods for inittask=" + getInitTask().toString()+optPurposeText);
        }
        // PASSED is returned both after running and after skipping; failures are reported only
        // through exceptions.
        return ModuleResultType.PASSED;
    }
}
