package com.ixtatia.ib.india.flash;

import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.value.IntegerValue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IbFlashtacticDataAccess {

	private IbFlashTactic ibflashtactic;

	private static final Logger logger = LogManager.getLogger(
			IbFlashtacticDataAccess.class);

	WorkingDataModel workingDataModel;
	/**
	 * @return the workingDataModel
	 */
	public WorkingDataModel getWorkingDataModel() {
		return workingDataModel;
	}

	/**
	 * @param workingDataModel the workingDataModel to set
	 */
	public void setWorkingDataModel(WorkingDataModel workingDataModel) {
		this.workingDataModel = workingDataModel;
	}



	/**
	 *The delay parameter name.
	 */
	private final String PARAMETER_DELAY="delayAfterEachFlashBlock";


	/**
	 * @param ibflashtactic the tactic whose data is accessed
	 */
	IbFlashtacticDataAccess(IbFlashTactic ibflashtactic) {
		logger.info("call made for the object creation");
		this.ibflashtactic = ibflashtactic;
		logger.debug("IbFlashTactic: "+ibflashtactic);

	}

	/**
	 * Builds the working data model from the tactic's settings.
	 *
	 * @param tacticContext the context in which the tactic runs
	 * @param accessibleAsam3dLink access to the ASAM 3D link
	 *
	 * @return the prepared working data model
	 */
	WorkingDataModel prepareWorkingData(TacticContext tacticContext,
			IbFlashTactic.IbFlashTacticAsam3dLinkAccess accessibleAsam3dLink){

		WorkingDataModel.WorkingDataModelBuilder wdmBuilder = new WorkingDataModel.WorkingDataModelBuilder();
		logger.info("Creating WorkingDataModelBuilder object");
		logger.debug("IbFlashTactic: "+ibflashtactic);

		// Flash keys, the sorting flag and the delay are read from the tactic now. Changes made to
		// the tactic after this call are not seen by the returned model.
		return
				wdmBuilder.withTacticContext(tacticContext)
				.withTacticModel(ibflashtactic)
				.withProgressListner(ibflashtactic)
				.withAuthorKeyAndSorting(ibflashtactic.getFlashkeysAsString(ibflashtactic.getFlashkeys()),
						ibflashtactic.getUseFWTypeForCFFSorting())
						.withAsam3dLinkAccess(accessibleAsam3dLink)
						.withDelayBetweenJobs(getDelayInMillis(ibflashtactic))
						.build();


	}

	/**
	 * Reads the delay between flash blocks configured by the author.
	 *
	 * @param ibflashtactic the tactic holding the delay parameter
	 * @return the delay in milliseconds, 0 if not configured
	 */
	long getDelayInMillis(IbFlashTactic ibflashtactic){
		/*
		 * The delay time in milli seconds, used if author has not configured delay
		 */
		long delayTime = 0;
		try{
			logger.debug("IbFlashTactic: "+ibflashtactic);
			// Looks up the integer atom that the manipulator added under the same name.
			IntegerValue intValue = (IntegerValue) ibflashtactic.getEnabledContentItem(PARAMETER_DELAY,IntegerValue.class,true);

			// Either a missing atom or an unset value falls back to the default of 0 ms.
			if(intValue!=null && intValue.getIntegerValue()!=null){
				// The value is converted through its string form, e.g. 500 becomes 500L. It is
				// returned without any range check.
				long value = Long.parseLong(intValue.getIntegerValue().toString());
				logger.info("Delay time between each flash block configured by author is : "+value+" ms ");
				return value;
			}
			else{
				logger.warn("Problem occured ,while reading the Delay time between each flash block parameter configured by the author");
				logger.warn("Using deafult delay : "+delayTime+" ms ");
			}
		}
		catch(AtomException atomExeption)

		{
			// An AtomException is logged and not rethrown; the caller gets 0 ms.
			logger.error(atomExeption);
			logger.warn("Atom Exception occured, while reading the Delay time between each flash block parameter configured by author ");
			logger.warn("Using default delay : "+delayTime+" ms ");

		}

		// Reached only on the fallback paths, so the result is always 0 here.
		return delayTime;

	}

}
