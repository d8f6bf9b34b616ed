package com.ixtatia.ib.infrastructure.backend.service;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;

/**
 * Defines the functionality to implement a standard fallback for particular usecases which are using online calls.
 */
public interface Fallback {

    // GetMScn
    
    /**
     * Saves a GetMScn Request - XML-file with SCN, HW Number and VIN E17.
     * 
     * @param requestData containing the request data for GetMScn.
     * @param targetFile the target file. The file itself doesn't exist but the path must point into an existing directory.
     * @param invocationType defines the backend invocation type to save the desired data.
     * @throws BackendException if the calling of the Backend service fails.
     */
    void saveGetMScnRequest(
        BackendRequestData.GetMScnRequestData requestData,
        File targetFile,
        BackendInvocationType invocationType) throws BackendException;

    /**
     * Loads a GetMScn Response from Fallback XML-file.
     * 
     * @param requestData containing the GetMScn request data.
     * @param requestFile the file path to the request file for fallback.
     * @return the full GetMScn response.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.GetMScnResponse loadGetMScnResponse(
        BackendRequestData.GetMScnRequestData requestData,
        File requestFile) throws BackendException;

    // Flashware Calculation
    
    /**
     * Saves a Flashware Calculation Request - XML-file with SA.
     * 
     * @param requestData the request data for flashware calculation.
     * @param targetFile the target file. The file itself doesn't exist but the path must point into an existing directory.
     * @param finlogExtension IFinLogExtensionData
     * @throws BackendException if the calling of the Backend service fails.
     */
    void saveFlashwareCalculationRequest(
        BackendRequestData.FlashwareCalculationRequestData requestData,
        File targetFile,
        IFinLogExtensionData finlogExtension)throws BackendException;

    /**
     * Loads a Flashware Callculation Response from Fallback XML-File.
     * 
     * @param requestData containing the a FlashwareCalculation request data.
     * @param requestFile the file path to the request file for fallback.
     * @param finlogExtension IFinLogExtensionData
     * @return the full flashware calculation response.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.FlashwareCalculationResponse loadFlashwareCalculationResponse(
        BackendRequestData.FlashwareCalculationRequestData requestData,
        File requestFile,
        IFinLogExtensionData finlogExtension)throws BackendException;

    // Prepare ECU - usecase 02
    
    /**
     * Saves a 'usecase 02' Request - XML-file with Ecu Data.
     * 
     * @param requestData a 'usecase 02' request data to be stored.
     * @param targetFile the target file. The file itself doesn't exist but the path must point into an existing directory.
     * @throws BackendException if the calling of the Backend service fails.
     */
    void saveFbs4Usecase02Request(
        BackendRequestData.Fbs4Usecase02RequestData requestData,
        File targetFile)throws BackendException;

    /**
     * Loads a 'usecase 02' Response from Fallback XML-File.
     * 
     * @param requestData containing usecase 02 request data.
     * @param requestFile the file path to the request file for fallback.
     * 
     * @return the full usecase 02 response.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase02Response loadFbs4Usecase02Response(
        BackendRequestData.Fbs4Usecase02RequestData requestData,
        File requestFile)throws BackendException;

    // Prepare ECU - usecase 04
    
    /**
     * Saves a 'usecase 04' Request - XML-file with Ecu Data.
     * 
     * @param requestData keeps all information needed.
     * @param targetFile the target file. The file itself doesn't exist but the path must point into an existing directory.
     * @throws BackendException if the calling of the Backend service fails.
     */
    void saveFbs4Usecase04Request(
        BackendRequestData.Fbs4Usecase04RequestData requestData,
        File targetFile)throws BackendException;

    /**
     * Loads a 'usecase 04' Response from Fallback XML-File.
     * 
     * @param requestData containing usecase 04 request data.
     * @param requestFile fall back file storage path
     * @return the full usecase 04 response.
     * @throws BackendException if the call of the Backend service fails.
     */
    BackendResponseData.Fbs4Usecase04Response loadFbs4Usecase04Response(
        BackendRequestData.Fbs4Usecase04RequestData requestData,
        File requestFile)throws BackendException;
}
