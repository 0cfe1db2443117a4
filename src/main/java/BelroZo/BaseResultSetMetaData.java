/*
 * Answers JDBC column metadata from the ColumnInfo array that a SystemResultSet built, using the
 * 1-based column numbers JDBC requires. Each per-column method first goes through column(int), so
 * a bad number fails with an SQLException before anything is read. The table name comes from the
 * shared system result set, and the catalog comes from the connection. Methods it has no answer
 * for throw SQLFeatureNotSupportedException.
 */
package BelroZo;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;

/**
 * The metadata of a result set's columns, as their script declares them.
 */
public class BaseResultSetMetaData implements ResultSetMetaData {

    private final SystemResultSet sysResultSet;
    /**
     * Held in result order, so JDBC column n is columns[n - 1]; the same array backs every method
     * here.
     */
    private final ColumnInfo[] columns;
    private final MetaDataConnection conn;

    protected BaseResultSetMetaData(SystemResultSet sysResultSet, ColumnInfo[] columns, MetaDataConnection conn) throws SQLException {
        this.sysResultSet = sysResultSet;
        this.columns = columns;
        this.conn = conn;
    }

    /**
     * Maps JDBC's 1-based number onto the array: column 1 is columns[0]; 0, negative numbers and
     * numbers past the length throw. With an empty array every number throws.
     */
    private ColumnInfo column(int column) throws SQLException {
        if (column < 1 || column > columns.length) {
            throw new SQLException("No column " + column + ".");
        }
        return columns[column - 1];
    }

    public int getColumnCount() throws SQLException {
        return columns.length;
    }

    public String getColumnName(int column) throws SQLException {
        return column(column).getName();
    }

    /**
     * The label is always the column's own name.
     */
    public String getColumnLabel(int column) throws SQLException {
        return getColumnName(column);
    }

    public int getColumnType(int column) throws SQLException {
        return column(column).getSqlType();
    }

    public String getColumnTypeName(int column) throws SQLException {
        return column(column).getTypeName();
    }

    /**
     * Follows the SQL type from ColumnInfo.getSqlType to the class that ColumnInfo.convert
     * produces. For example, xs:type "long" gives BIGINT, which gives java.lang.Long; VARCHAR and
     * every other type fall back to String.
     */
    public String getColumnClassName(int column) throws SQLException {
        switch (getColumnType(column)) {
            case Types.INTEGER:
                return Integer.class.getName();
            case Types.BIGINT:
                return Long.class.getName();
            case Types.BOOLEAN:
                return Boolean.class.getName();
            case Types.TIMESTAMP:
                return java.sql.Timestamp.class.getName();
            default:
                return String.class.getName();
        }
    }

    public String getTableName(int column) throws SQLException {
        // Called only for its bounds check; every column shares the one table title read from the
        // script.
        column(column);
        return sysResultSet.getTableName();
    }

    public String getCatalogName(int column) throws SQLException {
        column(column);
        return conn.getCatalog();
    }

    /**
     * A column is writable when its script marks it updateable or insertable with "true", in any
     * case. A missing attribute counts as false, so such a column reads as read-only.
     */
    public boolean isReadOnly(int column) throws SQLException {
        return !column(column).is("other:isUpdateable") && !column(column).is("other:isInsertable");
    }

    public int isNullable(int column) throws SQLException {
        // Only key columns are reported as non-null; every other column, including one with no key
        // attribute, is nullable.
        return column(column).is("key") ? columnNoNulls : columnNullable;
    }

    /**
     * From here on each method throws SQLFeatureNotSupportedException, so callers that probe these
     * must catch it.
     */
    public <T> T unwrap(Class<T> a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getSchemaName(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isAutoIncrement(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isCaseSensitive(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isCurrency(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isDefinitelyWritable(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isSearchable(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isSigned(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWrapperFor(Class<?> a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWritable(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getColumnDisplaySize(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getPrecision(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getScale(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
}
