/*
 * Runs the start script on Rhino's runtime, where each instance of this class is one JavaScript
 * function picked by functionId and call sends it to runScript or to one of the handler methods.
 * runScript binds addTab and notFound in the script scope and includes common.js. It then builds
 * the tab group and the Search window's picker, text fields and button, attaches the picker's
 * change listener and the button's click listener, and opens the tab group. The handlers reach the
 * top-level names reference, reftype, tabGroup and notFound by scope lookup, so they only work
 * after runScript has bound them. A search click creates an HTTP client whose load handler either
 * opens search_results.js or falls back to notFound.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * The start script, run first: it builds the tab group with the Search, Offices, News and
 * Settings tabs, fills the Search window and opens the tab group. One class serves as the script
 * (id 0), addTab (id 1), the picker's change listener (id 2), the Search button's click listener
 * (id 3), the document request's load handler (id 4) and notFound (id 5).
 */
public class app extends NativeFunction implements Script {

	/**
	 * Boxed layout numbers for the object literals below: 10 is the picker's top, 230 and 300 are
	 * the two text fields' tops, 300 is also every width, 60 is every height and 370 is the
	 * button's top.
	 */
	private static Integer cnst10 = new Integer(10);
	private static Integer cnst230 = new Integer(230);
	private static Integer cnst300 = new Integer(300);
	private static Integer cnst60 = new Integer(60);
	private static Integer cnst370 = new Integer(370);

	/**
	 * The instance that created this function: runScript sets it to the script, and onSearchClick
	 * passes its own parent on, so the load handler's parent is also the script.
	 */
	private app parent;

	/**
	 * Selects which function this instance is, with 0 for the script itself and 1 to 5 for the
	 * functions named in the class comment; call, getFunctionName and the parameter methods all
	 * switch on it.
	 */
	private int functionId;

	/**
	 * Top-level script instance: it gets no scope here, because exec hands the scope in later
	 * through initScript.
	 */
	public app()
	{
		functionId = 0;
	}

	/**
	 * Nested function with the given id, bound to scope as its parent scope, which the handlers
	 * later read back through getParentScope.
	 */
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
		// Only the two function statements have names; the listeners and the script return the
		// empty string.
		switch(functionId) {
			case 1: return "addTab";
			case 5: return "notFound";
		}
		return "";
	}

	@Override
	public int getParamCount() {
		// addTab declares title and url, and the picker listener declares e; win in addTab is a
		// variable, which is why getParamAndVarCount gives 3 for it.
		switch(functionId) {
			case 1: return 2;
			case 2: return 1;
		}
		return 0;
	}

	@Override
	public int getParamAndVarCount() {
		// Parameters plus locals for each function, matching the names getParamOrVarName returns
		// for the indexes below each count.
		switch(functionId) {
			case 1: return 3;
			case 2: return 1;
			case 3: return 1;
			case 4: return 2;
			case 5: return 0;
		}
		// tabGroup, searchWin, addTab, doclist, i, picker, reference, reftype, search and notFound
		return 10;
	}

	@Override
	public String getParamOrVarName(int index) {
		// Maps an index to the name the activation stores it under; index 0 falls through to each
		// case's default, so title, e, xhr, doc and tabGroup come first, and notFound has no names
		// and returns null.
		switch(functionId) {
			case 1:
			switch(index) {
				case 1: return "url";
				case 2: return "win";
			}
			return "title";
			case 2:
			return "e";
			case 3:
			return "xhr";
			case 4:
			switch(index) {
				case 1: return "w";
			}
			return "doc";
			case 5:
			return null;
		}
		switch(index) {
			case 1: return "searchWin";
			case 2: return "addTab";
			case 3: return "doclist";
			case 4: return "i";
			case 5: return "picker";
			case 6: return "reference";
			case 7: return "reftype";
			case 8: return "search";
			case 9: return "notFound";
		}
		return "tabGroup";
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		return false;
	}

	@Override
	public int getLanguageVersion() {
		return Context.VERSION_DEFAULT;
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// With no top call active on this Context, doTopCall sets one up and re-enters call, so
		// the dispatch below always runs inside a top call.
		if (!ScriptRuntime.hasTopCall(cx)) {
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		switch(functionId) {
			case 1: return addTab(this, cx, scope, thisObj, args);
			case 2: return onPickerChange(this, cx, scope, thisObj, args);
			case 3: return onSearchClick(this, cx, scope, thisObj, args);
			case 4: return onDocumentLoad(this, cx, scope, thisObj, args);
			case 5: return notFound(this, cx, scope, thisObj, args);
		}
		// Id 0, and any id outside 1 to 5, runs the script body.
		return runScript(this, cx, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context cx, Scriptable scope) {
		// Runs as a script: scope serves both as the scope and as this, and there are no
		// arguments.
		return call(cx, scope, scope, null);
	}

	private static Object runScript(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// initScript declares the script's variable names on scope before the body runs, so the
		// later bind calls find them there.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		// Function statements are created and bound before any other statement, so addTab exists
		// when the body calls it by name and notFound exists when the click handler assigns it to
		// onerror.
		app addTab = new app(scope, cx, 1);
		addTab.parent = self;
		OptRuntime.initFunction(addTab, FunctionNode.FUNCTION_STATEMENT, scope, cx);
		app notFound = new app(scope, cx, 5);
		notFound.parent = self;
		OptRuntime.initFunction(notFound, FunctionNode.FUNCTION_STATEMENT, scope, cx);
		// Pulls in common.js before anything else runs; the handlers call show_error and
		// check_network by name, and neither is defined in this class.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
		// tabGroup must be bound before the first addTab call, because addTab appends each tab to
		// it by name.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tabGroup"),
				OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
				"createTabGroup", cx, scope), cx, scope, "tabGroup");
		// The Search tab is given no url, so its window stays empty until the widgets below are
		// added to it; addTab returns that window.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "searchWin"),
				OptRuntime.callName(new Object[]{"Search"}, "addTab", cx, scope), cx, scope, "searchWin");
		// the and_* scripts are the Android variant of the office screens
		OptRuntime.callName(new Object[]{"Offices", ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
				ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "name", cx, scope), "android")
				? "and_regions.js" : "regions.js"}, "addTab", cx, scope);
		// Tabs appear in call order, Search, Offices, News, Settings, so the Settings tab is at
		// index 3.
		OptRuntime.callName(new Object[]{"News", "rss.js"}, "addTab", cx, scope);
		OptRuntime.callName(new Object[]{"Settings", "settings.js"}, "addTab", cx, scope);
		// The document picker lists the bookmarks stored under DocList; where nothing is stored
		// yet, it stores the one empty entry that Settings' clear stores.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "doclist"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
				ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getList", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "DocList", cx, scope), cx, scope, "doclist");
		// Loose equality with zero: for example, with nothing stored yet, getList gives a list of
		// length 0, the empty entry is pushed and saved, and the picker later shows one blank row.
		if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "doclist"), "length", cx, scope), OptRuntime.zeroObj)) {
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "doclist"), "push", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"title", "type"},
					new Object[]{"", ""}, new int[]{0, 0}, cx, scope), cx, scope);
			// Writes the placeholder back so that later reads of DocList find one entry.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setList", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx), "DocList", ScriptRuntime.name(cx, scope, "doclist"), cx, scope);
		}
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "picker"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
				"UI", cx, scope), "createPicker", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{"top"}, new Object[]{cnst10}, new int[]{0}, cx, scope), cx, scope),
				cx, scope, "picker");
		// i is a script-level name and runs from 0 up to doclist.length.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");
		// one picker row per bookmark: its reference as title, and its reference type
		while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "i"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "doclist"), "length", cx, scope))) {
			// Each row reads doclist[i] twice, once for its title and once for its type; with the
			// placeholder list this adds one row whose title and type are both empty.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "picker"), "add", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
					"Titanium"), "UI", cx, scope), "createPickerRow", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"title", "type"},
					new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "doclist"),
					ScriptRuntime.name(cx, scope, "i"), cx, scope), "title", cx, scope),
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "doclist"),
					ScriptRuntime.name(cx, scope, "i"), cx, scope), "type", cx, scope)}, new int[]{0, 0}, cx, scope),
					cx, scope), cx, scope);
			// Post-increments the scope variable i; the loop condition reads doclist.length again
			// on every pass.
			ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
		}
		// Both text fields start empty; the picker's change listener overwrites their values and
		// the click handler reads them.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "reference"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
				"UI", cx, scope), "createTextField", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{"value", "hintText", "top", "width", "height"},
				new Object[]{"", "Reference", cnst230, cnst300, cnst60}, new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope),
				cx, scope, "reference");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "reftype"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
				"UI", cx, scope), "createTextField", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{"value", "hintText", "top", "width", "height"},
				new Object[]{"", "Reference type", cnst300, cnst300, cnst60}, new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope),
				cx, scope, "reftype");
		// Layout stacks from the top: picker at 10, reference at 230, type at 300 and button at
		// 370, with the fields and the button each 300 wide and 60 high.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "search"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
				"UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{"title", "top", "width", "height"},
				new Object[]{"Search", cnst370, cnst300, cnst60}, new int[]{0, 0, 0, 0}, cx, scope), cx, scope),
				cx, scope, "search");
		// getPropFunctionAndThis stores the picker as the this for the next call, so it is read
		// back with lastStoredScriptable before any other lookup can replace it, and only then is
		// the listener built.
		Callable pickerAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "picker"),
				"addEventListener", cx, scope);
		Scriptable pickerListenerThis = ScriptRuntime.lastStoredScriptable(cx);
		// The listener is bound to the script scope, so it finds reference and reftype there by
		// name.
		app pickerChange = new app(scope, cx, 2);
		pickerChange.parent = self;
		OptRuntime.call2(pickerAddListener, pickerListenerThis, "change", pickerChange, cx, scope);
		Callable searchAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "search"),
				"addEventListener", cx, scope);
		Scriptable searchListenerThis = ScriptRuntime.lastStoredScriptable(cx);
		app searchClick = new app(scope, cx, 3);
		searchClick.parent = self;
		OptRuntime.call2(searchAddListener, searchListenerThis, "click", searchClick, cx, scope);
		// Widgets are added in on-screen order: picker, reference, type, button.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "searchWin"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "picker"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "searchWin"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "reference"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "searchWin"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "reftype"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "searchWin"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "search"), cx, scope);
		// The script's result is whatever open returns.
		return OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "tabGroup"), "open", cx, scope);
	}


	/**
	 * Adds a tab of that title whose window runs url (none for the Search window) and returns the
	 * window.
	 */
	private static Object addTab(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// The activation holds title, url and win on top of the script scope, so tabGroup and
		// Titanium still resolve through the parent scope.
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		// Paired with exitActivationFunction in the finally block, so a throwing UI call still
		// leaves the Context's activation stack balanced.
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			// A missing argument arrives as undefined, so the call with only "Search" creates a
			// window whose url is undefined.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "win"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
					"Titanium"), "UI", cx, localScope), "createWindow", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "backgroundColor", "barColor"},
					new Object[]{ScriptRuntime.name(cx, localScope, "url"), ScriptRuntime.name(cx, localScope, "title"), "#fff", "#bec40f"},
					new int[]{0, 0, 0, 0}, cx, localScope), cx, localScope), cx, localScope, "win");
			// The tab takes the same title as its window and is appended at the end of the group,
			// so the order of addTab calls sets the tab order.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "tabGroup"), "addTab", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
					"Titanium"), "UI", cx, localScope), "createTab", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"title", "window"},
					new Object[]{ScriptRuntime.name(cx, localScope, "title"), ScriptRuntime.name(cx, localScope, "win")},
					new int[]{0, 0}, cx, localScope), cx, localScope), cx, localScope);
			// Returns the window, which runScript stores as searchWin.
			return ScriptRuntime.name(cx, localScope, "win");
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}



	/**
	 * Choosing a picker row fills the reference and type fields with the row's title and type.
	 */
	private static Object onPickerChange(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Uses the script scope with no activation, so e lives only in this Java local, and
		// reference and reftype resolve to the script's fields.
		Scriptable localScope = self.getParentScope();
		// Pads a missing event argument to undefined rather than indexing past the end of the
		// array.
		Object e = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Copies e.row.title into the reference field and e.row.type into the type field; choosing
		// the placeholder row empties both.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "reference"), "value",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "row", cx, localScope), "title", cx, localScope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "reftype"), "value",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "row", cx, localScope), "type", cx, localScope), cx);
		return Undefined.instance;
	}


	/**
	 * Asks the document server for the reference and type in the fields. An empty reference, or no
	 * network, shows an error instead.
	 */
	private static Object onSearchClick(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// The activation holds xhr, so each click gets its own client, and the load handler
		// created below sees it through this activation.
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			// An empty string, undefined or null counts as false, so an empty reference stops here
			// with an error and no request is made; the type field is not checked and may be
			// empty.
			if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "reference"), "value", cx, localScope))) {
				OptRuntime.callName(new Object[]{"Search", "Please enter a reference."}, "show_error", cx, localScope);
				return Undefined.instance;
			}
			// check_network runs only after the reference check passes, and a false result also
			// returns before any client is made.
			if (!ScriptRuntime.toBoolean(OptRuntime.callName0("check_network", cx, localScope))) {
				OptRuntime.callName(new Object[]{"Search", "No network connection."}, "show_error", cx, localScope);
				return Undefined.instance;
			}
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "xhr"),
					OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Titanium"), "Network", cx, localScope),
					"createHTTPClient", cx, localScope), cx, localScope, "xhr");
			// The load handler's parent scope is this activation, so it reads xhr from here and
			// tabGroup and notFound from further up.
			app onLoad = new app(localScope, cx, 4);
			onLoad.parent = self.parent;
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "xhr"), "onload", onLoad, cx);
			// notFound is the script-level function bound in runScript, so a failed request shows
			// the same error as an answer that has no header.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "xhr"), "onerror", ScriptRuntime.name(cx, localScope, "notFound"), cx);
			// Builds the query by string concatenation with each field passed through
			// encodeURIComponent; for example, reference "A B" and type "X" give
			// reference=A%20B&type=X.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "xhr"), "open", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx), "GET",
					ScriptRuntime.add((Object) ScriptRuntime.add((Object) ScriptRuntime.add("https://documents.example/fmdocument?reference=",
					OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "reference"), "value",
					cx, localScope)}, "encodeURIComponent", cx, localScope)), "&type="),
					OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "reftype"), "value",
					cx, localScope)}, "encodeURIComponent", cx, localScope), cx), cx, localScope);
			// send only starts the request; the answer arrives later in onload or onerror, and
			// this handler returns undefined at once.
			OptRuntime.callProp0(ScriptRuntime.name(cx, localScope, "xhr"), "send", cx, localScope);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * A document that holds a DocumentHeader opens in search_results.js, in the active tab; any
	 * other answer is not found.
	 */
	private static Object onDocumentLoad(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// The activation holds doc and w; responseXML is read from the this value that the handler
		// is called with.
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "doc"),
					ScriptRuntime.getObjectProp(thisObj, "responseXML", cx), cx, localScope, "doc");
			// A missing responseXML is falsy and skips the lookup, and 0 < length needs at least
			// one DocumentHeader element; any other answer, such as an XML document without that
			// element, calls notFound.
			if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, localScope, "doc")) && ScriptRuntime.cmp_LT(OptRuntime.zeroObj,
					ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "doc"),
					"getElementsByTagName", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), "DocumentHeader", cx, localScope),
					"length", cx, localScope))) {
				// Hands the parsed document and the tab group to the new window as its fmdoc and
				// tabGroup properties.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "w"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
						"Titanium"), "UI", cx, localScope), "createWindow", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "backgroundColor", "barColor", "fmdoc", "tabGroup"},
						new Object[]{"search_results.js", "Document Details", "#fff", "#bec40f", ScriptRuntime.name(cx, localScope, "doc"),
						ScriptRuntime.name(cx, localScope, "tabGroup")}, new int[]{0, 0, 0, 0, 0, 0}, cx, localScope), cx, localScope),
						cx, localScope, "w");
				// Opens the window, animated, inside whichever tab is active when the answer
				// arrives, so if the user switched tabs in the meantime the results open there.
				OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
						"tabGroup"), "activeTab", cx, localScope), "open", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.name(cx, localScope, "w"),
						ScriptRuntime.newObjectLiteral(new Object[]{"animated"}, new Object[]{Boolean.TRUE}, new int[]{0}, cx, localScope),
						cx, localScope);
			} else {
				// Called by name, so the lookup goes up through the activation to the script's
				// notFound.
				OptRuntime.callName0("notFound", cx, localScope);
			}
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * Runs in the script scope with no activation and ignores any arguments; it is used both as
	 * the request's onerror and from the load handler.
	 */
	private static Object notFound(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = self.getParentScope();
		OptRuntime.callName(new Object[]{"Search", "Document not found."}, "show_error", cx, localScope);
		return Undefined.instance;
	}

}
