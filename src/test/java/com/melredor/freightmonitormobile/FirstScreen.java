/*
 * Builds a text dump of the running app: the tab titles, with the active tab in brackets, then the
 * active tab's top window and every widget under it, each line showing the widget class and
 * whichever of title, text, hintText and value are set.
 */
package com.melredor.freightmonitormobile;

import org.appcelerator.titanium.TiProxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.ui.TabGroupProxy;
import ti.modules.titanium.ui.TabProxy;

/**
 * Starts the app under Robolectric and prints its first screen (README: mvn test -Dtest=FirstScreen).
 * Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreen
{
	@Test
	public void print() {
		TabGroupProxy tabGroup = Screens.start().getTabGroup();
		StringBuilder screen = new StringBuilder("\n== Freight Monitor ==\nTabs:");
		for (TabProxy tab : tabGroup.getTabs()) {
			screen.append(tab == tabGroup.getActiveTab() ? " [" + tab.prop("title") + "]" : " " + tab.prop("title"));
		}
		TiProxy window = tabGroup.getActiveTab().getTopWindow();
		screen.append("\nWindow \"").append(window.prop("title")).append("\":\n");
		print(window, "  ", screen);
		System.out.println(screen);
	}

	/**
	 * Recurses depth-first, so each widget's children print right below it, indented two more
	 * spaces; every child is cast to TiProxy.
	 */
	private static void print(TiProxy parent, String indent, StringBuilder screen) {
		for (Object child : parent.getChildren()) {
			TiProxy proxy = (TiProxy) child;
			screen.append(indent).append(proxy.getClassName());
			for (String name : new String[] {"title", "text", "hintText", "value"}) {
				// Null properties are left out, so a widget shows only the ones it has.
				if (proxy.prop(name) != null) {
					screen.append(' ').append(name).append("=\"").append(proxy.prop(name)).append('"');
				}
			}
			screen.append('\n');
			print(proxy, indent + "  ", screen);
		}
	}
}
