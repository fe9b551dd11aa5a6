/*
 * Starts the app under Robolectric and checks the four tab titles in order, then switches to the
 * Settings tab and clicks its clear button. After the click, the stored DocList preference must
 * hold one entry with an empty title and type, the same placeholder the start script writes, and
 * the settings web view's HTML must contain the expected address text.
 */
package com.melredor.freightmonitormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiProxy;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.ui.TabGroupProxy;
import ti.modules.titanium.ui.TabProxy;
import ti.modules.titanium.ui.WindowProxy;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	@Test
	public void tabGroupOpensAndSettingsClearsTheDocumentPicker() throws Exception {
		FreightMonitorActivity activity = Screens.start();
		TabGroupProxy tabGroup = activity.getTabGroup();
		List<Object> titles = new ArrayList<>();
		for (TabProxy tab : tabGroup.getTabs()) {
			titles.add(tab.prop("title"));
		}
		assertEquals(List.of("Search", "Offices", "News", "Settings"), titles);

		// Index 3 is Settings because addTab appends the tabs in call order.
		tabGroup.setActiveTab(3);
		WindowProxy settings = tabGroup.getActiveTab().getTopWindow();
		assertEquals("settings.js", settings.prop("url"));
		Screens.find(settings, "Button", "title", "Clear document picker").fireEvent("click", null);
		// Reads the raw DocList value from the shared preferences named titanium and parses it as
		// a JSON array.
		JSONArray docList = new JSONArray(activity.getApplication().getSharedPreferences("titanium", 0).getString("DocList", null));
		assertEquals(1, docList.length());
		JSONObject entry = docList.getJSONObject(0);
		assertEquals("", entry.getString("title"));
		assertEquals("", entry.getString("type"));
		TiProxy webView = Screens.find(settings, "WebView", null, null);
		assertTrue(webView.prop("html").toString().contains("P.O. Box 12345"));
	}
}
