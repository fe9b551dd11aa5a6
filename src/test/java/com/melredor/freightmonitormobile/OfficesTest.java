/*
 * Tests the Offices tab by tapping through its tables: region, country and city rows lead to the
 * office window, whose table rows carry the address, email, telephone and contact entries. Each
 * test gets its own activity through the field initializer. The tests check the mail and call
 * intents the rows hand to Android, the map window's first annotation, and the regions.js flow
 * opened by hand in the Offices tab.
 */
package com.melredor.freightmonitormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiProxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ti.modules.titanium.ui.TabProxy;
import ti.modules.titanium.ui.TableViewProxy;
import ti.modules.titanium.ui.WindowProxy;

@RunWith(RobolectricTestRunner.class)
public class OfficesTest
{
	/**
	 * Built anew for each test, because JUnit creates one instance per test method.
	 */
	private final FreightMonitorActivity activity = Screens.start();

	/** Offices tab: Europe, Netherlands, Amsterdam, as taps; returns the office window's table. */
	private TableViewProxy openAmsterdamOffice() {
		activity.getTabGroup().setActiveTab(1);
		return tapToFirstOffice(activity.getTabGroup().getActiveTab());
	}

	/**
	 * Taps the first row of the top window's table three times, each tap opening the next level;
	 * the third lands on the office window, which is checked by its url and city.
	 */
	private static TableViewProxy tapToFirstOffice(TabProxy tab) {
		for (int step = 0; step < 3; step++) {
			((TableViewProxy) Screens.find(tab.getTopWindow(), "TableView", null, null)).tap(0);
		}
		assertEquals("offices.js", tab.getTopWindow().prop("url"));
		assertEquals("Amsterdam", tab.getTopWindow().prop("city_title"));
		return (TableViewProxy) Screens.find(tab.getTopWindow(), "TableView", null, null);
	}

	/**
	 * Reads a named property straight off a table row object.
	 */
	private static Object row(TableViewProxy table, int index, String name) {
		return ScriptableObject.getProperty((Scriptable) table.getRow(index), name);
	}

	@Test
	public void cityOfficeShowsAddressEmailTelephoneAndEveryContact() {
		TableViewProxy office = openAmsterdamOffice();
		List<Object> labels = Screens.labels(office.getRow(0));
		assertTrue(labels.contains("Example Street 1"));
		assertEquals("amsterdam@logistics.example", row(office, 1, "email"));
		assertEquals("+00 (0)20 000 0100", row(office, 2, "tel"));
		List<Object> contacts = new ArrayList<>();
		// Counts rows from the length of the data array and keeps the titles of rows whose type is
		// contact, in table order.
		int rows = (int) Context.toNumber(ScriptableObject.getProperty((Scriptable) office.prop("data"), "length"));
		for (int i = 0; i < rows; i++) {
			if ("contact".equals(row(office, i, "type"))) {
				contacts.add(row(office, i, "title"));
			}
		}
		assertEquals(List.of("Anna Sample", "Bram Example", "Carla Test"), contacts);
	}

	@Test
	public void emailAndTelephoneRowsHandOnToAndroid() {
		TableViewProxy office = openAmsterdamOffice();
		// Row 1 is the email row, which starts a send-to intent with a mailto address.
		office.tap(1);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:amsterdam@logistics.example", mail.getDataString());

		// Row 2 opens a dialog first, and picking item 0 starts a view intent: "+00 (0)20 000
		// 0100" becomes "tel:+00200000100", with the spaces and the bracketed zero removed.
		office.tap(2);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		shadowOf(dialog).clickOnItem(0);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:+00200000100", call.getDataString());
	}

	@Test
	public void addressRowOpensTheOfficeOnAMap() {
		// Row 0, the address row, pushes a map window onto the active tab.
		openAmsterdamOffice().tap(0);
		WindowProxy map = activity.getTabGroup().getActiveTab().getTopWindow();
		assertEquals("map_view.js", map.prop("url"));
		Scriptable annotations = (Scriptable) Screens.find(map, "MapView", null, null).prop("annotations");
		TiProxy annotation = (TiProxy) ScriptableObject.getProperty(annotations, 0);
		assertEquals("Example Logistics Amsterdam", annotation.prop("title"));
		// The coordinates are compared with a small tolerance because they are floating-point
		// numbers.
		assertEquals(52.3702, Context.toNumber(annotation.prop("latitude")), 1e-9);
		assertEquals(4.8952, Context.toNumber(annotation.prop("longitude")), 1e-9);
	}

	/** The Offices tab as other platforms start it, from regions.js: the city tapped reaches its office window. */
	@Test
	public void regionsCountriesAndCitiesOpenTheTappedCitysOffice() {
		activity.getTabGroup().setActiveTab(1);
		TabProxy tab = activity.getTabGroup().getActiveTab();
		// Calling into the UI module from Java needs an entered Rhino Context, which is exited in
		// finally.
		Context cx = Context.enter();
		try {
			Scriptable ui = activity.getTiContext().getModule("UI");
			Scriptable options = cx.newObject(ui);
			options.put("url", options, "regions.js");
			// Opens a regions.js window in the Offices tab on top of the window the tab already
			// shows, so the taps below start from it.
			ScriptableObject.callMethod(cx, tab, "open", new Object[] {ScriptableObject.callMethod(cx, ui, "createWindow", new Object[] {options})});
		} finally {
			Context.exit();
		}
		TableViewProxy office = tapToFirstOffice(tab);
		assertEquals("Office", tab.getTopWindow().prop("title"));
		assertEquals("amsterdam@logistics.example", row(office, 1, "email"));
	}
}
