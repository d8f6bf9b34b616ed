/*
 * Adds the author info held in the ECU's India data to the error circumstances as a single
 * "AuthorInfo=<value>" entry, which it reads through the shared CircumstancesCollectionContext.
 * Only the list-filling collectSync is implemented, and a failed read is logged and leaves the
 * list unchanged.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.errorstatistics.AbstractSyncErrorCircumstancesCollector;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 *
 * This IErrorCircumstancesCollector collects the AuthorInfo which is set by India.
 *
 */
public class CircumstancesAuthorInfoCollector extends AbstractSyncErrorCircumstancesCollector {

    private static final IBProtocol logger = IBProtocol.getLogger(CircumstancesAuthorInfoCollector.class);
    private final CircumstancesCollectionContext context;


    public CircumstancesAuthorInfoCollector(CircumstancesCollectionContext context) {
        this.context = context;
    }


    @Override
    public List<String> collectSync() {
        // The no-argument form is rejected at runtime, so results come only from the overload that
        // fills a caller's list.
        throw new IllegalStateException("collectSync Method is not supported");
    }


    @Override
    protected void collectSync(List<String> resultToBeFilled) throws ControlFlowException {

        // Only DataAccessException is caught here, so a ControlFlowException from the context
        // passes on to the caller.
        try {
            Optional<String> errorInfoForAqua = context.getErrorInfoForAqua();
            // An absent value adds nothing, so the list gains zero or one entry.
            if (errorInfoForAqua.isPresent()) {
                resultToBeFilled.add("AuthorInfo=" + errorInfoForAqua.get());
            }

        } catch (DataAccessException e) {
            logger.warn("Could not read infoForAqua", e);
        }

    }
}
