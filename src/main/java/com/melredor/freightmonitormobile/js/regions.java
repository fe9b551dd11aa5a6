/*
 * Builds a Titanium window that lists the continents read from offices.xml and opens a countries
 * window when a row is tapped. One class serves as two JavaScript functions. With functionId 0 it
 * is the top-level script, and with functionId 1 it is the table click handler, which the script
 * creates and registers. Once a top-level call is active, call() routes on functionId to runScript
 * or onTableClick. The two share state only through the JavaScript scope: the script leaves data
 * bound there, and the handler reads data, Titanium and Ti through its parent scope and binds
 * winCities there.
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
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Extends NativeFunction so each instance can be called from JavaScript, and implements Script so
 * exec can run the same object as a program.
 */
public class regions extends NativeFunction
	implements Script
{

	/**
	 * Left edge, 5, of every continent label; bound to halign1.
	 */
	private static Integer halignOneValue = new Integer(5);
	/**
	 * Value 150, bound to both halign2 and halign3_spec.
	 */
	private static Integer halignTwoValue = new Integer(150);
	private static Integer halignTwoSpecValue = new Integer(50);
	/**
	 * Offset and height feed each valignN as offset + height * N + vspace.
	 */
	private static Integer offsetValue = new Integer(10);
	private static Integer heightValue = new Integer(12);
	/**
	 * Multipliers two, three and four give valign2, valign3 and valign4.
	 */
	private static Integer twoValue = new Integer(2);
	private static Integer threeValue = new Integer(3);
	private static Integer fourValue = new Integer(4);
	/**
	 * Row height 40; each row holds one label 20 high and uses font size 16.
	 */
	private static Integer rowHeightValue = new Integer(40);
	private static Integer fontSizeValue = new Integer(16);
	private static Integer labelHeightValue = new Integer(20);
	/**
	 * Fixed table height of 500, larger than the scroll view's contentHeight of "400".
	 */
	private static Integer tableHeightValue = new Integer(500);
	// Script function that created this nested function
	private regions parentFunction;
	// 0 = top-level script, 1 = table click handler
	private int functionId;

	/**
	 * Runs the top-level script: reads and parses the XML, builds one row per continent, then puts
	 * the table inside a scroll view inside the current window. It returns the result of the final
	 * assignment. args is never read, so exec can pass null.
	 */
	private static Object runScript(regions function, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		// Sets up the script's top-level state before any name below is bound or read.
		ScriptRuntime.initScript(function, thisObj, cx, scope, false);
		// Ti.include loads common.js into the same scope before anything else runs. Each
		// getPropFunctionAndThis is followed by lastStoredScriptable, which supplies the object
		// the method was found on as the call's this.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
		// The file is read whole with read().text and parsed with Ti.XML.parseString. The list is
		// every "continent" element under the document root.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "getFile", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "offices.xml", cx, scope), cx, scope, "f");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "f"), "read", cx, scope), "text", cx, scope), cx, scope, "xmlString");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "XML", cx, scope), "parseString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "xmlString"), cx, scope), cx, scope, "xmlObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "xmlObject"), "documentElement", cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "continent", cx, scope), cx, scope, "nodeObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "backgroundColor", "white", cx);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign1"), halignOneValue, cx, scope, "halign1");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2"), halignTwoValue, cx, scope, "halign2");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2_spec"), halignTwoSpecValue, cx, scope, "halign2_spec");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign3_spec"), halignTwoValue, cx, scope, "halign3_spec");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "offset"), offsetValue, cx, scope, "offset");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "height"), heightValue, cx, scope, "height");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vspace"), OptRuntime.oneObj, cx, scope, "vspace");
		// With offset 10, height 12 and vspace 1: valign0 = 10 + 12*0 + 1 = 11, valign1 = 23,
		// valign2 = 35, valign3 = 47, valign4 = 59. Only valign0 is used below.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign0"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(OptRuntime.zeroObj)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign0");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign1"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign1");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign2"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(twoValue)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign2");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign3"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(threeValue)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign3");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign4"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(fourValue)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign4");
		// data starts as an empty array and collects one row per continent. It stays bound after
		// the script ends because the click handler reads it.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), null, cx, scope, "row");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "region"), null, cx, scope, "region");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");
		// Loops while i < nodeObject.length; if no continent elements are found, the table is
		// built with no rows.
		while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "nodeObject"), "length", cx, scope)))  {
			// The title is the text of the first "name" element inside continent i.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "continent_title"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "nodeObject"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "name", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "continent_title");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> Continent name>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "continent_title")), cx, scope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
				"height"
			}, new Object[] {
				rowHeightValue
			}, new int[] {
				0
			}, cx, scope), cx, scope), cx, scope, "row");
			// Each label gets top valign0 (11), left halign1 (5), height 20, width "auto" and bold
			// 16-point text. The zeros in the int array mark every property as a plain value, not
			// a getter or setter; the same holds for each object literal in this class.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "region"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
				"text", "font", "width", "textAlign", "top", "left", "height"
			}, new Object[] {
				ScriptRuntime.name(cx, scope, "continent_title"), ScriptRuntime.newObjectLiteral(new Object[] {
					"fontSize", "fontWeight"
				}, new Object[] {
					fontSizeValue, "bold"
				}, new int[] {
					0, 0
				}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign0"), ScriptRuntime.name(cx, scope, "halign1"), labelHeightValue
			}, new int[] {
				0, 0, 0, 0, 0, 0, 0
			}, cx, scope), cx, scope), cx, scope, "region");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "region"), cx, scope);
			// The test flag set here is what onTableClick checks before opening a window; rows
			// without it are logged and ignored.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "className", "region_row", cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasDetails", Boolean.TRUE, cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasChild", Boolean.TRUE, cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "test", Boolean.TRUE, cx);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row"), cx, scope);
			// i is incremented after the body, so each index from 0 to length - 1 is visited
			// exactly once.
			ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
		}
		// Sorts data in place with no comparator, after every row is pushed and before the table
		// is built from it.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "data"), "sort", cx, scope);
		// Clears the node list and the loop temporaries so they are no longer held by the scope
		// once the table is built.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), null, cx, scope, "nodeObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), null, cx, scope, "row");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "region"), null, cx, scope, "region");
		// The scroll view sits at top 0 with both scroll indicators hidden; its contentHeight is
		// the string "400".
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scrollView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createScrollView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
			"contentWidth", "contentHeight", "top", "showVerticalScrollIndicator", "showHorizontalScrollIndicator"
		}, new Object[] {
			"auto", "400", OptRuntime.zeroObj, Boolean.FALSE, Boolean.FALSE
		}, new int[] {
			0, 0, 0, 0, 0
		}, cx, scope), cx, scope), cx, scope, "scrollView");
		// The table takes the sorted data array, the grouped iPhone table style and the header
		// "Continents".
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tblView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
			"data", "backgroundColor", "top", "height", "style", "headerTitle"
		}, new Object[] {
			ScriptRuntime.name(cx, scope, "data"), "#fff", OptRuntime.zeroObj, tableHeightValue, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "TableViewStyle", cx, scope), "GROUPED", cx, scope), "Continents"
		}, new int[] {
			0, 0, 0, 0, 0, 0
		}, cx, scope), cx, scope), cx, scope, "tblView");
		// The method and its this are taken from tblView together, before the handler is built.
		// This is because lastStoredScriptable would be overwritten by any later property lookup.
		Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tblView"), "addEventListener", cx, scope);
		Scriptable listenerTarget = ScriptRuntime.lastStoredScriptable(cx);
		// Click handler runs as function id 1 of this class
		regions clickHandler = new regions(scope, cx, 1);
		clickHandler.parentFunction = function;
		OptRuntime.call2(addEventListener, listenerTarget, "click", clickHandler, cx, scope);
		// The table is placed in the scroll view and then the scroll view in the window, after the
		// listener is attached.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "scrollView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tblView"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scrollView"), cx, scope);
		// Drops the file, the raw text and the parsed document. data, win, scrollView and tblView
		// stay bound.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), null, cx, scope, "f");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), null, cx, scope, "xmlString");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), null, cx, scope, "xmlObject");
		return ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), null, cx, scope, "nodeObject");
	}

	/**
	 * Handles a table click. It logs the index and, for rows whose test flag is truthy, opens
	 * countries.js in the current tab. The window is passed the whole data array and the clicked
	 * index as region.
	 */
	private static Object onTableClick(regions function, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		// Names are resolved in the scope the handler was created in, not in the scope passed to
		// the call.
		Scriptable parentScope = function.getParentScope();
		// Pads a short argument list so that, with no arguments, e is undefined rather than an
		// index error.
		Object e = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Tableview Click event", ScriptRuntime.getObjectProp(e, "index", cx, parentScope)), cx, parentScope);
		// A missing test property reads as undefined with no warning, and undefined converts to
		// false, so such rows do nothing.
		if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "test", cx))) {
			// Loose equality against "android" picks the Android window options. Every other
			// platform takes the else branch, which also sets barColor and navBarHidden false.
			if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "name", cx, parentScope), "android"))
				ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "winCities"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
					"url", "title", "data", "region", "backgroundColor"
				}, new Object[] {
					"countries.js", "Countries", ScriptRuntime.name(cx, parentScope, "data"), ScriptRuntime.getObjectProp(e, "index", cx, parentScope), "#fff"
				}, new int[] {
					0, 0, 0, 0, 0
				}, cx, parentScope), cx, parentScope), cx, parentScope, "winCities");
			else
			{
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("iPhone Tableview Click event", ScriptRuntime.getObjectProp(e, "index", cx, parentScope)), cx, parentScope);
				ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "winCities"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
					"url", "title", "backgroundColor", "barColor", "navBarHidden", "data", "region"
				}, new Object[] {
					"countries.js", "Countries", "#fff", "#bec40f", Boolean.FALSE, ScriptRuntime.name(cx, parentScope, "data"), ScriptRuntime.getObjectProp(e, "index", cx, parentScope)
				}, new int[] {
					0, 0, 0, 0, 0, 0, 0
				}, cx, parentScope), cx, parentScope), cx, parentScope, "winCities");
			}
			// Both branches end here. The new window may turn to portrait or either landscape
			// side.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "winCities"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "PORTRAIT", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "LANDSCAPE_LEFT", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "LANDSCAPE_RIGHT", cx, parentScope)
			}, null, 0, cx, parentScope), cx);
			// Opens winCities in the current tab with animation. The window is bound in the parent
			// scope, so each click replaces the previous binding.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentTab", cx, parentScope), "open", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "winCities"), ScriptRuntime.newObjectLiteral(new Object[] {
				"animated"
			}, new Object[] {
				Boolean.TRUE
			}, new int[] {
				0
			}, cx, parentScope), cx, parentScope);
		}
		// The handler always returns undefined to the event system.
		return Undefined.instance;
	}

	/**
	 * Builds the top-level script instance with functionId 0. It does not set up a parent scope,
	 * which call() and runScript provide at run time.
	 */
	public regions()
	{
		functionId = 0;
	}

	/**
	 * Builds a nested function: id picks which body call() runs, and initFunction attaches it to
	 * scope.
	 */
	public regions(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		initFunction(cx, scope);
	}

	private final void initFunction(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Starts the script by handing a fresh top-level instance and the command-line arguments to
	 * TiScriptRunner.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new regions(), args);
	}

	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
	{
		Object result;
		// Without an active top call, doTopCall sets one up and calls back into this method. The
		// switch then runs with hasTopCall true.
		if(!ScriptRuntime.hasTopCall(cx)) {
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else
		{
			switch(functionId)
			{
			// Any id other than 1 runs the top-level script.
			default:
				result = runScript(this, cx, scope, thisObj, args);
				break;

			case 1:
				result = onTableClick(this, cx, scope, thisObj, args);
				break;
			}
		}
		return result;
	}

	public final Object exec(Context cx, Scriptable scope)
	{
		// Runs as a program with scope serving as both scope and this, and with no arguments.
		return call(cx, scope, scope, null);
	}

	public String getFunctionName()
	{
		// Both functions report an empty name, because only the default case exists.
		switch(functionId)
		{
		default:
			return "";
		}
	}

	public int getLanguageVersion()
	{
		return Context.VERSION_DEFAULT;
	}

	/**
	 * Slots per function: 22 for the script (f and the 21 names at indexes 1 to 21) and 2 for the
	 * handler (e and one local).
	 */
	public int getParamAndVarCount()
	{
		switch(functionId)
		{
		default:
			return 22;

		case 1:
			return 2;
		}
	}

	/**
	 * The script takes no parameters, and the handler takes one, the event e.
	 */
	public int getParamCount()
	{
		switch(functionId)
		{
		default:
			return 0;

		case 1:
			return 1;
		}
	}

	/**
	 * No parameter or variable of either function is ever declared const.
	 */
	public boolean getParamOrVarConst(int index)
	{
		switch(functionId)
		{
		default:
			switch(index)
			{
			default:
				return false;
			}

		case 1:
			switch(index)
			{
			default:
				return false;
			}
		}
	}

	public String getParamOrVarName(int index)
	{
		// Index 0, and any index past 21, falls to the default and returns "f".
		switch(functionId)
		{
		default:
			switch(index)
			{
			case 1:
				return "xmlString";

			case 2:
				return "xmlObject";

			case 3:
				return "nodeObject";

			case 4:
				return "win";

			case 5:
				return "halign1";

			case 6:
				return "halign2";

			case 7:
				return "halign2_spec";

			case 8:
				return "halign3_spec";

			case 9:
				return "offset";

			case 10:
				return "height";

			case 11:
				return "vspace";

			case 12:
				return "valign0";

			case 13:
				return "valign1";

			case 14:
				return "valign2";

			case 15:
				return "valign3";

			case 16:
				return "valign4";

			case 17:
				return "data";

			case 18:
				return "row";

			case 19:
				return "region";

			case 20:
				return "scrollView";

			case 21:
				return "tblView";

			default:
				return "f";
			}

		case 1:
			// For the handler, index 1 names the local variable and every other index returns the
			// parameter name "e".
			switch(index)
			{
			case 1:
				return "winCountries";
			}
			return "e";
		}
	}

}
