// Stand-in for Titanium Mobile's AppModule (Titanium.App): its events, and Titanium.App.Properties,
// whose lists are kept as JSON in the application's SharedPreferences, so they survive a restart.
package ti.modules.titanium.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class AppModule extends TiModule
{
	public AppModule(TiContext tiContext) {
		super(tiContext);
		SharedPreferences preferences = tiContext.getActivity().getApplication()
				.getSharedPreferences("titanium", Context.MODE_PRIVATE);
		TiProxy properties = new TiProxy(getParentScope(), "Properties", null);
		// Only lists exist here. getList gives an empty array for an unset name and ignores a
		// default argument, unlike Titanium, which returns that default.
		properties.method("getList", (cx, s, a) -> {
			String json = preferences.getString(ScriptRuntime.toString(a[0]), null);
			return json == null ? cx.newArray(s, 0) : json(cx, s, "parse", json);
		});
		properties.method("setList", (cx, s, a) -> {
			preferences.edit().putString(ScriptRuntime.toString(a[0]),
					ScriptRuntime.toString(json(cx, s, "stringify", a[1]))).apply();
			return Undefined.instance;
		});
		put("Properties", this, properties);
	}

	private static Object json(org.mozilla.javascript.Context cx, Scriptable scope, String method, Object value) {
		return ScriptableObject.callMethod(cx, (Scriptable) ScriptableObject.getProperty(ScriptableObject.getTopLevelScope(scope), "JSON"), method, new Object[] {value});
	}
}
