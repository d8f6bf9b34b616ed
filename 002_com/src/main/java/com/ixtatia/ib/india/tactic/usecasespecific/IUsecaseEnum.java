package com.ixtatia.ib.india.tactic.usecasespecific;

/**
 * Interface to be implemented by enums that provide usecase information for the usecase-specific tactic-property extensions.
 * @see UsecasePropertyDescriptor
 */
interface IUsecaseEnum
{
    /**
     * @return the tag that is used to identify the usecase via the usecase property
     */
    String getUsecaseTag();

    /**
     * @return the tag that is used in the XML file to identify the usecase
     */
    String getUsecaseXmlTag();

    /**
     * @return the class (to be a sub-type of {@link IUsecaseModel}) that attaches the model parameters to the tactic
     */
    Class<? extends IUsecaseModel> getUsecaseModelClass();
}
