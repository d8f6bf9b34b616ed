/*
 * Drives the job documentation screen. The constructor binds an ActionNext to the view's next
 * button. show makes the view visible, starts automatic printing, then calls guiReaction.get().
 * doNext, which ActionNext calls once leaving is allowed, sets CONTINUE on that same guiReaction.
 * The finally block hides the view whether get returns or throws, including when it throws a
 * ControlFlowException.
 */
package com.ixtatia.ib.main.modules.jobdocu.gui;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.printer.IIndiaPrinter;
import com.ixtatia.ib.india.printer.IndiaPrinter;
import com.ixtatia.ib.india.printer.IndiaPrinterContext;
import com.ixtatia.ib.india.printer.IndiaPrinterContextBuilder;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.gui.IJobDocuView;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.icon.IconDefinition;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class JobDocuPresenter extends AbortSupportPresenter<JobDocuViewGuiReactions> implements IJobDocuPresenter {

    private final IJobDocuView view;

    private final JobDocuModel model;

    private final ICommonServiceClient commonServiceClient;

    public JobDocuPresenter(JobDocuModel model, IJobDocuView view, ICommonServiceClient commonServiceClient) {
    	
    	this.model = model;
        this.view = view;
        this.commonServiceClient = commonServiceClient;
        
        // ActionNext keeps a reference to this presenter so it can call doNext, getView and
        // showOptionDialog.
        ButtonPanelAction actionNext = new ActionNext(this);
        view.bindNextAction(actionNext);
    }

    @Override
    public void show() throws ControlFlowException {
        try {
        	view.setVisible(true);
        	// Printing starts after the view is shown and before waiting for the user's reaction.
        	autoPrintJobDocu();
            guiReaction.get();
        } finally {
            view.setVisible(false);
        }
    }

    /**
     * just callback: user wants to continue
     */
    @Override
    public void doNext() {
        guiReaction.set(JobDocuViewGuiReactions.CONTINUE);
    }

    public IViewManager getViewManager() {
        return commonServiceClient.getViewManager();
    }

    public IJobDocuView getView() {
        return view;
    }

    public JobDocuModel getModel() {
        return model;
    }
    
    /**
     * Passes the call straight to the common service client; ActionNext uses it to ask the print
     * question.
     */
    DialogReturnType showOptionDialog(
    		final String message,
    		final String title,
    		final DialogOptionType optionType,
    		final DialogMessageType messageType,
    		final IconDefinition iconDefinition,
    		final Object[] options , 
    		final Object initialValue) {
        return commonServiceClient.showOptionDialog(message, title, optionType, messageType, iconDefinition, options, initialValue);
    }
    
    private void autoPrintJobDocu() {
    	// A new printer context and printer are built on every call, with no options set on the
    	// builder.
    	final IndiaPrinterContext printerContext = new IndiaPrinterContextBuilder().build();
    	final IIndiaPrinter indiaPrinter = new IndiaPrinter(printerContext);
    	indiaPrinter.autoPrintJobDocu();
    }
}
