/*
 * Shows a flash failure as a Swing page of error, remedy, retry and support texts, with YES and NO
 * buttons, and returns the user's choice once. createMainPanel picks the error texts from the
 * flags and result code in the data, checking the battery problem first, then the DoIP activation
 * problem, then the result code. When the data asks for a counter, a java.util.Timer ticks once a
 * second and hands each tick to the Swing event thread, which counts down and presses YES by
 * itself at zero. Button presses and the timeout both go through callNotifyResult, which forwards
 * only the first event to the base listener and stops the timer.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.FreeMessageText;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresentationContentBuilder;
import com.ixtatia.ib.common.gui.components.ButtonPanel;
import com.ixtatia.ib.common.gui.components.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.ButtonPanelListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.FlashErrorPresDataUtil;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.views.IScreenshotRelevant;
import com.google.common.base.Strings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FlashErrorPresViewSync extends ViewBasis implements IScreenshotRelevant {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashErrorPresViewSync.class);

    private final JPanel mainPanel;
    private final FlashErrorPresData data;
    /**
     * With no initial delay the first tick runs at once, so a configured pause of 3 shows 2, 1, 0
     * and presses YES on the fourth tick, about three seconds after start.
     */
    private static final long TIMER_DELAY = 0L;
    private static final long TIMER_PERIOD = 1000L;
    /**
     * Used to check if result has already been delivered to avoid sending it again.
     */
    private boolean notifyGuiActivated = true;
    /**
     * Null while no countdown runs; set only by startTimerAndAddViewToAbortService and cleared
     * again when stopped.
     */
    private Timer timer;
    private final JLabel label;
    /**
     * Seconds left before the automatic YES, read from the configured constants and changed only
     * inside the lock on the event thread.
     */
    private int iCounter;

    /**
     * Guards the check, decrement and label update of the countdown in notifyProgress.
     */
    private final Object lock = new Object();

    private final ComponentFactory componentFactory;
    
    public FlashErrorPresViewSync(IViewManager iViewManager, FlashErrorPresData data) {
    	super(iViewManager);
    	componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
    	// A configured value of 0 or less makes the first tick press YES at once.
    	iCounter = ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).getDefaultPauseSecondsForAutomaticFlashErrorRetry(); 
        this.data = data;
        // The label must exist before createMainPanel, because the countdown row adds this same
        // instance; it keeps this text until the first tick replaces it.
        this.label = componentFactory.createLabel("No Value");
        
        JPanel contentPanel = createMainPanel();
        contentPanel.setName("FlashErrorView");

        ButtonPanelListener resultListenerOnEdt = createListener();
        // The panel gets the base class disabler, so disableButtons and the base listener switch
        // these same buttons off after a press.
        ButtonPanel buttonPanel = new ButtonPanel(resultListenerOnEdt, getButtonDisabler());
        buttonPanel.setButtonEnabled(ButtonPanelElement.NO, true);
        buttonPanel.setButtonEnabled(ButtonPanelElement.YES, true);
        this.mainPanel = IbPanelHelper.wrapContentAndButtonPanelInScrollPane(componentFactory, contentPanel, buttonPanel.getPanel());
        // The timer starts last, after the whole panel and its label are built, because its first
        // tick runs with no delay.
        if(this.data.isRunCounter()){
        	startTimerAndAddViewToAbortService();
        }
    }
    
	private ButtonPanelListener createListener() {
		return new ButtonPanelListener() {
			@Override
			public void buttonPressed(ButtonPanelElement elementPressed) {
				// Goes through the once-only gate rather than straight to the base listener, so a
				// click racing the timeout cannot send a second result.
				callNotifyResult(elementPressed);				
			}
		};
	}
    
    private JPanel createMainPanel(){
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		ErrorSessionInfo errorSessionInfo = this.data.getErrorSessionInfo();
		
		JPanel headingPanel = ErrorPresentationContentBuilder.createHeadingPanelError(componentFactory,textBlockMapper);
		JPanel reportPanel = ErrorPresentationContentBuilder.createReportPanel(componentFactory, textBlockMapper);
		
		JPanel errorContentPanel = null;
		ErrorCodeMessages errorMessages = new ErrorCodeMessages();
		// Only one of the three error sections is built: battery voltage wins over DoIP
		// activation, which wins over the result-code texts.
		if(this.data.isBShowBatteryProblem()){	
			errorMessages.addMessage(ErrorCodeMessageType.ERROR,TBIDs.BATTERY_VOLTAGE_NOK);
			// The limit is joined with a unit suffix, so a low limit of 11.5 becomes "11.5 V"
			// before it fills the text block.
			String voltageLowV = "" + ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties().getBatteryVoltageLow() +" V";
			String voltageHighV = "" + ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties().getBatteryVoltageHigh() +" V";
			errorMessages.addMessage(ErrorCodeMessageType.ERROR, textBlockMapper.getText(TBIDs.BATTERY_VALUES_SHOULD_BE_BETWEEN, voltageLowV, voltageHighV));
			errorContentPanel = ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory, textBlockMapper, ErrorCodeMessageType.ERROR, errorMessages);
		}
		else if(this.data.isBShowDoipEthernetActivationProblem()){	
			errorMessages.addMessage(ErrorCodeMessageType.ERROR,TBIDs.DOIP_ETHERNET_ACTIVATION_HELP);
			errorMessages.addMessage(ErrorCodeMessageType.ERROR,TBIDs.DOIP_ETHERNET_ACTIVATION_FAILED);
			errorContentPanel = ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory, textBlockMapper, ErrorCodeMessageType.ERROR, errorMessages);
		}else{
			errorContentPanel = addErrorText(errorMessages, this.data, componentFactory, textBlockMapper);
		}
		
		//remedy messages for dealing with the error
		JPanel solutionPanel;
		// The remedy entries go into the same collection that already holds the error entries, and
		// this panel is asked for the REMEDY type only.
		if(this.data.showAbhilfeTexte()){
			errorMessages.addMessage(ErrorCodeMessageType.REMEDY,TBIDs.ONBOARD_POWER_SUPPLY_CONNECT_CHARGER);
			errorMessages.addMessage(ErrorCodeMessageType.REMEDY,TBIDs.MUX);
			errorMessages.addMessage(ErrorCodeMessageType.REMEDY,TBIDs.IGNITION);
			solutionPanel = ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory, textBlockMapper, ErrorCodeMessageType.REMEDY, errorMessages);
		}
		else{
			// solutionPanel and retryPanel can stay null and are still passed in the component
			// array below.
			solutionPanel = null;
		}
		
		//text to reassure user about the retry process
		String strRetry = textBlockMapper.getText(TBIDs.RETRY_PROCESS);
		JPanel retryTextArea = IbPanelHelper.createTextPanel(componentFactory, new String[]{strRetry});
		//text with the countdown until the automatic retry
		JPanel retryPanel = null;
		if(this.data.isRunCounter()){
			String strFlashRetry = textBlockMapper.getText(TBIDs.FLASH_RETRY);
			// The row is built only when the counter will run, matching the constructor's check of
			// the same flag.
			retryPanel = getCounterItem(componentFactory, strFlashRetry, label);
		}
		//only for generating free space before the last text block
		JPanel placeholderPanel = new JPanel();
		placeholderPanel.setBackground(Color.WHITE);
		
		//text to tell the user about contacting support
		JPanel supportHintPanel = ErrorPresentationContentBuilder.createSupportHintPanel(componentFactory, textBlockMapper);
		
		// The array order is the top-to-bottom order of the sections on the page.
		JPanel mainContentPanel = IbPanelHelper.createPanelWithPassedComponents(true, new JComponent[]{headingPanel,
				reportPanel, errorContentPanel,solutionPanel,retryTextArea,retryPanel,placeholderPanel,supportHintPanel});
		return mainContentPanel;
    }

    private JPanel getCounterItem(ComponentFactory componentFactory, String text, JLabel counterLabel) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBackground(Color.white);

        final JLabel textLabel = componentFactory.createLabel(text);
        panel.add(textLabel);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        // This is the shared field label, so later setText calls in notifyProgress change the
        // number shown in this row.
        panel.add(counterLabel);
        return panel;
    }

	/**
	 * Safety measure prohibiting, that the result eg new flash error cycle gets not triggered twice for one error.
	 *
	 * @param elementPressed the element pressed
	 */
	private synchronized void callNotifyResult(ButtonPanelElement elementPressed) {
		// The flag is cleared before the listener is called, and the method is synchronized, so a
		// timeout and a click can never both get past this check.
		if(notifyGuiActivated){
			notifyGuiActivated = false;
			// Buttons are disabled before the result is handed on, so no further click reaches
			// this view while the waiting caller wakes up.
			disableButtons();
			getGuiListener().buttonPressed(elementPressed);
			// Stopping here also ends the countdown when the user answers first; a tick already
			// queued on the event thread may still run, but the cleared flag blocks it.
			stopTimerAndDeleteFromAbortService();
			logger.info("callNotify called first - We forward this buttonEvent");
		}else{
			logger.info("callNotify called twice - We ignore/block this buttonEvent");
		}
	}

    private void startTimerAndAddViewToAbortService() {
        // The thread name is built from the class name and the data's diogenes name, which tells
        // timer threads apart in logs and thread dumps.
        timer = new Timer(ThreadUtil.createIbTimerThreadName(this.getClass().getSimpleName(), data.getDiogenesName()));
        timer.scheduleAtFixedRate(new FlashErrorTimerTask(this), TIMER_DELAY, TIMER_PERIOD);
        logger.info("add Observer to abortService name= " + this.getViewName());
    }

    private void stopTimerAndDeleteFromAbortService() {
        // The null check makes this safe to call repeatedly, as it is from callNotifyResult,
        // notifyProgress and cleanUp.
        if (timer != null) {
            logger.info("stop Timer and delete view [name=" + getViewName() + "] from observation of AbortService");
            timer.cancel();
            timer = null;
        }
    }

    private void notifyProgress() {
        // Runs on the timer thread but moves all work to the Swing event thread, because the label
        // may only be changed there.
        SwingUtilities.invokeLater(() -> {
            synchronized (lock) {
                // The zero check comes before the decrement, so the label shows 0 for one full
                // period before YES is pressed.
                if (iCounter <= 0) {
                    logger.info("Timer finished.");
                    logger.info("call notify using Button yes" + getViewName());
                    // The timer is cancelled first so that no further tick is queued after the
                    // automatic answer.
                    stopTimerAndDeleteFromAbortService();
                    callNotifyResult(ButtonPanelElement.YES);
                } else {
                    iCounter--;
                    label.setText(Integer.toString(iCounter));
                }
            }
        });
    }

    /**
     * Static so that it holds only the view it is given; each run just hands the tick to that
     * view.
     */
    private static class FlashErrorTimerTask extends TimerTask {

        private final FlashErrorPresViewSync ibFlashErrorPres;

        @Override
        public void run() {
            ibFlashErrorPres.notifyProgress();
        }

        public FlashErrorTimerTask(FlashErrorPresViewSync flashErrorView) {
            ibFlashErrorPres = flashErrorView;
        }
    }

    private JPanel addErrorText(ErrorCodeMessages errorMessages, FlashErrorPresData data, ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		// The general programming-failed text is always first; what follows depends on the result
		// code, and codes not listed below add nothing more.
		errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.SGPROG_NOK);
		// Built once up front, but added only for the bootmode, comparison, download, post-flash
		// callback and reset callback results.
		Optional<ErrorCodeMessage> bootmodeMessage = createBootmodeMessage(textBlockMapper, data);
		switch (data.getRes()) {
			case FINGERPRINT_ERROR:
				errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.FINGERPRINT);
				Optional<ErrorCodeMessage> invalidFingerprintMessage = createInvalidFingerprintMessage(data, textBlockMapper);
				if (invalidFingerprintMessage.isPresent()) {
					errorMessages.addMessage(invalidFingerprintMessage.get());
				}
				break;
			// Both mismatch kinds share one heading and leave the detail lines to
			// FlashErrorPresDataUtil.
			case FW_MISMATCH_HWSW:
			case FW_MISMATCH_SWSW:
				errorMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.FW_MISMATCH);
				new FlashErrorPresDataUtil(textBlockMapper, data).addMismatchMessages(errorMessages);
				break;
			case BOOTMODE_VIA_CONTEXT:
				if (bootmodeMessage.isPresent()) {
					errorMessages.addMessage(bootmodeMessage.get());
				}
				break;
			case COMPARISON_FAILED:
				if (bootmodeMessage.isPresent()) {
					errorMessages.addMessage(bootmodeMessage.get());
				}
				ErrorCodeMessage successMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, TBIDs.SUC);
				// The flag true goes with the success heading and false with the failure heading,
				// each list joined with ", ".
				successMessage.addMessageText(new FreeMessageText(data.getFlashkeys().getFwSnrAsString(", ", true)));
				errorMessages.addMessage(successMessage);
				ErrorCodeMessage unSuccessMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, TBIDs.UNSUC);
				unSuccessMessage.addMessageText(new FreeMessageText(data.getFlashkeys().getFwSnrAsString(", ", false)));
				errorMessages.addMessage(unSuccessMessage);
				break;
			case DOWNLOAD_ERROR:
				if (bootmodeMessage.isPresent()) {
					errorMessages.addMessage(bootmodeMessage.get());
				}
				break;
			case CB_POST_FLASH_OK_NOK_FAILED:
				// A literal string, not a text block id, so this line is not translated.
				errorMessages.addMessage(ErrorCodeMessageType.ERROR, "Callback ok/nok post flash failed!");
				if (bootmodeMessage.isPresent()) {
					errorMessages.addMessage(bootmodeMessage.get());
				}
				break;
			case CB_RESET_FAILED:
        	    // The reset text is always added for this code, and the bootmode text follows it
        	    // when present.
        	    errorMessages.addMessage(createResetMessage(data, textBlockMapper));
        	    if (bootmodeMessage.isPresent()) {
        		errorMessages.addMessage(bootmodeMessage.get());
				}
				break;
			case SIM_NOK:
				errorMessages.addMessage(ErrorCodeMessageType.ERROR, "Simulate successfull programming is false.");
				break;
			default:
				break;
		}
		return ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory, textBlockMapper, ErrorCodeMessageType.ERROR, errorMessages);
	}

    private Optional<ErrorCodeMessage> createInvalidFingerprintMessage(FlashErrorPresData data, ITextBlockMapper textBlockMapper) {
        String strInvalidFingerprintKeys = data.getStringOfInvalidFingerprintFlashkeys();
        // Both null and empty count as no invalid keys, giving an empty Optional.
        if (!Strings.isNullOrEmpty(strInvalidFingerprintKeys)) {
            // The translated heading and the key list are joined with ": ", and the same text is
            // also written to the error log.
            String messageText = textBlockMapper.getText(TBIDs.FINGERPRINT_SOFTWARE) + ": " + strInvalidFingerprintKeys;
            ErrorCodeMessage errorCodeMessage = new ErrorCodeMessage(ErrorCodeMessageType.ERROR, messageText);
            logger.error(messageText);
            return Optional.of(errorCodeMessage);
        }
        return Optional.empty();
    }
    
    private ErrorCodeMessage createResetMessage(FlashErrorPresData data, ITextBlockMapper textBlockMapper) {
		String strReset = "";
		String ecuName = data.getStrEcuName();
		// With a name, the text block fills its parameter with it; without one, the placeholder is
		// cut out below.
		if (ecuName != null) {
		    strReset = textBlockMapper.getText(TBIDs.RESET, ecuName);
		} else {
		    strReset = textBlockMapper.getText(TBIDs.RESET);
		    // The pattern removes two single quotes, a brace, one digit, a brace and two single
		    // quotes, so "''{0}''" disappears, while a two-digit index such as "''{10}''" stays.
		    strReset = strReset.replaceAll("''" + "\\{\\d" + "}''", "");
		}

		return new ErrorCodeMessage(ErrorCodeMessageType.ERROR, strReset);
    }
    
    private Optional<ErrorCodeMessage> createBootmodeMessage(ITextBlockMapper textBlockMapper, FlashErrorPresData data) {

		// Without the bootmode flag no message is built, so every caller checks isPresent first.
		if (data.isBBootmode()) {
		    String strBootmode = "";
		    String ecuName = data.getStrEcuName();
		    if (ecuName != null) {
		    	strBootmode = textBlockMapper.getText(TBIDs.BOOTMODE, ecuName);
		    } else {
		    	strBootmode = textBlockMapper.getText(TBIDs.BOOTMODE);
		    	// Same placeholder removal as in createResetMessage, for when no ECU name is
		    	// known.
		    	strBootmode = strBootmode.replaceAll("''" + "\\{\\d" + "}''", "");
		    }
		    return Optional.of(new ErrorCodeMessage(ErrorCodeMessageType.ERROR, strBootmode));
		}

		return Optional.empty();
    }
    
	@Override
	public void cleanUp() {
		stopTimerAndDeleteFromAbortService();
	}

	@Override
	public Component setUpPanel() {
		// Returns the panel built in the constructor, so every call gives the same component.
		return mainPanel;
	}

	@Override
	public void viewHasBeenShown() {
		
	}

	@Override
	public String getViewName() {
		// Fixed name, also used in the timer and countdown log lines.
		return "Flash Error Presenter View";
	}
	
	@Override
	public boolean saveScreenAsScreenshot() {
		// Always true, so this view is always marked for a screenshot.
		return true;
	}
}
