/*
 * Builds a country list screen in a Titanium window. It loads common.js, parses offices.xml, picks
 * the continent element at the window's region index, and turns each country name under it into a
 * table row. One class serves both as the script body (functionId 0) and as the table's click
 * handler (functionId 1), and call dispatches on that id once a Rhino top-level call is active.
 * The handler resolves names in the script's own scope, so data and win must still be bound when a
 * click arrives. A click on a flagged row opens cities.js in the current tab, passing the row
 * index, the row array and the region.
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
 * Extends NativeFunction so an instance can be registered as a JavaScript event listener, and
 * implements Script so the runtime can exec the top-level body; the metadata getters below
 * describe whichever function the instance's functionId selects.
 */
public class countries extends NativeFunction implements Script {
    
    /**
     * Bound to halign1 and used as the left position (5) of each country label.
     */
    private static Integer halignOneValue = new Integer(5);
    
    /**
     * Bound to both halign2 and halign3_spec, so both hold 150.
     */
    private static Integer halignTwoValue = new Integer(150);
    
    private static Integer halignTwoSpecValue = new Integer(50);
    
    /**
     * offset (10) and height (12) feed the row formula valignK = offset + height * K + vspace.
     */
    private static Integer offsetValue = new Integer(10);
    
    private static Integer heightValue = new Integer(12);
    
    /**
     * Multipliers 2, 3 and 4 for valign2, valign3 and valign4.
     */
    private static Integer twoValue = new Integer(2);
    
    private static Integer threeValue = new Integer(3);
    
    private static Integer fourValue = new Integer(4);
    
    /**
     * Row height 40 leaves room for a label placed at top 11 with height 20, which ends at 31.
     */
    private static Integer rowHeightValue = new Integer(40);
    
    private static Integer fontSizeValue = new Integer(16);
    
    private static Integer labelHeightValue = new Integer(20);
    
    /**
     * Table height (500), larger than the scroll view's content height of "400".
     */
    private static Integer tableHeightValue = new Integer(500);
    
    /**
     * Set only on click-handler instances, to the script instance that created them.
     */
    private countries parentScript;
    /**
     * 0 selects the script body and 1 selects the click handler, both in call and in every
     * metadata getter.
     */
    private int functionId;
    
    /**
     * Runs the script body top to bottom: it binds layout globals, fills data with one row per
     * country, builds the view tree, registers the click handler and finally clears the XML
     * handles.
     */
    private static Object runScript(final countries script, final Context cx, Scriptable scope, Scriptable thisObj, final Object[] args) {
        // Declares the variables that getParamAndVarCount and getParamOrVarName list, f through
        // tblView, in scope before the first assignment.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // common.js is included before anything else, and lastStoredScriptable supplies Ti as the
        // this of include.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Filesystem", cx, scope), "getFile", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "offices.xml", cx, scope), cx, scope, "f");
        // read() returns a blob whose text property holds the whole file as a string.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "f"), "read", cx, scope), "text", cx, scope), cx, scope, "xmlString");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "XML", cx, scope), "parseString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "xmlString"), cx, scope), cx, scope, "xmlObject");
        // win.region is read twice, here to choose the continent and in onTableClick to pass it on
        // to the cities window.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign1"), halignOneValue, cx, scope, "halign1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2"), halignTwoValue, cx, scope, "halign2");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2_spec"), halignTwoSpecValue, cx, scope, "halign2_spec");
        // Takes the same 150 as halign2, not a value of its own.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign3_spec"), halignTwoValue, cx, scope, "halign3_spec");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "offset"), offsetValue, cx, scope, "offset");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "height"), heightValue, cx, scope, "height");
        // oneObj is the number 1, so every valign includes one extra unit of spacing.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vspace"), OptRuntime.oneObj, cx, scope, "vspace");
        // offset + height * 0 + vspace = 10 + 0 + 1 = 11; this is the only valign the rows use.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign0"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(OptRuntime.zeroObj)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign0");
        // Same formula with K = 1, 2, 3 and 4: 23, 35, 47 and 59.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign1"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign2"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(twoValue)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign2");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign3"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(threeValue)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign3");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign4"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(fourValue)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign4");
        // Starts empty and gets one row per country; it stays bound after cleanup because the
        // click handler passes it to the cities window.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
        // All continent elements under the document root, indexed in document order.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "xmlObject"), "documentElement", cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "continent", cx, scope), cx, scope, "nodeObject");
        // Countries of the continent selected by the window's region index
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCountries"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "nodeObject"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "region", cx, scope), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "country", cx, scope), cx, scope, "nodeObjectCountries");
        // The loop bound, length, is read again on every pass, and i is a script global rather
        // than a Java local.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");
        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "nodeObjectCountries"), "length", cx, scope))) {
            // Takes the text of the first name element inside the i-th country element.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "country_title"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "nodeObjectCountries"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "name", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "country_title");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> Country name>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "country_title")), cx, scope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "height" }, new Object[] { rowHeightValue }, new int[] { 0 }, cx, scope), cx, scope), cx, scope, "row");
            // Bold 16-point label, left-aligned, placed at top valign0 (11) and left halign1 (5),
            // with height 20.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "country"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "font", "width", "textAlign", "top", "left", "height" }, new Object[] { ScriptRuntime.name(cx, scope, "country_title"), ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { fontSizeValue, "bold" }, new int[] { 0, 0 }, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign0"), ScriptRuntime.name(cx, scope, "halign1"), labelHeightValue }, new int[] { 0, 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "country");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "country"), cx, scope);
            // Every row gets the same className, "country_row".
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "className", "country_row", cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasDetails", Boolean.TRUE, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasChild", Boolean.TRUE, cx);
            // Custom flag that onTableClick checks through e.rowData; only rows carrying a truthy
            // test open the cities window.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "test", Boolean.TRUE, cx);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row"), cx, scope);
            // Post-increments the global i in place, as i++ would.
            ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
        }
        // Sorts in place with no comparator, so JavaScript compares the rows' string conversions.
        // The e.index passed on a click refers to positions in this sorted array.
        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "data"), "sort", cx, scope);
        // contentHeight is the string "400", while top is 0 and both scroll indicators are off.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scrollView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createScrollView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "contentWidth", "contentHeight", "top", "showVerticalScrollIndicator", "showHorizontalScrollIndicator" }, new Object[] { "auto", "400", OptRuntime.zeroObj, Boolean.FALSE, Boolean.FALSE }, new int[] { 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "scrollView");
        // The grouped table takes data as its rows, a height of 500, the header "Countries" and a
        // white background.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tblView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "data", "height", "top", "style", "headerTitle", "backgroundColor" }, new Object[] { ScriptRuntime.name(cx, scope, "data"), tableHeightValue, OptRuntime.zeroObj, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "TableViewStyle", cx, scope), "GROUPED", cx, scope), "Countries", "#fff" }, new int[] { 0, 0, 0, 0, 0, 0 }, cx, scope), cx, scope), cx, scope, "tblView");
        // Register the click handler (function id 1)
        Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tblView"), "addEventListener", cx, scope);
        // Must be read right after getPropFunctionAndThis, before another property lookup replaces
        // the stored this.
        Scriptable tblViewThis = ScriptRuntime.lastStoredScriptable(cx);
        // The handler's parent scope is this script's scope, so at click time it resolves
        // Titanium, data and win there, not in the scope the event arrives in.
        countries clickHandler = new countries(scope, cx, 1);
        // Links the handler back to the script instance that registered it.
        clickHandler.parentScript = script;
        // The same function object is registered as the listener, and its functionId of 1
        // routes every click to onTableClick.
        OptRuntime.call2(addEventListener, tblViewThis, "click", clickHandler, cx, scope);
        // The table goes inside the scroll view, and only then is the scroll view added to the
        // window.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "scrollView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tblView"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scrollView"), cx, scope);
        // Clears the file and parsed XML. data, win and tblView stay bound because the handler
        // reads data and win.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), null, cx, scope, "f");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), null, cx, scope, "xmlString");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), null, cx, scope, "xmlObject");
        // setName returns the value it assigns, so the script's result is null.
        return ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), null, cx, scope, "nodeObject");
    }
    
    /**
     * Handles a table click. It logs the index, then, for flagged rows, opens cities.js with the
     * clicked index, all rows and the region, and always returns undefined.
     */
    private static Object onTableClick(final countries handler, final Context cx, Scriptable scope, Scriptable thisObj, final Object[] args) {
        // The scope the handler was built with, which is runScript's scope, so Titanium, data and
        // win resolve to the script's bindings.
        final Scriptable parentScope = handler.getParentScope();
        // Pads a call with no arguments to one Undefined element, so reading argValues[0] stays
        // within bounds.
        Object[] argValues = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Tableview Click event", ScriptRuntime.getObjectProp(argValues[0], "index", cx, parentScope)), cx, parentScope);
        // getObjectPropNoWarn reads test without a missing-property warning, and toBoolean makes
        // an absent or falsy flag skip the rest.
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(argValues[0], "rowData", cx, parentScope), "test", cx))) {
            Object winCities;
            // ScriptRuntime.eq is JavaScript's loose ==. Any platform name other than "android"
            // gets the extra log line, and both branches then build the same window.
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "name", cx, parentScope), "android")) {
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("iPhone Tableview Click event", ScriptRuntime.getObjectProp(argValues[0], "index", cx, parentScope)), cx, parentScope);
                // country receives e.index (its position in the sorted data), region repeats
                // win.region and data is the row array itself.
                winCities = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "title", "backgroundColor", "barColor", "navBarHidden", "data", "country", "region" }, new Object[] { "cities.js", "Cities", "#fff", "#bec40f", Boolean.FALSE, ScriptRuntime.name(cx, parentScope, "data"), ScriptRuntime.getObjectProp(argValues[0], "index", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "win"), "region", cx, parentScope) }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, parentScope), cx, parentScope);
            } else {
                winCities = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "url", "title", "backgroundColor", "barColor", "navBarHidden", "data", "country", "region" }, new Object[] { "cities.js", "Cities", "#fff", "#bec40f", Boolean.FALSE, ScriptRuntime.name(cx, parentScope, "data"), ScriptRuntime.getObjectProp(argValues[0], "index", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "win"), "region", cx, parentScope) }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, cx, parentScope), cx, parentScope);
            }
            // Set after creation, so it applies to the window from either branch: portrait and
            // both landscape orientations.
            ScriptRuntime.setObjectProp(winCities, "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "PORTRAIT", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "LANDSCAPE_LEFT", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "LANDSCAPE_RIGHT", cx, parentScope) }, null, 0, cx, parentScope), cx);
            // Opens the window in the current tab with animation; winCities is used only here.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentTab", cx, parentScope), "open", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), winCities, ScriptRuntime.newObjectLiteral(new Object[] { "animated" }, new Object[] { Boolean.TRUE }, new int[] { 0 }, cx, parentScope), cx, parentScope);
        }
        // Returns undefined whether or not a window was opened.
        return Undefined.instance;
    }
    
    /**
     * Creates the top-level script instance (id 0). It skips initScriptFunction because runScript
     * prepares the scope through initScript instead.
     */
    public countries() {
        functionId = 0;
    }
    
    /**
     * initScriptFunction attaches the function to scope as its parent scope, which is what
     * getParentScope returns in onTableClick.
     */
    private final void initFunction(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    
    /**
     * Hands a fresh script instance (id 0) and the command-line arguments to TiScriptRunner.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new countries(), args);
    }
    
    /**
     * Creates a function instance for a given id inside scope; runScript uses it with id 1 for the
     * click handler.
     */
    public countries(Scriptable scope, Context cx, int functionId) {
        this.functionId = functionId;
        initFunction(cx, scope);
    }
    
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // When no top-level call is active, doTopCall sets one up and calls back into this method,
        // so the dispatch below runs on that second pass.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Id 1 goes to onTableClick, and any other id runs the script body.
        switch (functionId) {
        case 1:
            return onTableClick(this, cx, scope, thisObj, args);
        default:
            return runScript(this, cx, scope, thisObj, args);
        }
    }
    
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs as a script, with scope serving as both scope and this and with null arguments,
        // which runScript never reads.
        return call(cx, scope, scope, null);
    }
    
    @Override
    public String getFunctionName() {
        // The switch has no cases, so every id gets the empty name.
        switch (functionId) {
        }
        return "";
    }
    
    @Override
    public int getLanguageVersion() {
        return Context.VERSION_DEFAULT;
    }
    
    @Override
    public int getParamAndVarCount() {
        // Must match the number of names getParamOrVarName gives: 2 (e, winCities) for the handler
        // and 23 (f through tblView) for the script.
        switch (functionId) {
        case 1:
            return 2;
        default:
            return 23;
        }
    }
    
    @Override
    public int getParamCount() {
        // The handler takes the single parameter e; ids 0 and any other id report none.
        switch (functionId) {
        case 0:
            return 0;
        case 1:
            return 1;
        }
        return 0;
    }
    
    @Override
    public boolean getParamOrVarConst(int index) {
        // Every branch returns false, so no parameter or variable of either function is const.
        switch (functionId) {
        case 0:
            switch (index) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return false;
            case 14:
                return false;
            case 15:
                return false;
            case 16:
                return false;
            case 17:
                return false;
            case 18:
                return false;
            case 19:
                return false;
            case 20:
                return false;
            case 21:
                return false;
            case 22:
                return false;
            }
            break;
        case 1:
            switch (index) {
            case 0:
                return false;
            case 1:
                return false;
            }
            break;
        }
        return false;
    }
    
    @Override
    public String getParamOrVarName(int index) {
        // Unlisted indexes, including 0, fall to the default names: e for the handler and f for
        // the script.
        switch (functionId) {
        case 1:
            switch (index) {
            case 1:
                return "winCities";
            default:
                return "e";
            }
        default:
            switch (index) {
            case 1:
                return "xmlString";
            case 2:
                return "xmlObject";
            case 3:
                return "win";
            case 4:
                return "halign1";
            case 5:
                return "halign2";
            case 6:
                return "halign2_spec";
            case 7:
                return "halign3_spec";
            case 8:
                return "offset";
            case 9:
                return "height";
            case 10:
                return "vspace";
            case 11:
                return "valign0";
            case 12:
                return "valign1";
            case 13:
                return "valign2";
            case 14:
                return "valign3";
            case 15:
                return "valign4";
            case 16:
                return "data";
            case 17:
                return "nodeObject";
            case 18:
                return "nodeObjectCountries";
            case 19:
                return "row";
            case 20:
                return "country";
            case 21:
                return "scrollView";
            case 22:
                return "tblView";
            default:
                return "f";
            }
        }
    }
}
