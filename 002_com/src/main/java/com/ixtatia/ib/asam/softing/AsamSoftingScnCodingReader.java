/*
 * Reads variant coding domains from an ECU over the Softing link and collects them into a domains
 * model, with most steps provided by the base class. It first decides whether the simple secure
 * coding check applies, then works out which domain ids to read. For each domain it prepares, sets
 * up and reads the coding string inside one sub-tactic context. Domains whose setup fails, or,
 * under the simple check, whose read fails, are skipped and left out of the result. Once the loop
 * ends it computes the ECU hash over the collected domains, resets the segment number, fills the
 * progress bar and runs the final checks.
 */
package com.ixtatia.ib.asam.softing;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamScnCodingReader;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

import java.util.List;

class AsamSoftingScnCodingReader
      extends AsamSoftingScnCodingReaderBase
      implements IAsamScnCodingReader
{
   private final static IBProtocol logger = IBProtocol.getLogger(AsamSoftingScnCodingReader.class);

   AsamSoftingScnCodingReader(final AsamSoftingScnCodingReaderContext context) {
      // The class-wide logger is passed to the base so that base-class logging appears under this
      // class.
      this(context, logger);
   }

   private AsamSoftingScnCodingReader(
         final AsamSoftingScnCodingReaderContext context, final IBProtocol logger)
   {
      super(context, logger);
   }

   @Override
   @SneakyThrows
   public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu()
         throws AsamAccessException, ControlFlowException
   {
      // init() must run first, because the recommendation and domain id steps below depend on its
      // state.
      init();
      final boolean isSimpleCheckRecommended = isSimpleSecureCodingCheckRecommended();
      final List<String> varCodingDomainIdsToUse =
            calculateDomainIdsToUse(isSimpleCheckRecommended);
      // The final decision uses both the recommendation and the chosen ids, so a recommendation
      // alone may still end up false.
      final boolean shallUseSimpleCheck = shallUseSimpleCheck(varCodingDomainIdsToUse, isSimpleCheckRecommended);
      varCodeDomains.setSimpleCheckRequired(shallUseSimpleCheck);

      // One sub-tactic context is shared by all domain reads and is closed when the block exits.
      try (final ISubTacticContext subTacticContext = context.openSubTacticContext()) {
         for (final String domainId : varCodingDomainIdsToUse) {
            // A true result ends the whole loop, not just this domain.
            if (canSkipDomain(shallUseSimpleCheck)) {
               break;
            }
            tryPrepareDomain();
            final AsamVarcodeDomainModel modelDomain = createDomainModel(domainId);
            if (!trySetupDomain(modelDomain)) {
               // A failed domain is not added, and indexIndiaDomain is not advanced for it.
               handleDomainSetupFailed(modelDomain, shallUseSimpleCheck);
               continue;
            }
            showProgressBar(modelDomain);
            setScnDiffMode(modelDomain);
            readScnCodingStringFromEcuAndHandleResultFor(modelDomain, shallUseSimpleCheck, subTacticContext);
            // Only in simple-check mode is a failed read skipped; otherwise the failed domain is
            // still finalized and added.
            if (shallUseSimpleCheck && (modelDomain.getReadSegmentResult().getType() == ReadSegmentResult.Type.FAILED)) {
               logger.warn("SimpleCheck use case: domain '" + domainId + "' could not be read. Continuing with the next domain if possible.", DioName.of(getDiogenesName()));
               continue;
            }
            finalizeDomainModel(modelDomain);
            // Domains are keyed by segment number, and indexIndiaDomain counts only the domains
            // added here.
            varCodeDomains.add(modelDomain.getSegmentNumber(), modelDomain);
            ++indexIndiaDomain;
         }
         // The hash is computed inside the try block, so it covers exactly the domains that were
         // collected.
         varCodeDomains.setEcuHashValue(calculateEcuHashValue(varCodeDomains));
      } finally {
         // The segment number is reset even when reading throws.
         context.resetSegmentNumber();
      }
      // Progress is set to full after the loop, for example 4 domains times 25 gives 100, whether
      // or not domains were skipped.
      progressBarContext.setProgress(sizeDomains * incProgressValue);
      doChecksAndLogging(shallUseSimpleCheck);
      return varCodeDomains;
   }

   private void handleDomainSetupFailed(
         final AsamVarcodeDomainModel modelDomain, final boolean shallUseSimpleCheck)
   {
      // flag this domain as failed so it is not treated as a well set up model
      modelDomain.setSetupFailed(true);
      final String errorMessage =
            "failed to setup the domain=" + modelDomain.getDomainId() +
            " usecase=" + context.getLoadEcuVarCodeDomainsContext().getVcdLoadUsecase();
      // The same setup failure is logged as an error under the simple check and as a warning
      // otherwise.
      if (shallUseSimpleCheck) {
         logger.error(logTitle, "SimpleCheck useCase " + errorMessage, DioName.of(getDiogenesName()));
      } else {
         logger.warn(logTitle, errorMessage, DioName.of(getDiogenesName()));
      }
   }
}
