package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.vp.rds.service.CatalogueInfo;
import com.ixtatia.ib.vp.rds.service.CatalogueType;

import java.util.Optional;

/**
 * Contains static methods to be used to validate CatalogueInfo instances.
 */
enum CatalogueInfoValidator {
    /**
     * The enum has no constants, so it cannot be instantiated and only holds static members.
     */
    ;
    
    /**
     * If the validation is not successful, an exception is thrown.
     * @param catalogueInfo the catalogue info to validate
     * @throws InvalidCatalogueInfoException In case any field of <code>catalogueInfo</code> is invalid
     * @throws NullPointerException In case <code>catalogueInfo</code> is <code>null</code>
     */
    public static void validate(final CatalogueInfo catalogueInfo) throws InvalidCatalogueInfoException{
        // Every check runs before throwing, so one exception reports all failing fields together
        // instead of only the first.
        boolean throwException = false;
        
        CatalogueTypeResult catalogueTypeResult = null;
        // A null catalogueInfo fails here with NullPointerException before any field is checked.
        final CatalogueType catalogueType = catalogueInfo.getCatalogueType();
        // Only BOND passes. Any other type, including null, is recorded as a failure.
        if(catalogueType != CatalogueType.BOND){
            catalogueTypeResult = new CatalogueTypeResult(catalogueType, false, String.format("CatalogueType is not BOND. It is %s.", catalogueType));
            throwException = true;
        }
        
        IdResult idResult = null;
        final long catalogueId = catalogueInfo.getCatalogueId();
        // Zero counts as invalid, so only strictly positive IDs pass.
        if(catalogueId <= 0){
            idResult = new IdResult(catalogueId, false, String.format("Invalid catalogue ID: %s", catalogueId));
            throwException = true;
        }
        
        FilenameResult filenameResult = null;
        final String filename = catalogueInfo.getFilename();
        // A null filename throws NullPointerException here instead of being reported in the
        // validation result.
        if(filename.isEmpty()){
            filenameResult = new FilenameResult(filename, false, "Filename is empty.");
            throwException = true;
        }
        
        TimestampResult timestampResult = null;
        final long timestamp = catalogueInfo.getTimestamp();
        // Zero is accepted, and only negative timestamps fail.
        if(timestamp < 0){
            timestampResult = new TimestampResult(timestamp, false, String.format("Invalid timestamp: %s", timestamp));
            throwException = true;
        }
        
        if(throwException){
            // Fields that passed stay null here and appear as empty Optionals from the getters.
            throw new InvalidCatalogueInfoException(new ValidationResult(catalogueTypeResult, idResult, filenameResult, timestampResult));
        }
    }
    
    /**
     * Exception thrown by {@link CatalogueInfoValidator#validate(CatalogueInfo) validate} in case the {@link CatalogueInfo} object is invalid.
     */
    public static final class InvalidCatalogueInfoException extends Exception {
        private final ValidationResult validationResult;
        
        /**
         * Create a new instance of {@link InvalidCatalogueInfoException}.
         */
        public InvalidCatalogueInfoException(ValidationResult validationResult) {
            // No message is passed to the superclass, so getMessage returns null. The details are
            // only in the validation result.
            this.validationResult = validationResult;
        }
        
        public ValidationResult getValidationResult(){
            return this.validationResult;
        }
    }
    
    /**
     * Represents the result of a validation.
     * A result is only present for fields that failed the validation; use {@link Optional#isPresent() isPresent} to check this and
     * {@link Result#isValid() isValid} to check, whether the value is valid or not.
     * If the catalogue info was not valid, use {@link Result#getErrorMessage() getErrorMessage} to get a helpful error message.
     */
    public static class ValidationResult{
        private final Result<CatalogueType> typeResult;
        private final Result<Long> idResult;
        private final Result<String> filenameResult;
        private final Result<Long> timestampResult;
        
        /**
         * Create a new instance of {@link ValidationResult}.
         * Any of the parameters may be <code>null</code> in case the corresponding field is valid.
         */
        public ValidationResult(CatalogueTypeResult typeResult, IdResult idResult, FilenameResult filenameResult, TimestampResult timestampResult) {
            // Any argument may be null, and each getter wraps its field with Optional.ofNullable.
            this.typeResult = typeResult;
            this.idResult = idResult;
            this.filenameResult = filenameResult;
            this.timestampResult = timestampResult;
        }
        
        /**
         * Check validity of {@link CatalogueType}.
         * {@link Result#isValid() isValid} returns <code>true</code> in case the CatalogueType is BOND.
         * For all other values {@link Result#isValid() isValid} returns <code>false</code>.
         */
        public Optional<Result<CatalogueType>> getTypeResult() {
            return Optional.ofNullable(typeResult);
        }
        
        /**
         * Check validity of catalogue ID.
         * {@link Result#isValid() isValid} returns <code>false</code> if the catalogue ID is <code>=&lt;0</code>. <code>true</code> otherwise.
         */
        public Optional<Result<Long>> getIdResult() {
            return Optional.ofNullable(idResult);
        }
        
        /**
         * Check validity of filename.
         * {@link Result#isValid() isValid} returns <code>false</code> in case of an empty filename. <code>true</code> otherwise.
         * {@link Result#getErrorMessage() getErrorMessage} returns a helpful string in case {@link Result#isValid() isValid} returns <code>false</code>.
         */
        public Optional<Result<String>> getFilenameResult() {
            return Optional.ofNullable(filenameResult);
        }
        
        /**
         * Check validity of timestamp.
         * {@link Result#isValid() isValid} returns <code>false</code> in case of a negative timestamp. <code>true</code> otherwise.
         */
        public Optional<Result<Long>> getTimestampResult() {
            return Optional.ofNullable(timestampResult);
        }
    }
    
    /**
     * Represents the result of validating a single {@link CatalogueInfo} field.
     *
     * @param <T> type of the validated value
     */
    public static interface Result<T>{
        T getValue();
        
        boolean isValid();
        
        String getErrorMessage();
    }
    
    /**
     * This stores value, flag and message unchanged. validate only creates results with isValid
     * false, so a present result is always a failure.
     */
    public static abstract class AbstractResult<E> implements Result<E> {
        private final E value;
        private final boolean isValid;
        private final String errorMessage;
        
        public AbstractResult(E value, boolean isValid, String errorMessage) {
            this.value = value;
            this.isValid = isValid;
            this.errorMessage = errorMessage;
        }
        
        @Override
        public E getValue(){
            return this.value;
        }
        
        @Override
        public boolean isValid() {
            return this.isValid;
        }
        
        @Override
        public String getErrorMessage() {
            return this.errorMessage;
        }
    }
    
    static class CatalogueTypeResult extends AbstractResult<CatalogueType>{
        public CatalogueTypeResult(CatalogueType value, boolean isValid, String errorMessage){
           super(value, isValid, errorMessage);
        }
    }
    
    static class IdResult extends AbstractResult<Long>{
        public IdResult(Long value, boolean isValid, String errorMessage){
           super(value, isValid, errorMessage);
        }
        
    }
    
    static class FilenameResult extends AbstractResult<String>{
        public FilenameResult(String value, boolean isValid, String errorMessage){
           super(value, isValid, errorMessage);
        }
        
    }
    
    static class TimestampResult extends AbstractResult<Long>{
        public TimestampResult(Long value, boolean isValid, String errorMessage){
           super(value, isValid, errorMessage);
        }
        
    }
}
