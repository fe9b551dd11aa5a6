// Stand-in for Titanium Mobile's UIModule (Titanium.UI): it creates the proxies, which keep their
// properties for whoever reads them; nothing is drawn but the tab group's layout and the dialogs.
package ti.modules.titanium.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiFunction;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UIModule extends TiModule
{
	private final List<WindowProxy> windows = new ArrayList<>();

	public UIModule(TiContext tiContext) {
		super(tiContext);
		String[] orientations = {"PORTRAIT", "UPSIDE_PORTRAIT", "LANDSCAPE_LEFT", "LANDSCAPE_RIGHT", "FACE_UP", "FACE_DOWN", "UNKNOWN"};
		for (int i = 0; i < orientations.length; i++) {
			put(orientations[i], this, i + 1);
		}
		put("iPhone", this, constants(
				"TableViewStyle", constants("GROUPED", 1),
				"SystemButton", constants("REFRESH", 1, "DISCLOSURE", 2),
				"SystemButtonStyle", constants("PLAIN", 1),
				"ActivityIndicatorStyle", constants("BIG", 1)));
		method("createTabGroup", (cx, s, a) -> new TabGroupProxy(tiContext, s, TiFunction.arg(a, 0)));
		method("createTab", (cx, s, a) -> new TabProxy(s, TiFunction.arg(a, 0)));
		method("createWindow", (cx, s, a) -> new WindowProxy(tiContext, s, TiFunction.arg(a, 0)));
		method("createTableView", (cx, s, a) -> new TableViewProxy(s, TiFunction.arg(a, 0)));
		for (String type : new String[] {"Button", "Label", "View", "WebView", "TableViewRow", "ScrollView", "ImageView",
				"Picker", "PickerRow", "TextField"}) {
			method("create" + type, (cx, s, a) -> new TiProxy(s, type, TiFunction.arg(a, 0)));
		}
		method("createActivityIndicator", (cx, s, a) -> {
			TiProxy indicator = new TiProxy(s, "ActivityIndicator", TiFunction.arg(a, 0));
			indicator.method("hide", (cx2, s2, a2) -> {
				indicator.put("visible", indicator, false);
				return Undefined.instance;
			});
			return indicator;
		});
		method("createAlertDialog", (cx, s, a) -> {
			TiProxy dialog = new TiProxy(s, "AlertDialog", TiFunction.arg(a, 0));
			dialog.method("show", (cx2, s2, a2) -> {
				Object buttons = dialog.prop("buttonNames");
				// Only the first of buttonNames becomes a button, and pressing it fires no click
				// event, unlike Titanium's alert dialog, which shows every button and fires click
				// with the pressed button's index.
				new AlertDialog.Builder(tiContext.getActivity()).setTitle(text(dialog, "title")).setMessage(text(dialog, "message"))
						.setPositiveButton(buttons instanceof Scriptable ? text((Scriptable) buttons, 0) : "OK", null).show();
				return Undefined.instance;
			});
			return dialog;
		});
		method("createOptionDialog", (cx, s, a) -> {
			TiProxy dialog = new TiProxy(s, "OptionDialog", TiFunction.arg(a, 0));
			dialog.method("show", (cx2, s2, a2) -> {
				Scriptable options = (Scriptable) dialog.prop("options");
				String[] items = new String[ScriptRuntime.toInt32(ScriptableObject.getProperty(options, "length"))];
				for (int i = 0; i < items.length; i++) {
					items[i] = text(options, i);
				}
				new AlertDialog.Builder(tiContext.getActivity()).setTitle(text(dialog, "title"))
						.setItems(items, (d, which) -> dialog.fireEvent("click", Map.of("index", which))).show();
				return Undefined.instance;
			});
			return dialog;
		});
		method("createEmailDialog", (cx, s, a) -> {
			TiProxy dialog = new TiProxy(s, "EmailDialog", TiFunction.arg(a, 0));
			dialog.method("open", (cx2, s2, a2) -> {
				Scriptable to = (Scriptable) dialog.prop("toRecipients");
				StringBuilder mailto = new StringBuilder("mailto:");
				for (Object id : to.getIds()) {
					mailto.append(mailto.length() > 7 ? "," : "").append(text(to, (Integer) id));
				}
				// Only toRecipients reach the mail app; subject and messageBody are not passed on,
				// unlike Titanium's email dialog, which fills them in.
				tiContext.getActivity().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto.toString())));
				return Undefined.instance;
			});
			return dialog;
		});
	}

	/** The windows open on their own, outside any tab, in the order they opened. */
	public List<WindowProxy> getWindows() {
		return windows;
	}

	static String text(TiProxy proxy, String name) {
		Object value = proxy.prop(name);
		return value == null || value == Undefined.instance ? null : ScriptRuntime.toString(value);
	}

	static String text(Scriptable array, int index) {
		return ScriptRuntime.toString(ScriptableObject.getProperty(array, index));
	}
}
