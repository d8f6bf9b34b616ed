/*
 * Shows the tactic's runtime status bar: a header label, a status label and an indeterminate
 * progress bar. setObject binds the tactic and the SymptomVp service and registers this presenter
 * as a listener on both; it must run before getContent. getContent may start the service when
 * auto-start is set, then builds the panel and shows the current state. Each service state change
 * is handled later on the Swing event thread, where the service state is read again and shown.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.TextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVp;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpListener;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SymptomVpState;
import com.teradyne.ds.gradex.authoring.AbstractSwingComponentPresenter;
import com.teradyne.ds.gradex.base.ModelEvent;
import com.teradyne.ds.gradex.base.ModelListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserProgressBarInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUIIndia;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This class contains the graphical part of the tactic: status text and progress bar.
 */
public class SymptomVpTacticSwingComponentPresenter extends AbstractSwingComponentPresenter implements ModelListener,SymptomVpListener{

	/**
	 * Width 0 with the delivery UI's status bar height; only the height fixes the panel's
	 * preferred size.
	 */
	private static final Dimension STATUS_BAR_SIZE = new Dimension(0, 
			SwingDeliveryUIIndia.getXdStatusBarHeight());

	private static final IBProtocol logger = IBProtocol.getLogger(SymptomVpTacticSwingComponentPresenter.class);

	private SymptomVpTactic tactic;
	private SymptomVp symptomVpService;
	private BrowserLabelInDia statusTextLabel;
	private JProgressBar progress;
	private ITextBlockMapper textBlockMapper;
	
	/**
	 * The object must be a SymptomVpTactic, or the cast throws. Also creates the text mapper used
	 * for all labels.
	 */
	@Override
	public void setObject(Object object){
		tactic = (SymptomVpTactic) object;
		symptomVpService = tactic.getSymptomVpFromConfiguration();
		tactic.addEventListener(this);
		symptomVpService.addServiceListener(this);
		textBlockMapper = new TextBlockMapper();
	}

	@Override
	public JComponent getContent(TacticModel model){		
		// Auto-start runs before the components exist, so a state change from startSymptomVp is
		// posted to the event queue and handled after this method returns.
		if(tactic.getIsAutoStart()){
			logger.info("AutoStart was enabled. Executing SymptomVp.");
			try{
				tactic.startSymptomVp();
			} catch (IOException e){
				// The IOException is passed to the presenter context on a worker thread rather
				// than on the calling thread.
				ThreadUtil.ensureOnWorkerThread(()-> getPresenterContext().handleException(e));
			}
		}
		
		BrowserLabelInDia headerTextLabel = new BrowserLabelInDia(textBlockMapper.getText(TBIDs.SYMPTOM_VP_ECU_SOFTWARE_PB));
		statusTextLabel = new BrowserLabelInDia();
		progress = createProgressBar();
		
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		JPanel panel = new JPanel(flowLayout);
		panel.setName("symptomVpStatusBar");
		panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		panel.setBackground(Color.GRAY);
		panel.add(headerTextLabel);
		panel.add(statusTextLabel);
		panel.add(progress);
		panel.setPreferredSize(STATUS_BAR_SIZE);
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		content.setOpaque(false);
		content.add(panel, BorderLayout.CENTER);
		
		// Sets the initial text from the service's current state, so the bar is correct even if no
		// change event follows.
		updateState();
		return content;
	}

	/**
	 * Relies on getContent having created statusTextLabel and progress. It reads the state from
	 * the service, not from the notification.
	 */
	private void updateState() {
		SymptomVpState state = symptomVpService.getState();
		switch(state) {
		case RESULT_AVAILABLE:
			// A non-empty EcuSymptomInfos list means new software text; an empty list means no new
			// software.
			if(!symptomVpService.getResult().getEcuSymptomInfos().isEmpty()){
				logger.debug("EcuSymptomInfos contains entries.");
				showState(textBlockMapper.getText(TBIDs.SYMPTOM_VP_NEW_SOFTWARE_AVAILABLE_PB));
			} else{
				logger.debug("EcuSymptomInfos is empty.");
				showState(textBlockMapper.getText(TBIDs.SYMPTOM_VP_NO_NEW_SOFTWARE_AVAILABLE_PB));
			}
			// Once a result is shown, the presenter unregisters from the service, so later state
			// changes no longer update this bar.
			symptomVpService.removeServiceListener(this);
			break;
		case NO_RESULT_AVAILABLE:
			showState(textBlockMapper.getText(TBIDs.SYMPTOM_VP_NOT_STARTED_PB));
			break;
		case SYMPTOM_VP_STARTED:
			showProgressBar();
			break;
		default:
			break;
		}
	}

	private void showProgressBar() {
		progress.setVisible(true);
		statusTextLabel.setText(textBlockMapper.getText(TBIDs.SYMPTOM_VP_STARTED_PB));
	}
	
	private void showState(String state){
		progress.setVisible(false);		
		statusTextLabel.setText(state);
	}

	private BrowserProgressBarInDia createProgressBar() {
		BrowserProgressBarInDia progressBar = new BrowserProgressBarInDia();
		progressBar.setIndeterminate(true);
		return progressBar;
	}

	/**
	 * Tactic events are received but have no effect.
	 */
	@Override
	public void eventOccurred(ModelEvent event){
	}
	
	@Override
	public void notifyStateChanged(SymptomVpState state){
		// Ignores the passed state and schedules updateState on the event thread, which reads the
		// state again; this keeps Swing updates off the service's thread.
		SwingUtilities.invokeLater(this::updateState);
	}
}
