// Stand-in for Titanium Mobile's TiContext: the JavaScript world of one root activity. It holds the
// standard objects and the booted modules, and gives each script a top-level scope of its own.
package org.appcelerator.titanium;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class TiContext
{
	private final TiRootActivity activity;
	private final ScriptableObject global;
	private final Scriptable titanium;

	public TiContext(TiRootActivity activity) {
		this.activity = activity;
		Context context = Context.enter();
		try {
			global = context.initStandardObjects();
			titanium = context.newObject(global);
		} finally {
			Context.exit();
		}
		global.defineProperty("setTimeout", new TiFunction(global, "setTimeout", (cx, s, a) -> {
			Function fn = (Function) a[0];
			new Handler(Looper.getMainLooper()).postDelayed(() -> TiProxy.call(fn, fn, null),
					(long) ScriptRuntime.toNumber(TiFunction.arg(a, 1)));
			return Undefined.instance;
		}), ScriptableObject.DONTENUM);
		global.defineProperty("alert", new TiFunction(global, "alert", (cx, s, a) -> {
			new AlertDialog.Builder(activity).setMessage(ScriptRuntime.toString(TiFunction.arg(a, 0)))
					.setPositiveButton("OK", null).show();
			return Undefined.instance;
		}), ScriptableObject.DONTENUM);
		titanium.put("include", titanium, new TiFunction(global, "include", (cx, s, a) -> {
			try {
				String name = TiScriptRunner.scriptClass(activity.getPackageName(), ScriptRuntime.toString(a[0]));
				return ((Script) Class.forName(name).getDeclaredConstructor().newInstance()).exec(cx, s);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no script " + a[0], e);
			}
		}));
	}

	public TiRootActivity getActivity() {
		return activity;
	}

	/** The scope holding the standard objects, shared by every script scope. */
	public Scriptable getScope() {
		return global;
	}

	void addModule(TiModule module) {
		titanium.put(module.getName(), titanium, module);
	}

	public TiModule getModule(String name) {
		return (TiModule) titanium.get(name, titanium);
	}

	/**
	 * Runs url in a top-level scope of its own, where Ti and Titanium name one object whose
	 * UI.currentWindow is win, UI.currentTab is tab and Android.currentActivity is win.activity.
	 */
	public void runScript(String url, TiProxy win, TiProxy tab) {
		Scriptable scope;
		Context cx = Context.enter();
		try {
			scope = cx.newObject(global);
			scope.setPrototype(global);
			scope.setParentScope(null);
			Scriptable ti = view(cx, scope, titanium);
			Scriptable ui = view(cx, scope, getModule("UI"));
			ui.put("currentWindow", ui, win);
			ui.put("currentTab", ui, tab);
			Scriptable android = view(cx, scope, getModule("Android"));
			android.put("currentActivity", android, win == null ? null : win.prop("activity"));
			ti.put("UI", ti, ui);
			ti.put("Android", ti, android);
			scope.put("Ti", scope, ti);
			scope.put("Titanium", scope, ti);
		} finally {
			Context.exit();
		}
		TiScriptRunner.run(activity.getPackageName(), url, scope);
	}

	private static Scriptable view(Context cx, Scriptable scope, Scriptable of) {
		Scriptable view = cx.newObject(scope);
		view.setPrototype(of);
		return view;
	}
}
