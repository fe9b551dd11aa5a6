// Stand-in for Titanium Mobile's TiRootActivity: the activity that boots the modules, runs app.js,
// shows the tab group that app.js opens, and builds the options menu of the window on top.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ti.modules.titanium.ui.TabGroupProxy;
import ti.modules.titanium.ui.WindowProxy;

public class TiRootActivity extends Activity
{
	private TiContext tiContext;
	private TabGroupProxy tabGroup;
	private final List<TiProxy> menuItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tiContext = new TiContext(this);
		TiApplication app = (TiApplication) getApplication();
		app.modules.clear();
		app.bootModules(tiContext);
		for (TiModule module : app.modules) {
			tiContext.addModule(module);
		}
		tiContext.runScript("app.js", null, null);
	}

	public TiContext getTiContext() {
		return tiContext;
	}

	public TabGroupProxy getTabGroup() {
		return tabGroup;
	}

	public void showTabGroup(TabGroupProxy group) {
		tabGroup = group;
		setContentView(getResources().getIdentifier("titanium_tabgroup", "layout", getPackageName()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menuItems.clear();
		WindowProxy top = tabGroup == null || tabGroup.getActiveTab() == null ? null : tabGroup.getActiveTab().getTopWindow();
		TiProxy activity = top == null ? null : (TiProxy) top.prop("activity");
		Object create = activity == null ? null : activity.prop("onCreateOptionsMenu");
		if (!(create instanceof Function)) {
			return false;
		}
		TiProxy menuProxy = new TiProxy(tiContext.getScope(), "Menu", null);
		menuProxy.method("add", (cx, s, a) -> {
			TiProxy item = new TiProxy(s, "MenuItem", a[0]);
			MenuItem menuItem = menu.add(Menu.NONE, menuItems.size(), Menu.NONE,
					ScriptRuntime.toString(ScriptableObject.getProperty(item, "title")));
			item.method("setIcon", (cx2, s2, a2) -> {
				menuItem.setIcon(ScriptRuntime.toInt32(a2[0]));
				return Undefined.instance;
			});
			menuItems.add(item);
			return item;
		});
		TiProxy.call((Function) create, activity, Map.of("menu", menuProxy));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() >= menuItems.size()) {
			return super.onOptionsItemSelected(item);
		}
		menuItems.get(item.getItemId()).fireEvent("click", null);
		return true;
	}
}
