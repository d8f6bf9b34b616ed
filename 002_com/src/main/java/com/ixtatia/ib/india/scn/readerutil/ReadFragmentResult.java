/*
 * Fragment-read result that adds, on top of the base segment result, the model of a successful
 * read and the progress increment the domain loop computed.
 */
package com.ixtatia.ib.india.scn.readerutil;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;

import java.util.Optional;

public class ReadFragmentResult extends ReadSegmentResult
{
    private AsamVarcodeFragmentModel asamVarcodeFragmentModel;
    private int incProgressValue;

    /**
     * Empty when no read succeeded, for example after a null read value, so callers must check
     * before use.
     */
    public Optional<AsamVarcodeFragmentModel> getAsamVarcodeFragmentModel()
    {
        return Optional.ofNullable(asamVarcodeFragmentModel);
    }

    public void setAsamVarcodeFragmentModel(AsamVarcodeFragmentModel asamVarcodeFragmentModel)
    {
        this.asamVarcodeFragmentModel = asamVarcodeFragmentModel;
    }

    public int getIncProgressValue()
    {
        return incProgressValue;
    }

    public void setIncProgressValue(int incProgressValue)
    {
        this.incProgressValue = incProgressValue;
    }
}
