/*
 * Groups the collaborators the fragment reader needs behind one object. Domain lookups, the
 * Diogenes name and reconnects go to the Softing util, observer attributes go to the sub-tactic
 * context, and progress calls go to the progress callback. Most methods forward unchanged;
 * createReadCodingError and getThesauriertText hold the only logic of their own.
 */
package com.ixtatia.ib.india.scn.readerutil;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.paramtype.TextTableElement;
import com.teradyne.ds.gradex.core.asam3d.paramtype.TextTableParameter;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.message.SimpleQualifiedName;
import com.teradyne.ds.gradex.textblock.TextBlockAtom;

import java.util.Collection;

class IndiaSoftingScnCodingFragmentsReaderContext
{
    private final IndiaScnCodingReaderSoftingUtil indiaUtil;
    private final ISubTacticContext subTacticContext;
    private final ProgressbarCallback progressbarCallback;
    
    IndiaSoftingScnCodingFragmentsReaderContext(IndiaScnCodingReaderSoftingUtil util, ISubTacticContext subTacticContext, ProgressbarCallback progressbarCallback)
    {
        this.indiaUtil = util;
        this.subTacticContext = subTacticContext;
        this.progressbarCallback = progressbarCallback;
    }

    Asam3dDcxVarCodingDomain getIndiaDomain(String domainId) throws AsamAccessException, ControlFlowException
    {
        return indiaUtil.getIndiaDomain(domainId);
    }

    Collection<String> getIndiaEnabledVarCodingDomainsIds() throws AsamAccessException, ControlFlowException
    {
        return indiaUtil.getIndiaEnabledVarCodingDomainsIds();
    }

    ObserverAttributes createObserverAttributes()
    {
        return subTacticContext.createObserverAttributes();
    }

    int defineFragmentsProgressBar(int fragmentsSize, int indexDomain, int sizeDomains)
    {
        return progressbarCallback.defineFragmentsProgressBar(fragmentsSize, indexDomain, sizeDomains);
    }

    String calculateProgressText(String progressDomainName, int segmentNumber, String progressFragmentName)
    {
        return progressbarCallback.calculateProgressText(progressDomainName, segmentNumber, progressFragmentName);
    }

    public void setProgressBarText(String progressText)
    {
        progressbarCallback.setProgressBarText(progressText);
    }

    void incrementProgress()
    {
        progressbarCallback.incrementProgress();
    }

    /**
     * Builds a READ_CODING_ERROR and adds the Diogenes name only when the util returns one.
     */
    IbError createReadCodingError()
    {
        IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR);
        String diogenesName = getDiogenesName();
        if (diogenesName != null)
        {
            builder = builder.withDiogenesName(diogenesName);
        }
        return builder.build();
    }

    boolean isNullOrEmpty(String nameThesauriert)
    {
        return Strings.isNullOrEmpty(nameThesauriert);
    }

    String getDiogenesName()
    {
        return indiaUtil.getDiogenesName();
    }

    /**
     * Walks from a text-table fragment to its read element, then to that element's qualified name.
     * It returns the localised string only when that name's message is a text block atom. Any
     * other case gives an empty string, such as a fragment that is not a text table or a missing
     * read element.
     */
    String getThesauriertText(ICAsam3dVCFragment fragment)
    {
        if (fragment instanceof TextTableParameter)
        {
            TextTableParameter textTableParameter = (TextTableParameter) fragment;
            TextTableElement textTableElement = textTableParameter.getReadTextTableElement();
            if (textTableElement != null && textTableElement.getName() instanceof SimpleQualifiedName)
            {
                SimpleQualifiedName simpleQualifiedName = (SimpleQualifiedName) textTableElement.getName();
                if (simpleQualifiedName.getMessage() instanceof TextBlockAtom)
                {
                    return simpleQualifiedName.getLocalisedString();
                }
            }
        }
        return "";
    }

    /**
     * A failed reconnect throws AsamAccessRefreshEcuException, which the reader records as
     * FAILED_TO_RECONNECT.
     */
    void tryReconnectEcu() throws AsamAccessRefreshEcuException, ControlFlowException
    {
        indiaUtil.tryReconnectEcuOnlyForFullDoip();
    }
}
