/*
 * Reader util for Asam3dDcxVarCodingDomain atoms. Domain loading, the read and write dump service
 * identifiers, and MCDDiagComPrimitive creation go to a VarCodingDomainsSoftingUtil built fresh on
 * each call. Fragment reading goes to IndiaSoftingScnCodingFragmentsReader through a new context
 * built on this util. tryReconnectEcuOnlyForFullDoip hands reconnection to DoipEcuReconnector only
 * when isFullDoip is true and only logs a warning otherwise.
 */
package com.ixtatia.ib.india.scn.readerutil;

import asam.d.MCDDiagComPrimitive;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

public class IndiaScnCodingReaderSoftingUtil extends AbstractScnCodingReaderBaseUtil<Asam3dDcxVarCodingDomain> {
    private static final IBProtocol logger = IBProtocol
            .getLogger(IndiaScnCodingReaderSoftingUtil.class);

    /**
     * Used only when building the DoipEcuReconnector, which passes it on to interface detection.
     */
    private final boolean isSimulation;


    /**
     * Decides whether tryReconnectEcuOnlyForFullDoip actually reconnects.
     */
    private final boolean isFullDoip;

    public IndiaScnCodingReaderSoftingUtil(IAsamAccess asamAccess,
            boolean isSimulation,
            boolean isFullDoip,
            String diogenesName) {
        super(asamAccess, diogenesName);
        this.isSimulation = isSimulation;
        this.isFullDoip = isFullDoip;
    }

    @Override
    public Collection<Asam3dDcxVarCodingDomain> loadIndiaEnabledVarCodingDomains()
        throws AsamAccessException, ControlFlowException {
        return new VarCodingDomainsSoftingUtil(this).loadEnabledVarCodingDomains();
    }

    public String getReadDumpServiceIdentifier(String domainId)
        throws AsamAccessException, ControlFlowException {
        return new VarCodingDomainsSoftingUtil(this).getReadDumpServiceIdentifier(domainId);
    }

    public String getWriteDumpServiceIdentifier(String domainId)
        throws AsamAccessException, ControlFlowException {
        return new VarCodingDomainsSoftingUtil(this).getWriteDumpServiceIdentifier(domainId);
    }

    public MCDDiagComPrimitive createMCDDiagComPrimitive(String domainId)
        throws AsamAccessException, ControlFlowException {
        return new VarCodingDomainsSoftingUtil(this).createMCDDiagComPrimitive(domainId);
    }

    /**
     * Like the Caesar variant, it builds a new context and reader per call, but it returns a
     * ReadFragmentResult instead of a plain progress increment.
     */
    public ReadFragmentResult readFragmentsFromEcu(ProgressbarCallback progressbarCallback, String domainId, int indexDomain, AsamVarcodeDomainModel modelDomain, ISubTacticContext subTacticContext, int incProgressValue) throws ControlFlowException, AsamAccessException {
        IndiaSoftingScnCodingFragmentsReaderContext context = new IndiaSoftingScnCodingFragmentsReaderContext(this,subTacticContext, progressbarCallback);
        return new IndiaSoftingScnCodingFragmentsReader(context).readFragmentsFromEcu(domainId, indexDomain, modelDomain, incProgressValue);
    }

    public void tryReconnectEcuOnlyForFullDoip()
        throws AsamAccessRefreshEcuException, ControlFlowException {

        // When isFullDoip is false, the method returns normally after the warning, so callers
        // cannot tell from the outcome that no reconnect happened.
        if (isFullDoip) {
            new DoipEcuReconnector(getAsamAccess(), isSimulation, getDiogenesName()).reconnect();
        }else{
            logger.warn("No FullDoip Vehicle - reconnect is not supported");
        }
    }

    @Override
    public String getDiogenesName() {
        return super.getDiogenesName();
    }
}
