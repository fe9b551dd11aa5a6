// Stand-in for Titanium Mobile's window proxy: a window that, when it opens, runs its url script in
// a scope of its own; win.activity carries the options menu of the window.
package ti.modules.titanium.ui;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class WindowProxy extends TiProxy
{
	private final TiContext tiContext;
	private TabProxy tab;

	WindowProxy(TiContext tiContext, Scriptable scope, Object options) {
		super(scope, "Window", options);
		this.tiContext = tiContext;
		put("activity", this, new TiProxy(scope, "Activity", null));
		method("open", (cx, s, a) -> {
			((UIModule) tiContext.getModule("UI")).getWindows().add(this);
			// Opening fires no open event here, unlike Titanium, whose windows fire open when they
			// are shown.
			open(null);
			return Undefined.instance;
		});
		method("close", (cx, s, a) -> {
			close();
			return Undefined.instance;
		});
		method("setRightNavButton", (cx, s, a) -> {
			put("rightNavButton", this, a[0]);
			return Undefined.instance;
		});
	}

	/** Opens the window, in tab or on its own where tab is null, and runs its url script if any. */
	void open(TabProxy tab) {
		this.tab = tab;
		Object url = prop("url");
		if (url instanceof CharSequence) {
			tiContext.runScript(url.toString(), this, tab);
		}
		tiContext.getActivity().invalidateOptionsMenu();
	}

	public void close() {
		if (tab != null) {
			tab.getWindows().remove(this);
		}
		((UIModule) tiContext.getModule("UI")).getWindows().remove(this);
		fireEvent("close", null);
		tiContext.getActivity().invalidateOptionsMenu();
	}
}
