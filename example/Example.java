/*
 * Opens one JDBC connection from two optional command-line arguments, runs a connect query, an
 * insert, a procedure call and three selects on one statement, and prints each result's rows
 * followed by a blank line.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * What a caller does: opens the driver through DriverManager, runs a few statements and prints
 * their rows. Arguments: the Web API's base URL and a token.
 */
public class Example {

    public static void main(String[] args) throws SQLException {
        String url = args.length > 0 ? args[0] : "http://127.0.0.1:8089/api/";
        String token = args.length > 1 ? args[1] : "xoxp-stub";
        // The URL and token go into the connection string as semicolon-separated Name=value pairs;
        // try-with-resources closes the connection even when a statement throws.
        try (Connection conn = DriverManager.getConnection("jdbc:slack:URL=" + url + ";OAuthAccessToken=" + token)) {
            Statement stmt = conn.createStatement();
            print(stmt.executeQuery("SELECT * FROM Sys_Connect"));
            stmt.executeUpdate("INSERT INTO Channels (Name) VALUES ('example')");
            print(stmt.executeQuery("SELECT Id, Name, TotalMembers, IsMember FROM Channels"));
            print(stmt.executeQuery("EXEC InviteUser ChannelId = 'C2', Users = 'U2'"));
            print(stmt.executeQuery("SELECT * FROM ConversationMembers WHERE ChannelId = 'C2'"));
            print(stmt.executeQuery("SELECT Id, FullName, ProfileEmail FROM Users"));
        }
    }

    private static void print(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                // Columns count from 1, so a two-column row prints as Id=x, Name=y, and a null
                // cell prints as the text null.
                row.append(i > 1 ? ", " : "").append(meta.getColumnName(i)).append('=').append(rs.getString(i));
            }
            System.out.println(row.length() == 0 ? "(a row with no columns)" : row);
        }
        System.out.println();
    }
}
