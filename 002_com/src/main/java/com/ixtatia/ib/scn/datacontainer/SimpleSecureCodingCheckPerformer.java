package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.scn.modules.checkAfterCoding.ScnCheckAfterCodingProvider;
import com.ixtatia.ib.scn.util.ScnDiffPrePostResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Performs a SCN check of post coding domain against the current values received from the ecu
 */
class SimpleSecureCodingCheckPerformer {

    private final SimpleSecureCodingCheckPerformerContext context;

    SimpleSecureCodingCheckPerformer(SimpleSecureCodingCheckPerformerContext context) {
        this.context = context;
    }

    /**
     *
     * A Check after coding is performed by using the post coding asam domains model and a pre coding asam domains model
     *
     * The checker needs a post coding domain and a pre coding domains.
     *
     * The post coding domain is taken from parameter. The pre coding domain is represented by a domains model
     * and it contains only the domain of postCodingDomain identified by segment number of the post coding domain.
     *
     * For check after coding always the current read data shall be used.
     * Also, current read data are used as pre coding data. So the scn service which is provided for the ecu needs to do read data.
     * In case there is no current read data or it has no domain for the segment number we skip the check.
     * The scnCheckAfterCoding is only done by using postCodingData and the current read data of the ecu.
     */
    Optional<ScnDiffPrePostResult> perform(AsamVarcodeDomainModel postCodingDomain) throws ControlFlowException {
        // Without current read data, no check is done and the caller gets an empty result.
        Optional<AsamVarcodeDomainsModel> optCurrentReadAsamVarcodeDomainsModel = context.getCurrentReadAsamVarcodeDomainsModel();

        if (optCurrentReadAsamVarcodeDomainsModel.isPresent()) {
            int segmentNumber = postCodingDomain.getSegmentNumber();
            // The pre model holds only the read domain that has the post domain's segment number.
            // Both models use the same key, so a single segment is compared.
            Optional<AsamVarcodeDomainsModel> optPreCodingDomains = createPreCodingDomainsModel(segmentNumber, optCurrentReadAsamVarcodeDomainsModel.get());
            if (optPreCodingDomains.isPresent()) {
                AsamVarcodeDomainsModel preCodingDomain = optPreCodingDomains.get();
                AsamVarcodeDomainsModel postCodingDomainModel = createPostCodingDomainsModel(postCodingDomain, segmentNumber);

                // The provider is created only when both sides exist. Creating it can throw
                // ControlFlowException.
                ScnCheckAfterCodingProvider scnCheckAfterCodingProvider = context.createScnCheckAfterCodingProvider();
                ScnDiffPrePostResult result = scnCheckAfterCodingProvider.doCheckAfterCodingFor(preCodingDomain, postCodingDomainModel);

                return Optional.of(result);
            }
        }

        return Optional.empty();
    }

    /**
     * Internal method to create an asam varcoding domains object by using the given post coding domain with the given segment number
     */
    private AsamVarcodeDomainsModel createPostCodingDomainsModel(AsamVarcodeDomainModel postCodingDomain, int segmentNumber) {
        // A fresh model holding only the post domain under the given segment number.
        AsamVarcodeDomainsModel model = new AsamVarcodeDomainsModel();
        model.add(segmentNumber, postCodingDomain);
        return model;
    }

    /**
     * Creates an asam varcode domains model object which contains the pre coding domain.
     * The pre coding domain will be taken from the pre coding data identified by the segnumber
     */
    private Optional<AsamVarcodeDomainsModel> createPreCodingDomainsModel(int segmentNumber, AsamVarcodeDomainsModel preCodingData) {
        AsamVarcodeDomainModel preCodingDomain = preCodingData.getVarcodeDomainBySegnum(segmentNumber);
        // A null domain means the read data has no domain for this segment, so the check is
        // skipped.
        if (preCodingDomain != null) {
            // the read domain is marked for SCN coding before it is used in the check after coding
            preCodingDomain.setDoScnCoding(true);

            AsamVarcodeDomainsModel model = new AsamVarcodeDomainsModel();
            model.add(segmentNumber, preCodingDomain);
            return Optional.of(model);
        }

        return Optional.empty();
    }

}
