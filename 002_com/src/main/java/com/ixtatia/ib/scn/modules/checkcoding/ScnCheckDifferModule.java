/*
 * Compares the backend target coding data with the ECU domain models read before and after coding.
 * It compares first without masks and, if that finds differences, again with CS check masks
 * applied. The ScnDiffer is built once from the context's authored diff data and log title, and
 * the post-coding model's simple-check outcome is set on it before comparing. The masked pass runs
 * only when the context has masks and at least one pre-coding segment matches one. In that pass,
 * one ScnCheckCsMaskProvider masks the pre-coding, post-coding and backend data. Whenever a masked
 * result exists, it replaces the unmasked one, even if differences remain.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegments;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;
import com.ixtatia.ib.scn.util.ScnDiffPrePostResult;
import com.ixtatia.ib.scn.util.ScnDiffer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ScnCheckDifferModule {

    private static final IBProtocol logger = IBProtocol.getLogger( ScnCheckDifferModule.class );
    private final ScnCheckDifferModuleContext moduleContext;
    private final ScnDiffer scnDiffer;

    public ScnCheckDifferModule( ScnCheckDifferModuleContext scnCheckDifferModuleContext ) {
        this.moduleContext = scnCheckDifferModuleContext;
        // The differ is created once per module, so a simple-check result set in one
        // doCheckCodingFor call is not cleared by a later call whose model requires no simple
        // check.
        IScnDifferAuthoredData authoredScnDifferData = scnCheckDifferModuleContext.getIndiaScnDiffProvider();
        scnDiffer = new ScnDiffer( authoredScnDifferData, scnCheckDifferModuleContext.getLogTitle() );
    }

    /**
     * do a double check and log [maybe] found differences
     * 
     * @param actualScnValuePreCodingDomainsModel
     * @param actualScnValuePostCodingDomainsModel
     * @throws ControlFlowException
     */
    public ScnDiffPrePostResult doCheckCodingFor( AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel, AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel ) throws ControlFlowException {
        // Runs before any compare, so both passes see the post-coding simple-check outcome.
        initSimpleCheckResultIfNeeded( actualScnValuePostCodingDomainsModel );
        IScnData targetScnDataFromBackend = moduleContext.getTargetScnDataFromBackend();
        String wihoutMaskText = " [default=without using cs mask(s)]";
        String usingNoCsMask = "Try Execute CsCheck (1)" + wihoutMaskText;
        logger.info( getLogTitle(), usingNoCsMask );
        // 1 st - compare using without mask filters
        final ScnDiffPrePostResult scnDiffPrePostUnMaskedResult = scnDiffer.compare( targetScnDataFromBackend, actualScnValuePreCodingDomainsModel, actualScnValuePostCodingDomainsModel );
        String usingNoCsMaskText = "Executed CsCheck (1) [default=without using cs mask(s)]";
        scnDiffPrePostUnMaskedResult.logLastComparedDomainsDifferences( usingNoCsMaskText );
        scnDiffPrePostUnMaskedResult.logLastComparedDifferentDomains( usingNoCsMaskText );
        final ScnDiffPrePostResult scnDiffPrePostResult;
        // Only a difference between the backend target and the ECU read data triggers pass 2.
        // Without one, for example when all segments are equal, the unmasked result is returned
        // and the masks are never examined.
        if (scnDiffPrePostUnMaskedResult.hasBackendTargetScnDataAndEcuReadDifferentVcds()) {
            // if any different found after compare, try to filter (using csCheckMasks definitions) the readBytes and compare it again
            final Optional<ScnDiffPrePostResult> optScnDiffPrePostMaskedResult = tryApplianceCsMasksbyExecuteFilteredCsCheck( actualScnValuePostCodingDomainsModel, actualScnValuePreCodingDomainsModel, targetScnDataFromBackend );
            if (optScnDiffPrePostMaskedResult.isPresent()) {
                final ScnDiffPrePostResult scnDiffPrePostMaskedResult = optScnDiffPrePostMaskedResult.get();
                // The flag lets callers tell a masked outcome from an unmasked one.
                scnDiffPrePostMaskedResult.setUsedMaskFilter( true );
                logScnDiffPrePostMaskedResult( scnDiffPrePostMaskedResult );
                scnDiffPrePostResult = scnDiffPrePostMaskedResult;
            }
            else {
                // This branch covers no masks or no matching segment. The unmasked result is
                // returned, still showing its differences.
                scnDiffPrePostResult = scnDiffPrePostUnMaskedResult;
            }
        }
        else {
            scnDiffPrePostResult = scnDiffPrePostUnMaskedResult;
        }
        return scnDiffPrePostResult;
    }

    /**
     * Only a model that requires a simple check passes its after-coding outcome to the differ;
     * otherwise the differ keeps whatever value it already had.
     */
    private void initSimpleCheckResultIfNeeded( AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel ) {
        if (actualScnValuePostCodingDomainsModel.isSimpleCheckRequired()) {
            scnDiffer.setSimpleCheckResult( actualScnValuePostCodingDomainsModel.isSimpleCheckAfterCodingOk() );
        }
    }

    /**
     * separate long - log domains diffs - separate long - log repair message - separate short - log differing domains - separate long - log masked domain infos
     * 
     * @param scnDiffPrePostMaskedResult
     */
    private void logScnDiffPrePostMaskedResult( ScnDiffPrePostResult scnDiffPrePostMaskedResult ) {
        logger.logSeparationLong();
        scnDiffPrePostMaskedResult.logLastComparedDomainsDifferences( "Executed CsCheck (2) [using defined cs mask(s)]" );
        logger.logSeparationLong();
        // The repair message depends only on whether the masked comparison still finds backend/ECU
        // differences. Logging a warning rather than info makes a remaining difference stand out.
        if (scnDiffPrePostMaskedResult.hasBackendTargetScnDataAndEcuReadDifferentVcds()) {
            logger.warn( getLogTitle(), "Executed CsCheck (2) [using defined cs mask(s)] could not repair (all) vcds,segments using masks - after check still found different domains!" );
        }
        else {
            logger.info( getLogTitle(), "Executed CsCheck (2) [using defined cs mask(s)] could repair (all) vcds,segments using masks - after check no more different domains found!" );
        }
        logger.logSeparationShort();
        scnDiffPrePostMaskedResult.logLastComparedDifferentDomains( "Executed CsCheck (2) [using defined cs mask(s)]" );
        logger.logSeparationLong();
        scnDiffPrePostMaskedResult.logAllMaskedVarcodeDomainInfos();
    }

    private Optional<ScnDiffPrePostResult> tryApplianceCsMasksbyExecuteFilteredCsCheck( AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel, AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel, IScnData unMaskedTargetScnDataFromBackend ) throws ControlFlowException {
        // An empty mask list skips pass 2 without creating a mask provider.
        if (moduleContext.isMaskFiltersAvailable()) {
            return handleMasksForEcu( actualScnValuePostCodingDomainsModel, actualScnValuePreCodingDomainsModel, unMaskedTargetScnDataFromBackend );
        }
        logger.info( getLogTitle(), "after check no cs masks for ecu available - nothing is done" );
        return Optional.empty();
    }

    private Optional<ScnDiffPrePostResult> handleMasksForEcu( AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel, AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel, IScnData unMaskedTargetScnDataFromBackend ) throws ControlFlowException {
        // One provider, holding the context's mask list, is used for the pre-coding, post-coding
        // and backend data, so all three are masked alike.
        final ScnCheckCsMaskProvider scnCheckCsMaskProvider = moduleContext.createScnCheckCsMaskProvider();
        Optional<AsamVarcodeDomainsModel> optMaskedPreCodingDomainsModel = scnCheckCsMaskProvider.useMaskFor( actualScnValuePreCodingDomainsModel );
        // The pre-coding model alone decides whether pass 2 runs. If none of its segments matches
        // a mask, the result is empty and nothing else is masked.
        if (optMaskedPreCodingDomainsModel.isPresent()) {
            AsamVarcodeDomainsModel maskedPreCodingDomainsModel = optMaskedPreCodingDomainsModel.get();
            Optional<AsamVarcodeDomainsModel> optMaskedPostCodingDomainsModel = scnCheckCsMaskProvider.useMaskFor( actualScnValuePostCodingDomainsModel );
            AsamVarcodeDomainsModel maskedPostCodingDomainsModel = optMaskedPostCodingDomainsModel.get();
            String maskText = " [after found different vcds, now using defined cs mask(s)]";
            String usingCsMasksText = "Try Execute CsCheck (2)" + maskText;
            logger.warn( getLogTitle(), usingCsMasksText );
            // The backend data is masked only after both domain models. The differ then compares
            // the masked backend segments with the masked pre- and post-coding models.
            IScnDataSegments maskedMScnDataSegmemts = scnCheckCsMaskProvider.useMaskFor( unMaskedTargetScnDataFromBackend );
            final ScnDiffPrePostResult prePostScnCodingMaskedResult = scnDiffer.compare( maskedMScnDataSegmemts, maskedPreCodingDomainsModel, maskedPostCodingDomainsModel );
            return Optional.of( prePostScnCodingMaskedResult );
        }
        logger.info( getLogTitle(), "Found for the ecu - no defined masks for the specified segments" );
        return Optional.empty();
    }

    private String getLogTitle() {
        return moduleContext.getLogTitle();
    }

}
