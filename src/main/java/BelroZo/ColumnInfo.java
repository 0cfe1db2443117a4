package BelroZo;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One column or parameter, read from an attr, input or output element of a script.
 */
public class ColumnInfo {

    private final String kind;
    private final Map<String, String> attributes;

    /**
     * @param kind the element name: attr, input or output
     * @param attributes the element's attributes, keyed by their lower-cased names
     */
    public ColumnInfo(String kind, Map<String, String> attributes) {
        // Kept as given; its keys must already be lower-cased, because get lower-cases only the
        // name looked up.
        this.kind = kind;
        this.attributes = attributes;
    }

    public String getName() {
        return attributes.get("name");
    }

    public String getKind() {
        return kind;
    }

    /**
     * An attribute of the element; the name is lower-cased because the scripts spell some names
     * in more than one case.
     */
    public String get(String attribute) {
        return attributes.get(attribute.toLowerCase());
    }

    public boolean is(String attribute) {
        // Only "true", in any case, counts; a missing attribute or any other text is false.
        return "true".equalsIgnoreCase(get(attribute));
    }

    /**
     * Where the value stands in a JSON object: the internal name, else the aggregate, else the
     * lower-cased name; a leading slash is dropped, since every path is relative to its row.
     */
    public String getPath() {
        // For example, an internal name "/user/id" gives "user/id"; with neither attribute, the
        // name "Title" gives "title".
        String path = get("other:internalname");
        if (path == null) {
            path = get("other:aggregate");
        }
        if (path == null) {
            path = getName().toLowerCase();
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * The name a condition on this column goes to the API under.
     */
    public String getFilterName() {
        String name = get("other:filtername");
        return name != null ? name : getPath();
    }

    /**
     * The name an inserted or updated value goes to the API under.
     */
    public String getWriteName() {
        // Falls back to the filter name, and through it to the path.
        String name = get("other:insertfilter");
        return name != null ? name : getFilterName();
    }

    public String getTypeName() {
        // With no xs:type the column counts as a string.
        String type = get("xs:type");
        return type == null ? "string" : type;
    }

    public int getSqlType() {
        // The match is case-sensitive, and any type name not listed, "dateTime" included, becomes
        // VARCHAR.
        switch (getTypeName()) {
            case "integer":
                return Types.INTEGER;
            case "long":
                return Types.BIGINT;
            case "boolean":
                return Types.BOOLEAN;
            case "datetime":
            case "timestamp":
                return Types.TIMESTAMP;
            default:
                return Types.VARCHAR;
        }
    }

    /**
     * Turns a JSON value into this column's Java value. Slack gives times as epoch seconds, as a
     * number or as text such as "1712345678.000100".
     */
    public Object convert(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // Arrays and objects become their JSON text.
        String text = value instanceof JSONArray || value instanceof JSONObject ? value.toString() : String.valueOf(value);
        switch (getSqlType()) {
            case Types.INTEGER:
                // Numbers are narrowed by intValue; text must parse as an integer or a
                // NumberFormatException is thrown.
                return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
            case Types.BIGINT:
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
            case Types.BOOLEAN:
                // Text other than "true", in any case, gives false.
                return value instanceof Boolean ? value : Boolean.valueOf(text);
            case Types.TIMESTAMP:
                // Seconds become milliseconds, rounded: "1712345678.000100" gives 1712345678000.
                return new Timestamp(Math.round(Double.parseDouble(text) * 1000));
            default:
                return text;
        }
    }
}
