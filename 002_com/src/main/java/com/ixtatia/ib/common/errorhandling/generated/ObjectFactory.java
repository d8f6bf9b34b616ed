/*
 * Provides one no-argument factory method for each of the package's bound classes, including
 * nested ones, under an @XmlRegistry class that JAXB uses to create objects while unmarshalling.
 * Each method only calls the class's constructor, so new objects carry that constructor's
 * defaults, such as empty lists.
 */
package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ErrorCodeDefinitions createErrorCodeDefinitions() {
        return new ErrorCodeDefinitions();
    }

    public ErrorIDsType createErrorIDsType() {
        return new ErrorIDsType();
    }

    public WorkflowType createWorkflowType() {
        return new WorkflowType();
    }

    public ErrorsType createErrorsType() {
        return new ErrorsType();
    }

    public ErrorContentType createErrorContentType() {
        return new ErrorContentType();
    }

    public BusinesscasesType createBusinesscasesType() {
        return new BusinesscasesType();
    }

    public ErrorCodeDefinitions.Constants createErrorCodeDefinitionsConstants() {
        return new ErrorCodeDefinitions.Constants();
    }

    /**
     * DefaultSource adds nothing to SourceType. It is its own class so the DefaultSource element
     * binds to its anonymous schema type.
     */
    public ErrorCodeDefinitions.DefaultSource createErrorCodeDefinitionsDefaultSource() {
        return new ErrorCodeDefinitions.DefaultSource();
    }

    public SourceType createSourceType() {
        return new SourceType();
    }

    public BusinesscaseType createBusinesscaseType() {
        return new BusinesscaseType();
    }

    public ErrorType createErrorType() {
        return new ErrorType();
    }

    public HotlineHintTextType createHotlineHintTextType() {
        return new HotlineHintTextType();
    }

    public TextType createTextType() {
        return new TextType();
    }

    public TextBlockIdType createTextBlockIdType() {
        return new TextBlockIdType();
    }

    public SpecificMessageType createSpecificMessageType() {
        return new SpecificMessageType();
    }

    public MessagesType createMessagesType() {
        return new MessagesType();
    }

    /**
     * suppressHotlineHint starts unset, so isSuppressHotlineHint returns false and
     * isSetSuppressHotlineHint returns false until a value is set.
     */
    public HotlineHintType createHotlineHintType() {
        return new HotlineHintType();
    }

    public FreeTextType createFreeTextType() {
        return new FreeTextType();
    }

    /**
     * orderIndex is a primitive int, so it reads 0 on a new object and isSetOrderIndex always
     * returns true.
     */
    public PlaceholderType createPlaceholderType() {
        return new PlaceholderType();
    }

    public ErrorIDsType.ErrorID createErrorIDsTypeErrorID() {
        return new ErrorIDsType.ErrorID();
    }

    public WorkflowType.Retry createWorkflowTypeRetry() {
        return new WorkflowType.Retry();
    }

    public ErrorsType.DefaultError createErrorsTypeDefaultError() {
        return new ErrorsType.DefaultError();
    }

    /**
     * The suppressOneClickQuestion list starts empty, so isSetSuppressOneClickQuestion stays false
     * until an entry is added.
     */
    public ErrorContentType.Presentation createErrorContentTypePresentation() {
        return new ErrorContentType.Presentation();
    }

    public BusinesscasesType.DefaultBusinesscase createBusinesscasesTypeDefaultBusinesscase() {
        return new BusinesscasesType.DefaultBusinesscase();
    }

    public ErrorCodeDefinitions.Constants.HotlineHints createErrorCodeDefinitionsConstantsHotlineHints() {
        return new ErrorCodeDefinitions.Constants.HotlineHints();
    }

}
