/*
 * Bundles the collaborators that a pre-flash setup step needs: the ECUs to flash, the shutdown
 * hook and its manager, the flash manager and the view manager. It also holds the central tool
 * access and the sub-tactic executor, both taken from the India access session. Every value is set
 * once in the constructor and is then only exposed through getters. The CAN data builder is the
 * one piece built here rather than passed in.
 */
package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.common.session.shutdown.ShutdownHookManager;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.builder.CanDataBuilder;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;

import java.util.List;

public class PreFlashSetupWorkingData {

    private final ShutdownHookManager shutdownHookManager;
    private final IIbCentralToolAccess centralToolAccess;
    private final ISubTacticExecutor subTacticExecutor;
    private final CanDataBuilder canDataBuilder;
    private final IShutdownHook shutdownHook;

    // Controllers
    private final FlashManager flashManager;

    // Views
    private final IIndiaViewManager viewManager;
	private final List<IEcuBl> ecuBlsToFlash;

    public PreFlashSetupWorkingData(final List<IEcuBl> ecuBlsToFlash,
    		final IbSession ibSession,
    		final IndiaAccessSession indiaAccess,
    		final ShutdownHookManager shutdownHookManager,
    		final IShutdownHook shutdownHook,
    		final FlashManager flashManager,
    		final IIndiaViewManager viewManager) {
    	// Only the list reference is stored, not a copy, so later changes the caller makes to the
    	// list show through getEcuBlsToFlash.
    	this.ecuBlsToFlash = ecuBlsToFlash;
    	
        this.shutdownHookManager = shutdownHookManager;
        // Both accessors are read once at construction, and the later getters return these
        // captured objects. indiaAccess has to be non-null here, or construction fails with a
        // NullPointerException.
        this.centralToolAccess = indiaAccess.getCentralToolAccess();
        this.subTacticExecutor = indiaAccess.getSubTacticExecutor();
        // Creates its own new CommonServiceClient and FlashServiceClient and a
        // CanRunningOrder(true, true) for the builder, instead of reusing any client passed into
        // the constructor.
        this.canDataBuilder = new CanDataBuilder(new CommonServiceClient(), new FlashServiceClient(), new CanRunningOrder(true, true));
        this.shutdownHook = shutdownHook;
        
        this.flashManager = flashManager;
        this.viewManager = viewManager;
    }

    public List<IEcuBl> getEcuBlsToFlash() {
	    return ecuBlsToFlash;
    }
    
    public ShutdownHookManager getShutdownHookManager() {
	    return shutdownHookManager;
    }

	public IIbCentralToolAccess getCentralToolAccess() {
	    return centralToolAccess;
    }

	public ISubTacticExecutor getSubTacticExecutor() {
	    return subTacticExecutor;
    }

	public IIndiaViewManager getViewManager() {
	    return viewManager;
    }

	public FlashManager getFlashManager() {
	    return flashManager;
    }

	public CanDataBuilder getCanDataBuilder() {
	    return canDataBuilder;
    }

	public IShutdownHook getShutdownHook() {
	    return shutdownHook;
    }

}
