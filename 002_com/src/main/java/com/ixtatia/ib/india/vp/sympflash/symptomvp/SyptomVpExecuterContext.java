package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.io.IOException;

/**
 * Context which provides
 * <ul>
 *      <li> access to {@link SymptomVpTactic} </li>
 *      <li> execution of the symptom VP and display of its result
 *      <li> notification listener handling to inform the tactic listeners
 * </ul>
 */
class SyptomVpExecuterContext {

    /**
     * All three references are fixed at construction. Every callback goes to this one
     * tacticListener.
     */
    private final TacticListener tacticListener;
    private final TacticContext tacticContext;
    private final SymptomVpTactic symptomVpTactic;

    /**
     * @param pSsymptomVpTactic           tactic containing the logic <code>doInBackground</code>
     *           and other methods.
     */
    SyptomVpExecuterContext(SymptomVpTactic pSsymptomVpTactic, TacticListener pListener, TacticContext tacticContext) {
        this.symptomVpTactic = pSsymptomVpTactic;
        this.tacticListener = pListener;
        this.tacticContext = tacticContext;
    }

    /**
     * Return to calling worker that an exception occurred on tactic layer.
     * @param pException exception that caused the error
     */
    void tacticException(RuntimeException pException) {
        // This context, not the tactic, is given as the source of the event.
        ExceptionEvent exceptionEvent = new ExceptionEvent(this, pException);
        tacticListener.tacticException(exceptionEvent);
    }

    /**
     * Inform listeners of successfully end of the {@link SymptomVpTactic}.
     */
    void tacticComplete() {
        tacticListener.tacticComplete(TacticModel.defaultResult);
    }

    /**
     * Returns usecase of the given {@link SymptomVpTactic}.
     * 
     * @return the usecase of the tactic
     */
    SymptomVpTactic.Usecase getUsecaseAsEnum() {
        return symptomVpTactic.getUsecaseAsEnum();
    }
    
    
    /**
     * Clear configuration.
     */
    void clear() {
        // Clears only the "Config_SymptomVpTactic" entry, and only for the tactic's current
        // session.
        symptomVpTactic.getConfiuration().clear("Config_SymptomVpTactic", symptomVpTactic.getSession());
    }
    
    /**
     * Display the result of the symptom VP service via the tactic's presentation.
     */
    void displaySymptomVpServiceResult() {
        Presentation p = tacticContext.getPresentation();
        // The tactic becomes the presenter model. SimplePresenterListener forwards the presenter's
        // outcome to the same tacticListener.
        p.addPresenterModel(symptomVpTactic,
                new SimplePresenterListener(p, symptomVpTactic, tacticListener));
    }
    
    /**
     * The listener gets exactly one callback: tacticComplete after startSymptomVp returns, or
     * tacticException if it throws an IOException. A RuntimeException propagates and sends
     * neither.
     */
    void executeSymptomVp() {
        try {
            symptomVpTactic.startSymptomVp();
            tacticListener.tacticComplete(TacticModel.defaultResult);
        } catch (IOException e) {
            tacticListener.tacticException(new ExceptionEvent(this, e));
        }
    }
    
}
