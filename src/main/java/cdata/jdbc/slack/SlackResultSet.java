package cdata.jdbc.slack;

import BelroZo.BaseConnection;
import BelroZo.BaseResultSet;
import BelroZo.SystemResultSet;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC result set class for querying the Slack JDBC Driver
 *
 */
public class SlackResultSet extends BaseResultSet implements ResultSet {

	/**
	 * Package-private, so only classes in this package can create it; the arguments go to the
	 * superclass unchanged.
	 */
	SlackResultSet(BaseConnection conn, SystemResultSet sysResultSet) throws SQLException {
		super(conn, sysResultSet);
	}

}
