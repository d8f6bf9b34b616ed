/*
 * Runs an online use case in one pass while a request view is shown. It gets the component
 * factory, text block mapper and GUI service from the global business-layer service and uses them
 * to create the view. Then it checks preconditions, executes the model and copies its results into
 * the response folder. The result listener hears about success, a precondition failure or a
 * backend error. The view is hidden in a finally block, so it comes down on every exit path.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.BackendPreconditionException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.IAsccResultListener;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.converter.Fbs4ResponseDataConverter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.IOnlineRequestPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.IOnlineRequestView;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.OnlineRequestPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.ui.components.ComponentFactory;

class Fbs4OnlineExecutor {

    /**
     * Fbs4Executor passes its IAsccFallbackResultListener here, so that type must be usable as an
     * IAsccResultListener.
     */
    public void execute(OnlineUsecase usecaseModel, IbAsccResponseFolder responseFolder, IViewManager viewManager, IAsccResultListener resultListener){
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getComponentFactory();
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getTextBlockMapper();
        IOnlineRequestView view = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createOnlineRequestView(componentFactory, textBlockMapper);
        IOnlineRequestPresenter presenter = new OnlineRequestPresenter(viewManager, view);
        // The view is shown before the try block, so the finally block always has a visible view
        // to hide.
        presenter.show();
        try {
            // Steps run in order: precondition check, execution, then conversion into the response
            // folder. asccResultOk is reported only if all three finish without an exception.
            usecaseModel.checkPreconditions();
            usecaseModel.execute();
            new Fbs4ResponseDataConverter(usecaseModel).transferModelToIndiaResponseFolder(responseFolder);
            resultListener.asccResultOk();
        } catch (BackendPreconditionException e) {
            resultListener.asccPreconditionError(e);
        } catch (IbBackendException e) {
            resultListener.asccResultError(new BackendErrorDefinition(e));
        } finally{
            presenter.hide();
        }


    }

}
