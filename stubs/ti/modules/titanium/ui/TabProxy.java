// Stand-in for Titanium Mobile's tab proxy: a tab holds a stack of windows, its own window first.
package ti.modules.titanium.ui;

import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.List;

public class TabProxy extends TiProxy
{
	private final List<WindowProxy> windows = new ArrayList<>();

	TabProxy(Scriptable scope, Object options) {
		super(scope, "Tab", options);
		method("open", (cx, s, a) -> {
			open((WindowProxy) a[0]);
			return Undefined.instance;
		});
	}

	/** Opens the tab's own window the first time the tab is shown. */
	void show() {
		if (windows.isEmpty()) {
			open((WindowProxy) prop("window"));
		}
	}

	private void open(WindowProxy window) {
		windows.add(window);
		window.open(this);
	}

	public List<WindowProxy> getWindows() {
		return windows;
	}

	public WindowProxy getTopWindow() {
		return windows.isEmpty() ? null : windows.get(windows.size() - 1);
	}
}
