/*
 * Runs one tactic invocation. It reads the configured usecase from the shared context and
 * dispatches it to the matching context operation, reporting any RuntimeException to the context
 * instead of letting it propagate.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp;

import com.ixtatia.ib.common.logger.IBProtocol;

class SymptomVpTacticExecuter {
	private static final IBProtocol logger = IBProtocol.getLogger(SymptomVpTacticExecuter.class);
	private final SyptomVpExecuterContext context;
	
	SymptomVpTacticExecuter(SyptomVpExecuterContext context){
		this.context = context;
	}
	
	public void execute(){
		try{
			SymptomVpTactic.Usecase usecase = context.getUsecaseAsEnum();		
			logger.info("Executing SymptomvpTactic with usecase: "+usecase);
			executeUsecase(usecase);
			
		} catch(RuntimeException e){
			logger.error("Uncaught Exception!", e);
			context.tacticException(e);
		}
	}
			
	/**
	 * Only CLEAR_SYMPTOMVP_RESULT calls tacticComplete in this class, and it does so after clear.
	 * Any value without a case does nothing.
	 */
	private void executeUsecase(SymptomVpTactic.Usecase usecase) {
		switch (usecase){
		case EXECUTE_SYMPTOMVP:
			context.executeSymptomVp();
			break;
		case SYMPTOMVP_RESULT_PRESENTER:
			context.displaySymptomVpServiceResult();
			break;
		case CLEAR_SYMPTOMVP_RESULT:
			context.clear();
			context.tacticComplete();
			break;
		default:
			break;
		}	
	}
}
