package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

/**
 * Static Fachschicht for dedicated access of the INDIA ECU context.
 */
public interface IEcuContextAccess {

    /**
     * Detect memory context information of last chosen ECU if a previous programming process was unfinished or failed.<br>
     * For example after user removes VP and connects another VP the information must be stored to be able continue previous programming
     * process.
     */
    ReadFWInfo getEcuContextFwInfo();

    /**
     * Password, needed for ECU variant coding. When this value is not available exception is thrown. Catching the exception helps to
     * react and avoid NullPointerException failure.
     *
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid mbSnr
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getMbSnr() throws ControlFlowException, DataAccessException;

    /**
     * Returns password needed for ECU variant coding in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getMbSnrOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * Identifier of selected variant, otherwise diagnostic name of current selected ECU.
     *
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid diagnostic variant
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getDiagVariante() throws ControlFlowException, DataAccessException;

    /**
     * Returns identifier of selected variant, otherwise diagnostic name of current selected ECU in case it exists or
     * <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getDiagVarianteOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid dioVar
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getDioVar() throws ControlFlowException, DataAccessException;

    /**
     * Returns diogenes variant in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getDioVarOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid hw
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getHw() throws ControlFlowException, DataAccessException;

    /**
     * Returns hardware number in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getHwOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid sw
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getSw() throws ControlFlowException, DataAccessException;

    /**
     * Returns software number in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getSwOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid supplier
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getSupplier() throws ControlFlowException, DataAccessException;

    /**
     * Returns variant supplier information in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getSupplierOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * @throws IllegalStateException
     *             in case of invalid ECU type or non-existent/invalid type variable
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    boolean isBootloader() throws ControlFlowException, DataAccessException;

    /**
     * Returns whether current selected ECU is in bootloader mode in case it could be determined or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    boolean isBootloaderOrDefault(boolean defaultValue) throws ControlFlowException;

    /**
     * Indicates if selected ECU has the variant <code>Unknown</code>.
     *
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid diagVariante
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    boolean isUnknownVariant() throws ControlFlowException, DataAccessException;

    /**
     * Indicates if selected ECU has the variant <code>Unknown</code> in case it could be determined or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    boolean isUnknownVariantOrDefault(boolean defaultValue) throws ControlFlowException;

    /**
     * Returns the version of the CBF file in case it exists.
     *
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid cbf version value
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getCbfVersion() throws ControlFlowException, DataAccessException;

    /**
     * Returns the version of the CBF file in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getCbfVersionOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * Returns the SMRD version in case it exists.
     *
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid smrd version value
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getSmrdVersion() throws ControlFlowException, DataAccessException;

    /**
     * Returns the SMRD version in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getSmrdVersionOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * Returns <code>true</code> if the current ECU diagnosis is using UDS protocol.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    boolean isUdsProtocol() throws ControlFlowException;

    /**
     * Returns <code>true</code> if the current ECU diagnosis is using KWP protocol.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    boolean isKwpProtocol() throws ControlFlowException;

    /**
     * Returns <code>true</code> if the current ECU diagnosis is using Renault protocol.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    boolean isRenaultProtocol() throws ControlFlowException;

    /**
     * Returns <code>true</code> if the current ECU diagnosis is using Nissan protocol.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    boolean isNissanProtocol() throws ControlFlowException;

    /**
     * @throws IllegalStateException
     *             in case of invalid flashware list
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    Collection<IEcuContextSoftwareBlock> getAllFlashwares() throws ControlFlowException, DataAccessException;

    /**
     * Returns protocol of currently used ECU.
     *
     * @throws IllegalStateException
     *             in case of non-existent or empty/invalid protocol
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getProtocol() throws ControlFlowException, DataAccessException;

    /**
     * Returns protocol of currently used ECU in case it exists or <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getProtocolOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * Returns CAN protocol of currently used ECU.
     *
     * @throws IllegalStateException
     *             in case of empty/invalid protocol
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    DiagnosticProtocol getCanProtocol() throws ControlFlowException, DataAccessException;

    /**
     * Returns decoded hardware's production date in year/calendar week/plus one in format <code>yywwp</code>.
     *
     * @throws IllegalStateException
     *             in case of empty hardware production date
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getHwYywwpp() throws ControlFlowException, DataAccessException;

    /**
     * Returns decoded software's production date in year/calendar week/plus one in format <code>yywwp</code>.
     *
     * @throws IllegalStateException
     *             in case of empty software production date
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     * @throws DataAccessException
     *             in case of errors occurred during data access
     */
    String getSwYywwpp() throws ControlFlowException, DataAccessException;

    /**
     * Returns decoded software's production date in year/calendar week/plus one in format <code>yywwp</code> when it exists or
     * <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getSwYywwppOrDefault(String defaultValue) throws ControlFlowException;

    /**
     * Returns decoded hardware's production date in year /calendar week/plus one in format <code>yywwp</code> when it exists or
     * <code>defaultValue</code>.
     *
     * @throws ControlFlowException
     *             in case current thread was interrupted in worker callable
     */
    String getHwYywwppOrDefault(String defaultValue) throws ControlFlowException;
}
