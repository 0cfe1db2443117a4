package BelroZo;

import java.sql.SQLException;

/**
 * The connection as result-set metadata sees it.
 */
public interface MetaDataConnection {

    /**
     * The catalog that every table of the connection belongs to.
     */
    String getCatalog() throws SQLException;
}
