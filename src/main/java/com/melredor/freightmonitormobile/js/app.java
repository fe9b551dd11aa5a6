package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * The start script, run first: it builds the tab group with the Search, Offices, News and
 * Settings tabs and opens it. One class serves as the script (id 0) and its addTab function (id 1).
 */
public class app extends NativeFunction implements Script {

	private app parent;

	private int functionId;

	public app()
	{
		functionId = 0;
	}

	public app(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		initScriptFunction(cx, scope);
	}

	public static void main(String args[]) {
		TiScriptRunner.main(new app(), args);
	}

	@Override
	public String getFunctionName() {
		switch(functionId) {
			case 1: return "addTab";
		}
		return "";
	}

	@Override
	public int getParamCount() {
		switch(functionId) {
			case 1: return 2;
		}
		return 0;
	}

	@Override
	public int getParamAndVarCount() {
		switch(functionId) {
			case 1: return 3;
		}
		// tabGroup, searchWin and addTab
		return 3;
	}

	@Override
	public String getParamOrVarName(int index) {
		switch(functionId) {
			case 1:
			switch(index) {
				case 1: return "url";
				case 2: return "win";
			}
			return "title";
		}
		switch(index) {
			case 1: return "searchWin";
			case 2: return "addTab";
		}
		return "tabGroup";
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		return false;
	}

	@Override
	public int getLanguageVersion() {
		return 0;
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!ScriptRuntime.hasTopCall(cx)) {
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		switch(functionId) {
			case 1: return _c_addTab_1(this, cx, scope, thisObj, args);
		}
		return runScript(this, cx, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	private static Object runScript(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		app addTab = new app(scope, cx, 1);
		addTab.parent = self;
		OptRuntime.initFunction(addTab, 1, scope, cx);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tabGroup"),
				OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
				"createTabGroup", cx, scope), cx, scope, "tabGroup");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "searchWin"),
				OptRuntime.callName(new Object[]{"Search"}, "addTab", cx, scope), cx, scope, "searchWin");
		// the and_* scripts are the Android variant of the office screens
		OptRuntime.callName(new Object[]{"Offices", ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
				ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "name", cx, scope), "android")
				? "and_regions.js" : "regions.js"}, "addTab", cx, scope);
		OptRuntime.callName(new Object[]{"News", "rss.js"}, "addTab", cx, scope);
		OptRuntime.callName(new Object[]{"Settings", "settings.js"}, "addTab", cx, scope);
		return OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "tabGroup"), "open", cx, scope);
	}


	/**
	 * Adds a tab of that title whose window runs url (none for the Search window) and returns the
	 * window.
	 */
	private static Object _c_addTab_1(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "win"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
					"Titanium"), "UI", cx, localScope), "createWindow", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "backgroundColor", "barColor"},
					new Object[]{ScriptRuntime.name(cx, localScope, "url"), ScriptRuntime.name(cx, localScope, "title"), "#fff", "#bec40f"},
					new int[]{0, 0, 0, 0}, cx, localScope), cx, localScope), cx, localScope, "win");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "tabGroup"), "addTab", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
					"Titanium"), "UI", cx, localScope), "createTab", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"title", "window"},
					new Object[]{ScriptRuntime.name(cx, localScope, "title"), ScriptRuntime.name(cx, localScope, "win")},
					new int[]{0, 0}, cx, localScope), cx, localScope), cx, localScope);
			return ScriptRuntime.name(cx, localScope, "win");
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

}
