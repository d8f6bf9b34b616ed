package com.ixtatia.ib.infrastructure.backend.service;

/**
 * Defines the methods to retrieve the BCS services by usecase.
 */
public interface BackendAccess {

    /**
     * Creates a fallback element to access fallback functionalities.
     * 
     * @return the {@link Fallback} element.
     */
    Fallback createFallback();
    
    /**
     * Creates an online service element.
     * 
     * @return the {@link Online} element.
     */
    Online createOnline();
    
    /**
     * Created a persistence element.
     * 
     * @return the {@link Persistence} element.
     */
    Persistence createPersistence();
    
    /**
     * Creates a redocumentation element.
     * 
     * @return the {@link Redocumentation} element.
     */
    Redocumentation createRedocumentation();
}
