/*
 * Overrides the factory methods of BaseConnection so that every statement, result set, procedure
 * result set and metadata object made for this connection is the Slack class of that kind, each
 * bound to this connection.
 */
package cdata.jdbc.slack;

import BelroZo.BaseConnection;
import BelroZo.BaseResultSet;
import BelroZo.BaseResultSetMetaData;
import BelroZo.BaseSPResultSet;
import BelroZo.ColumnInfo;
import BelroZo.SystemResultSet;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * JDBC connection class for the Slack JDBC Driver
 *
 */
public class SlackConnection extends BaseConnection {

	/**
	 * Opens a connection with the given settings; nothing is sent until a statement runs.
	 */
	SlackConnection(Properties settings) throws SQLException {
		// The constructor is package-private; SlackDriver.connect calls it with the settings
		// merged from the caller's properties and the URL.
		super(settings);
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		// Each new statement gets its own SystemResultSet tied to this connection, along with the
		// requested concurrency and holdability.
		return new SlackStatement(new SystemResultSet(this), resultSetConcurrency, resultSetHoldability, 0);
	}

	@Override
	public BaseResultSet createResultSet(SystemResultSet sysResultSet) throws SQLException {
		// Wraps the given system result set rather than making a new one, so the rows it holds
		// stay the ones the caller built.
		return new SlackResultSet(this, sysResultSet);
	}

	@Override
	public BaseSPResultSet createSPResultSet(SystemResultSet sysResultSet) throws SQLException {
		return new SlackSPResultSet(this, sysResultSet);
	}

	@Override
	public BaseResultSetMetaData createMetaData(SystemResultSet sysResultSet, ColumnInfo[] columns) throws SQLException {
		// The metadata takes the connection as its last argument, unlike the two result set
		// factories above.
		return new SlackResultSetMetaData(sysResultSet, columns, this);
	}

}
