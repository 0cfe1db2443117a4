package cdata.jdbc.slack;

import BelroZo.BaseResultSetMetaData;
import BelroZo.ColumnInfo;
import BelroZo.MetaDataConnection;
import BelroZo.SystemResultSet;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * JDBC result set meta data class for querying the Slack JDBC Driver
 *
 */
public class SlackResultSetMetaData extends BaseResultSetMetaData implements ResultSetMetaData {

	/**
	 * Package-private constructor; the column array and connection go unchanged to the superclass,
	 * so any checks on them happen there, not here.
	 */
	SlackResultSetMetaData(SystemResultSet sysResultSet, ColumnInfo[] columns, MetaDataConnection conn) throws SQLException {
		super(sysResultSet, columns, conn);
	}

}
