/*
 * Hands out one cached data store access backed by an embedded Derby database under the configured
 * data path, and switches to the fallback implementation when the connection or the store cannot
 * be created. Opening the connection also registers a JVM shutdown hook that closes it. The result
 * of the first attempt, whether successful or failed, is kept in dbAccess, so later calls return
 * that same instance and never retry.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DataStoreAccessService;
import com.ixtatia.ib.common.services.GlobalSettingsServiceAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.datastore.DataStoreAccess;
import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.impl.DbDataStoreAccess;
import com.ixtatia.ib.datastore.impl.FallbackDataStoreAccess;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.derby.jdbc.EmbeddedDriver;

public class DataStoreAccessServiceImpl implements DataStoreAccessService {
	private final static IBProtocol logger = IBProtocol.getLogger(DataStoreAccessServiceImpl.class);
    private final static String JDBC_DB = "jdbc:derby:";
    private final static String DB_REL_PATH = "/initialstartup/db";
    private final static String POSTFIX = ";create=true";

    /**
     * Null until the first getDataStoreAccess call; after that it holds either the database-backed
     * access or the fallback access for the life of this object.
     */
    private DataStoreAccess dbAccess;

    @Override
	public DataStoreAccess getDataStoreAccess() {
        String dataPath = ServiceRegistry.INSTANCE.getService(GlobalSettingsServiceAccess.class)
                .getSystemSetting("system.xentry.data.filepath");
        // For a data path of C:/data this yields jdbc:derby:C:/data/initialstartup/db;create=true.
        // The create attribute makes Derby create the database if it does not exist yet.
        String dbLocation = JDBC_DB + dataPath + DB_REL_PATH + POSTFIX;
        if (dbAccess == null) {
            try {
                Connection connection = createDbConnection(dbLocation);
                dbAccess = DbDataStoreAccess.create(connection);
            } catch (DataStoreException | SQLException e) {
            	logger.error("Couldn't create DataStoreAccessImpl, using fallback implementation instead.", e);
                dbAccess = new FallbackDataStoreAccess();
            }
        }
        return dbAccess;
    }

    private Connection createDbConnection(String dbLocation) throws SQLException {
        Connection connection = new EmbeddedDriver().connect(dbLocation, new Properties());
        // The hook closes the connection when the JVM exits, and it is registered only after
        // connect has succeeded.
        Runtime.getRuntime().addShutdownHook(createIbThread(dbLocation, connection));
        return connection;
    }

    private Thread createIbThread(String dbLocation, Connection connection) {
    	String threadName = this.getClass().getSimpleName();
        return ThreadUtil.createIbThread(() -> {
            try {
                connection.close();
            } catch (SQLException e) {
            	// Errors on close during shutdown are expected, so they are only logged at debug
            	// level.
            	logger.debug(String.format("Closed database %s with Exception. This is a normal behaviour.", dbLocation), e);
            }
        }, threadName); 
    }

}
