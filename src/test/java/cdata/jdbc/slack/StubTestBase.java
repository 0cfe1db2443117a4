package cdata.jdbc.slack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import slackstub.SlackApiStub;

/**
 * Starts a fresh stand-in for each test, so that the ids it makes are known in advance, and
 * opens the driver on it through DriverManager.
 */
abstract class StubTestBase {

	static final String TOKEN = "xoxp-test";

	SlackApiStub stub;
	Connection conn;
	Statement stmt;

	@BeforeEach
	void open() throws Exception {
		stub = new SlackApiStub(0, TOKEN);
		conn = connect(TOKEN);
		stmt = conn.createStatement();
	}

	@AfterEach
	void close() throws Exception {
		// The connection is closed before the server it talks to is stopped.
		conn.close();
		stub.stop();
	}

	Connection connect(String token) throws SQLException {
		// The OAuth client id and secret are needed by the OAuth procedures: without them the
		// token exchange fails. LicenseServer points at a route that always refuses.
		return DriverManager.getConnection("jdbc:slack:URL=" + stub.getApiUrl() + ";OAuthAccessToken=" + token
				+ ";LicenseServer=" + stub.getLicenseUrl() + ";OAuthClientId=client1;OAuthClientSecret=secret1");
	}

	/** The rows of a query, each as its columns' strings, for the columns named. */
	List<List<String>> rows(String sql, String... columns) throws SQLException {
		List<List<String>> result = new ArrayList<>();
		try (ResultSet rs = stmt.executeQuery(sql)) {
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (String column : columns) {
					row.add(rs.getString(column));
				}
				result.add(row);
			}
		}
		return result;
	}

	/** The first row of a query, positioned on it. */
	ResultSet first(String sql) throws SQLException {
		ResultSet rs = stmt.executeQuery(sql);
		if (!rs.next()) {
			throw new AssertionError("No row for " + sql);
		}
		return rs;
	}

	/** The Id of the row that the last INSERT gave back. */
	String generatedId() throws SQLException {
		ResultSet keys = stmt.getGeneratedKeys();
		if (!keys.next()) {
			throw new AssertionError("No generated row");
		}
		return keys.getString("Id");
	}

	/** The one row of a procedure's result set, positioned, with Success true. */
	ResultSet exec(String sql) throws SQLException {
		ResultSet rs = stmt.executeQuery(sql);
		// A procedure must give a positioned SlackSPResultSet. Success is checked only where the
		// result has that column, since not every procedure returns it.
		if (!(rs instanceof SlackSPResultSet) || !rs.next() || (hasSuccess(rs) && !rs.getBoolean("Success"))) {
			throw new AssertionError("No successful procedure result for " + sql);
		}
		return rs;
	}

	private static boolean hasSuccess(ResultSet rs) throws SQLException {
		for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
			if (rs.getMetaData().getColumnName(i).equals("Success")) {
				return true;
			}
		}
		return false;
	}
}
