/*
 * Builds an ErrorCodePresentation only when a business case exists and its error content has a
 * presentation element; otherwise it returns an empty Optional, which ErrorResolver stores as a
 * null presentation.
 */
package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.generated.BusinesscaseType;
import com.ixtatia.ib.common.errorhandling.generated.ErrorContentType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodePresentation;

import java.util.Optional;

/**
 * Maps {@link BusinesscaseType}'s {@link ErrorContentType}'s {@link
 * ErrorContentType.Presentation} to {@link ErrorCodePresentation}
 */
class ErrorCodePresentationResolver {

  private final BusinesscaseType businesscase;

  ErrorCodePresentationResolver(final BusinesscaseType pBusinesscase) {
    businesscase = pBusinesscase;
  }

  Optional<ErrorCodePresentation> resolve() {
    Optional<ErrorCodePresentation> errorCodePresentation = Optional.empty();

    if (businesscase != null && businesscase.getErrorContent().isSetPresentation()) {
      ErrorCodePresentation presentation = new ErrorCodePresentation();

      ErrorContentType.Presentation presentation2 = businesscase.getErrorContent().
          getPresentation();
      // Every suppressed one-click question is added to the presentation's list; an empty source
      // list still yields a present but empty presentation.
      presentation.getSuppressed1ClickSupportQuestions()
          .addAll(presentation2.getSuppressOneClickQuestion());
      errorCodePresentation = Optional.of(presentation);
    }
    return errorCodePresentation;
  }
}
