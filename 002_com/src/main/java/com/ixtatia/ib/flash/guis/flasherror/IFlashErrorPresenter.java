package com.ixtatia.ib.flash.guis.flasherror;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The view's Yes and No button actions call doYes and doNo on this presenter.
 */
public interface IFlashErrorPresenter
{

   /**
    * presents the view to the user.
    */
   void present ();

   /**
    * @return FlashErrorGuiReaction
    * @throws ControlFlowException
    */
   FlashErrorGuiReaction getReaction () throws ControlFlowException;

   /**
    * Action
    */
   void doNo ();

   /**
    * Action
    */
   void doYes ();

}
