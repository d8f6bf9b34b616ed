/*
 * Keeps the per-ECU data that every SecOc teach-in step needs and turns it into user-facing text
 * and errors. Texts come from the cebas context's text block mapper, which is looked up on each
 * call rather than stored. getSecOCText joins the stored progress string, a step text and an ECU
 * label filled with the ECU name into progress bar text. buildIbErrorFor maps PKI code infos to an
 * optional error tagged with the ECU's diogenes name.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.List;
import java.util.Optional;

public class SecOCTeachinModuleContextBase
{
    private final EcuServiceContext ecuServiceContext;

    private final String progress;

    private final IProgressAdapter progressAdapter;

    private final ICebasContext cebasContext;

    public SecOCTeachinModuleContextBase(ICebasContext cebasContext,
            EcuServiceContext ecuServiceContext,
            String progress,
            IProgressAdapter progressAdapter)
    {
        this.cebasContext = cebasContext;
        this.ecuServiceContext = ecuServiceContext;
        this.progress = progress;
        this.progressAdapter = progressAdapter;
    }

    IProgressAdapter getProgressAdapter()
    {
        return progressAdapter;
    }

    String getSecOCText(String secocIbText)
    {
        String ecuTextAndValue = getText(TBIDs.SEC_OC_ECU,
                ecuServiceContext.getEcuName());
        return SecOcUtil.buildProgressBarText(getProgress(), secocIbText,
                ecuTextAndValue);
    }

    String getText(TBIDs tbid)
    {
        return getTextblockMapper().getText(tbid);
    }

    Optional<IbError> buildIbErrorFor(List<PkiCodeInfo> pkiCodeInfos)
    {
        return new PkiCodeInfoIbErrorBuilder(cebasContext,
                ecuServiceContext.getDiogenesName(), pkiCodeInfos).build();
    }

    private String getProgress()
    {
        return progress;
    }

    private String getText(TBIDs tbid, String paraText)
    {
        // The mapper takes its parameters as an array, so the single parameter is wrapped in a
        // one-element array.
        return getTextblockMapper().getText(tbid, new String[] { paraText });
    }

    private ITextBlockMapper getTextblockMapper()
    {
        return cebasContext.getTextBlockMapper();
    }
}
