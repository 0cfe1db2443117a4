/*
 * Adds and removes reactions, pins, bookmarks and files through SQL and procedures, then reads
 * each back with rows or exec from StubTestBase. Ids such as Bk1, F1 and F230 come out in creation
 * order, so later asserts depend on the steps before them within a test.
 */
package cdata.jdbc.slack;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Reactions, pins, bookmarks and files.
 */
class ItemsTest extends StubTestBase {

	@Test
	void reactionsAndPins() throws Exception {
		// Reactions and pins below refer to this message by its timestamp id in C1.
		stmt.executeUpdate("INSERT INTO Messages (ChannelId, Text) VALUES ('C1', 'Hello world')");
		stmt.executeUpdate("INSERT INTO Reactions (ChannelId, Id, Name) VALUES ('C1', '1700000001.000100', 'wave')");
		stmt.executeUpdate("INSERT INTO Reactions (ChannelId, Id, Name) VALUES ('C1', '1700000001.000100', 'tada')");
		// Each reaction row shows a count of 1, the adding user U1 as a JSON array, and team T1.
		assertEquals(List.of(List.of("1700000001.000100", "C1", "wave", "1", "[\"U1\"]", "T1"),
				List.of("1700000001.000100", "C1", "tada", "1", "[\"U1\"]", "T1")),
				rows("SELECT * FROM Reactions", "Id", "ChannelId", "Name", "Count", "Users", "Team"));
		// A reaction is deleted only by the full key of name, channel and message id.
		assertEquals(1, stmt.executeUpdate("DELETE FROM Reactions WHERE Name = 'wave' AND ChannelId = 'C1' AND Id = '1700000001.000100'"));
		assertEquals(List.of(List.of("tada")), rows("SELECT Name FROM Reactions", "Name"));

		stmt.executeUpdate("INSERT INTO Pins (ChannelId, Id) VALUES ('C1', '1700000001.000100')");
		assertEquals(List.of(List.of("1700000001.000100", "message", "C1", "U1")),
				rows("SELECT * FROM Pins WHERE ChannelId = 'C1'", "Id", "Type", "ChannelId", "CreatedBy"));
		assertEquals(1, stmt.executeUpdate("DELETE FROM Pins WHERE ChannelId = 'C1' AND Id = '1700000001.000100'"));
		assertEquals(List.of(), rows("SELECT * FROM Pins WHERE ChannelId = 'C1'", "Id"));
	}

	@Test
	void bookmarks() throws Exception {
		stmt.executeUpdate("INSERT INTO Bookmarks (ChannelId, Title, Type, Link) VALUES ('C1', 'Docs', 'link', 'https://example.com/docs')");
		// generatedId gives the id of the bookmark just inserted, which the UPDATE and DELETE
		// below then use as their key.
		assertEquals("Bk1", generatedId());
		assertEquals(List.of(List.of("Bk1", "Docs", "https://example.com/docs")),
				rows("SELECT * FROM Bookmarks WHERE ChannelId = 'C1'", "Id", "Title", "Link"));
		stmt.executeUpdate("UPDATE Bookmarks SET Title = 'Guide', Link = 'https://example.com/guide' WHERE ChannelId = 'C1' AND Id = 'Bk1'");
		assertEquals(List.of(List.of("Guide", "https://example.com/guide")),
				rows("SELECT Title, Link FROM Bookmarks WHERE ChannelId = 'C1'", "Title", "Link"));
		assertEquals(1, stmt.executeUpdate("DELETE FROM Bookmarks WHERE ChannelId = 'C1' AND Id = 'Bk1'"));
		assertEquals(List.of(), rows("SELECT * FROM Bookmarks WHERE ChannelId = 'C1'", "Id"));
	}

	@Test
	void files() throws Exception {
		// The SQL is constant text, so the files are at fixed paths.
		byte[] bytes = "name,count\nwidgets,3\n".getBytes(StandardCharsets.UTF_8);
		// "name,count\n" is 11 bytes and "widgets,3\n" 10, so the file is 21 bytes, the Size
		// asserted below.
		Files.write(Path.of("/tmp/slack-driver-report.csv"), bytes);
		exec("EXEC UploadFile FullPath = '/tmp/slack-driver-report.csv', Title = 'Report', ChannelId = 'C1'");
		// With inline content the name is also used as the title, the size is that of "just text",
		// 9, and the channel list is empty.
		exec("EXEC UploadFile FileName = 'note.txt', Content = 'just text'");
		assertEquals(List.of(List.of("F1", "slack-driver-report.csv", "Report", "21", "[\"C1\"]"), List.of("F2", "note.txt", "note.txt", "9", "[]")),
				rows("SELECT * FROM Files", "Id", "Name", "Title", "Size", "PublicChannelIds"));

		// Without FileLocation the content comes back Base64 encoded in FileData.
		ResultSet download = exec("EXEC DownloadFile FileId = 'F1'");
		assertArrayEquals(bytes, Base64.getDecoder().decode(download.getString("FileData")));
		// Clearing the target first means the file read below can only come from this download.
		Files.deleteIfExists(Path.of("/tmp/slack-driver-note.txt"));
		// With FileLocation the content is written to that path and FileData is null.
		assertNull(exec("EXEC DownloadFile FileId = 'F2', FileLocation = '/tmp/slack-driver-note.txt'").getString("FileData"));
		assertEquals("just text", Files.readString(Path.of("/tmp/slack-driver-note.txt")));

		assertEquals(1, stmt.executeUpdate("DELETE FROM Files WHERE Id = 'F1'"));
		assertEquals(List.of(List.of("F2")), rows("SELECT Id FROM Files", "Id"));
	}

	@Test
	void offsetPagingFollowsEveryPage() throws Exception {
		for (int i = 0; i < 230; i++) {
			exec("EXEC UploadFile FileName = 'n.txt', Content = 'x'");
		}
		List<List<String>> files = rows("SELECT Id FROM Files", "Id");
		assertEquals(230, files.size());
		// The 230th upload is F230 and comes last, so files keep their creation order across pages
		// with none lost or repeated.
		assertEquals(List.of("F230"), files.get(229));
	}
}
