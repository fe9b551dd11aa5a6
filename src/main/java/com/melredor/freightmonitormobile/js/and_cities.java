/*
 * Runs a Titanium JavaScript screen that lists a window's cities in a table and opens an offices
 * window when a city row is tapped. One class acts as three functions selected by functionId. The
 * script body reads win.officearr, win.region and win.country, builds a row for each city while
 * skipping a city equal to the one just before it, and registers a click listener and a close
 * listener. The listeners share state with the body through script-scope names such as tableview,
 * data, regionidx and countryidx, which they look up through their parent scope.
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
 * Extends NativeFunction so instances can be handed to addEventListener as callbacks, and
 * implements Script so the runtime can exec the body.
 */
public class and_cities extends NativeFunction implements Script
{
    /**
     * Assigned on each listener to the body instance that created it; the shown handlers resolve
     * names through getParentScope rather than through this field.
     */
    private and_cities parentScript;
    // 0 = script body, 1 = table row click listener, 2 = window close listener
    private int functionId;

    /**
     * Script body: binds its inputs from the current window, builds the row array, wraps it in a
     * table view, attaches both listeners and returns the result of win.add(tableview).
     */
    private static Object runScript(and_cities script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Must run before the names below are bound, since it sets up the script's top-level
        // declarations in scope.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);

        // include common functions
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);

        // get current window reference
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
                "currentWindow", cx, scope), cx, scope, "win");

        // get offices passed to the current window
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "cities"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "officearr", cx, scope), cx, scope, "cities");

        // get current region and country indexes
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "regionidx"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "region", cx, scope), cx, scope, "regionidx");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "countryidx"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "country", cx, scope), cx, scope, "countryidx");

        // initialize state variables
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title"), null, cx, scope, "city_title");
        // Because prev starts as null and == treats null and undefined alike, a first city with no
        // city_title is skipped by the duplicate check.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title_prev"), null, cx, scope, "city_title_prev");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_idx"), null, cx, scope, "city_idx");
        // data starts as an empty array; the loop below pushes the accepted rows into it in cities
        // order.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"),
                OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), null, cx, scope, "row");

        // compile table data
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope),
                "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.add(">>>>>>>>>>>>>> City length>>>>>>>>>>>",
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cities"), "length", cx, scope)), cx, scope);

        // i starts at 0 and the loop runs while i < cities.length, so an empty cities array gives
        // a table with no rows.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");
        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "i"),
                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "cities"), "length", cx, scope)))
        {
            // Each pass reads city_title from cities[i]; it feeds both the row title and the
            // comparison with the previous city.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title"),
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "cities"),
                    ScriptRuntime.name(cx, scope, "i"), cx, scope), "city_title", cx, scope), cx, scope, "city_title");

            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_idx"),
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "cities"),
                    ScriptRuntime.name(cx, scope, "i"), cx, scope), "city_idx", cx, scope), cx, scope, "city_idx");

            // The logged text joins the current and previous titles with no separator.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope),
                    "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(ScriptRuntime.add(">>>>>>>>>>>>>> City name>>>>>>>>>>>",
                    ScriptRuntime.name(cx, scope, "city_title")),
                    ScriptRuntime.name(cx, scope, "city_title_prev"), cx), cx, scope);

            // create a table row for the city
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
                    "createTableViewRow", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"title", "hasChild", "className", "test", "color"},
                    new Object[] {ScriptRuntime.name(cx, scope, "city_title"), Boolean.TRUE, "tmp", "offices.js", "#000"},
                    new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "row");

            // add the row only if it does not repeat the previous city
            if (!ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "city_title_prev"), ScriptRuntime.name(cx, scope, "city_title")))
            {
                // eq uses JavaScript ==, so only consecutive repeats are dropped: titles A, A, B,
                // A give rows A, B, A, and table positions then no longer line up with cities
                // positions.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row"), cx, scope);
            }

            // reset variables and proceed with the next row
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title_prev"),
                    ScriptRuntime.name(cx, scope, "city_title"), cx, scope, "city_title_prev");

            // prev is updated before the reset, so the next pass compares against this city's
            // title even when this row was dropped.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "city_title"), null, cx, scope, "city_title");

            // A dropped row is only released here; it never reaches data.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), null, cx, scope, "row");

            // i++; the resulting value is discarded.
            ScriptRuntime.nameIncrDecr(scope, "i", cx, Node.POST_FLAG);
        }

        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "f"), null, cx, scope, "f");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlString"), null, cx, scope, "xmlString");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xmlObject"), null, cx, scope, "xmlObject");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObject"), null, cx, scope, "nodeObject");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nodeObjectCountries"), null, cx, scope, "nodeObjectCountries");

        // create view for data table
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
                "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"data", "headerTitle"},
                new Object[] {ScriptRuntime.name(cx, scope, "data"), "Cities"}, new int[] {0, 0}, cx, scope), cx, scope),
                cx, scope, "tableview");

        // apply event listeners for both table row selection and window closing
        Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tableview"), "addEventListener", cx, scope);
        // Taken right after the lookup because lastStoredScriptable returns the this-object stored
        // by the most recent getPropFunctionAndThis; another lookup in between would replace it.
        Scriptable tableViewThis = ScriptRuntime.lastStoredScriptable(cx);
        // Each listener is a fresh instance with its own functionId, created in the script scope
        // so its getParentScope reaches the body's names.
        and_cities clickListener = new and_cities(scope, cx, 1);
        clickListener.parentScript = script;
        // Registers listener 1 for click events on the table view.
        OptRuntime.call2(addClickListener, tableViewThis, "click", clickListener, cx, scope);

        Callable addCloseListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "addEventListener", cx, scope);
        Scriptable windowThis = ScriptRuntime.lastStoredScriptable(cx);
        and_cities closeListener = new and_cities(scope, cx, 2);
        closeListener.parentScript = script;
        // Registers listener 2 for close events on the current window.
        OptRuntime.call2(addCloseListener, windowThis, "close", closeListener, cx, scope);

        // add table to window
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableview"), cx, scope);
    }

    /**
     * Builds the script body instance (functionId 0) used by main and by exec.
     */
    public and_cities() { functionId = 0; }
    /**
     * Id 2 goes through initClose and every other id through initRowClick; both
     * only call initScriptFunction.
     */
    public and_cities(Scriptable scope, Context cx, int id) { functionId = id; switch (id) { case 2: initClose(cx, scope); break; default: initRowClick(cx, scope); break; } }
    private final void initRowClick(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    private final void initClose(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    /**
     * Runs the body instance through TiScriptRunner.
     */
    public static void main(String[] args) { TiScriptRunner.main(new and_cities(), args); }
    /**
     * Without an active top call, doTopCall sets one up and comes back here; then functionId picks
     * the handler, and any id other than 1 or 2 runs the body.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) { if (!ScriptRuntime.hasTopCall(cx)) { return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args); } switch (functionId) { case 1: return onRowClick(this, cx, scope, thisObj, args); case 2: return onClose(this, cx, scope, thisObj, args); default: return runScript(this, cx, scope, thisObj, args); } }

    /**
     * Runs the body with the scope itself as this and null arguments, which call passes through to
     * runScript.
     */
    @Override
    public final Object exec(Context cx, Scriptable scope) { return call(cx, scope, scope, null); }

    @Override
    public String getFunctionName() { return ""; }
    @Override
    public int getLanguageVersion() { return Context.VERSION_DEFAULT; }
    /**
     * Counts match getParamOrVarName: ten names for the body, e plus win for the click listener,
     * none for the close listener.
     */
    @Override
    public int getParamAndVarCount() { switch (functionId) { case 1: return 2; case 2: return 0; default: return 10; } }
    /**
     * Only the click listener declares a parameter, the event e.
     */
    @Override
    public int getParamCount() { switch (functionId) { case 1: return 1; default: return 0; } }
    @Override
    public boolean getParamOrVarConst(int index) { return false; }
    /**
     * Index 0 falls to the default branch, giving e for the click listener and win for the body.
     */
    @Override
    public String getParamOrVarName(int index) { switch (functionId) { case 1: { switch (index) { case 1: return "win"; default: return "e"; } } case 2: return null; default: { switch (index) { case 1: return "cities"; case 2: return "regionidx"; case 3: return "countryidx"; case 4: return "city_title"; case 5: return "city_title_prev"; case 6: return "city_idx"; case 7: return "data"; case 8: return "row"; case 9: return "tableview"; default: return "win"; } } } }

    /**
     * Opens the offices window only when the clicked row has a truthy test property; rows built by
     * the body carry offices.js there, which becomes the new window's url.
     */
    private static Object onRowClick(and_cities function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Names are looked up in the scope the listener was created in, the script scope, not the
        // scope passed to call.
        Scriptable parentScope = function.getParentScope();
        // padArguments fills a missing event with undefined, so index 0 exists even when the
        // listener is called with no arguments.
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];

        // The NoWarn lookup lets a row without test read as undefined, which toBoolean turns into
        // false and skips the whole branch.
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "test", cx)))
        {
            // create the offices window
            Object officesWindow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope),
                    "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.newObjectLiteral(new Object[] {"url", "title", "region", "city", "country", "city_title", "backgroundColor"},
                    new Object[] {
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "test", cx, parentScope),
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "title", cx, parentScope),
                        ScriptRuntime.name(cx, parentScope, "regionidx"),
                        ScriptRuntime.getObjectProp(event, "index", cx, parentScope),
                        ScriptRuntime.name(cx, parentScope, "countryidx"),
                        ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope), "title", cx, parentScope),
                        "#fff"},
                    new int[] {0, 0, 0, 0, 0, 0, 0}, cx, parentScope), cx, parentScope);

            // remove the cities table view from the offices window
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(officesWindow, "remove", cx, parentScope),
                    ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "tableview"), cx, parentScope);

            // clear the state variables
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "nodeObjectCities"), null, cx, parentScope, "nodeObjectCities");

            // Sets the script-scope data name to null after the new window has been built.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "data"), null, cx, parentScope, "data");

            // open the offices window in the current tab
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope),
                    "currentTab", cx, parentScope), "open", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), officesWindow,
                    ScriptRuntime.newObjectLiteral(new Object[] {"animated"}, new Object[] {Boolean.TRUE}, new int[] {0}, cx, parentScope),
                    cx, parentScope);
        }

        // Returns undefined whether or not a window was opened.
        return Undefined.instance;
    }

    /**
     * Close handler: logs, removes a click listener from Ti.App, detaches the table view from win
     * and sets data to null.
     */
    private static Object onClose(and_cities function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The removal below passes thisObj, the receiver of this close call, as the listener to
        // take off Ti.App's click events.
        Scriptable parentScope = function.getParentScope();

        // write to debug log
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "API", cx, parentScope),
                "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "Closed event", cx, parentScope);

        // remove click listener
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope),
                "removeEventListener", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "click", thisObj, cx, parentScope);

        // clear window and state variable
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "win"), "remove", cx, parentScope),
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "tableview"), cx, parentScope);

        // Runs after the table view is removed from win, so the window no longer shows the rows
        // when data is cleared.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "data"), null, cx, parentScope, "data");

        // Returns undefined to the event dispatcher in every case.
        return Undefined.instance;
    }

}
