package BelroZo;

import java.sql.SQLException;

/**
 * The result set of a stored procedure: one row of its outputs.
 */
public class BaseSPResultSet extends BaseResultSet {

    /**
     * Adds nothing to BaseResultSet; only the type marks a procedure's result.
     */
    protected BaseSPResultSet(BaseConnection conn, SystemResultSet sysResultSet) throws SQLException {
        super(conn, sysResultSet);
    }
}
