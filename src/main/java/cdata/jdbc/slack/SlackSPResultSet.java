package cdata.jdbc.slack;

import BelroZo.BaseConnection;
import BelroZo.BaseSPResultSet;
import BelroZo.SystemResultSet;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC stored procedure result set class for querying the Slack JDBC Driver
 *
 */
public class SlackSPResultSet extends BaseSPResultSet implements ResultSet {

	/**
	 * Package-private, so only this package creates it; both arguments pass straight to the
	 * superclass.
	 */
	SlackSPResultSet(BaseConnection conn, SystemResultSet sysResultSet) throws SQLException {
		super(conn, sysResultSet);
	}

}
