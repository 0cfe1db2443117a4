/*
 * Registers itself with DriverManager when the class loads and turns jdbc:slack: URLs into
 * SlackConnection objects. connect first checks the prefix through acceptsURL, then copies the
 * caller's properties, and finally lays the URL's Name=Value pairs over them, so a name given in
 * both places takes the URL's value.
 */
package cdata.jdbc.slack;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver class for the Slack JDBC Driver: takes jdbc:slack: URLs
 *
 */
public class SlackDriver implements Driver {

	/**
	 * acceptsURL matches this prefix case-insensitively, so JDBC:SLACK: is accepted too.
	 */
	private static final String PREFIX = "jdbc:slack:";

	static {
		try {
			// Runs once when the class is loaded, for example by Class.forName; a registration
			// failure becomes ExceptionInInitializerError, so the class fails to load instead of
			// staying unregistered.
			DriverManager.registerDriver(new SlackDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Answers null for a URL of another driver, as DriverManager expects. The URL's Name=Value;
	 * pairs are merged over the given properties.
	 */
	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// The settings go into a new object so the caller's Properties are never changed.
		Properties settings = new Properties();
		if (info != null) {
			settings.putAll(info);
		}
		// For "jdbc:slack:A=1; B = 2;" the split gives "A=1" and " B = 2", stored as A=1 and B=2.
		// Only the first '=' divides a pair, so a value may itself contain '='. A pair with no
		// name, such as "=x", is non-empty and throws.
		for (String pair : url.substring(PREFIX.length()).split(";")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				settings.setProperty(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
			} else if (!pair.trim().isEmpty()) {
				throw new SQLException("Not a Name=Value pair: " + pair);
			}
		}
		return new SlackConnection(settings);
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException {
		// A null URL is refused rather than throwing.
		return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		// No property descriptions are offered for any URL.
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
