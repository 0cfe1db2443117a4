package cdata.jdbc.slack;

import BelroZo.ltb;
import BelroZo.SystemResultSet;
import BelroZo.ColumnInfo;
import BelroZo.uhc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * JDBC result set meta data class for querying the Slack JDBC Driver
 *
 */
public class SlackResultSetMetaData extends uhc implements ResultSetMetaData {

	/**
	 * Package-private constructor; the column array and connection go unchanged to the superclass,
	 * so any checks on them happen there, not here.
	 */
	SlackResultSetMetaData(SystemResultSet sysResultSet, ColumnInfo[] columns, ltb conn) throws SQLException {
		super(sysResultSet, columns, conn);
	}

}
