/*
 * Tests the News tab against a local HTTP server that serves a copy of the RSS feed from a
 * temporary folder. startServer copies the feed, starts the server on a free port and points the
 * network module's origin at it; stopServer undoes both, so each test starts with a fresh feed.
 * The test waits for the feed table and checks its rows, taps an item, then edits the feed file
 * and uses the Refresh menu item to check that a second table lists the new item first.
 */
package com.melredor.freightmonitormobile;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiProxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;

import freightserver.FreightDocumentServer;
import ti.modules.titanium.network.NetworkModule;
import ti.modules.titanium.ui.TableViewProxy;
import ti.modules.titanium.ui.UIModule;
import ti.modules.titanium.ui.WindowProxy;

@RunWith(RobolectricTestRunner.class)
public class NewsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private Path feed;

	@Before
	public void startServer() throws Exception {
		// The feed is copied so the test can rewrite it without touching the stub file.
		feed = folder.getRoot().toPath().resolve("rss.xml");
		Files.copy(Path.of("stubs/freightserver/documents/rss.xml"), feed);
		// Port 0 lets the system pick a free port, which is read back to build the origin
		// property.
		server = FreightDocumentServer.start(0, folder.getRoot().toPath());
		System.setProperty(NetworkModule.ORIGIN, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		// Clears the origin before stopping the server, so no later test reaches a closed server.
		System.clearProperty(NetworkModule.ORIGIN);
		server.stop(0);
	}

	private static List<TableViewProxy> tables(WindowProxy window) {
		List<TableViewProxy> tables = new ArrayList<>();
		for (Object child : window.getChildren()) {
			if (child instanceof TableViewProxy) {
				tables.add((TableViewProxy) child);
			}
		}
		return tables;
	}

	private static List<String> rows(TableViewProxy table) {
		List<String> rows = new ArrayList<>();
		// The row count comes from the length of the table's data array, not from its children.
		int length = (int) Context.toNumber(ScriptableObject.getProperty((Scriptable) table.prop("data"), "length"));
		for (int i = 0; i < length; i++) {
			List<Object> children = ((TiProxy) table.getRow(i)).getChildren();
			// A row's second and third children are taken as the title and date labels and joined
			// with " | ", giving strings such as the expected "title | Published: date" entries.
			rows.add(((TiProxy) children.get(1)).prop("text") + " | " + ((TiProxy) children.get(2)).prop("text"));
		}
		return rows;
	}

	@Test
	public void newsListsTheFeedOpensAnItemAndRefreshes() throws Exception {
		FreightMonitorActivity activity = Screens.start();
		activity.getTabGroup().setActiveTab(2);
		WindowProxy news = activity.getTabGroup().getActiveTab().getTopWindow();
		// The feed loads asynchronously, so the looper runs until a table appears.
		Screens.waitFor(() -> tables(news).size() == 1);
		TableViewProxy table = tables(news).get(0);
		assertEquals(List.of(
				"Example Logistics opens a new office in Hamburg | Published: 2011-03-21",
				"Track your freight documents on your phone | Published: 2011-03-14",
				"New weekly sea service Rotterdam to Singapore | Published: 2011-02-28"), rows(table));

		// Taps the second row; exactly one window must be open afterwards, and its web view must
		// show that item's link.
		table.tap(1);
		List<WindowProxy> open = ((UIModule) activity.getTiContext().getModule("UI")).getWindows();
		assertEquals(1, open.size());
		assertEquals("https://news.example/2011/03/freight-monitor", Screens.find(open.get(0), "WebView", null, null).prop("url"));

		// Inserts the new item before the first existing one, so the refreshed feed has four items
		// with the new one at the top.
		Files.writeString(feed, Files.readString(feed).replaceFirst("<item>", "<item><title>Example Logistics wins award</title>"
				+ "<link>https://news.example/2011/04/award</link><dc:date>2011-04-01T10:00:00.000Z</dc:date></item>\n<item>"));
		Menu menu = Screens.optionsMenu(activity);
		assertEquals("Refresh", menu.getItem(0).getTitle().toString());
		activity.onOptionsItemSelected(menu.getItem(0));
		// Refresh adds a second table instead of replacing the first, so the test waits for two
		// tables and reads the newer one.
		Screens.waitFor(() -> tables(news).size() == 2);
		assertEquals("Example Logistics wins award | Published: 2011-04-01", rows(tables(news).get(1)).get(0));
		assertEquals(4, rows(tables(news).get(1)).size());
	}
}
