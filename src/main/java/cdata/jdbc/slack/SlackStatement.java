package cdata.jdbc.slack;

import BelroZo.BaseStatement;
import BelroZo.SystemResultSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * JDBC statement class for querying the Slack JDBC Driver
 *
 */
public class SlackStatement extends BaseStatement implements Statement {

	/**
	* Instantiates a new Slack JDBC Statement
	*
	* @throws SQLException
	*/
	public SlackStatement(SystemResultSet sysResultSet, int rsConcurrency, int rsHoldability, int resultSetPoolId) throws SQLException {
		// The second superclass argument is always NO_GENERATED_KEYS, whatever the caller passes.
		super(sysResultSet, Statement.NO_GENERATED_KEYS, rsConcurrency, rsHoldability, resultSetPoolId);
	}

	/**
	 * Always reports forward-only, whatever type was requested.
	 */
	@Override
	public int getResultSetType() throws SQLException {		
		return ResultSet.TYPE_FORWARD_ONLY;
	}
	
}
