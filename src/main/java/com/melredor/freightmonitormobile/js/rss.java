/*
 * Builds a Titanium screen that fetches an RSS feed and lists its items, as a Rhino NativeFunction
 * whose functionId picks the script body that call runs: 0 is the top-level script and 1 to 9 are
 * its nested functions. The top-level body creates a spinner popup, a refresh button and an empty
 * data array in the script scope, defines getRSS and calls it. getRSS sends an HTTP GET whose
 * onload handler turns each feed item into a table row, stores it in data and adds the table to
 * the window. Each nested function object gets the enclosing activation as its parent scope, so
 * handlers reach doctitle, media or w by name lookup up that chain. Refresh, from the nav button
 * or the Android menu, replaces data with a new empty array and calls getRSS again.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.optimizer.OptRuntime;

public class rss extends NativeFunction implements Script {

	/**
	 * Shared numeric values passed as JavaScript numbers into the object literals below: sizes,
	 * offsets, font sizes, the spinner delay and the substr length. 0.7 goes through
	 * OptRuntime.wrapDouble because Rhino carries non-integer numbers as Double.
	 */
	private static Integer cnst100 = new Integer(100);
	private static Double cnst0dot7 = OptRuntime.wrapDouble(0.7);
	private static Integer cnst10 = new Integer(10);
	private static Integer cnst15 = new Integer(15);
	private static Integer cnst500 = new Integer(500);
	private static Integer cnst120 = new Integer(120);
	private static Integer cnst72 = new Integer(72);
	private static Integer cnst5 = new Integer(5);
	private static Integer cnst20 = new Integer(20);
	private static Integer cnst16 = new Integer(16);
	private static Integer cnst56 = new Integer(56);

	/**
	 * Every nested function instance gets the top-level script instance here: runScript sets it to
	 * self, and deeper functions copy their creator's parent, so the whole tree points at one
	 * root.
	 */
	private rss parent;

	/**
	 * Selects the body that call dispatches to and the metadata that the getters below report. 0
	 * is the top-level script, and 1 to 9 are the handlers, in the order of the switch in call.
	 */
	private int functionId;

	/**
	 * The no-argument form is the top-level script entry (id 0). It skips initScriptFunction
	 * because it is run through exec or main and not created as a closure inside a scope.
	 */
	public rss()
	{
		 functionId = 0;
	}

	/**
	 * All nine init variants do the same thing and differ only by the id they are reached from.
	 * Ids 1 and 0 both land in initOnStopSpinner.
	 */
	public rss(Scriptable scope, Context cx, int id)
	{
		// The id must be stored before init runs, because initScriptFunction may read
		// getFunctionName or the parameter metadata, and all of those switch on functionId.
		functionId = id;
		switch(id) {

		case 2:
		initHideSpinner(cx, scope);
		break;

		case 3:
		initGetRSS(cx, scope);
		break;

		case 4:
		initOnFeedLoad(cx, scope);
		break;

		case 5:
		initOnRowClick(cx, scope);
		break;

		case 6:
		initOnCloseClick(cx, scope);
		break;

		case 7:
		initOnRefreshClick(cx, scope);
		break;

		case 8:
		initCreateOptionsMenu(cx, scope);
		break;

		case 9:
		initOnMenuRefreshClick(cx, scope);
		break;

		default:
		initOnStopSpinner(cx, scope);
		break;
		}
	}

	private final void initOnStopSpinner(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initHideSpinner(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initGetRSS(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initOnFeedLoad(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initOnRowClick(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initOnCloseClick(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initOnRefreshClick(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initCreateOptionsMenu(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initOnMenuRefreshClick(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	/**
	 * Hands a fresh top-level instance (functionId 0) to the Titanium script runner, so the entry
	 * path is exec, then call, then runScript.
	 */
	public static void main(String args[]) {
		TiScriptRunner.main(new rss(), args);
	}

	/**
	 * Only getRSS (id 3) reports a name, because runScript defines it as a function statement and
	 * OptRuntime.initFunction binds it in scope under this name. callName0("getRSS") depends on
	 * that binding. Every other id is an anonymous function expression and returns the empty
	 * string.
	 */
	@Override
	public String getFunctionName() {
		switch(functionId) {
		    case 3: return "getRSS";
		}
		return "";
	}

	/**
	 * Ids 5, 8 and 9 are event handlers declared with one parameter, e. Every other body takes no
	 * declared parameters.
	 */
	@Override
	public int getParamCount() {
		switch(functionId) {
			case 5: return 1;
			case 8: return 1;
			case 9: return 1;
		}
		return 0;
	}

	/**
	 * Parameters come first, followed by the local var names that getParamOrVarName reports for
	 * indexes 0 to count minus 1. For example, id 4 returns 13, covering doc at index 0 through
	 * tableview at index 12. The fallback 8 belongs to the top-level script (id 0), whose eight
	 * names run from currentWin to getRSS.
	 */
	@Override
	public int getParamAndVarCount() {
		switch(functionId) {
			case 1: return 0;
			case 2: return 0;
			case 3: return 2;
			case 4: return 13;
			case 5: return 4;
			case 6: return 0;
			case 7: return 0;
			case 8: return 3;
			case 9: return 1;
		}
		return 8;
	}

	/**
	 * Index 0 drops through to the return after each inner switch, so xhr, doc, e and currentWin
	 * are the index-0 names for ids 3, 4, 5/8/9 and 0. Ids 1, 2, 6 and 7 declare nothing, which
	 * matches their count of 0.
	 */
	@Override
	public String getParamOrVarName(int index) {
		switch(functionId) {
			case 1:
			case 2:
			case 6:
			case 7:
			return null;
			case 3:
			switch(index) {
				case 1: return "media";
			}
			return "xhr";
			case 4:
			switch(index) {
				case 1: return "items";
				case 2: return "x";
				case 3: return "doctitle";
				case 4: return "c";
				case 5: return "item";
				case 6: return "title";
				case 7: return "datepubl";
				case 8: return "row";
				case 9: return "label";
				case 10: return "label2";
				case 11: return "img";
				case 12: return "tableview";
			}
			return "doc";
			case 5:
			switch(index) {
				case 1: return "w";
				case 2: return "wb";
				case 3: return "b";
			}
			return "e";
			case 8:
			switch(index) {
				case 1: return "menu";
				case 2: return "m1";
			}
			return "e";
			case 9:
			return "e";
		}
		// Top-level script names. ScriptRuntime.initScript declares these in the script scope, so
		// later setName calls in runScript and the handlers bind to existing slots.
		switch(index) {
			case 1: return "activity";
			case 2: return "popwinRSS";
			case 3: return "popviewRSS";
			case 4: return "RSSActInd";
			case 5: return "refresh";
			case 6: return "data";
			case 7: return "getRSS";
		}
		return "currentWin";
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		// No parameter or variable of any body is declared const.
		return false;
	}

	@Override
	public int getLanguageVersion() {
		return Context.VERSION_DEFAULT;
	}

	/**
	 * Rhino requires a top call on the context before script code runs.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Object val;
		// The first entry has no top call yet, so doTopCall establishes one and calls back into
		// call. That second pass takes the else branch and dispatches on functionId.
		if (!ScriptRuntime.hasTopCall(cx)) {
			val = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else {
			// Any id outside 1 to 9, including 0, runs the top-level script.
			switch(functionId) {

				case 1:
				val = onStopSpinner(this, cx, scope, thisObj, args);
				break;

				case 2:
				val = hideSpinner(this, cx, scope, thisObj, args);
				break;

				case 3:
				val = getRSS(this, cx, scope, thisObj, args);
				break;

				case 4:
				val = onFeedLoad(this, cx, scope, thisObj, args);
				break;

				case 5:
				val = onRowClick(this, cx, scope, thisObj, args);
				break;

				case 6:
				val = onCloseClick(this, cx, scope, thisObj, args);
				break;

				case 7:
				val = onRefreshClick(this, cx, scope, thisObj, args);
				break;

				case 8:
				val = createOptionsMenu(this, cx, scope, thisObj, args);
				break;

				case 9:
				val = onMenuRefreshClick(this, cx, scope, thisObj, args);
				break;

				default:
				val = runScript(this, cx, scope, thisObj, args);
				break;
			}
		}
		return val;
	}

	/**
	 * exec runs the top-level script with the scope acting as both scope and this, and with no
	 * arguments.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	/**
	 * Runs the top-level script body once per exec. Statements run in source order, so every
	 * global a handler reads (popwinRSS, RSSActInd, data, refresh, currentWin) is set here before
	 * any handler can fire. The value returned is the result of the final assignment to
	 * activity.onCreateOptionsMenu.
	 */
	private static Object runScript(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Declares the eight top-level names from getParamOrVarName in scope, with false meaning
		// this is not eval code. It must come first so the bind calls below find those slots.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		// The getRSS declaration is hoisted, so the function object is created and bound before
		// the other statements, and the callName0 further down can find it.
		rss getRss = new rss(scope, cx, 3);
		getRss.parent = self;
		OptRuntime.initFunction(getRss, FunctionNode.FUNCTION_STATEMENT, scope, cx);
		// Ti.include pulls common.js into the current scope before anything else runs. Names that
		// the handlers call but this class never defines resolve through that scope.
		// lastStoredScriptable supplies the Ti object as this for the include call.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
		// currentWin is the window this screen runs in. The refresh button is set as its right nav
		// button, and onFeedLoad adds the table to Titanium.UI.currentWindow.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "currentWin"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
				"currentWindow", cx, scope), cx, scope, "currentWin");
		// activity is the current Android activity. The script assigns onCreateOptionsMenu on it
		// at the end.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "activity"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Android", cx, scope),
				"currentActivity", cx, scope), cx, scope, "activity");
		// popup window holding the loading spinner
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "popwinRSS"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
				"UI", cx, scope), "createWindow", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "opacity", "borderRadius"},
				new Object[]{cnst100, cnst100, cnst0dot7, cnst10}, new int[]{0, 0, 0, 0}, cx, scope), cx, scope),
				cx, scope, "popwinRSS");
		// A 100 by 100 white view with rounded corners that holds the spinner, matching the size
		// of popwinRSS.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "popviewRSS"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
				"UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{"backgroundColor", "height", "width", "borderRadius"},
				new Object[]{"#fff", cnst100, cnst100, cnst10}, new int[]{0, 0, 0, 0}, cx, scope), cx, scope),
				cx, scope, "popviewRSS");
		// RSSActInd is the spinner. hideSpinner looks it up by name later, so it must stay a scope
		// variable and not a Java local.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "RSSActInd"),
				OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
				"createActivityIndicator", cx, scope), cx, scope, "RSSActInd");
		// Styling is assigned after creation: the BIG style constant, a bold 15-point Helvetica
		// Neue font and white text.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "RSSActInd"), "style",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
				ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope),
				"ActivityIndicatorStyle", cx, scope), "BIG", cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "RSSActInd"), "font",
				ScriptRuntime.newObjectLiteral(new Object[]{"fontFamily", "fontSize", "fontWeight"},
				new Object[]{"Helvetica Neue", cnst15, "bold"}, new int[]{0, 0, 0}, cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "RSSActInd"), "color", "white", cx);
		// Nesting order is indicator into view, then view into popup window. hideSpinner later
		// hides the indicator and closes the window.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "popviewRSS"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "RSSActInd"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "popwinRSS"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "popviewRSS"), cx, scope);
		// The listener lookup and its this object are taken into locals in this order, because
		// lastStoredScriptable returns the object remembered by the most recent
		// getPropFunctionAndThis. Reading it right away keeps the pair matched.
		Callable appAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
				"Titanium"), "App", cx, scope), "addEventListener", cx, scope);
		Scriptable appListenerThis = ScriptRuntime.lastStoredScriptable(cx);
		rss stopSpinner = new rss(scope, cx, 1);
		stopSpinner.parent = self;
		// An app-wide "stop RSS Spinner" event runs onStopSpinner (id 1), which delays and then
		// hides the spinner. Nothing in this class fires that event.
		OptRuntime.call2(appAddListener, appListenerThis, "stop RSS Spinner", stopSpinner, cx, scope);
		// refresh is a system REFRESH button shown as the window's right nav button. Its click
		// listener is attached after the first getRSS call.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "refresh"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"),
				"UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[]{"systemButton"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
				ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "SystemButton", cx, scope),
				"REFRESH", cx, scope)}, new int[]{0}, cx, scope), cx, scope), cx, scope, "refresh");
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "currentWin"), "rightNavButton",
				ScriptRuntime.name(cx, scope, "refresh"), cx);
		// data must already hold an array when a feed loads, because onFeedLoad writes rows into
		// it by index and then passes it to createTableView.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
		// Starts the first fetch. The rows arrive later in the xhr onload handler, not during this
		// call.
		OptRuntime.callName0("getRSS", cx, scope);
		Callable refreshAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "refresh"),
				"addEventListener", cx, scope);
		Scriptable refreshListenerThis = ScriptRuntime.lastStoredScriptable(cx);
		// Button clicks run onRefreshClick (id 7), which resets data and fetches again.
		rss refreshClick = new rss(scope, cx, 7);
		refreshClick.parent = self;
		OptRuntime.call2(refreshAddListener, refreshListenerThis, "click", refreshClick, cx, scope);
		// Android calls onCreateOptionsMenu to build the options menu, and createOptionsMenu (id
		// 8) adds the Refresh entry there.
		Object activity = ScriptRuntime.name(cx, scope, "activity");
		rss createOptionsMenu = new rss(scope, cx, 8);
		createOptionsMenu.parent = self;
		return ScriptRuntime.setObjectProp(activity, "onCreateOptionsMenu", createOptionsMenu, cx);
	}


	/**
	 * Handler for the "stop RSS Spinner" app event. It opens an activation so that hideSpinner's
	 * parent scope chain reaches the script globals through this frame.
	 */
	private static Object onStopSpinner(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			// hides the spinner after a short delay
			Object[] callArgs = new Object[2];
			// hideSpinner (id 2) is given this activation as its parent scope and inherits the
			// shared root through parent.
			rss hideSpinner = new rss(localScope, cx, 2);
			hideSpinner.parent = self.parent;
			callArgs[0] = hideSpinner;
			// The delay is 500 milliseconds, passed to the global setTimeout together with the
			// callback.
			callArgs[1] = cnst500;
			OptRuntime.callName(callArgs, "setTimeout", cx, localScope);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * Has no variables of its own, so it skips creating an activation and resolves RSSActInd and
	 * popwinRSS through the parent scope chain up to the script scope.
	 */
	private static Object hideSpinner(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = self.getParentScope();
		OptRuntime.callProp0(ScriptRuntime.name(cx, localScope, "RSSActInd"), "hide", cx, localScope);
		OptRuntime.callProp0(ScriptRuntime.name(cx, localScope, "popwinRSS"), "close", cx, localScope);
		return Undefined.instance;
	}


	/**
	 * Creates an activation holding xhr and media. The onload handler is built inside it, so
	 * onFeedLoad can read media by name when the response arrives. Each call makes a new client,
	 * so repeated refreshes each send their own request.
	 */
	private static Object getRSS(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "xhr"),
					OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"), "Network", cx, localScope),
					"createHTTPClient", cx, localScope), cx, localScope, "xhr");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "media"), "images/rss-color-icon.png", cx, localScope, "media");
			// xhr.open("GET", feed URL) prepares the request. It must come before send.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "xhr"), "open", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx), "GET", "https://news.example/rss", cx, localScope);
			Object xhr = ScriptRuntime.name(cx, localScope, "xhr");
			// onLoad (id 4) uses this activation as its parent scope, which is what lets
			// onFeedLoad reach xhr and media.
			rss onLoad = new rss(localScope, cx, 4);
			onLoad.parent = self.parent;
			// onload is attached before send, so the handler is in place before the response can
			// arrive.
			ScriptRuntime.setObjectProp(xhr, "onload", onLoad, cx);
			OptRuntime.callProp0(ScriptRuntime.name(cx, localScope, "xhr"), "send", cx, localScope);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * Parses the response into rows. Inside onload, thisObj is the HTTP client, so responseXML is
	 * read from it directly. Locals doc, items, x, doctitle, c and the per-item names live in this
	 * activation. The row-click handler created at the end closes over it, so every row click sees
	 * this load's doctitle.
	 */
	private static Object onFeedLoad(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			try {
				// doc is the root element of the parsed XML. If responseXML is missing, the
				// property read throws, and the catch below reports the error through alert.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "doc"),
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(thisObj, "responseXML", cx),
						"documentElement", cx, localScope), cx, localScope, "doc");
				// items is the list of every <item> element, read later through items.item(c) and
				// items.length.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "items"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "doc"),
						"getElementsByTagName", cx, localScope), ScriptRuntime.lastStoredScriptable(cx), "item", cx, localScope),
						cx, localScope, "items");
				// x is the next free index in data. It restarts at 0 on every load because data is
				// replaced with a new empty array before each fetch.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "x"), OptRuntime.zeroObj, cx, localScope, "x");
				// doctitle is the text of the first node matched by the XPath
				// //channel/title/text(), read through evaluate(...).item(0).nodeValue. It becomes
				// the title of the window opened by onRowClick.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "doctitle"),
						ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "doc"), "evaluate", cx, localScope),
						ScriptRuntime.lastStoredScriptable(cx), "//channel/title/text()", cx, localScope), "item", cx, localScope),
						ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, localScope), "nodeValue", cx, localScope),
						cx, localScope, "doctitle");
				// c walks items from 0 to length minus 1. Both c and x step once per iteration, so
				// row c lands in data[c]. For example, 3 items fill data[0], data[1] and data[2].
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "c"), OptRuntime.zeroObj, cx, localScope, "c");
				// one table row per feed item
				while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, localScope, "c"),
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "items"), "length", cx, localScope))) {
					ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "item"),
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "items"), "item", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "c"), cx, localScope),
							cx, localScope, "item");
					// The title text comes from the first <title> child of the item, through
					// getElementsByTagName("title").item(0).text.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "title"),
							ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "item"), "getElementsByTagName", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), "title", cx, localScope), "item", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, localScope), "text", cx, localScope),
							cx, localScope, "title");
					// Raw text of the item's first dc:date element. The next statement overwrites
					// it with the formatted form.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "datepubl"),
							ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "item"), "getElementsByTagName", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), "dc:date", cx, localScope), "item", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, localScope), "text", cx, localScope),
							cx, localScope, "datepubl");
					// Passes the raw date through TimeStampToDate, keeps the first 10 characters
					// with substr(0, 10) and prefixes "Published: ". If the converted string is
					// shorter, substr returns what there is.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "datepubl"),
							ScriptRuntime.add("Published: ",
							OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(OptRuntime.callName(new Object[]{
							ScriptRuntime.name(cx, localScope, "datepubl")}, "TimeStampToDate", cx, localScope), "substr", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cnst10, cx, localScope)),
							cx, localScope, "datepubl");
					// Each row is 120 high. The image at left 5 is 56 wide, so both labels start
					// at left 72. The title sits near the top (top 5) and the date label at top
					// 100.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "row"),
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
							"UI", cx, localScope), "createTableViewRow", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(new Object[]{"height"}, new Object[]{cnst120}, new int[]{0}, cx, localScope),
							cx, localScope), cx, localScope, "row");
					ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "label"),
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
							"UI", cx, localScope), "createLabel", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "top", "bottom", "right", "font", "color"},
							new Object[]{ScriptRuntime.name(cx, localScope, "title"), cnst72, cnst5, cnst15, cnst20,
							ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{cnst20, "normal"},
							new int[]{0, 0}, cx, localScope), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0}, cx, localScope),
							cx, localScope), cx, localScope, "label");
					// The second label shows the formatted datepubl from this iteration, since
					// datepubl is reassigned for every item.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "label2"),
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
							"UI", cx, localScope), "createLabel", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "top", "right", "font", "color"},
							new Object[]{ScriptRuntime.name(cx, localScope, "datepubl"), cnst72, cnst100, cnst5,
							ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{cnst16, "normal"},
							new int[]{0, 0}, cx, localScope), "#000"}, new int[]{0, 0, 0, 0, 0, 0}, cx, localScope),
							cx, localScope), cx, localScope, "label2");
					// Android image views take the picture as "url", other platforms as "image"
					if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
							"Titanium"), "Platform", cx, localScope), "name", cx, localScope), "android")) {
						// The same image source, media from getRSS's scope, is used for every row,
						// whichever property name it is set under.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "img"),
								OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
								"UI", cx, localScope), "createImageView", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
								ScriptRuntime.newObjectLiteral(new Object[]{"image", "left", "height", "width"},
								new Object[]{ScriptRuntime.name(cx, localScope, "media"), cnst5, cnst56, cnst56},
								new int[]{0, 0, 0, 0}, cx, localScope), cx, localScope), cx, localScope, "img");
					} else {
						ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "img"),
								OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
								"UI", cx, localScope), "createImageView", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
								ScriptRuntime.newObjectLiteral(new Object[]{"url", "left", "height", "width"},
								new Object[]{ScriptRuntime.name(cx, localScope, "media"), cnst5, cnst56, cnst56},
								new int[]{0, 0, 0, 0}, cx, localScope), cx, localScope), cx, localScope, "img");
					}
					// Children go in as image, then title, then date. hasChild marks the row as
					// leading somewhere, and url stores the item's <link> text, which onRowClick
					// reads back as e.row.url.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "row"), "add", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "img"), cx, localScope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "row"), "add", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "label"), cx, localScope);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "row"), "add", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "label2"), cx, localScope);
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "row"), "hasChild", Boolean.TRUE, cx);
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "row"), "url",
							ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "item"), "getElementsByTagName", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), "link", cx, localScope), "item", cx, localScope),
							ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, localScope), "text", cx, localScope), cx);
					// data[x++] = row
					ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, localScope, "data"),
							ScriptRuntime.nameIncrDecr(localScope, "x", cx, Node.POST_FLAG),
							ScriptRuntime.name(cx, localScope, "row"), cx);
					// c++ happens after the row is stored, so the loop test re-reads items.length
					// on every pass.
					ScriptRuntime.nameIncrDecr(localScope, "c", cx, Node.POST_FLAG);
				}
				// The table takes the filled data array, a GROUPED style and a fixed header title.
				// It is created only after the loop, so an error in any item skips the table
				// entirely.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "tableview"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
						"Titanium"), "UI", cx, localScope), "createTableView", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{"data", "color", "backgroundColor", "style", "headerTitle"},
						new Object[]{ScriptRuntime.name(cx, localScope, "data"), "#000", "#fff",
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, localScope, "Titanium"), "UI", cx, localScope), "iPhone", cx, localScope),
						"TableViewStyle", cx, localScope), "GROUPED", cx, localScope),
						"Company News Feed"}, new int[]{0, 0, 0, 0, 0}, cx, localScope), cx, localScope),
						cx, localScope, "tableview");
				// The table is added to Titanium.UI.currentWindow, read at this moment rather than
				// through the currentWin variable.
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, localScope, "Titanium"), "UI", cx, localScope), "currentWindow", cx, localScope),
						"add", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.name(cx, localScope, "tableview"), cx, localScope);
				Callable tableAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "tableview"),
						"addEventListener", cx, localScope);
				Scriptable tableListenerThis = ScriptRuntime.lastStoredScriptable(cx);
				// rowClick (id 5) is built in this activation, so doctitle resolves to this load's
				// channel title.
				rss rowClick = new rss(localScope, cx, 5);
				rowClick.parent = self.parent;
				OptRuntime.call2(tableAddListener, tableListenerThis, "click", rowClick, cx, localScope);
			} catch (JavaScriptException | EvaluatorException | EcmaError ex) {
				// alert(E)
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "E", cx, localScope), cx, localScope);
				OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, catchScope, "E")}, "alert", cx, catchScope);
				ScriptRuntime.leaveWith(catchScope);
			}
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * Row-click handler with parameter e. Locals w, wb and b live in a new activation for each
	 * click, so each click builds and opens its own window.
	 */
	private static Object onRowClick(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			// opens the clicked item's link in a modal web view
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "w"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
					"UI", cx, localScope), "createWindow", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"title", "barColor"},
					new Object[]{ScriptRuntime.name(cx, localScope, "doctitle"), "#bec40f"}, new int[]{0, 0}, cx, localScope),
					cx, localScope), cx, localScope, "w");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "wb"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
					"UI", cx, localScope), "createWebView", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"url"},
					new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "e"),
					"row", cx, localScope), "url", cx, localScope)}, new int[]{0}, cx, localScope), cx, localScope),
					cx, localScope, "wb");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "w"), "add", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, localScope, "wb"), cx, localScope);
			// close button everywhere except Android
			if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "Ti"),
					"Platform", cx, localScope), "name", cx, localScope), "android")) {
				// The Close button is PLAIN styled and placed as the right nav button. Its handler
				// (id 6) is created in this activation, so the w it closes is this click's window.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "b"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope,
						"Titanium"), "UI", cx, localScope), "createButton", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[]{"title", "style"},
						new Object[]{"Close",
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, localScope, "Titanium"), "UI", cx, localScope), "iPhone", cx, localScope),
						"SystemButtonStyle", cx, localScope), "PLAIN", cx, localScope)}, new int[]{0, 0}, cx, localScope),
						cx, localScope), cx, localScope, "b");
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "w"),
						"setRightNavButton", cx, localScope), ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.name(cx, localScope, "b"), cx, localScope);
				Callable buttonAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "b"),
						"addEventListener", cx, localScope);
				Scriptable buttonListenerThis = ScriptRuntime.lastStoredScriptable(cx);
				rss closeClick = new rss(localScope, cx, 6);
				closeClick.parent = self.parent;
				OptRuntime.call2(buttonAddListener, buttonListenerThis, "click", closeClick, cx, localScope);
			}
			// The window opens as modal, and only after the web view and any Close button are
			// attached.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "w"), "open", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"modal"}, new Object[]{Boolean.TRUE}, new int[]{0}, cx, localScope),
					cx, localScope);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * Uses the parent scope without an activation of its own. w resolves to the window from the
	 * onRowClick call that created this handler.
	 */
	private static Object onCloseClick(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = self.getParentScope();
		OptRuntime.callProp0(ScriptRuntime.name(cx, localScope, "w"), "close", cx, localScope);
		return Undefined.instance;
	}


	/**
	 * Replaces data with a new empty array instead of clearing the old one, so the next load
	 * starts writing at index 0, then starts another fetch. The new array is bound through the
	 * parent chain in the script scope.
	 */
	private static Object onRefreshClick(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = self.getParentScope();
		ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "data"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, localScope), cx, localScope, "data");
		OptRuntime.callName0("getRSS", cx, localScope);
		return Undefined.instance;
	}


	/**
	 * Runs when Android builds the options menu, with the menu available on e.menu. It adds one
	 * "Refresh" item with the system rotate icon and wires its click to onMenuRefreshClick (id 9).
	 */
	private static Object createOptionsMenu(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			// adds a "Refresh" entry to the Android options menu
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "menu"),
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, localScope, "e"), "menu", cx, localScope),
					cx, localScope, "menu");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "m1"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "menu"), "add", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[]{"title"}, new Object[]{"Refresh"}, new int[]{0}, cx, localScope),
					cx, localScope), cx, localScope, "m1");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "m1"), "setIcon", cx, localScope),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, localScope, "Titanium"), "Android", cx, localScope), "R", cx, localScope), "drawable",
					cx, localScope), "ic_menu_rotate", cx, localScope), cx, localScope);
			Callable menuAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, localScope, "m1"),
					"addEventListener", cx, localScope);
			Scriptable menuListenerThis = ScriptRuntime.lastStoredScriptable(cx);
			rss menuClick = new rss(localScope, cx, 9);
			menuClick.parent = self.parent;
			OptRuntime.call2(menuAddListener, menuListenerThis, "click", menuClick, cx, localScope);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * Does the same as onRefreshClick: it resets data and calls getRSS through the parent scope
	 * chain, starting from the createOptionsMenu activation.
	 */
	private static Object onMenuRefreshClick(rss self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable localScope = self.getParentScope();
		ScriptRuntime.setName(ScriptRuntime.bind(cx, localScope, "data"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, localScope), cx, localScope, "data");
		OptRuntime.callName0("getRSS", cx, localScope);
		return Undefined.instance;
	}

}
