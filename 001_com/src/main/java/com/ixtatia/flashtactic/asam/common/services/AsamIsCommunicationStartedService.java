package com.ixtatia.flashtactic.asam.common.services;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Responsible service to query the communication status.
 */
class AsamIsCommunicationStartedService {

  /**
   * Logger for this class
   */
  private static final Logger logger =
      LogManager.getLogger(AsamIsCommunicationStartedService.class);

  /**
   * The Asam3D Link to be used
   */
  private final ICAsam3dLink activeAsam3dLink;

  /**
   * The tactic context and model which we used as an ifc to call a Fusoko library functionality.
   */
  private final WorkingDataModel tacticContextAndModel;

  /**
   * Fusoko wrapper which we use to call the communication api.
   */
  private final FusokoComWrapper fusokoComm;

  /**
   * Ctor.
   *
   * @param activeAsam3dLink the Asam 3D Link to use
   * @param tacticContextAndModel the tactic context and tactic model.
   */
  AsamIsCommunicationStartedService(ICAsam3dLink activeAsam3dLink,
                                    WorkingDataModel tacticContextAndModel) {
    super();
    this.activeAsam3dLink = activeAsam3dLink;
    this.tacticContextAndModel = tacticContextAndModel;
    this.fusokoComm = new FusokoComWrapper();
  }

  /**
   * Takes the wrapper ready-made so a replacement can be supplied instead of the default one.
   */
  AsamIsCommunicationStartedService(ICAsam3dLink activeAsam3dLink,
                                    WorkingDataModel tacticContextAndModel,
                                    FusokoComWrapper fusokoComm) {
    super();
    this.activeAsam3dLink = activeAsam3dLink;
    this.tacticContextAndModel = tacticContextAndModel;
    this.fusokoComm = fusokoComm;
  }

  /**
   * Call the communication API method to query communication status.
   *
   * @return true, if communication has been started on the active link.
   * @throws AsamAccessException
   *           if we are unable to get the communication status.
   */
  boolean execute() throws AsamAccessException {

    try {

      // Context and model are read from the working data model on each call, so the values current
      // at call time are passed.
      return this.fusokoComm.isCommStarted(this.activeAsam3dLink,
                                           this.tacticContextAndModel.getTacticContext(),
                                           this.tacticContextAndModel.getTacticModel());

    } catch (CommunicationException e) {
      // Wrapped so callers only handle AsamAccessException. This error entry is written whatever
      // event-logging flag the calling service uses.
      logger.error("FuSoKoComm.isCommStarted failed", e);
      throw new AsamAccessException("isCommunicationStarted failed", e);
    }
  }

}
