/*
 * Applies a change to one of three use-case selections, ASCC, DBL and FBS4, of which only one may
 * be active. Each setter stores the value in the nucleus and fires a property change carrying the
 * old value. Only when the tactic has children does it clear the other two selections and rebuild
 * the tactic's variables through the helper. Clearing calls go through setters that fire their own
 * events and may run their own child handling before the caller removes and re-adds variables.
 * Helper exceptions are logged, not propagated.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.TacticUseCases;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.exception.IndiaException;

class IbAsccTacticUsecaseSetter {
    
    private static final IBProtocol logger = IBProtocol.getLogger(IbAsccTacticUsecaseSetter.class);
    
    private final IbAsccTactic tactic;
    private final IbAsccTacticHelper ibAsccTacticHelper;
    
    IbAsccTacticUsecaseSetter(final IbAsccTactic tactic, final IbAsccTacticHelper ibAsccTacticHelper) {
        this.tactic = tactic;
        this.ibAsccTacticHelper = ibAsccTacticHelper;
    }
    
    /**
     * The nucleus update and event happen first and always, even when the tactic has no children.
     */
    void setASCCUseCase(Object useCase){
        Object old = ((IbAsccTacticNucleus)this.tactic.getNucleus()).setASCCUseCase(useCase);
        this.tactic.firePropertyChange("ASCCUseCase", old, useCase);
        
        if (this.tactic.hasChildren()) {
            
            // Selections are read back as enums after storing, so asccusecase reflects the value
            // just set.
            TacticUseCases asccusecase = this.tactic.getASCCUseCaseAsEnum();
            DblUseCases dblusecase         = this.tactic.getDBLUseCaseAsEnum();
            Fbs4UseCases fbs4usecase     = this.tactic.getFbs4UseCaseAsEnum();
            
            // When the new ASCC selection is none, nothing further happens and the existing
            // variables are kept.
            if (!asccusecase.equals(TacticUseCases.NO_USECASE_SELECTED)) {
                
                // Resetting the other selections to 0 keeps a single use case active; each reset
                // fires its own property change.
                if (!dblusecase.equals(DblUseCases.NO_USECASE_SELECTED))     {this.setDBLUseCase(0);}
                if (!fbs4usecase.equals(Fbs4UseCases.NO_USECASE_SELECTED))    {this.setFbs4UseCase(0);}
                
                {
                    
                    // Old variables are removed before the new set is added; if addVariablesAscc
                    // throws, the tactic is left without these variables.
                    this.ibAsccTacticHelper.removeVariables();
                    
                    try {
                        this.ibAsccTacticHelper.addVariablesAscc(asccusecase);
                    } catch (IndiaException | IndiaAccessException e) {
                        logger.error(e.getMessage(), e);
                    }
                    
                }
            }
        }
    }
    
    void setDBLUseCase(Object dbluseCase){
        
        Object old = ((IbAsccTacticNucleus)this.tactic.getNucleus()).setDBLUseCase(dbluseCase);
        this.tactic.firePropertyChange("DBLUseCase", old, dbluseCase);
        
        if (this.tactic.hasChildren()) {
            
            TacticUseCases asccusecase = this.tactic.getASCCUseCaseAsEnum();
            DblUseCases dblusecase         = this.tactic.getDBLUseCaseAsEnum();
            Fbs4UseCases fbs4usecase     = this.tactic.getFbs4UseCaseAsEnum();
            
            // Only the listed DBL use cases rebuild variables, and choosing none simply removes
            // them.
            switch (dblusecase) {
            case NO_USECASE_SELECTED :
                this.ibAsccTacticHelper.removeVariables();
                break;
            
            case SET_CACHE_SERIENNUMMER : 
            case GET_FDOK              :
            case GET_VEHICLEDOCU       :
            case GET_MAINTENANCE_DATA  :
            case GET_USER_DATA         :
            case DO_REDOC_SYNCHRON       :
            case DO_REDOC_ASYNCHRON       :
                // Don't forget to clear the Usecase variables of ASCC and FBS4 -  only 1 UC possible 
                if (!asccusecase.equals(TacticUseCases.NO_USECASE_SELECTED))        {this.tactic.setASCCUseCase(0);}
                if (!fbs4usecase.equals(Fbs4UseCases.NO_USECASE_SELECTED))            {this.setFbs4UseCase(0);}
                
                {
                    
                    // The same remove-then-add order as the ASCC path is used; a helper failure is
                    // logged and leaves the variables removed.
                    this.ibAsccTacticHelper.removeVariables();
                    
                    try {
                        this.ibAsccTacticHelper.addVariablesDbl(dblusecase);
                    } catch (IndiaException | IndiaAccessException e) {
                        logger.error(e.getMessage(), e);
                    }
                    
                }
                break;
                
            default:
                // Any other DBL use case is logged and the nucleus value is set back to the
                // previous one.
                logger.error("UseCase '" + dblusecase.toString() + "' not yet implemented.");
                ((IbAsccTacticNucleus)this.tactic.getNucleus()).setDBLUseCase(old);
            }
            
        }
    }
    
    void setFbs4UseCase(final Object fbs4useCase) {
        Object old = ((IbAsccTacticNucleus)this.tactic.getNucleus()).setFbs4UseCase(fbs4useCase);
        this.tactic.firePropertyChange("Fbs4UseCase", old, fbs4useCase);
        
        if (this.tactic.hasChildren()) {
            TacticUseCases asccusecase = this.tactic.getASCCUseCaseAsEnum();
            DblUseCases dblusecase         = this.tactic.getDBLUseCaseAsEnum();
            Fbs4UseCases fbs4usecase     = this.tactic.getFbs4UseCaseAsEnum();
            
            // Mirrors the ASCC path: an FBS4 selection of none changes nothing beyond the stored
            // value and event.
            if (!fbs4usecase.equals(Fbs4UseCases.NO_USECASE_SELECTED)) 
{
                if (!asccusecase.equals(TacticUseCases.NO_USECASE_SELECTED))     {this.tactic.setASCCUseCase(0);}
                if (!dblusecase.equals(DblUseCases.NO_USECASE_SELECTED)) {this.setDBLUseCase(0);}
                {
                    // The existing variables are removed first and then rebuilt for the chosen
                    // FBS4 use case.
                    this.ibAsccTacticHelper.removeVariables();
                    try {
                        this.ibAsccTacticHelper.addVariablesFbs4(fbs4usecase);
                    } catch (IndiaException | IndiaAccessException e) {
                        logger.error(e.getMessage(), e);
                    }
                    
                }
            }
        }
    }
}
