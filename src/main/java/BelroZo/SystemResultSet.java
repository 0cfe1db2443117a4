/*
 * Runs one statement of a small SQL subset (SELECT, INSERT, UPDATE, DELETE, EXEC) by loading the
 * named script and turning the statement into API calls through BaseConnection. execute resets the
 * result fields, tokenizes, and dispatches on the verb. The parse helpers share the
 * tokens/position cursor and gather name=value pairs into the case-insensitive values map, which
 * later steps read as conditions, inputs or mirrored values. SELECT fetches pages of rows, then
 * filters and projects them; writes pick their API methods from OPERATIONS; EXEC builds one row of
 * outputs. Results stay in columns, rows and updateCount until the next execute, and open must run
 * before any script helper.
 */
package BelroZo;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The system result set: the core cursor behind one statement. It parses the SQL, reads the
 * table's or procedure's script, runs the script's operation through its connection, and holds
 * the resulting columns and rows.
 */
public class SystemResultSet {

    /**
     * What the scripts do not say. A table row: name, then the API methods of GET, POST, MERGE
     * and DELETE, where "a;b:Col" means a runs, and b runs only when Col is given; a method with
     * no column runs when none with a column has run. A procedure row: name, API method (empty
     * where the script's urlParam names it), inputs as Name=parameter, outputs as
     * Name=path/in/answer.
     */
    private static final String[] OPERATIONS = {
        "Bookmarks|bookmarks.list|bookmarks.add|bookmarks.edit|bookmarks.remove",
        "Calls|calls.info|calls.add|calls.update|",
        "Channels|conversations.list|conversations.create|conversations.rename:Name;conversations.setTopic:Topic;conversations.setPurpose:Purpose|",
        "ConversationMembers|conversations.members|||conversations.kick",
        "Dnd|dnd.info|||",
        "Files|files.list|||files.delete",
        "MessageReplies|conversations.replies|chat.postMessage|chat.update|chat.delete",
        "Messages|conversations.history;search.messages:SearchTerm|chat.postMessage|chat.update|chat.delete",
        "Pins|pins.list|pins.add||pins.remove",
        "Reactions|reactions.list|reactions.add||reactions.remove",
        "Reminders|reminders.list|reminders.add||reminders.delete",
        "ScheduledMessages|chat.scheduledMessages.list|||chat.deleteScheduledMessage",
        "Team|team.info|||",
        "TeamAccessLogs|team.accessLogs|||",
        "TeamBillableInfo|team.billableInfo|||",
        "TeamInfo|dnd.teamInfo|||",
        "TeamProfileFields|team.profile.get|||",
        "TeamProfileSections|team.profile.get|||",
        "UserGroups|usergroups.list|usergroups.create|usergroups.update|",
        "UserProfile|users.profile.get||users.profile.set|",
        "Users|users.list||users.profile.set|",
        "UsersPresence|users.getPresence|||",
        "Sys_Connect|auth.test|||",
        "AddProfilePhoto|users.setPhoto||",
        "RemoveProfilePhoto|users.deletePhoto||",
        "CloseChannel|conversations.close|ChannelId=channel|",
        "DisableUserGroup||IncludeCount=include_count,TeamId=team_id|",
        "EnableUserGroup||IncludeCount=include_count,TeamId=team_id|",
        "DownloadFile|files.info|FileId=file|",
        "EndCall|calls.end|CallId=id,Duration=duration|",
        "EndDnd|dnd.endDnd||",
        "EndSnooze|dnd.endSnooze||DndEnabled=dnd_enabled,NextDndStartTime=next_dnd_start_ts,NextDndEndTime=next_dnd_end_ts,SnoozeEnabled=snooze_enabled",
        "GetOAuthAccessToken|oauth.v2.access|Verifier=code,CallbackURL=redirect_uri|OAuthAccessToken=access_token,OAuthRefreshToken=refresh_token,TeamId=team/id,TeamName=team/name,UserId=authed_user/id",
        "RefreshOAuthAccessToken|oauth.v2.access|OAuthRefreshToken=refresh_token|OAuthAccessToken=access_token,OAuthRefreshToken=refresh_token,ExpiresIn=expires_in,TeamId=team/id,TeamName=team/name,UserId=authed_user/id",
        "GetPermaLink|chat.getPermalink|ChannelId=channel,MessageId=message_ts|ChannelId=channel,PermaLink=permalink",
        "GetTeamBillingInfo|team.billing.info||Plan=plan",
        "InviteUser|conversations.invite|ChannelId=channel,Users=users|",
        "JoinChannel|conversations.join|ChannelId=channel|",
        "JoinMultipleChannels|||",
        "LeaveChannel|conversations.leave|ChannelId=channel|",
        "OpenChannel|conversations.open|ChannelId=channel,Users=users|",
        "SendEphemeralMessage|||MessageId=message_ts",
        "SendScheduleMessage|||",
        "SetReadCursor|conversations.mark|ChannelId=channel,MessageId=ts|",
        "SetSnooze|dnd.setSnooze|NumOfMinutes=num_minutes|SnoozeEnabled=snooze_enabled,SnoozeEndTime=snooze_endtime,SnoozeRemaining=snooze_remaining,SnoozeIsIndefinite=snooze_is_indefinite",
        "ShareMeMessage|chat.meMessage|Channel=channel,Text=text|ChannelId=channel,MessageId=ts",
        "UploadFile|files.completeUploadExternal|ChannelId=channel_id,InitialComment=initial_comment,ThreadTs=thread_ts|",
        "GetOAuthAuthorizationURL|||",
    };

    /**
     * Both arrays are indexed by one operation number: 0 read, 1 insert, 2 update, 3 delete.
     * OPERATIONS fields sit one further on, so field operation + 1 holds that operation's methods.
     */
    private static final String[] METHODS = { "GET", "POST", "MERGE", "DELETE" };
    private static final String[] VERBS = { "SELECT", "INSERT", "UPDATE", "DELETE" };

    private final BaseConnection conn;
    /**
     * The title attribute of the script's rsb:info, not the name written in the SQL. OPERATIONS
     * lookups and the procedure switch in operate key on it.
     */
    private String tableName;
    private boolean procedure;
    private ColumnInfo[] columns = new ColumnInfo[0];
    private List<Object[]> rows = new ArrayList<Object[]>();
    /**
     * -1 means no count, the value JDBC uses when a statement gives rows; write sets it to 1.
     */
    private int updateCount = -1;

    // The statement being run: its tokens, and the script and values it names.
    private List<String> tokens;
    /**
     * Index of the next unread token; next and accept advance it.
     */
    private int position;
    /**
     * Root element of the open script; operation, setting and info all read it.
     */
    private Element script;
    /**
     * The attr, input and output children of rsb:info, in document order, except one named "*".
     * That order fixes both the row column order and the {n} numbering of inputs in operate.
     */
    private List<ColumnInfo> elements;
    /**
     * Case-insensitive, so ChannelId and channelid are one key, and a repeated name overwrites the
     * earlier value. It holds the statement's INSERT values, WHERE conditions or EXEC inputs.
     */
    private Map<String, Object> values;

    public SystemResultSet(BaseConnection conn) {
        this.conn = conn;
    }

    public BaseConnection getConnection() {
        return conn;
    }

    public ColumnInfo[] getColumns() {
        return columns;
    }

    public List<Object[]> getRows() {
        return rows;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isProcedure() {
        return procedure;
    }

    /**
     * Runs one statement.
     * @return true when it gives rows, false when it gives an update count
     */
    public boolean execute(String sql) throws SQLException {
        // Reset before parsing, so a statement that fails leaves empty results rather than those
        // of the previous one.
        tokens = tokenize(sql);
        position = 0;
        columns = new ColumnInfo[0];
        rows = new ArrayList<Object[]>();
        updateCount = -1;
        procedure = false;
        values = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
        // The verb is upper-cased, so any case matches; an empty statement fails in next with
        // "ends too early".
        String verb = next().toUpperCase();
        switch (verb) {
            case "SELECT":
                select();
                return true;
            case "INSERT":
                expect("INTO");
                // Expected shape: INSERT INTO T (a, b) VALUES ('x', 1). Names stay raw tokens,
                // while values go through value().
                open(next(), ".rsd");
                List<String> names = list();
                expect("VALUES");
                List<String> given = list();
                end();
                // A count mismatch is rejected before any call is made.
                if (names.size() != given.size()) {
                    throw new SQLException("INSERT names " + names.size() + " columns and " + given.size() + " values.");
                }
                for (int i = 0; i < names.size(); i++) {
                    values.put(names.get(i), value(given.get(i)));
                }
                // An insert has no conditions; only the given columns are sent.
                write(1, values, new TreeMap<String, Object>());
                return false;
            case "UPDATE":
                open(next(), ".rsd");
                expect("SET");
                do {
                    pair();
                } while (accept(","));
                // The SET pairs are kept as set, and values is replaced so that the WHERE
                // conditions land in a separate map.
                Map<String, Object> set = values;
                values = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
                where();
                write(2, set, values);
                return false;
            case "DELETE":
                expect("FROM");
                open(next(), ".rsd");
                where();
                write(3, new TreeMap<String, Object>(), values);
                return false;
            case "EXEC":
            case "EXECUTE":
                procedure = true;
                open(next(), ".rsb");
                // Commas between inputs are optional, because accept does not require one: EXEC P
                // a = 1 b = 2 parses like EXEC P a = 1, b = 2.
                while (position < tokens.size()) {
                    pair();
                    accept(",");
                }
                execProcedure();
                return true;
            default:
                throw new SQLException("Unsupported SQL statement: " + sql);
        }
    }

    // ---- the SQL subset ----

    private static List<String> tokenize(String sql) throws SQLException {
        // Splits SQL into words, quoted strings and the single characters ( ) , = *, with
        // whitespace and semicolons acting only as separators. For example, SELECT * FROM Users
        // WHERE Id = 'U1' gives SELECT, *, FROM, Users, WHERE, Id, =, 'U1. A string token keeps
        // its opening quote and drops its closing one.
        List<String> result = new ArrayList<String>();
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (Character.isWhitespace(c) || c == ';') {
                i++;
            } else if (c == '\'') {
                // A string keeps its opening quote so that it is never taken for a name.
                StringBuilder text = new StringBuilder("'");
                i++;
                while (true) {
                    if (i >= sql.length()) {
                        throw new SQLException("Unterminated string in: " + sql);
                    }
                    if (sql.charAt(i) == '\'') {
                        // A doubled quote is an escaped quote: 'it''s' becomes the token 'it's.
                        if (i + 1 < sql.length() && sql.charAt(i + 1) == '\'') {
                            text.append('\'');
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    text.append(sql.charAt(i++));
                }
                result.add(text.toString());
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
                int start = i;
                while (i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || "_-.".indexOf(sql.charAt(i)) >= 0)) {
                    i++;
                }
                result.add(sql.substring(start, i));
            } else if ("(),=*".indexOf(c) >= 0) {
                result.add(String.valueOf(c));
                i++;
            } else {
                // Any other character, such as < or >, fails the statement; conditions can only
                // use =.
                throw new SQLException("Unexpected character '" + c + "' in: " + sql);
            }
        }
        return result;
    }

    private String next() throws SQLException {
        if (position >= tokens.size()) {
            throw new SQLException("The statement ends too early.");
        }
        return tokens.get(position++);
    }

    /**
     * Compares ignoring case and consumes the token only on a match; it never throws, even at the
     * end.
     */
    private boolean accept(String token) {
        if (position < tokens.size() && tokens.get(position).equalsIgnoreCase(token)) {
            position++;
            return true;
        }
        return false;
    }

    private void expect(String token) throws SQLException {
        if (!accept(token)) {
            throw new SQLException("Expected " + token + (position < tokens.size() ? " at " + tokens.get(position) : " at the end"));
        }
    }

    /** A parenthesized, comma-separated list of tokens. */
    private List<String> list() throws SQLException {
        // Needs at least one item. An empty () fails: the ) is read as the item, and the closing
        // parenthesis is then missing.
        List<String> result = new ArrayList<String>();
        expect("(");
        do {
            result.add(next());
        } while (accept(","));
        expect(")");
        return result;
    }

    /**
     * Maps a token to a value: 'abc gives the String abc, NULL gives null, TRUE or FALSE give a
     * Boolean, 1.5 gives a Double and 42 gives a Long. A bare name such as Id is an error.
     */
    private static Object value(String token) throws SQLException {
        if (token.startsWith("'")) {
            return token.substring(1);
        }
        if (token.equalsIgnoreCase("NULL")) {
            return null;
        }
        if (token.equalsIgnoreCase("TRUE") || token.equalsIgnoreCase("FALSE")) {
            return Boolean.valueOf(token);
        }
        try {
            return token.contains(".") ? (Object) Double.valueOf(token) : (Object) Long.valueOf(token);
        } catch (NumberFormatException e) {
            throw new SQLException("Not a value: " + token);
        }
    }

    /**
     * Only equalities joined by AND are accepted. end() then rejects any trailing tokens, so text
     * such as ORDER BY fails with "Unexpected ORDER".
     */
    private void where() throws SQLException {
        if (accept("WHERE")) {
            do {
                pair();
            } while (accept("AND"));
        }
        end();
    }

    /** name = value, into the values of the statement. */
    private void pair() throws SQLException {
        String name = next();
        expect("=");
        values.put(name, value(next()));
    }

    private void end() throws SQLException {
        if (position < tokens.size()) {
            throw new SQLException("Unexpected " + tokens.get(position));
        }
    }

    // ---- the script ----

    private void open(String name, String extension) throws SQLException {
        // Tables are read from name.rsd and procedures from name.rsb. EXEC sets procedure before
        // calling open, so the error says Procedure.
        script = conn.getScript(name + extension);
        if (script == null) {
            throw new SQLException((procedure ? "Procedure " : "Table ") + name + " does not exist.");
        }
        Element info = child(script, "rsb:info", null);
        tableName = info.getAttribute("title");
        elements = new ArrayList<ColumnInfo>();
        for (Node node = info.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && !((Element) node).getAttribute("name").equals("*")) {
                elements.add(new ColumnInfo(node.getNodeName(), attributes((Element) node)));
            }
        }
    }

    private static Map<String, String> attributes(Element element) {
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            Node attribute = element.getAttributes().item(i);
            // Keys are lower-cased, so ColumnInfo.get finds other:isUpdateable stored as
            // other:isupdateable.
            result.put(attribute.getNodeName().toLowerCase(), attribute.getNodeValue());
        }
        return result;
    }

    /** The first child element of that name, and with that method attribute when one is given. */
    private static Element child(Element parent, String name, String method) {
        // Looks only at direct children and returns the first match.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals(name) && (method == null || method.equals(((Element) node).getAttribute("method")))) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The op of the script's block for a method, else of its top-level call or push; null if none. */
    private String operation(String method) {
        // With a method, looks in the rsb:script block of that method; with null, it looks at the
        // script's top level. An rsb:call is preferred over an rsb:push, and an empty op counts as
        // none.
        Element block = method == null ? script : child(script, "rsb:script", method);
        if (block == null) {
            return null;
        }
        Element call = child(block, "rsb:call", null);
        if (call == null) {
            call = child(block, "rsb:push", null);
        }
        return call == null || call.getAttribute("op").isEmpty() ? null : call.getAttribute("op");
    }

    /** A value the script sets with rsb:set, or null. */
    private String setting(String attr) {
        // Only direct children of the script root are checked; attr is compared ignoring case, and
        // the first match wins.
        for (Node node = script.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals("rsb:set") && ((Element) node).getAttribute("attr").equalsIgnoreCase(attr)) {
                return ((Element) node).getAttribute("value");
            }
        }
        return null;
    }

    private String info(String attr) {
        // A missing attribute gives "" rather than null, so callers compare with equals or isEmpty
        // without a null check.
        return attributes(child(script, "rsb:info", null)).getOrDefault(attr.toLowerCase(), "");
    }

    /**
     * Matches names ignoring case, first in document order; a null kind matches any kind. An
     * unknown name throws, so a condition on a missing column fails the whole statement.
     */
    private ColumnInfo element(String name, String kind) throws SQLException {
        for (ColumnInfo element : elements) {
            if (element.getName().equalsIgnoreCase(name) && (kind == null || element.getKind().equals(kind))) {
                return element;
            }
        }
        throw new SQLException("Unknown column or parameter " + name + " in " + tableName + ".");
    }

    private ColumnInfo[] elements(String kind) {
        return elements.stream().filter(e -> e.getKind().equals(kind)).toArray(ColumnInfo[]::new);
    }

    /**
     * Matching on name plus "|" keeps Team from matching TeamInfo, with case ignored. The -1 limit
     * keeps empty trailing fields: "Dnd|dnd.info|||" splits into five fields, so the index for
     * DELETE exists.
     */
    private static String[] operations(String name) throws SQLException {
        for (String row : OPERATIONS) {
            if (row.regionMatches(true, 0, name + "|", 0, name.length() + 1)) {
                return row.split("\\|", -1);
            }
        }
        throw new SQLException("No operation is known for " + name + ".");
    }

    /**
     * The text a value goes to the API as; a time given as a timestamp goes as epoch seconds.
     */
    private static String text(ColumnInfo element, Object value) {
        // A String in JDBC timestamp format (yyyy-mm-dd hh:mm:ss) is read in the JVM's time zone
        // and sent as whole epoch seconds, with milliseconds divided by 1000 and truncated. Text
        // that does not parse goes as given, and other values go as String.valueOf.
        String text = String.valueOf(value);
        if (element.getSqlType() == java.sql.Types.TIMESTAMP && value instanceof String) {
            try {
                return String.valueOf(Timestamp.valueOf(text).getTime() / 1000);
            } catch (IllegalArgumentException e) {
                return text;
            }
        }
        return text;
    }

    // ---- SELECT ----

    private void select() throws SQLException {
        // An empty names list stands for *.
        List<String> names = new ArrayList<String>();
        if (!accept("*")) {
            do {
                names.add(next());
            } while (accept(","));
        }
        expect("FROM");
        open(next(), ".rsd");
        where();
        // Rows are always built in the order of every attr; projection to the selected names
        // happens last.
        ColumnInfo[] all = elements("attr");
        // The GET block's op is used if there is one, otherwise the top-level op. coreListIndexes
        // is answered locally, while the slackado ops call the API.
        String op = operation("GET");
        if (op == null) {
            op = operation(null);
        }
        if ("coreListIndexes".equals(op)) {
            listIndexes();
        } else if ("slackadoSelect".equals(op) || "slackadoTestConnection".equals(op)) {
            fetch(all);
        } else {
            throw new SQLException("The table " + tableName + " cannot be read.");
        }
        // Conditions on columns are applied to the rows too, so the answer is exact.
        for (Map.Entry<String, Object> condition : values.entrySet()) {
            ColumnInfo element = element(condition.getKey(), null);
            int i = Arrays.asList(all).indexOf(element);
            if (i >= 0) {
                Object wanted = element.convert(condition.getValue() == null ? null : text(element, condition.getValue()));
                // A NULL condition keeps only the rows whose value is null.
                rows.removeIf(row -> !Objects.equals(row[i], wanted));
            }
        }
        columns = all;
        // Each selected name must be an attr, otherwise element throws. Repeating a name gives a
        // repeated column.
        if (!names.isEmpty()) {
            int[] picked = new int[names.size()];
            columns = new ColumnInfo[names.size()];
            for (int i = 0; i < picked.length; i++) {
                columns[i] = element(names.get(i), "attr");
                picked[i] = Arrays.asList(all).indexOf(columns[i]);
            }
            List<Object[]> projected = new ArrayList<Object[]>();
            for (Object[] row : rows) {
                Object[] out = new Object[picked.length];
                for (int i = 0; i < picked.length; i++) {
                    out[i] = row[picked[i]];
                }
                projected.add(out);
            }
            rows = projected;
        }
    }

    /**
     * Calls the table's GET method with the conditions as parameters, and follows its pages.
     */
    private void fetch(ColumnInfo[] all) throws SQLException {
        // Conditions are sent under their filter names. Null conditions are not sent, but they
        // still filter in select.
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> condition : values.entrySet()) {
            ColumnInfo element = element(condition.getKey(), null);
            if (condition.getValue() != null) {
                params.put(element.getFilterName(), text(element, condition.getValue()));
            }
        }
        // Only the first method is called. Messages with a SearchTerm condition calls
        // search.messages, and without one it calls conversations.history.
        String method = methods(0, values).get(0);
        // Page size defaults to 100.
        String limit = setting("PageLimit") == null ? "100" : setting("PageLimit");
        // Cursor paging sends limit and follows response_metadata/next_cursor. Offset paging sends
        // page and count, and reads page and pages from the object at the LimitOffsetPaging path.
        // A table with neither makes one call.
        boolean cursorPaging = info("other:supportsCursorPagination").equals("true");
        String offsetPaging = setting("LimitOffsetPaging");
        if (cursorPaging) {
            params.put("limit", limit);
        }
        int page = 1;
        while (true) {
            if (offsetPaging != null) {
                params.put("page", String.valueOf(page));
                params.put("count", limit);
            }
            JSONObject answer = conn.call(method, params);
            addRows(answer, all);
            if (cursorPaging) {
                Object cursor = path(answer, "response_metadata/next_cursor");
                // A missing or empty cursor ends the loop.
                if (cursor == null || cursor.toString().isEmpty()) {
                    break;
                }
                params.put("cursor", cursor.toString());
            } else if (offsetPaging != null) {
                JSONObject paging = (JSONObject) path(answer, offsetPaging.replaceFirst("^/json/?", ""));
                // The loop stops once page >= pages. A missing paging object, or one lacking both
                // fields (optInt gives 0 >= 0), also stops it after this page.
                if (paging == null || paging.optInt("page") >= paging.optInt("pages")) {
                    break;
                }
                page = paging.optInt("page") + 1;
            } else {
                break;
            }
        }
    }

    /**
     * The API methods of a table operation that run for the columns given (see OPERATIONS).
     */
    private List<String> methods(int operation, Map<String, Object> given) throws SQLException {
        // Each ';' part is either a plain method or method:Column. For the Channels update with
        // Topic and Purpose in SET, the result is setTopic then setPurpose, in script order. The
        // plain method is used only when no conditional one matched, and an empty field means the
        // operation is not supported.
        List<String> result = new ArrayList<String>();
        String plain = null;
        for (String method : operations(tableName)[operation + 1].split(";")) {
            String[] parts = method.split(":");
            if (parts.length == 1) {
                plain = parts[0];
            } else if (given.containsKey(parts[1])) {
                result.add(parts[0]);
            }
        }
        if (result.isEmpty() && plain != null && !plain.isEmpty()) {
            result.add(plain);
        }
        if (result.isEmpty()) {
            throw new SQLException("The table " + tableName + " does not support " + VERBS[operation] + ".");
        }
        return result;
    }

    /**
     * Adds the rows of an answer: those at RepeatElementXPath, and for SubRepeatElementXPath a row
     * for each element of the inner array, read relative to it and to its parent item.
     */
    private void addRows(JSONObject answer, ColumnInfo[] all) {
        // The repeat path defaults to /json, the whole answer. The sub path is written in full and
        // is cut to the part after the repeat path: with repeat /json/items and sub
        // /json/items/files, sub becomes files.
        String repeat = setting("RepeatElementXPath") == null ? "/json" : setting("RepeatElementXPath");
        String sub = setting("SubRepeatElementXPath");
        sub = sub == null ? null : sub.substring(repeat.length() + 1);
        // The /json prefix is dropped; /json alone becomes "", and path returns the answer itself.
        Object node = path(answer, repeat.replaceFirst("^/json/?", ""));
        List<JSONObject> items = new ArrayList<JSONObject>();
        List<String> keys = new ArrayList<String>();
        if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                items.add((JSONObject) item);
                keys.add(null);
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            // When a column's path is "*", each key of the object becomes an item, and the key
            // fills that column. For example, {"U1": {..}, "U2": {..}} gives two items keyed U1
            // and U2. Without such a column, the whole object is one item.
            if (Arrays.stream(all).anyMatch(c -> c.getPath().equals("*"))) {
                for (String key : object.keySet()) {
                    items.add(object.getJSONObject(key));
                    keys.add(key);
                }
            } else {
                items.add(object);
                keys.add(null);
            }
        }
        for (int n = 0; n < items.size(); n++) {
            JSONObject item = items.get(n);
            Object inner = sub == null ? null : path(item, sub);
            // Without an inner array, the item stands as its own single sub-item, giving one row
            // per item. With one, each element gives a row, so an empty inner array gives no rows
            // for that item.
            for (Object subItem : inner instanceof JSONArray ? (JSONArray) inner : new JSONArray().put(item)) {
                Object[] row = new Object[all.length];
                for (int i = 0; i < all.length; i++) {
                    String path = all[i].getPath();
                    Object value;
                    if (path.equals("*")) {
                        value = keys.get(n);
                    } else if (sub != null && path.startsWith(sub + "/")) {
                        value = path(subItem, path.substring(sub.length() + 1));
                    } else {
                        value = path(item, path);
                    }
                    // A mirror column missing from the answer takes the statement's value of the
                    // same name, such as a condition or input echoed back.
                    if (value == null && all[i].is("other:mirror")) {
                        value = values.get(all[i].getName());
                    }
                    row[i] = all[i].convert(value);
                }
                rows.add(row);
            }
        }
    }

    /** The value at a path a/b/c inside a JSON object, or null. */
    private static Object path(Object node, String path) {
        // Steps are split on "/", and empty steps are skipped, so leading or doubled slashes
        // change nothing. Any step on a non-object, arrays included, gives null, and JSON null
        // also becomes null.
        for (String step : path.split("/")) {
            if (step.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(step);
        }
        return node == JSONObject.NULL ? null : node;
    }

    /**
     * Sys_Indexes: a row for each key column of each table, run by the core itself.
     */
    private void listIndexes() throws SQLException {
        // Only names ending exactly in ".RSD" are read, in sorted order. Each key="true" element
        // (case-sensitive here) adds a row of nine values, which must line up with the order of
        // the Sys_Indexes attr columns, since select filters and projects by that index.
        String[] names = conn.getSlackSchema().getScriptNames();
        Arrays.sort(names);
        for (String name : names) {
            Element info = name.endsWith(".RSD") ? child(conn.getScript(name), "rsb:info", null) : null;
            for (Node node = info == null ? null : info.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element && "true".equals(((Element) node).getAttribute("key"))) {
                    String title = info.getAttribute("title");
                    String column = ((Element) node).getAttribute("name");
                    String type = ((Element) node).getAttribute("xs:type");
                    rows.add(new Object[] { "PK_" + title, column, conn.getCatalog(), "Slack", title, true, true,
                            type, "A" });
                }
            }
        }
    }

    // ---- INSERT, UPDATE and DELETE ----

    /**
     * Sends a write: the columns given under their write names (those updated into one JSON object
     * where the script says so) and the key conditions under their filter names.
     * @param operation 1 for POST, 2 for MERGE, 3 for DELETE
     */
    private void write(int operation, Map<String, Object> given, Map<String, Object> conditions) throws SQLException {
        // The script must declare an op for the method, even though the API method itself comes
        // from OPERATIONS.
        String op = operation(METHODS[operation]);
        if (op == null) {
            throw new SQLException("The table " + tableName + " does not support " + VERBS[operation] + ".");
        }
        // Update checks updaterequired and delete checks deleterequired; an insert never enters
        // the check below.
        String required = info(operation == 2 ? "other:updaterequired" : "other:deleterequired");
        Map<String, Object> keys = conditions;
        // When a required list is given, only those conditions are sent. WHERE Id = 'x' AND Name =
        // 'y' with required Id sends just Id, and a required key missing from WHERE throws before
        // any call.
        if (operation > 1 && !required.isEmpty()) {
            keys = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
            for (String key : required.split(",")) {
                if (!conditions.containsKey(key)) {
                    throw new SQLException("The WHERE clause must give " + element(key, null).getName() + ".");
                }
                keys.put(key, conditions.get(key));
            }
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> key : keys.entrySet()) {
            ColumnInfo element = element(key.getKey(), null);
            params.put(element.getFilterName(), text(element, key.getValue()));
        }
        Map<String, JSONObject> aggregates = new LinkedHashMap<String, JSONObject>();
        for (Map.Entry<String, Object> value : given.entrySet()) {
            ColumnInfo element = element(value.getKey(), null);
            // A column's own aggregateUpdate overrides the script-wide JsonUpdateElement. With
            // either one set, the value goes into a JSON object sent as a single param of that
            // name, and a null value is sent as "".
            String aggregate = element.get("other:aggregateUpdate") != null ? element.get("other:aggregateUpdate") : setting("JsonUpdateElement");
            String text = value.getValue() == null ? "" : text(element, value.getValue());
            if (aggregate != null) {
                aggregates.computeIfAbsent(aggregate, a -> new JSONObject()).put(element.getWriteName(), text);
            } else {
                params.put(element.getWriteName(), text);
            }
        }
        // Aggregates are added after the plain params, so they replace a plain param of the same
        // name.
        aggregates.forEach((name, object) -> params.put(name, object.toString()));
        JSONObject answer = null;
        // Every matching method runs in order with the same params; only the last answer is kept.
        for (String method : methods(operation, given)) {
            answer = conn.call(method, params);
        }
        updateCount = 1;
        // When the script says so, the insert's answer is read into rows with every attr as a
        // column.
        if (operation == 1 && info("other:supportspostinsert").equals("true")) {
            columns = elements("attr");
            addRows(answer, columns);
        }
    }

    // ---- EXEC ----

    private void execProcedure() throws SQLException {
        // Required inputs are checked before any call; a NULL value counts as missing, and
        // connection settings are not consulted here.
        for (ColumnInfo input : elements("input")) {
            if (input.is("required") && values.get(input.getName()) == null) {
                throw new SQLException(input.getName() + " is required by " + tableName + ".");
            }
        }
        // The single output row starts all null; the branches below fill it in.
        columns = elements("output");
        Object[] row = new Object[columns.length];
        String op = operation(null);
        if ("coreClearMetadataCache".equals(op)) {
            conn.clearScripts((String) values.get("Name"));
        } else if ("coreInstallLicense".equals(op)) {
            String server = conn.getSetting("LicenseServer");
            if (server == null) {
                throw new SQLException("The LicenseServer setting is not given.");
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            values.forEach((name, value) -> params.put(name, String.valueOf(value)));
            conn.post(server, params);
        } else if ("slackadoExecuteOperation".equals(op)) {
            // operate fills some cells itself and returns the last answer, or null when it made no
            // call.
            JSONObject answer = operate(row);
            String[] operation = operations(tableName);
            for (int i = 0; i < columns.length; i++) {
                // Success is true when there was no answer, or when the answer's ok is true; a
                // missing ok gives false.
                if (columns[i].getName().equals("Success")) {
                    row[i] = answer == null || answer.optBoolean("ok");
                }
                // Outputs come from the fourth OPERATIONS field. PermaLink=permalink reads the
                // answer's permalink, and TeamId=team/id reads a nested value. Matching on name
                // plus "=" requires the exact name.
                for (String output : operation[3].split(",")) {
                    if (answer != null && output.startsWith(columns[i].getName() + "=")) {
                        row[i] = columns[i].convert(path(answer, output.substring(output.indexOf('=') + 1)));
                    }
                }
            }
        } else {
            throw new SQLException("The procedure " + tableName + " cannot be run.");
        }
        rows.add(row);
    }

    /** An input given to the procedure, else the connection setting of that name. */
    private String input(String name) {
        // A given input wins over a connection setting of the same name; OAuthClientId, for
        // example, can come from either.
        Object value = values.get(name);
        return value != null ? value.toString() : conn.getSetting(name);
    }

    private byte[] content(String pathInput) throws SQLException {
        String path = input(pathInput);
        try {
            // With no path, the Content input's text is used as UTF-8 bytes.
            return path != null ? Files.readAllBytes(Paths.get(path)) : String.valueOf(input("Content")).getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SQLException("Cannot read " + path + ": " + e.getMessage(), e);
        }
    }

    /**
     * Runs a procedure's API calls, sets the outputs they do not name, and answers the last
     * answer.
     */
    private JSONObject operate(Object[] row) throws SQLException {
        // Params are built in layers: urlParam pairs, then inputs with other:xpath, then
        // OPERATIONS inputs. A later layer overwrites a param of the same name.
        String[] operation = operations(tableName);
        String method = operation[1];
        Map<String, String> params = new LinkedHashMap<String, String>();
        Map<String, String> query = new LinkedHashMap<String, String>();
        String url = setting("urlParam");
        if (url != null) {
            // {0}, {1}, ... are the inputs in the order the script declares them.
            ColumnInfo[] inputs = elements("input");
            // urlParam reads method?key={n}&...: the part before ? becomes the API method, and
            // each {n} takes the nth declared input. With file={0} and FileId declared first, file
            // gets FileId's value. Inputs not given are left out.
            method = url.substring(0, url.indexOf('?'));
            for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
                int n = Integer.parseInt(pair.substring(pair.indexOf('{') + 1, pair.indexOf('}')));
                Object value = values.get(inputs[n].getName());
                if (value != null) {
                    query.put(pair.substring(0, pair.indexOf('=')), text(inputs[n], value));
                }
            }
            params.putAll(query);
        }
        for (ColumnInfo input : elements("input")) {
            Object value = values.get(input.getName());
            if (value != null && input.get("other:xpath") != null) {
                params.put(input.get("other:xpath"), text(input, value));
            }
        }
        // ChannelId=channel sends the ChannelId input, or the setting of that name, as channel. An
        // empty field splits to one empty pair, which is skipped.
        for (String pair : operation[2].split(",")) {
            String value = pair.isEmpty() ? null : input(pair.substring(0, pair.indexOf('=')));
            if (value != null) {
                params.put(pair.substring(pair.indexOf('=') + 1), value);
            }
        }
        switch (tableName) {
            case "GetOAuthAuthorizationURL":
                // Without a Scope, the scopes are taken from the Scope input's desc: the text
                // between the lead phrase and the next quote, with spaces removed.
                String scope = input("Scope");
                if (scope == null) {
                    String description = element("Scope", "input").get("desc");
                    String lead = "For v2 the default scopes are: '";
                    int start = description.indexOf(lead) + lead.length();
                    scope = description.substring(start, description.indexOf('\'', start)).replace(" ", "");
                }
                // The link is built locally with no call; returning null makes Success true and
                // skips the output mapping.
                StringBuilder link = new StringBuilder("https://slack.com/oauth/v2/authorize?client_id=")
                        .append(encode(input("OAuthClientId"))).append("&scope=").append(encode(scope));
                if (input("CallbackUrl") != null) {
                    link.append("&redirect_uri=").append(encode(input("CallbackUrl")));
                }
                if (input("State") != null) {
                    link.append("&state=").append(encode(input("State")));
                }
                row[Arrays.asList(columns).indexOf(element("URL", "output"))] = link.toString();
                return null;
            case "GetOAuthAccessToken":
            case "RefreshOAuthAccessToken":
                params.put("client_id", String.valueOf(input("OAuthClientId")));
                params.put("client_secret", String.valueOf(input("OAuthClientSecret")));
                // The refresh flow also sends grant_type=refresh_token; otherwise the two flows
                // send the same params.
                if (tableName.startsWith("Refresh")) {
                    params.put("grant_type", "refresh_token");
                }
                break;
            case "AddProfilePhoto":
                params.put("image", Base64.getEncoder().encodeToString(content("FilePath")));
                break;
            case "JoinMultipleChannels":
                String wanted = input("Channels");
                // A separate SystemResultSet runs the nested SELECT, so this statement's state
                // stays intact. channel[0], [1] and [2] are Id, Name and IsMember by that SELECT's
                // column order.
                SystemResultSet channels = new SystemResultSet(conn);
                channels.execute("SELECT Id, Name, IsMember FROM Channels");
                JSONObject answer = new JSONObject().put("ok", true);
                for (Object[] channel : channels.getRows()) {
                    // A comma list of names joins those channels; with no list, each channel not
                    // already joined is joined. The answer stays {"ok":true} when no call is made.
                    boolean named = wanted != null && !wanted.trim().isEmpty()
                            ? Arrays.asList(wanted.split("\\s*,\\s*")).contains(channel[1])
                            : !Boolean.TRUE.equals(channel[2]);
                    if (named) {
                        params.put("channel", (String) channel[0]);
                        answer = conn.call(method, params);
                    }
                }
                return answer;
            case "UploadFile":
                byte[] bytes = content("FullPath");
                // Without FileName, the file-name part of FullPath is used.
                String name = input("FileName") != null ? input("FileName") : Paths.get(input("FullPath")).getFileName().toString();
                // The script's {1} is FullPath; the length goes in its place.
                query.put("filename", name);
                query.put("length", input("Size") != null ? input("Size") : String.valueOf(bytes.length));
                // Keys sent in the first call are removed from params, so the final call does not
                // repeat them.
                params.keySet().removeAll(query.keySet());
                // The first call, with only the query params, returns upload_url and file_id; the
                // bytes are then sent to upload_url.
                JSONObject target = conn.call(method, query);
                byte[] sent = conn.request(target.getString("upload_url"), "application/octet-stream", bytes);
                // An empty body is accepted; a non-empty body that does not start with OK fails
                // the procedure.
                if (sent.length > 0 && !new String(sent, StandardCharsets.UTF_8).startsWith("OK")) {
                    throw new SQLException("The upload failed: " + new String(sent, StandardCharsets.UTF_8));
                }
                JSONObject file = new JSONObject().put("id", target.getString("file_id"));
                if (input("Title") != null) {
                    file.put("title", input("Title"));
                }
                params.put("files", new JSONArray().put(file).toString());
                // The urlParam method served the first call only; the final call uses the
                // OPERATIONS method with files.
                method = operation[1];
                break;
            default:
                break;
        }
        JSONObject answer = conn.call(method, params);
        // After files.info, the file is downloaded from url_private_download. With FileLocation it
        // is written there and FileData stays null; otherwise FileData is text when Encoding is
        // NONE, and Base64 in every other case.
        if (tableName.equals("DownloadFile")) {
            byte[] data = conn.request(answer.getJSONObject("file").getString("url_private_download"), null, null);
            String location = input("FileLocation");
            Object fileData = null;
            if (location != null) {
                try {
                    Files.write(Paths.get(location), data);
                } catch (IOException e) {
                    throw new SQLException("Cannot write " + location + ": " + e.getMessage(), e);
                }
            } else {
                fileData = "NONE".equalsIgnoreCase(input("Encoding")) ? new String(data, StandardCharsets.UTF_8)
                        : Base64.getEncoder().encodeToString(data);
            }
            row[Arrays.asList(columns).indexOf(element("FileData", "output"))] = fileData;
        }
        return answer;
    }

    /**
     * Form-encodes in UTF-8, so a space becomes +.
     */
    private static String encode(String text) {
        return URLEncoder.encode(String.valueOf(text), StandardCharsets.UTF_8);
    }
}
