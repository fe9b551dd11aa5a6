/*
 * Robolectric tests that drive the app's search screens end to end against a local document
 * server. Each test starts that server over a folder of XML documents, points NetworkModule.ORIGIN
 * at it, starts the activity and works the active tab's proxies: it sets field values as script
 * properties and fires clicks and changes as events. Results are read from the labels of the
 * window on top of the tab, or from the alert dialog Robolectric last recorded. A test may call
 * serve again to switch folders, and stopServer clears both server and property afterwards.
 */
package com.melredor.freightmonitormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.MenuItem;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.appcelerator.titanium.TiProxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import freightserver.FreightDocumentServer;
import ti.modules.titanium.network.NetworkModule;
import ti.modules.titanium.ui.TabProxy;
import ti.modules.titanium.ui.TableViewProxy;
import ti.modules.titanium.ui.WindowProxy;

@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
	/**
	 * Replaced by each serve call and stopped after every test; null only until the first serve.
	 */
	private HttpServer server;
	private FreightMonitorActivity activity;
	private TabProxy tab;

	@Before
	public void start() throws Exception {
		// Runs before the activity starts, so the origin property is already set when the app's
		// scripts first run.
		serve("stubs/freightserver/documents");
		activity = Screens.start();
		tab = activity.getTabGroup().getActiveTab();
	}

	/** Points the app at a document server over folder, in place of the one running. */
	private void serve(String folder) throws Exception {
		// Stops the server from an earlier serve in the same test, so only one stays bound.
		if (server != null) {
			server.stop(0);
		}
		server = FreightDocumentServer.start(0, Path.of(folder));
		System.setProperty(NetworkModule.ORIGIN, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		// Cleared so this test's origin does not carry into the next test.
		System.clearProperty(NetworkModule.ORIGIN);
		server.stop(0);
	}

	/** Types reference and type into the Search window and taps Search. */
	private void search(String reference, String type) {
		// The tab's first window is the Search screen, whatever is stacked on it.
		WindowProxy search = tab.getWindows().get(0);
		ScriptableObject.putProperty(Screens.find(search, "TextField", "hintText", "Reference"), "value", reference);
		ScriptableObject.putProperty(Screens.find(search, "TextField", "hintText", "Reference type"), "value", type);
		Screens.find(search, "Button", "title", "Search").fireEvent("click", null);
	}

	private static List<Object> texts(TiProxy window) {
		return Screens.labels(Screens.find(window, "View", null, null));
	}

	private WindowProxy openDocument(String reference, String type) throws Exception {
		search(reference, type);
		// The document arrives over HTTP, so the test waits until the tab holds a second window
		// before taking the top one.
		Screens.waitFor(() -> tab.getWindows().size() > 1);
		return tab.getTopWindow();
	}

	@Test
	public void searchShowsTheDocumentDetails() throws Exception {
		WindowProxy details = openDocument("FM100001", "HAWB");
		assertEquals("search_results.js", details.prop("url"));
		List<Object> texts = texts(details);
		for (String shown : new String[] {"FM100001", "Sample Trading Co.", "Amsterdam", "Singapore", "2011-03-15", "2011-03-16", "12", "1500 KG"}) {
			assertTrue(shown, texts.contains(shown));
		}
	}

	@Test
	public void searchErrorsShowADialogAndOpenNothing() throws Exception {
		// An empty reference is refused without a request: the dialog is read at once, with no
		// wait.
		search("", "HAWB");
		assertEquals("Please enter a reference.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Clears the last dialog, or the wait below would be met at once by the one already shown.
		ShadowAlertDialog.reset();
		// The server finds no document whose header holds FM100001 with type BL, so it answers
		// 404.
		search("FM100001", "BL");
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Document not found.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the search is refused before any request, so the dialog is read
		// without waiting.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		search("FM100001", "HAWB");
		assertEquals("No network connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, tab.getWindows().size());
	}

	@Test
	public void bookmarkIsListedInThePickerAfterARestart() throws Exception {
		openDocument("FM200002", "BL");
		Menu menu = Screens.optionsMenu(activity);
		MenuItem bookmark = menu.getItem(0);
		assertEquals("Create Bookmark", bookmark.getTitle().toString());
		// Clicking the item must store the bookmark beyond this activity, since the check runs in
		// a freshly started one.
		activity.onOptionsItemSelected(bookmark);

		FreightMonitorActivity restarted = Screens.start();
		WindowProxy search = restarted.getTabGroup().getActiveTab().getTopWindow();
		TiProxy picker = Screens.find(search, "Picker", null, null);
		// The bookmark is expected at child index 1 of the picker; the change event passes that
		// row and the same index.
		TiProxy row = (TiProxy) picker.getChildren().get(1);
		assertEquals("FM200002", row.prop("title"));
		picker.fireEvent("change", Map.of("row", row, "rowIndex", 1));
		assertEquals("FM200002", Screens.find(search, "TextField", "hintText", "Reference").prop("value"));
		assertEquals("BL", Screens.find(search, "TextField", "hintText", "Reference type").prop("value"));
	}

	@Test
	public void statusesListEachEventAndOpenItsDetails() throws Exception {
		WindowProxy details = openDocument("FM100001", "HAWB");
		Screens.find(details, "Button", "title", "Statuses").fireEvent("click", null);
		WindowProxy statuses = tab.getTopWindow();
		assertEquals("status_results.js", statuses.prop("url"));
		TableViewProxy table = (TableViewProxy) Screens.find(statuses, "TableView", null, null);
		// Rhino gives the length as a Double, so 3.0 is compared, not 3.
		assertEquals(3.0, ScriptableObject.getProperty((ScriptableObject) table.prop("data"), "length"));
		// Taps the second row, which must be the Departed event of FM100001.
		table.tap(1);
		WindowProxy event = tab.getTopWindow();
		assertEquals("status_details.js", event.prop("url"));
		List<Object> texts = texts(event);
		assertTrue(texts.containsAll(List.of("Departed (FM100001)", "2011-03-15 10:30", "Amsterdam (AMS)")));
	}

	@Test
	public void detailsShowEveryHeaderElementThatTheDocumentHolds() throws Exception {
		// Switches folders after the activity has started; the search that follows goes to the new
		// server's origin.
		serve("src/test/resources/documents");
		List<Object> texts = texts(openDocument("FM300003", "HAWB"));
		for (String shown : new String[] {"FM300003", "Amsterdam", "2011-03-15", "Singapore", "AIR"}) {
			assertTrue(shown, texts.contains(shown));
		}
	}

	@Test
	public void statusWithoutAnElementShowsNothingOfTheEventBefore() throws Exception {
		serve("src/test/resources/documents");
		Screens.find(openDocument("FM300003", "HAWB"), "Button", "title", "Statuses").fireEvent("click", null);
		TableViewProxy table = (TableViewProxy) Screens.find(tab.getTopWindow(), "TableView", null, null);
		// Elements the document lacks show as empty text. Row 0 has no location, so its empty name
		// and code join to a space and (). Row 2 has no status or time, so it shows only the
		// reference and empty parts rather than repeating row 1's Departed values.
		assertEquals(List.of("Booked (FM300003)", "2011-03-14 09:00", " ()"), Screens.labels(table.getRow(0)));
		assertEquals(List.of("Departed (FM300003)", "2011-03-15 10:30", "Amsterdam (AMS)"), Screens.labels(table.getRow(1)));
		assertEquals(List.of(" (FM300003)", "", " ()"), Screens.labels(table.getRow(2)));
	}
}
