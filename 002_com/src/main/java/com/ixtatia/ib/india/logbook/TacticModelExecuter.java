/*
 * Runs a tactic model either as a plain log book entry or by executing a control tree looked up by
 * the model's URL, and falls back to the plain entry whenever no tree can run.
 * executeTreeTacticModel picks the route from the use case. The control tree route runs an ECU
 * tree when the log book provider has a current ECU, and a central tool tree otherwise. Each tree
 * runs through ControlTreeExecuterAsync with a listener built from the same tactic listener,
 * provider and model. All methods are void, so the outcome reaches the caller through that
 * listener and not through a return value.
 */
package com.ixtatia.ib.india.logbook;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsCentralFunctions;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForCentralTool;
import com.ixtatia.ib.india.controltree.IControlTreeListenerForEcu;
import com.ixtatia.ib.india.controltree.async.ControlTreeExecuterAsync;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * Only concrete subclasses can be created, which is why title below reports the subclass name.
 */
@Tactic
abstract class TacticModelExecuter extends ExtendedContainerTacticSupport {

    private static final IBProtocol logger = IBProtocol.getLogger(TacticModelExecuter.class);

    /**
     * Computed per instance from the runtime class, so warnings are logged under the concrete
     * subclass name rather than TacticModelExecuter.
     */
    private final String title = getClass().getSimpleName();

    /**
     * Used as the entry text when the Default use case is chosen; the unselected case puts a
     * prefix in front of it.
     */
    private static final String logBookDefaultUseCase = "USE DEFAULT LOG BOOK USECASE";

    protected void executeTreeTacticModel(ISubTacticExecutor subTacticExecutor,
                                          LogBookProvider logBookProvider,
                                          TacticListener tacticListener,
                                          IbLogBookUseCase logBookUseCase,
                                          TacticModel propertyTacticModel) {
        // A null use case makes this switch throw NullPointerException. Any constant other than
        // Default and ControllTree reaches the default branch and still gets a plain entry, only
        // with a different message.
        switch (logBookUseCase) {
        case Default:
            executeAndAddDefaultLogBookEntry(subTacticExecutor, logBookProvider, propertyTacticModel, tacticListener,
                logBookDefaultUseCase);
            break;
        case ControllTree:
            executeControlTreeUseCase(subTacticExecutor, logBookProvider, propertyTacticModel, tacticListener);
            break;
        default:
            executeAndAddDefaultLogBookEntry(subTacticExecutor, logBookProvider, propertyTacticModel, tacticListener,
                "NO USECASE SELECTED - USE" + logBookDefaultUseCase);
            break;
        }

    }

    //////////////////////////////////////////////////
    //  Execute Control tree use case
    //////////////////////////////////////////////////
    private void executeControlTreeUseCase(ISubTacticExecutor subTacticExecutor,
                                           LogBookProvider logBookProvider,
                                           TacticModel propertyTacticModel,
                                           TacticListener tacticListener) {
        // The URL and the enabled flag are read once. Every branch below either starts a tree and
        // returns, or leaves a reason in cbMissingMessage for the fallback call at the end.
        String tacticModelUrl = getTacticModelUrl(propertyTacticModel);
        boolean isTreeEnabled = checkIsTreeEnabled(propertyTacticModel);
        String cbMissingMessage;
        if (tacticModelUrl != null) {
            // A non-null current ECU selects the per-ECU author tree; when there is none, the
            // central tool tree is used instead.
            IEcuBl currentEcu = logBookProvider.getCurrentEcu();
            if (currentEcu != null) {
                if (isTreeEnabled) {
                    IsLocalCallbacks authorCallBack = getAuthorControlTree(tacticModelUrl);
                    // Set before the lookup so that a null lookup result still gives the fallback
                    // entry its reason. Unlike the disabled case, this path logs no warning.
                    cbMissingMessage = "no author callback tree found for url=" + tacticModelUrl;
                    if (authorCallBack != null) {
                        ControlTreeListenerForEcu authorCallbackListener =
                            new ControlTreeListenerForEcu(tacticListener, logBookProvider, propertyTacticModel);
                        ControlTreeExecuterAsync callControlTreeExecuterAsync =
                            new ControlTreeExecuterAsync(authorCallBack);
                        // After handing the tree to the executer the method returns, so no default
                        // entry is written for this model.
                        callControlTreeExecuterAsync.excecuteControlTreeForEcu(currentEcu, authorCallbackListener);
                        return;
                    }
                } else {
                    cbMissingMessage = "Tree was disabled for author callback url=" + tacticModelUrl;
                    logger.warn(title, cbMissingMessage);
                }

            } else {
                if (isTreeEnabled) {
                    IsCentralFunctions centralCallBack = getCentralControlTree(tacticModelUrl);
                    cbMissingMessage = "no central tool tree found for url=" + tacticModelUrl;
                    if (centralCallBack != null) {
                        IIbCentralToolAccess centralToolAccess = getCentralToolAccess();
                        ControlTreeExecuterAsync ctExecuter = new ControlTreeExecuterAsync(centralCallBack);
                        ControllTreeListenerForCentralTool callControllTreeListener =
                            new ControllTreeListenerForCentralTool(tacticListener, logBookProvider, propertyTacticModel);
                        try {
                            // Unlike the ECU call, this one can throw ControlFlowException, which
                            // is handed to Propagater. If Propagater does not throw, the method
                            // still returns without writing a default entry.
                            ctExecuter.excecuteControlTreeForCentralTool(centralToolAccess,
                                subTacticExecutor,
                                callControllTreeListener);
                        } catch (ControlFlowException e) {
                            Propagater.propagateIfControlFlowExceptionAsRuntime(e);
                        }
                        return;
                    }
                } else {
                    cbMissingMessage = "Tree was disabled for central tool controlTree url=" + tacticModelUrl;
                    logger.warn(title, cbMissingMessage);
                }
            }
        } else {
            cbMissingMessage = "no url for callback found";
            logger.warn(title, cbMissingMessage);
        }
        // Reached on every path that did not return: there is no URL, the tree is disabled, or no
        // tree is registered for the URL. cbMissingMessage becomes the entry text.
        executeAndAddDefaultLogBookEntry(subTacticExecutor,
            logBookProvider,
            propertyTacticModel,
            tacticListener,
            cbMissingMessage);
    }


    /**
     * Models that are not GrAtom instances count as disabled, so they always take the fallback
     * route.
     */
    private boolean checkIsTreeEnabled(TacticModel propertyTacticModel) {
        boolean isTreeEnabled = false;
        if (propertyTacticModel instanceof GrAtom) {
            GrAtom atom = (GrAtom)propertyTacticModel;
            isTreeEnabled = atom.isEnabled();
        }
        return isTreeEnabled;
    }


    /**
     * A null result means no tree is registered for the URL and leads to the fallback entry; the
     * central lookup below follows the same rule.
     */
    private static IsLocalCallbacks getAuthorControlTree(String tacticModelUrl) {
        return IsLocalCallbacks.getByUrl(tacticModelUrl);
    }


    private static IsCentralFunctions getCentralControlTree(String tacticModelUrl) {
        return IsCentralFunctions.getByUrl(tacticModelUrl);
    }


    private IIbCentralToolAccess getCentralToolAccess() {
        // Fetched from the service registry on each central tool run instead of being cached in a
        // field.
        return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class).getCentralToolAccess();
    }


    /////////////////////////////////
    // Control tree listener
    ////////////////////////////////
    private static class ControllTreeListenerForCentralTool extends ControllTreeListenerBase implements IControlTreeListenerForCentralTool {

        /**
         * Adds no behavior of its own. It only gives the shared ControllTreeListenerBase logic the
         * IControlTreeListenerForCentralTool type that excecuteControlTreeForCentralTool takes.
         */
        public ControllTreeListenerForCentralTool(TacticListener tacticListener,
                                                  LogBookProvider logBookProvider,
                                                  TacticModel propertyTacticModel) {
            super(tacticListener, logBookProvider, propertyTacticModel);
        }

    }


    private static class ControlTreeListenerForEcu extends ControllTreeListenerBase implements IControlTreeListenerForEcu {

        /**
         * Like the central tool listener, it adds nothing to ControllTreeListenerBase except the
         * IControlTreeListenerForEcu type that excecuteControlTreeForEcu takes.
         */
        public ControlTreeListenerForEcu(TacticListener tacticListener, LogBookProvider logBookProvider, TacticModel propertyTacticModel) {
            super(tacticListener, logBookProvider, propertyTacticModel);
        }

    }

}
