/*
 * Gives JDBC read access to rows captured from a system result set when the result set is built:
 * the column descriptions and row list are taken once, a cursor index walks them forward with
 * next, and the getters read the cell at the cursor. Each implemented getter goes through
 * getObject(int), which checks the cursor and the column index and records whether the cell was
 * null for wasNull; label getters resolve the name with findColumn first. Metadata comes from the
 * connection's factory using the captured columns. Scrolling, updates and most other conversions
 * throw SQLFeatureNotSupportedException.
 */
package BelroZo;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A forward-only, read-only result set over the rows of a system result set.
 */
public class BaseResultSet implements ResultSet {

    /**
     * Used only to build metadata through createMetaData.
     */
    private final BaseConnection conn;
    /**
     * Kept only to hand to the connection when metadata is asked for.
     */
    private final SystemResultSet sysResultSet;
    // Taken when the result set is made, since the statement re-runs its system result set.
    private final ColumnInfo[] columns;
    /**
     * One Object[] per row, cell i holding column i+1; getObject expects each row to have at least
     * as many cells as there are columns.
     */
    private final List<Object[]> rows;
    /**
     * -1 means before the first row, 0 to size-1 means on a row, and size means after the last,
     * where next leaves it.
     */
    private int position = -1;
    /**
     * Written only by a getObject that passed its checks, so a failed read leaves the earlier
     * answer in place.
     */
    private boolean lastWasNull;
    private boolean closed;

    /**
     * getColumns and getRows are each called once here; an SQLException from either fails
     * construction.
     */
    protected BaseResultSet(BaseConnection conn, SystemResultSet sysResultSet) throws SQLException {
        this.conn = conn;
        this.sysResultSet = sysResultSet;
        this.columns = sysResultSet.getColumns();
        this.rows = sysResultSet.getRows();
    }

    public boolean next() throws SQLException {
        // Stops at size instead of running past it, so after the end every call keeps answering
        // false; with 2 rows the calls move 0, 1, 2 and answer true, true, false, then false
        // again, and with no rows the first call moves to 0 and answers false.
        if (position < rows.size()) {
            position++;
        }
        return position < rows.size();
    }

    public Object getObject(int columnIndex) throws SQLException {
        // Before the first next (position -1) or after the end (position size) there is no current
        // row, so each getter fails here.
        if (position < 0 || position >= rows.size()) {
            throw new SQLException("The cursor is not on a row.");
        }
        // Indexes are 1-based as in JDBC: with 3 columns, 1 to 3 are valid and 0 or 4 throws.
        if (columnIndex < 1 || columnIndex > columns.length) {
            throw new SQLException("No column " + columnIndex + ".");
        }
        // The 1-based column index maps to array slot columnIndex-1, so column 1 is cell 0.
        Object value = rows.get(position)[columnIndex - 1];
        // Set only after both checks pass, so wasNull answers for the last read that reached a
        // cell.
        lastWasNull = value == null;
        return value;
    }

    public Object getObject(String columnLabel) throws SQLException {
        // An unknown label throws from findColumn before any cell is read, leaving wasNull
        // unchanged.
        return getObject(findColumn(columnLabel));
    }

    public int findColumn(String columnLabel) throws SQLException {
        // A linear, case-insensitive scan in column order; with two columns named Id the first
        // one, such as 1, wins, and an unknown name throws rather than answering 0 or -1.
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getName().equalsIgnoreCase(columnLabel)) {
                return i + 1;
            }
        }
        throw new SQLException("No column " + columnLabel + ".");
    }

    public boolean wasNull() throws SQLException {
        return lastWasNull;
    }

    public String getString(int columnIndex) throws SQLException {
        // Gives the stored object's own toString text, so Boolean.TRUE gives "true" and a
        // Timestamp gives Timestamp.toString's form.
        Object value = getObject(columnIndex);
        return value == null ? null : value.toString();
    }

    public String getString(String columnLabel) throws SQLException {
        return getString(findColumn(columnLabel));
    }

    public boolean getBoolean(int columnIndex) throws SQLException {
        Object value = getObject(columnIndex);
        // Booleans pass as they are; anything else goes through Boolean.parseBoolean on its text,
        // so only a case-insensitive "true" counts: "TRUE" is true, while "1", "yes" and the
        // number 1 are false, and null gives false.
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    public boolean getBoolean(String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    public int getInt(int columnIndex) throws SQLException {
        // Narrows with a cast, keeping the low 32 bits: 2147483648 becomes -2147483648 and
        // 4294967297 becomes 1; null gives 0 like getLong.
        return (int) getLong(columnIndex);
    }

    public int getInt(String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    public long getLong(int columnIndex) throws SQLException {
        Object value = getObject(columnIndex);
        try {
            // Numbers use longValue, which drops any fraction toward zero, so 3.9 gives 3 and -3.9
            // gives -3; other values are parsed as plain decimal text, so "42" and "+42" work
            // while "4.2" and " 42" fail; null gives 0.
            return value == null ? 0 : value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            // The text of the offending value goes into the message; wasNull stays false, as
            // getObject saw a non-null cell.
            throw new SQLException("Not a number: " + value);
        }
    }

    public long getLong(String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        Object value = getObject(columnIndex);
        // No conversion is done: only a stored Timestamp or null passes, and a number or string
        // cell throws, so a cell holding 0 gives "Not a time: 0".
        if (value == null || value instanceof Timestamp) {
            return (Timestamp) value;
        }
        throw new SQLException("Not a time: " + value);
    }

    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        // Asks the connection on each call, passing the columns captured at construction rather
        // than any later state of the system result set.
        return conn.createMetaData(sysResultSet, columns);
    }

    public int getType() throws SQLException {
        // Matches the behaviour: only next moves the cursor, and it only moves forward.
        return TYPE_FORWARD_ONLY;
    }

    public int getConcurrency() throws SQLException {
        // Matches the behaviour: every update method below throws.
        return CONCUR_READ_ONLY;
    }

    public void close() throws SQLException {
        // Only raises the flag; the rows and cursor are left as they are.
        closed = true;
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * Every method from here to the end throws SQLFeatureNotSupportedException; for typed reads,
     * fetch the raw cell with getObject(int) or getObject(String) and convert it there.
     */
    public <T> T getObject(String a, Class<T> b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public <T> T getObject(int a, Class<T> b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * unwrap and isWrapperFor both throw, so callers cannot reach this class through the Wrapper
     * interface.
     */
    public <T> T unwrap(Class<T> a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Array getArray(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Array getArray(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Decimal values are reachable only through getObject, or through getLong, which drops the
     * fraction.
     */
    public BigDecimal getBigDecimal(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public BigDecimal getBigDecimal(String a, int b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public BigDecimal getBigDecimal(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public BigDecimal getBigDecimal(int a, int b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Large-object accessors throw; text cells are read with getString.
     */
    public Blob getBlob(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Blob getBlob(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Clob getClob(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Clob getClob(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Dates are served only by getTimestamp, and only when the cell already holds a Timestamp.
     */
    public Date getDate(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Date getDate(String a, Calendar b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Date getDate(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Date getDate(int a, Calendar b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * No stream views are offered; read the whole cell with getString or getObject.
     */
    public InputStream getAsciiStream(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getAsciiStream(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getBinaryStream(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getBinaryStream(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getUnicodeStream(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public InputStream getUnicodeStream(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public NClob getNClob(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public NClob getNClob(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Type-map lookups throw; the one-argument getObject returns the stored object with no
     * mapping.
     */
    public Object getObject(String a, Map<String, Class<?>> b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Object getObject(int a, Map<String, Class<?>> b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getCharacterStream(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getCharacterStream(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getNCharacterStream(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Reader getNCharacterStream(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Ref getRef(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Ref getRef(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public RowId getRowId(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public RowId getRowId(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Throws rather than answering null, so a caller asking for warnings must catch it.
     */
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLXML getSQLXML(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLXML getSQLXML(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * No link to the creating statement is kept, so the statement cannot be found from a result
     * set.
     */
    public Statement getStatement() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getCursorName() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * National-character reads throw; getString returns the same text for any cell.
     */
    public String getNString(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getNString(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Time values are not split out; a Timestamp cell is read whole through getTimestamp.
     */
    public Time getTime(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Time getTime(String a, Calendar b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Time getTime(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Time getTime(int a, Calendar b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * The Calendar forms throw; the plain getTimestamp hands back the stored object without any
     * zone adjustment.
     */
    public Timestamp getTimestamp(String a, Calendar b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Timestamp getTimestamp(int a, Calendar b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public URL getURL(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public URL getURL(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Every cursor move other than next throws, including absolute, first, last, previous and
     * relative, in line with TYPE_FORWARD_ONLY.
     */
    public boolean absolute(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean first() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * The position tests throw even though position holds what they would need.
     */
    public boolean isAfterLast() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isBeforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isFirst() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isLast() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWrapperFor(Class<?> a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean last() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean previous() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean relative(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * These row-state tests throw, since rows are never changed through this result set.
     */
    public boolean rowDeleted() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean rowInserted() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean rowUpdated() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Byte reads throw; getInt gives the value, narrowed from getLong.
     */
    public byte getByte(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public byte getByte(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Raw byte reads throw; no cell is exposed as a byte array.
     */
    public byte[] getBytes(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public byte[] getBytes(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Floating-point reads throw even for numeric cells; use getObject for the exact stored
     * number, or getLong for its whole part.
     */
    public double getDouble(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public double getDouble(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public float getFloat(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public float getFloat(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Fetch settings cannot be read, and the setters further down throw too, since every row is
     * already held in memory.
     */
    public int getFetchDirection() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getFetchSize() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getHoldability() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * The cursor index exists as position, but no row number is exposed through this method.
     */
    public int getRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public short getShort(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public short getShort(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Jumping before the first or after the last row throws; only next reaches the end.
     */
    public void afterLast() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void beforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void cancelRowUpdates() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Throws even though no warnings are ever recorded.
     */
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Row-editing cursor moves throw, in line with CONCUR_READ_ONLY.
     */
    public void deleteRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void insertRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void moveToCurrentRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void moveToInsertRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Throws; the rows were captured when the result set was made and are not fetched again.
     */
    public void refreshRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setFetchDirection(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setFetchSize(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * From here every update method throws, whether addressed by label or by index, so no cell can
     * be changed through a result set.
     */
    public void updateArray(String a, Array b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateArray(int a, Array b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(String a, InputStream b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(String a, InputStream b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(String a, InputStream b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(int a, InputStream b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(int a, InputStream b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateAsciiStream(int a, InputStream b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBigDecimal(String a, BigDecimal b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBigDecimal(int a, BigDecimal b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(String a, InputStream b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(String a, InputStream b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(String a, InputStream b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(int a, InputStream b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(int a, InputStream b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBinaryStream(int a, InputStream b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(String a, Blob b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(String a, InputStream b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(String a, InputStream b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(int a, Blob b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(int a, InputStream b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBlob(int a, InputStream b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBoolean(String a, boolean b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBoolean(int a, boolean b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateByte(String a, byte b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateByte(int a, byte b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBytes(String a, byte[] b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateBytes(int a, byte[] b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(String a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(String a, Reader b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(String a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(int a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(int a, Reader b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateCharacterStream(int a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(String a, Clob b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(String a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(String a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(int a, Clob b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(int a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateClob(int a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDate(String a, Date b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDate(int a, Date b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDouble(String a, double b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateDouble(int a, double b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateFloat(String a, float b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateFloat(int a, float b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateInt(String a, int b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateInt(int a, int b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateLong(String a, long b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateLong(int a, long b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(String a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(String a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(int a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNCharacterStream(int a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(String a, NClob b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(String a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(String a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(int a, NClob b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(int a, Reader b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNClob(int a, Reader b, long c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNString(String a, String b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNString(int a, String b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Setting a cell to null throws like every other update.
     */
    public void updateNull(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateNull(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(String a, Object b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(String a, Object b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(int a, Object b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateObject(int a, Object b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRef(String a, Ref b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRef(int a, Ref b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Writing back a row throws, since no update can be staged in the first place.
     */
    public void updateRow() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRowId(String a, RowId b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateRowId(int a, RowId b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateSQLXML(String a, SQLXML b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateSQLXML(int a, SQLXML b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateShort(String a, short b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateShort(int a, short b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateString(String a, String b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateString(int a, String b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateTime(String a, Time b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateTime(int a, Time b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Timestamp updates throw as well, so the captured rows stay exactly as the system result set
     * supplied them.
     */
    public void updateTimestamp(String a, Timestamp b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void updateTimestamp(int a, Timestamp b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
}
