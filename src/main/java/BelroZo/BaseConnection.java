/*
 * Holds a JDBC connection's settings and its schema, turns the schema's XML scripts into cached
 * DOM roots, and exchanges form-encoded requests and JSON answers with a Web API. A Web API call
 * runs call, then post, then request: call picks the endpoint from the URL setting, post encodes
 * the form and checks the answer's ok flag, and request performs the HTTP exchange with the bearer
 * token. Subclasses supply result sets and metadata through three factory methods. Most optional
 * JDBC features throw SQLFeatureNotSupportedException.
 */
package BelroZo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.*;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Base of the connection: holds the settings and the schema, keeps the scripts it has parsed,
 * and makes the calls to Slack's Web API.
 */
public abstract class BaseConnection implements Connection, MetaDataConnection {

    /**
     * Read only through getSetting, which matches names in any case, so url and URL reach the same
     * entry.
     */
    private final Properties settings;
    private final SlackSchema schema;
    /**
     * Keyed by the upper-cased file name, such as CHANNELS.RSD; reads and writes go only through
     * the synchronized getScript and clearScripts, so they share this connection's monitor.
     */
    private final Map<String, Element> parsedScripts = new HashMap<String, Element>();
    /**
     * Set by close and read by isClosed; nothing else in this class consults it.
     */
    private boolean closed;

    /**
     * A failure to load the default schema becomes an SQLException that keeps the SchemaException
     * as its cause, so no instance exists without a schema.
     */
    protected BaseConnection(Properties settings) throws SQLException {
        this.settings = settings;
        try {
            this.schema = SlackSchema.getDefault();
        } catch (SchemaException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    /**
     * A connection setting by its name in any case, or null.
     */
    public String getSetting(String name) {
        // A linear scan of the string-valued property names; if two keys differ only in case,
        // whichever the set yields first wins, and that order is not fixed.
        for (String key : settings.stringPropertyNames()) {
            if (key.equalsIgnoreCase(name)) {
                return settings.getProperty(key);
            }
        }
        return null;
    }

    public SlackSchema getSlackSchema() {
        return schema;
    }

    /**
     * The root element of a script, parsed once and then kept; null when the schema has no such
     * script. The parser is not namespace-aware, so xs:type and other:... are plain attribute
     * names.
     */
    public synchronized Element getScript(String fileName) throws SQLException {
        // Upper-casing lets channels.rsd and CHANNELS.RSD share one cache entry and one schema
        // lookup.
        String key = fileName.toUpperCase();
        Element root = parsedScripts.get(key);
        // The schema is asked on every call, even on a cache hit; a cached root is returned
        // whether or not the text is still found.
        String text = schema.getScript(key);
        // Parses only on a miss with text present; with no text, null is returned and nothing is
        // cached, so a later call asks the schema again.
        if (root == null && text != null) {
            try {
                // Any configuration or parse error becomes an SQLException naming the file, and
                // the cache is left without an entry, so the next call tries the parse again.
                root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            } catch (Exception e) {
                throw new SQLException("Cannot read the script " + fileName + ": " + e.getMessage(), e);
            }
            parsedScripts.put(key, root);
        }
        return root;
    }

    /**
     * Empties the cache of parsed scripts: all of it, or the table's or procedure's named.
     */
    public synchronized void clearScripts(String name) {
        if (name == null) {
            parsedScripts.clear();
        } else {
            // The name comes without an extension: Channels removes CHANNELS.RSD and CHANNELS.RSB,
            // and entries with other extensions stay.
            parsedScripts.remove(name.toUpperCase() + ".RSD");
            parsedScripts.remove(name.toUpperCase() + ".RSB");
        }
    }

    /**
     * Calls a Web API method with form-encoded parameters and the bearer token.
     */
    public JSONObject call(String method, Map<String, String> params) throws SQLException {
        // Without a URL setting, in any case, the public Slack Web API endpoint is used.
        String base = getSetting("URL");
        if (base == null) {
            base = "https://slack.com/api/";
        }
        // Adds one slash only when the base lacks a trailing one: base .../api and method m give
        // .../api/m, and base .../api/ gives the same.
        return post(base.endsWith("/") ? base + method : base + "/" + method, params);
    }

    /**
     * Posts a form to a URL and reads the JSON answer; "ok": false becomes an SQLException that
     * carries the answer's error text.
     */
    public JSONObject post(String url, Map<String, String> params) throws SQLException {
        // Pairs are joined in the map's own iteration order; an empty map gives an empty body,
        // which is still non-null, so request still sends a POST.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Key and value are each encoded as UTF-8 form text, so a space becomes + and &
            // becomes %26.
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        // The reply is decoded as UTF-8 whatever charset the server declares.
        String text = new String(request(url, "application/x-www-form-urlencoded",
                form.toString().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        JSONObject answer;
        try {
            answer = new JSONObject(text);
        } catch (JSONException e) {
            // An empty reply, which request returns when there is no stream to read, also lands
            // here, giving a message that ends in "is not JSON: ".
            throw new SQLException("The answer of " + url + " is not JSON: " + text);
        }
        // A missing ok counts as failure, so a JSON answer without ok throws too; the answer's
        // error text becomes the message, or a generic one when it has none.
        if (!answer.optBoolean("ok")) {
            throw new SQLException(answer.optString("error", "The request failed."));
        }
        return answer;
    }

    /**
     * Sends a body to a URL, or GETs it when the body is null, and answers the bytes that come
     * back, from the error stream too so that an error's text reaches the caller.
     */
    public byte[] request(String url, String contentType, byte[] body) throws SQLException {
        try {
            // A fresh connection for each request; a URL whose scheme does not yield an
            // HttpURLConnection fails the cast, which is not an IOException and so is not wrapped
            // below.
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            // Matched in any case like every setting; without a token no Authorization header is
            // sent.
            String token = getSetting("OAuthAccessToken");
            if (token != null) {
                http.setRequestProperty("Authorization", "Bearer " + token);
            }
            // A null body leaves the connection at its default method, GET; setDoOutput has to
            // come before getOutputStream, which otherwise refuses to open.
            if (body != null) {
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", contentType);
                // The stream is closed before the status is read, so the whole body has been
                // written when getResponseCode sends the request.
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body);
                }
            }
            // Status 400 and above reads the error stream so the server's JSON error reaches post;
            // getErrorStream can answer null, hence the empty array, which post then reports as
            // not JSON.
            InputStream in = http.getResponseCode() >= 400 ? http.getErrorStream() : http.getInputStream();
            try (InputStream stream = in) {
                return stream == null ? new byte[0] : stream.readAllBytes();
            }
        } catch (IOException e) {
            // Connection, write and read failures all become an SQLException naming the URL and
            // keeping the IOException as cause.
            throw new SQLException("Cannot reach " + url + ": " + e.getMessage(), e);
        }
    }

    /**
     * Creates the result set of a query over the statement's system result set.
     */
    public abstract BaseResultSet createResultSet(SystemResultSet sysResultSet) throws SQLException;

    /**
     * Creates the result set of a stored procedure.
     */
    public abstract BaseSPResultSet createSPResultSet(SystemResultSet sysResultSet) throws SQLException;

    /**
     * Creates the metadata of a result set's columns.
     */
    public abstract BaseResultSetMetaData createMetaData(SystemResultSet sysResultSet, ColumnInfo[] columns) throws SQLException;

    /**
     * Forward-only and read-only, as BaseResultSet reports; the three-argument form is not
     * implemented in this class, so a concrete subclass supplies it.
     */
    public Statement createStatement() throws SQLException {
        return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        // Adds CLOSE_CURSORS_AT_COMMIT as the holdability passed on to the three-argument form.
        return createStatement(resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
    }

    public String getCatalog() throws SQLException {
        return "Slack";
    }

    /**
     * Only raises the flag; a second call changes nothing, and the script cache is kept.
     */
    public void close() throws SQLException {
        closed = true;
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * Fixed at true, since commit, rollback and setAutoCommit all throw below.
     */
    public boolean getAutoCommit() throws SQLException {
        return true;
    }

    /**
     * Each method from here to the end throws SQLFeatureNotSupportedException, except the two
     * setClientInfo forms, which throw SQLClientInfoException because their interface signatures
     * declare only that exception.
     */
    public <T> T unwrap(Class<T> a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Array createArrayOf(String a, Object[] b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Blob createBlob() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public CallableStatement prepareCall(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public CallableStatement prepareCall(String a, int b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public CallableStatement prepareCall(String a, int b, int c, int d) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Clob createClob() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * No DatabaseMetaData is offered, so callers that read it from the connection get an exception
     * rather than an object.
     */
    public DatabaseMetaData getMetaData() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Map<String, Class<?>> getTypeMap() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public NClob createNClob() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String a, String[] b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String a, int b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String a, int b, int c) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String a, int b, int c, int d) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public PreparedStatement prepareStatement(String a, int[] b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Properties getClientInfo() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Throws instead of returning null, so a caller polling for warnings must catch it.
     */
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public SQLXML createSQLXML() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Savepoint setSavepoint() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Savepoint setSavepoint(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getClientInfo(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String getSchema() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public String nativeSQL(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public Struct createStruct(String a, Object[] b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isReadOnly() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * Throws for any timeout value rather than answering true or false.
     */
    public boolean isValid(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public boolean isWrapperFor(Class<?> a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getHoldability() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getNetworkTimeout() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public int getTransactionIsolation() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void abort(Executor a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void commit() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void releaseSavepoint(Savepoint a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void rollback() throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void rollback(Savepoint a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setAutoCommit(boolean a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setCatalog(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    /**
     * SQLClientInfoException is the only checked exception this signature may throw.
     */
    public void setClientInfo(Properties a) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public void setClientInfo(String a, String b) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public void setHoldability(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setNetworkTimeout(Executor a, int b) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setReadOnly(boolean a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setSchema(String a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setTransactionIsolation(int a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
    public void setTypeMap(Map<String, Class<?>> a) throws SQLException { throw new SQLFeatureNotSupportedException(); }
}
