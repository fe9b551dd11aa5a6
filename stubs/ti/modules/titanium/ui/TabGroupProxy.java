// Stand-in for Titanium Mobile's tab group proxy: its tabs, the active one, and opening it in the
// root activity.
package ti.modules.titanium.ui;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.List;

public class TabGroupProxy extends TiProxy
{
	private final TiContext tiContext;
	private final List<TabProxy> tabs = new ArrayList<>();

	TabGroupProxy(TiContext tiContext, Scriptable scope, Object options) {
		super(scope, "TabGroup", options);
		this.tiContext = tiContext;
		method("addTab", (cx, s, a) -> {
			tabs.add((TabProxy) a[0]);
			return Undefined.instance;
		});
		method("open", (cx, s, a) -> {
			tiContext.getActivity().showTabGroup(this);
			setActiveTab(0);
			return Undefined.instance;
		});
	}

	public List<TabProxy> getTabs() {
		return tabs;
	}

	public TabProxy getActiveTab() {
		return (TabProxy) prop("activeTab");
	}

	/** Makes the tab at index the active one, as a tap on it does. */
	public void setActiveTab(int index) {
		TabProxy tab = tabs.get(index);
		put("activeTab", this, tab);
		tab.show();
		tiContext.getActivity().invalidateOptionsMenu();
	}
}
