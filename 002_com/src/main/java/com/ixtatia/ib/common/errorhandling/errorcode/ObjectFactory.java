/*
 * JAXB registry for this package. The XmlRegistry annotation lets a JAXBContext built on the
 * package or on this class find the bound types through the create methods. Each method returns a
 * new, empty instance, with list fields already holding empty lists. Nested types get method names
 * that join the outer and inner class names. A new bound class added to the package needs a
 * matching create method here, or contexts built from the package will not know it.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlRegistry;



@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    /**
     * Factory for the root element, the only class here marked XmlRootElement.
     */
    public ErrorCodeDefinitions createErrorCodeDefinitions() {
        return new ErrorCodeDefinitions();
    }

    public BusinesscasesType createBusinesscasesType() {
        return new BusinesscasesType();
    }

    public WorkflowType createWorkflowType() {
        return new WorkflowType();
    }

    public ErrorIDsType createErrorIDsType() {
        return new ErrorIDsType();
    }

    public ErrorsType createErrorsType() {
        return new ErrorsType();
    }

    public ErrorContentType createErrorContentType() {
        return new ErrorContentType();
    }

    /**
     * Constants and its nested HotlineHints are inner anonymous types, so they are reached only
     * through these joined-name methods.
     */
    public ErrorCodeDefinitions.Constants createErrorCodeDefinitionsConstants() {
        return new ErrorCodeDefinitions.Constants();
    }

    public ErrorCodeDefinitions.DefaultSource createErrorCodeDefinitionsDefaultSource() {
        return new ErrorCodeDefinitions.DefaultSource();
    }

    public SourceType createSourceType() {
        return new SourceType();
    }

    public PlaceholderType createPlaceholderType() {
        return new PlaceholderType();
    }

    public TextBlockIdType createTextBlockIdType() {
        return new TextBlockIdType();
    }

    public SpecificMessageType createSpecificMessageType() {
        return new SpecificMessageType();
    }

    public HotlineHintTextType createHotlineHintTextType() {
        return new HotlineHintTextType();
    }

    public MessagesType createMessagesType() {
        return new MessagesType();
    }

    public HotlineHintType createHotlineHintType() {
        return new HotlineHintType();
    }

    public TextType createTextType() {
        return new TextType();
    }

    public ErrorType createErrorType() {
        return new ErrorType();
    }

    public BusinesscaseType createBusinesscaseType() {
        return new BusinesscaseType();
    }

    public FreeTextType createFreeTextType() {
        return new FreeTextType();
    }

    /**
     * The default subclasses are listed here as well as in XmlSeeAlso on their base types; either
     * one makes them known to the context.
     */
    public BusinesscasesType.DefaultBusinesscase createBusinesscasesTypeDefaultBusinesscase() {
        return new BusinesscasesType.DefaultBusinesscase();
    }

    /**
     * Creates the nested retry type of the workflow type.
     */
    public WorkflowType.Retry createWorkflowTypeRetry() {
        return new WorkflowType.Retry();
    }

    public ErrorIDsType.ErrorID createErrorIDsTypeErrorID() {
        return new ErrorIDsType.ErrorID();
    }

    public ErrorsType.DefaultError createErrorsTypeDefaultError() {
        return new ErrorsType.DefaultError();
    }

    public ErrorContentType.Presentation createErrorContentTypePresentation() {
        return new ErrorContentType.Presentation();
    }

    /**
     * Creates an empty holder whose hint list is ready for entries through getHotlineHint.
     */
    public ErrorCodeDefinitions.Constants.HotlineHints createErrorCodeDefinitionsConstantsHotlineHints() {
        return new ErrorCodeDefinitions.Constants.HotlineHints();
    }

}
