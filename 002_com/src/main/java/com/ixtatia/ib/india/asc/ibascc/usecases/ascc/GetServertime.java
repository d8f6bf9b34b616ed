/*
 * Asks the backend for its current time and stores it in the response folder's "servertime" date
 * variable, turning a failed lookup into E0023.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.value.date.DateValueAtom;

class GetServertime extends AbstractAsccUsecase
{
    private final IbAsccResponseFolder responseFolder;

    public GetServertime(IbAsccResponseFolder responseFolder)
    {
        this.responseFolder = responseFolder;
    }

    @Override
    public void execute() throws IbAsccException
    {
        BackendResponseData.IGetServertimeResponse response = this.getAsccBlService().getServertime();
        setResponseToIndia(responseFolder, response);
    }

    private void setResponseToIndia(IbAsccResponseFolder responseFolder, BackendResponseData.IGetServertimeResponse response) throws IbAsccException
    {
        try
        {
            // The enabled "servertime" item is cast to DateValueAtom, and an AtomException from
            // the lookup or the setter is reported as E0023.
            DateValueAtom dateValueAtom = (DateValueAtom) responseFolder.getEnabledContentItem("servertime", DateValueAtom.class, false);
            // The server time is converted to a GregorianCalendar and then to a java.util.Date
            // before being stored.
            dateValueAtom.setDateValue(response.getServerTime().toGregorianCalendar().getTime());
        }
        catch (AtomException e)
        {
            // Uses Usecase.GET_SERVERTIME directly because this class keeps no usecase field, and
            // attaches no cause.
            throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_SERVERTIME, AsccErrorCodeDefinition.E0023).build();
        }
    }
}
