/*
 * Builds functional UDS and KWP access objects from the values the context supplies. The context's
 * Softing flag chooses between Softing and Caesar variants. For Softing, a debug.ini setting
 * further chooses between a legacy global Asam3dLink provider and a functional-group provider
 * found by a fixed id on the ASAM server. Each builder runs its body as a lambda passed to
 * ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread, together with the checked exception
 * classes that the lambda may throw.
 */
package com.ixtatia.ib.asam.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.caesar.functional.AsamAccessFunctionalAsam3dLinkCaesarKwp;
import com.ixtatia.ib.asam.caesar.functional.AsamAccessFunctionalAsam3dLinkCaesarUds;
import com.ixtatia.ib.asam.softing.functional.AsamAccessFunctionalAsam3dLinkDetachedSoftingUds;
import com.ixtatia.ib.asam.softing.functional.AsamAccessFunctionalGroupSoftingUds;
import com.ixtatia.ib.asam.softing.functional.AsamAccessFunctionalSoftingKwp;
import com.ixtatia.ib.asam.softing.functional.FunctionalGroupSoftingServiceProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.core.asam3d.Asam3dFunctionalGroup;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;

public class AsamFunctionalAccessProvider
{
    private static final IBProtocol logger = IBProtocol.getLogger(AsamFunctionalAccessProvider.class);
    /**
     * Supplies the Softing flag, the global links, the debug.ini settings, the functional groups
     * and the sub tactic executor; it is never replaced.
     */
    private final AsamFunctionalAccessProviderContext context;

    public AsamFunctionalAccessProvider(AsamFunctionalAccessProviderContext asamFunctionalAccessContext)
    {
        this.context = asamFunctionalAccessContext;
    }

    public ISubTacticExecutor getSubTacticExecuter()
    {
        return context.getSubTacticExecuter();
    }

    /**
     * Depending on if a Softing Asam3dLink or Caesar Asam3dLink is used, this method returns a different
     * implementation of IAsamAccessFunctionalUds.
     *
     * @return an IAsamAccessFunctionalBusMutingUds.
     */
    public IAsamAccessFunctionalBusMutingUds getFunctionalAccessUds()
            throws AsamAccessException, DataAccessException, ControlFlowException
    {
        // The exception classes listed after the lambda are the checked ones its body can raise;
        // ControlFlowException is declared on the method itself.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            final boolean isSofting = context.isSofting();
            // Softing is delegated to a helper that picks legacy or functional-group access;
            // otherwise the Caesar UDS access is always backed by the global UDS link.
            if(isSofting)
            {
                final IAsamAccessFunctionalBusMutingUds asamAccessFunctionalUds = getAsamAccessFunctionalSoftingUds();
                return asamAccessFunctionalUds;
            }

            final IFunctionalServiceProvider serviceProvider = new FunctionalAsam3dLinkServiceProvider(
                    context.getGlobalUdsAsamLink(), getSubTacticExecuter());
            return new AsamAccessFunctionalAsam3dLinkCaesarUds(serviceProvider);
        }, AsamAccessException.class, DataAccessException.class);
    }

    /**
     * Depending on if a Softing Asam3dLink or Caesar Asam3dLink is used, this method returns a different
     * implementation of IAsamAccessFunctionalKwp.
     *
     * @return an IAsamAccessFunctionalBusMutingKwp.
     */
    public IAsamAccessFunctionalBusMutingKwp getFunctionalAccessKwp()
            throws AsamAccessException, DataAccessException, ControlFlowException
    {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            final boolean isSofting = context.isSofting();
            if(isSofting)
            {
                // For Softing KWP only the service provider differs between the legacy and
                // functional-group cases; the access class is the same.
                final IFunctionalServiceProvider serviceProvider = getSoftingKwpServiceProvider();
                return new AsamAccessFunctionalSoftingKwp(serviceProvider);
            }

            ICAsam3dLink globalKwpAsamLink = context.getGlobalKwpAsamLink();
            IFunctionalServiceProvider serviceProvider =
                    new FunctionalAsam3dLinkServiceProvider(globalKwpAsamLink, getSubTacticExecuter());
            return new AsamAccessFunctionalAsam3dLinkCaesarKwp(serviceProvider);

        }, AsamAccessException.class, DataAccessException.class);
    }

    /**
     * Called from inside the wrapped lambda of getFunctionalAccessUds, so its own wrapping is
     * entered while already inside that call.
     */
    private IAsamAccessFunctionalBusMutingUds getAsamAccessFunctionalSoftingUds()
            throws DataAccessException, ControlFlowException
    {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            boolean useLegacyAsam3dLink = calcUseLegacyAsam3dLink();

            final IAsamAccessFunctionalBusMutingUds asamAccessFunctionalUds;

            if(useLegacyAsam3dLink)
            {
                final IFunctionalServiceProvider serviceProvider = new FunctionalAsam3dLinkServiceProvider(
                        context.getGlobalUdsAsamLink(), getSubTacticExecuter());
                asamAccessFunctionalUds = new AsamAccessFunctionalAsam3dLinkDetachedSoftingUds(serviceProvider);
            }
            else
            {
                // The UDS group is looked up by the fixed id "FGL_UDS_CAN_D" under the server's
                // functional group folder.
                final Asam3dFunctionalGroup functionalGroupFolderKwp =
                        context.getFunctionalGroupFolderViaAsamServer("FGL_UDS_CAN_D");

                final IFunctionalServiceProvider serviceProvider = new FunctionalGroupSoftingServiceProvider(
                        functionalGroupFolderKwp, getSubTacticExecuter());
                asamAccessFunctionalUds = new AsamAccessFunctionalGroupSoftingUds(serviceProvider);
            }
            return asamAccessFunctionalUds;
        }, DataAccessException.class);
    }

    private IFunctionalServiceProvider getSoftingKwpServiceProvider()
            throws DataAccessException, ControlFlowException
    {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            boolean useLegacyAsam3dLink = calcUseLegacyAsam3dLink();

            final IFunctionalServiceProvider serviceProvider;

            if(useLegacyAsam3dLink)
            {
                final ICAsam3dLink globalKwpAsamLink = context.getGlobalKwpAsamLink();
                serviceProvider = new FunctionalAsam3dLinkServiceProvider(globalKwpAsamLink, getSubTacticExecuter());
            }
            else
            {
                final Asam3dFunctionalGroup functionalGroupFolderKwp =
                        context.getFunctionalGroupFolderViaAsamServer("FGL_KWP_CAN_D");
                serviceProvider = new FunctionalGroupSoftingServiceProvider(functionalGroupFolderKwp,
                        getSubTacticExecuter());
            }
            return serviceProvider;
        }, DataAccessException.class);
    }

    /**
     * Returns false only when a debug.ini is present, it has a use-functional-groups value, and
     * that value is true. A missing ini, a missing value or an explicit false all return true,
     * which selects the legacy Asam3dLink path.
     */
    private boolean calcUseLegacyAsam3dLink()
    {
        Optional<DebugIni> optDebugIni = context.getDebugIni();
        if(optDebugIni.isPresent() && optDebugIni.get().isUseFunctionalGroups().isPresent())
        {
            boolean useFunctionalGroups = optDebugIni.get().isUseFunctionalGroups().get();
            if(useFunctionalGroups)
            {
                logger.debug("FunctionalGroups can bus muting was activated via Debug.ini");
                return false;
            }
        }
        logger.debug(
                "FunctionalGroups can bus muting was temporarily deactivated - instead use of legacy Asam3dlink method");
        return true;
    }
}
