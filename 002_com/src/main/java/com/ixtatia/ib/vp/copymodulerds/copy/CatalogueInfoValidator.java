/*
 * Checks a catalogue description before it is used and reports every broken field at once instead
 * of stopping at the first. validate reads the type, ID, filename and timestamp and builds a
 * result only for each field that fails, with the offending value and a message. If any field
 * failed, all results are packed into a ValidationResult and thrown inside
 * InvalidCatalogueInfoException, so a caller gets the complete list in one exception. Fields that
 * passed have no result and show up as empty Optionals.
 */
package com.ixtatia.ib.vp.copymodulerds.copy;

import com.ixtatia.ib.vp.rds.service.CatalogueInfo;
import com.ixtatia.ib.vp.rds.service.CatalogueType;

import java.util.Optional;

/**
 * Validation of catalogue information.
 */
enum CatalogueInfoValidator {
    /**
     * The empty constant list means the enum has no instances and serves only as a holder for the
     * static validator and its nested types.
     */
    ;

    /**
     * @throws InvalidCatalogueInfoException is thrown in case {@code catalogueInfo} was invalid
     */
    public static void validate(final CatalogueInfo catalogueInfo) throws InvalidCatalogueInfoException {
        // Set by each failing check so all four checks run before a single exception is thrown.
        boolean throwException = false;

        CatalogueTypeResult catalogueTypeResult = null;
        final CatalogueType catalogueType = catalogueInfo.getCatalogueType();
        // Every type other than BOND fails; the result records the actual type so the caller can
        // report it.
        if (catalogueType != CatalogueType.BOND) {
            catalogueTypeResult = new CatalogueTypeResult(catalogueType, false,
                    String.format("CatalogueType is not BOND. It is %s.", catalogueType));
            throwException = true;
        }

        IdResult idResult = null;
        final long catalogueId = catalogueInfo.getCatalogueId();
        // Zero counts as invalid here, unlike the timestamp check, where zero passes.
        if (catalogueId <= 0) {
            idResult = new IdResult(catalogueId, false, String.format("Invalid catalogue ID: %s", catalogueId));
            throwException = true;
        }

        FilenameResult filenameResult = null;
        final String filename = catalogueInfo.getFilename();
        // Only the empty string fails; a filename made of blanks passes, and a null filename would
        // throw NullPointerException here.
        if (filename.isEmpty()) {
            filenameResult = new FilenameResult(filename, false, "Filename is empty.");
            throwException = true;
        }

        TimestampResult timestampResult = null;
        final long timestamp = catalogueInfo.getTimestamp();
        // Zero is accepted and only negative values fail. Example: BOND, ID 0, filename "a",
        // timestamp -1 gives results for ID and timestamp, while type and filename stay empty.
        if (timestamp < 0) {
            timestampResult = new TimestampResult(timestamp, false, String.format("Invalid timestamp: %s", timestamp));
            throwException = true;
        }

        if (throwException) {
            throw new InvalidCatalogueInfoException(
                    new ValidationResult(catalogueTypeResult, idResult, filenameResult, timestampResult)
            );
        }
    }

    /**
     * The private constructor means only validate can create it, so the carried ValidationResult
     * always holds at least one failed result.
     */
    public static final class InvalidCatalogueInfoException extends Exception {
        private final ValidationResult validationResult;

        private InvalidCatalogueInfoException(final ValidationResult validationResult) {
            this.validationResult = validationResult;
        }

        public ValidationResult getValidationResult() {
            return validationResult;
        }
    }

    /**
     * Holds up to four results, typed through the public Result interface so callers never see the
     * private subclasses; a null field means that check passed.
     */
    public static final class ValidationResult {
        private final Result<CatalogueType> typeResult;
        private final Result<Long> idResult;
        private final Result<String> filenameResult;
        private final Result<Long> timestampResult;

        private ValidationResult(final CatalogueTypeResult typeResult, final IdResult idResult,
                final FilenameResult filenameResult, final TimestampResult timestampResult) {
            this.typeResult = typeResult;
            this.idResult = idResult;
            this.filenameResult = filenameResult;
            this.timestampResult = timestampResult;
        }

        /**
         * @return Result with the {@link CatalogueType} if present, otherwise empty
         */
        public Optional<Result<CatalogueType>> getTypeResult() {
            // Wrapping with ofNullable turns a passed check into an empty Optional rather than a
            // null return.
            return Optional.ofNullable(typeResult);
        }

        /**
         * @return Result with the ID if present, otherwise empty
         */
        public Optional<Result<Long>> getIdResult() {
            return Optional.ofNullable(idResult);
        }

        /**
         * @return Result with the filename if present, otherwise empty
         */
        public Optional<Result<String>> getFilenameResult() {
            return Optional.ofNullable(filenameResult);
        }

        /**
         * @return Result with the timestamp if present, otherwise empty
         */
        public Optional<Result<Long>> getTimestampResult() {
            return Optional.ofNullable(timestampResult);
        }
    }

    private static final class CatalogueTypeResult extends AbstractResult<CatalogueType> {
        private CatalogueTypeResult(final CatalogueType value, final boolean isValid, final String errorMessage) {
            super(value, isValid, errorMessage);
        }
    }

    private static final class IdResult extends AbstractResult<Long> {
        private IdResult(final Long value, final boolean isValid, final String errorMessage) {
            super(value, isValid, errorMessage);
        }
    }

    private static final class FilenameResult extends AbstractResult<String> {
        private FilenameResult(final String value, final boolean isValid, final String errorMessage) {
            super(value, isValid, errorMessage);
        }
    }

    private static final class TimestampResult extends AbstractResult<Long> {
        private TimestampResult(final Long value, final boolean isValid, final String errorMessage) {
            super(value, isValid, errorMessage);
        }
    }

    /**
     * Shared immutable holder for value, validity flag and message; validate only ever creates
     * instances with isValid false.
     */
    private static abstract class AbstractResult<E> implements Result<E> {
        private final E value;
        private final boolean isValid;
        private final String errorMessage;

        private AbstractResult(final E value, final boolean isValid, final String errorMessage) {
            this.value = value;
            this.isValid = isValid;
            this.errorMessage = errorMessage;
        }

        @Override
        public E getValue() {
            return value;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        @Override
        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Public view of one field's check, letting callers read the rejected value and its message.
     */
    public interface Result<T> {
        T getValue();
        boolean isValid();
        String getErrorMessage();
    }
}
