package com.ixtatia.ib.india.flash;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.AsamStartComm;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.flash.util.IProgressListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fields are set only through the builder and have no setters, so a built model does not change
 * afterwards.
 */
public class WorkingDataModel {


	private static final Logger logger = LogManager.getLogger(WorkingDataModel.class);


	private TacticContext tacticContext;
	private TacticModel tacticModel;
	private IProgressListener progressListener;
	private IAsam3dLinkAccess asam3dLinkAccess;
	private String authorsFlashKeys;
	private boolean useFWTypeForCFFSorting;
	private long delayBetweenJobs;

	/**
	 * Any field that is never set stays null, false or 0 in the built model.
	 */
	public static class WorkingDataModelBuilder{

		private TacticContext tacticContext;
		private TacticModel tacticModel;
		private IProgressListener progressListener;
		private IAsam3dLinkAccess asam3dLinkAccess;
		private String authorsFlashKeys;
		private boolean useFWTypeForCFFSorting;
		private long delayBetweenJobs;

		/**
		 * @param tacticContext the tacticContext to set
		 */
		public WorkingDataModelBuilder withTacticContext(TacticContext tacticContext) {
			this.tacticContext = tacticContext;
			return this;
		}

		/**
		 * @param tacticModel the tacticModel to set
		 */
		public WorkingDataModelBuilder withTacticModel(TacticModel tacticModel) {
			this.tacticModel = tacticModel;
			return this;
		}

		/**
		 * @param progressListener the progressListener to set
		 */
		public WorkingDataModelBuilder withProgressListner(IProgressListener progressListener) {
			this.progressListener = progressListener;
			return this;
		}

		/**
		 * @param authorsFlashKeys the flash keys configured by the author
		 * @param useFWTypeForCFFSorting whether the firmware type is used for CFF sorting
		 * @return WorkingDataModelBuilder
		 */
		public WorkingDataModelBuilder withAuthorKeyAndSorting(String authorsFlashKeys,boolean useFWTypeForCFFSorting) {
			this.authorsFlashKeys = authorsFlashKeys;
			this.useFWTypeForCFFSorting = useFWTypeForCFFSorting;
			return this;
		}

		/**
		 * @param asam3dLinkAccess the asam3dLinkAccess to set
		 */
		public WorkingDataModelBuilder withAsam3dLinkAccess(IAsam3dLinkAccess asam3dLinkAccess) {
			this.asam3dLinkAccess = asam3dLinkAccess;
			return this;
		}

		/**
		 * @param tMillis the delay between jobs in milliseconds
		 */
		public WorkingDataModelBuilder withDelayBetweenJobs(long tMillis) {
			// No validation is done; an unset delay is 0.
			this.delayBetweenJobs = tMillis;
			return this;
		}

		/**
		 * Each call creates a new model from the builder's current values, so the builder can be
		 * reused afterwards.
		 */
		public WorkingDataModel build() {
			return new WorkingDataModel(this);
		}
	}


	/**
	 * Copies every builder field. A new field must be added here as well as in the builder, or it
	 * is silently dropped.
	 */
	public WorkingDataModel(WorkingDataModelBuilder builder) {
		this.tacticContext = builder.tacticContext;
		this.tacticModel = builder.tacticModel;
		this.progressListener = builder.progressListener;
		this.asam3dLinkAccess = builder.asam3dLinkAccess;
		this.authorsFlashKeys = builder.authorsFlashKeys;
		this.useFWTypeForCFFSorting = builder.useFWTypeForCFFSorting;
		this.delayBetweenJobs = builder.delayBetweenJobs;

	}



	/**
	 * Creates the start communication for the active ASAM 3D link.
	 *
	 * @throws AsamAccessException
	 */
	public AsamStartComm getAsamStartComm() throws AsamAccessException{
		// Creates a new AsamStartComm on every call and passes this model to it. Throws
		// NullPointerException if no link access was set.
		return new AsamStartComm(asam3dLinkAccess.getActiveAsam3dLink(), this);
	}




	/**
	 * @return the tacticContext
	 */
	public TacticContext getTacticContext() {
		return tacticContext;
	}




	/**
	 * @return the tacticModel
	 */
	public TacticModel getTacticModel() {
		return tacticModel;
	}




	/**
	 * @return the progressListener
	 */
	public IProgressListener getProgressListener() {
		return progressListener;
	}




	/**
	 * @return the asam3dLinkAccess
	 */
	public IAsam3dLinkAccess getAsam3dLinkAccess() {
		return asam3dLinkAccess;
	}




	/**
	 * @return the authorsFlashKeys
	 */
	public String getAuthorsFlashKeys() {
		return authorsFlashKeys;
	}




	/**
	 * @return the useFWTypeForCFFSorting
	 */
	public boolean isUseFWTypeForCFFSorting() {
		return useFWTypeForCFFSorting;
	}




	/**
	 * @return the delayBetweenJobs
	 */
	public long getDelayBetweenJobs() {
		return delayBetweenJobs;
	}




}
