/*
 * Builds a city list screen by driving a Titanium script through Rhino's ScriptRuntime calls. The
 * top-level run includes common.js, reads and parses offices.xml, takes the continent at index
 * win.region and the country inside it at index win.country, and turns each city's name into a
 * table row. The rows are sorted and shown in a grouped table inside a scroll view on the current
 * window. A second instance of the same class, with functionId 1, handles table clicks by opening
 * offices.js in a new window. The two instances share state only through names bound in the script
 * scope, such as data, win and nodeObjectCities, so the handler relies on the top-level run having
 * bound them first.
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
 * One class serves as both the top-level script and the click handler; functionId picks which body
 * call runs and which parameter and variable names the runtime sees.
 */
public class cities extends NativeFunction implements Script {
    /**
     * Set only on the click handler instance, pointing to the script instance that created it and
     * registered it on the table view.
     */
    private cities parentScript;
    // 0 = top-level script, 1 = table view click handler
    private int functionId;
    
    /**
     * Boxed layout numbers passed straight into script values. 5 becomes halign1, the label's left
     * position. 150 is bound to both halign2 and halign3_spec.
     */
    private static Integer halign1Default      = new Integer(5);
    private static Integer halign2Default      = new Integer(150);
    private static Integer halign2SpecDefault = new Integer(50);
    private static Integer offsetDefault       = new Integer(10);
    /**
     * 16 is used twice: as the script's height for the valign sums and as the label's fontSize.
     */
    private static Integer heightDefault       = new Integer(16);
    /**
     * Factors of 2, 3 and 4 multiplied by height to get valign2 through valign4.
     */
    private static Integer multiplier2       = new Integer(2);
    private static Integer multiplier3       = new Integer(3);
    private static Integer multiplier4       = new Integer(4);
    /**
     * 40 is each row's height, 20 the label's height and 500 the table's height.
     */
    private static Integer rowHeight = new Integer(40);
    private static Integer labelHeight = new Integer(20);
    private static Integer tableHeight = new Integer(500);
    
    
    
    /**
     * Runs the script top to bottom: it resolves each Titanium call by name, stores each result in
     * a scope variable through bind and setName, and reads it back later with ScriptRuntime.name.
     * Because later steps look values up by name, each setName must come before the step that
     * reads the name. args is never read.
     */
    private static Object runScript(cities script,
    Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
    	// Declares the names listed by getParamOrVarName in scope before any statement runs, so
    	// bind finds a slot for f, xmlString, win and the others when they are first assigned.
    	ScriptRuntime.initScript(script, thisObj, context, scope, false);
        // Scratch holder for each call's result; most results are discarded once stored or used.
        Object value = Undefined.instance;
        Scriptable dataArray;
            
    // Ti.include("common.js");
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.name(context, scope, "Ti"), "include", context, scope), 
            ScriptRuntime.lastStoredScriptable(context), "common.js", context, scope);
            
    // Read offices.xml
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, scope, "Titanium"), "Filesystem", context, scope), "getFile", context, scope), 
                ScriptRuntime.lastStoredScriptable(context), "offices.xml", context, scope);
        // f holds the file object for offices.xml; read() is called on it next and its text
        // property gives the file contents as a string.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "f"), value, context, scope, "f");
    // var xmlString = f.read().text;
        value = OptRuntime.callProp0(
                    ScriptRuntime.name(context, scope, "f"), "read", context, scope);
        value = ScriptRuntime.getObjectProp(value, "text", context, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "xmlString"), value, context, scope, "xmlString");
    // var xmlObject = Ti.XML.parseString(xmlString);
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, scope, "Ti"), "XML", context, scope), "parseString", context, scope), 
                ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "xmlString"), context, scope);
        // Parsing is done once here; the resulting DOM is queried for continents, countries and
        // cities below.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "xmlObject"), value, context, scope, "xmlObject");
        
    // win
        value = ScriptRuntime.getObjectProp(
            ScriptRuntime.getObjectProp(
                ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), 
            "currentWindow", context, scope);
        // win's region and country properties are later used as item indexes into the continent
        // and country lists, so whatever opened this window must set both.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "win"), value, context, scope, "win");
    // Layout values
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign1"), halign1Default, context, scope, "halign1");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign2"), halign2Default, context, scope, "halign2");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign2_spec"), halign2SpecDefault, context, scope, "halign2_spec");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "halign3_spec"), halign2Default, context, scope, "halign3_spec");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "offset"), offsetDefault, context, scope, "offset");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "height"), heightDefault, context, scope, "height");
        // vspace is 1, so with offset 10 and height 16 each valignN works out to 11 + 16·N.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "vspace"), OptRuntime.oneObj, context, scope, "vspace");
    // valignN = offset + height * N + vspace
        value = ScriptRuntime.add(
            ScriptRuntime.add(
                ScriptRuntime.name(context, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height"))
                    * ScriptRuntime.toNumber(OptRuntime.zeroObj)), context),
            ScriptRuntime.name(context, scope, "vspace"), context);
        // valign0 = 10 + 16·0 + 1 = 11. This is the only valign the label uses.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign0"), value, context, scope, "valign0");
        // valign1 skips the multiply because the factor is 1: 10 + 16 + 1 = 27.
        value = ScriptRuntime.add(
            ScriptRuntime.add(
                ScriptRuntime.name(context, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height"))), context),
            ScriptRuntime.name(context, scope, "vspace"), context);
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign1"), value, context, scope, "valign1");
        value = ScriptRuntime.add(
            ScriptRuntime.add(
                ScriptRuntime.name(context, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height"))
                    * ScriptRuntime.toNumber(multiplier2)), context),
            ScriptRuntime.name(context, scope, "vspace"), context);
        // valign2 = 10 + 32 + 1 = 43.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign2"), value, context, scope, "valign2");
        value = ScriptRuntime.add(
            ScriptRuntime.add(
                ScriptRuntime.name(context, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height"))
                    * ScriptRuntime.toNumber(multiplier3)), context),
            ScriptRuntime.name(context, scope, "vspace"), context);
        // valign3 = 10 + 48 + 1 = 59.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign3"), value, context, scope, "valign3");
        value = ScriptRuntime.add(
            ScriptRuntime.add(
                ScriptRuntime.name(context, scope, "offset"),
                OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, scope, "height"))
                    * ScriptRuntime.toNumber(multiplier4)), context),
            ScriptRuntime.name(context, scope, "vspace"), context);
        // valign4 = 10 + 64 + 1 = 75.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "valign4"), value, context, scope, "valign4");
    // Table Data Var
        dataArray = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, scope);
        // data collects one row per city and is handed to the table view. The click handler also
        // reads it by name and passes it on to the new window.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "data"), dataArray, context, scope, "data");
    // -- xmlObject DOM
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, scope, "xmlObject"), "documentElement", context, scope), "getElementsByTagName", context, scope), 
                ScriptRuntime.lastStoredScriptable(context), "continent", context, scope);
                
            
        // nodeObject lists every continent element under the document root. The next two steps
        // narrow it with item(win.region) to one continent's country elements, then with
        // item(win.country) to that country's city elements, which become nodeObjectCities.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "nodeObject"), value, context, scope, "nodeObject");
    // nodeObjectCountries
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(
                        ScriptRuntime.name(context, scope, "nodeObject"), "item", context, scope), 
                        ScriptRuntime.lastStoredScriptable(context), 
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "win"), "region", context, scope), context, scope), 
                        "getElementsByTagName", context, scope), 
                    ScriptRuntime.lastStoredScriptable(context), "country", context, scope);
    // Change to the name of the data sub element we are looking for
       ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "nodeObjectCountries"), value, context, scope, "nodeObjectCountries");
    // nodeObjectCities
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(
                        ScriptRuntime.name(context, scope, "nodeObjectCountries"), "item", context, scope), 
                        ScriptRuntime.lastStoredScriptable(context), 
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "win"), "country", context, scope), context, scope), 
                        "getElementsByTagName", context, scope), 
                    ScriptRuntime.lastStoredScriptable(context), "city", context, scope);
    // Change to the name of the data sub element we are looking for
       ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "nodeObjectCities"), value, context, scope, "nodeObjectCities");
     // Cycle through all of the nodes
       ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "i"), OptRuntime.zeroObj, context, scope, "i");
       // The loop keeps i as a script variable and rereads nodeObjectCities.length on each pass;
       // with zero cities the body never runs and data stays empty. For example, with 3 cities i
       // takes the values 0, 1 and 2.
       while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context, scope, "i"),
            ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "nodeObjectCities"), "length", context, scope))) {
    // For each Data subnode, get the text value within the node.
           value = OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(
                    OptRuntime.call1(
                        ScriptRuntime.getPropFunctionAndThis(
                            OptRuntime.call1(
                                ScriptRuntime.getPropFunctionAndThis(
                                    ScriptRuntime.name(context, scope, "nodeObjectCities"), "item", context, scope), 
                                    ScriptRuntime.lastStoredScriptable(context),
                                     ScriptRuntime.name(context, scope, "i"), context, scope), 
                                     "getElementsByTagName", context, scope), 
                        ScriptRuntime.lastStoredScriptable(context), 
                        "name", context, scope), "item", context, scope), 
                        ScriptRuntime.lastStoredScriptable(context), 
                        OptRuntime.zeroObj, context, scope);
                        
           // Only the first name child of city i is read; its text becomes the row's label and is
           // also logged.
           value = ScriptRuntime.getObjectProp(value, "text", context, scope);
           
               // Define the rows
           ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "city_title"), value, context, scope, "city_title");
           // Logs the city name to the Titanium info log; the result is not used.
           value = OptRuntime.call1(
                                        ScriptRuntime.getPropFunctionAndThis(
                                            ScriptRuntime.getObjectProp(
                                                ScriptRuntime.name(context, scope, "Titanium"), "API", context, scope), "info", context, scope), 
                                                ScriptRuntime.lastStoredScriptable(context),
                                         ScriptRuntime.add(">>>>>>>>>>>>>> City name>>>>>>>>>>>",
                                             ScriptRuntime.name(context, scope, "city_title")), 
                                         context, scope);
           // Each pass creates a fresh row 40 high, and row is rebound to it, so the previous row
           // stays reachable only through data.
           value = OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableViewRow", context, scope), 
                        ScriptRuntime.lastStoredScriptable(context), 
                ScriptRuntime.newObjectLiteral(
                    new Object[] 
                    { 
                                             "height"
                    },
                    new Object[] 
                    { 
                    rowHeight
                    },
                    new int[]  { 0
                                }, context, scope), context, scope);
           
           // Rebinding row each pass is why the property sets below touch only the current city's
           // row.
           ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "row"), value, context, scope, "row");
           // Label box: text is the city title, bold 16-point, auto width, left-aligned, top 11
           // (valign0), left 5 (halign1), height 20 (labelHeight).
           value = OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createLabel", context, scope), 
                        ScriptRuntime.lastStoredScriptable(context), 
                            ScriptRuntime.newObjectLiteral(
                                new Object[] 
                                { 
                                "text", 
                                "font", 
                                "width", 
                                "textAlign", 
                                "top", 
                                "left", 
                                "height"
                                },
                                new Object[] 
                                { 
                                ScriptRuntime.name(context, scope, "city_title"), 
                                ScriptRuntime.newObjectLiteral(
                                        new Object[] 
                                        { 
                                            "fontSize",
                                            "fontWeight"
                                        },
                                        new Object[] 
                                        { 
                                            heightDefault,
                                            "bold"
                                        },
                                        new int[] { 0, 0 }, context, scope) ,
                                "auto", 
                                "left", 
                                ScriptRuntime.name(context, scope, "valign0"),
                                ScriptRuntime.name(context, scope, "halign1"),
                                labelHeight,
                                
                                },
                                new int[]  { 0, 0, 0, 0, 0, 0, 0
                                }, context, scope),
                        context, scope);
           // The label is bound to city and then added to the row, so each row holds one label.
           ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "city"), value, context, scope, "city");
                    
           // row.add attaches the label to the row before the row goes into data.
           value = OptRuntime.call1(
                            ScriptRuntime.getPropFunctionAndThis(
                                ScriptRuntime.name(context, scope, "row"), "add", context, scope), 
                                ScriptRuntime.lastStoredScriptable(context), 
                                ScriptRuntime.name(context, scope, "city"), context, scope);

           // Titanium uses className to group rows with the same layout; every city row shares
           // "cityrow".
           ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "row"), "className", "cityrow", context);
           // hasDetails and hasChild make the row show the platform's detail or child indicator.
           ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "row"), "hasDetails", Boolean.TRUE, context);
           ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "row"), "hasChild", Boolean.TRUE, context);
           
           // The click handler opens the office window only when rowData.test is truthy; every row
           // built here sets it to true.
           ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "row"), "test", Boolean.TRUE, context);
           // push appends, so before sorting data is in the same order as nodeObjectCities.
           value = OptRuntime.call1(
                            ScriptRuntime.getPropFunctionAndThis(
                                ScriptRuntime.name(context, scope, "data"), "push", context, scope), 
                                ScriptRuntime.lastStoredScriptable(context), 
                                ScriptRuntime.name(context, scope, "row"), context, scope);
           // Post-increment of i by one. POST_FLAG without the decrement flag selects i++ rather
           // than i--.
           value = ScriptRuntime.nameIncrDecr(scope, "i", context, Node.POST_FLAG);
       }
       // sort is called with no comparator, so the array is ordered by comparing each row's string
       // form, as the language's default sort does.
       value = OptRuntime.callProp0(
                    ScriptRuntime.name(context, scope, "data"), "sort", context, scope);
    // Create a Scroll View, within which all the data will be contained.
    // BEGIN TABLE REGION
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createScrollView", context, scope), 
                    ScriptRuntime.lastStoredScriptable(context), 
                    ScriptRuntime.newObjectLiteral(
                    new Object[] 
                    { 
                    "contentWidth", 
                    "contentHeight", 
                    "top", 
                    "showVerticalScrollIndicator", 
                    "showHorizontalScrollIndicator"
                    },
                    new Object[] 
                    { 
                    "auto",
                    "400",
                    OptRuntime.zeroObj,
                    Boolean.FALSE,
                    Boolean.FALSE
                    },
                    new int[]  { 0, 0, 0, 0, 0
                                }, context, scope),
                    context, scope);
        // The scroll view sits at the top of the window with both scroll indicators off.
        // contentHeight is passed as the string "400" while contentWidth is "auto".
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "scrollView"), value, context, scope, "scrollView");
    // Create the table view
        value = 
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createTableView", context, scope), 
                    ScriptRuntime.lastStoredScriptable(context), 
        // Define the options of the tableview
        ScriptRuntime.newObjectLiteral(
            new Object[] 
            { 
            "data", 
            "height", 
            "backgroundColor", 
            "top", 
            "style",
            "headerTitle",
            },
            // --------------------TABLE OPTIONS------------------
            new Object[] 
            { 
            ScriptRuntime.name(context, scope, "data"),
            tableHeight,
            "#fff",
            OptRuntime.zeroObj,
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "iPhone", context, scope), "TableViewStyle", context, scope), "GROUPED", context, scope),
            "Cities"
            },
            new int[]  { 0, 0, 0, 0, 0, 0
                        }, context, scope),
                context, scope);
        // The table shows data with height 500, white background, top 0, the grouped style read
        // from Titanium.UI.iPhone.TableViewStyle.GROUPED, and header title "Cities".
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "tblView"), value, context, scope, "tblView");
        // getPropFunctionAndThis returns the method and stores its receiver in the context.
        // lastStoredScriptable must be read right after, before any other lookup replaces it,
        // which is why tblViewThis is captured on the next line.
        Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(
                                ScriptRuntime.name(context, scope, "tblView"), "addEventListener", context, scope);
        Scriptable tblViewThis = ScriptRuntime.lastStoredScriptable(context);
        // Id 1 makes this instance run runClickHandler. The constructor gives it this scope as
        // parent scope, which is where the handler later finds data, win and nodeObjectCities.
        cities clickHandler = new cities(scope, context, 1);
        clickHandler.parentScript = script;
        // Registers the handler for the table's "click" event; Titanium then calls it with the
        // event object as its single argument.
        value = OptRuntime.call2(addEventListener, tblViewThis, "click", clickHandler, context, scope);
    // Add table view to the scrollview object itself; then add the scrollview to the top level container.
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.name(context, scope, "scrollView"), "add", context, scope), 
                ScriptRuntime.lastStoredScriptable(context), 
                ScriptRuntime.name(context, scope, "tblView"), context, scope);
        // The table is added to the scroll view first and the scroll view to win second, which
        // nests the table inside the scroll view on the window.
        value = OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(
                ScriptRuntime.name(context, scope, "win"), "add", context, scope), 
                ScriptRuntime.lastStoredScriptable(context), 
                ScriptRuntime.name(context, scope, "scrollView"), context, scope);
        // Clears the file, the raw text, the parsed DOM and the continent list. nodeObjectCities,
        // data and win are left bound because the click handler reads them on every click.
        value = ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "f"), null, context, scope,
                "f");
        				value = ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "xmlString"), null, context, scope,
                "xmlString");
        				value = ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "xmlObject"), null, context, scope,
                "xmlObject");
        				// setName returns the assigned value, so the script's result is null.
        				return ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "nodeObject"), 
        									null, context, scope,"nodeObject");
    }

    /** Handles click events on the table view */
    private static Object runClickHandler(cities script,
    Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // All names are resolved in the parent scope set at construction, which is the top-level
        // script's scope, not the scope argument passed with the click.
        Scriptable parentScope = script.getParentScope();
        
        // Pads args to at least one element, so event is Undefined when no argument arrives
        // instead of an index error.
        if (args.length < 1) args = ScriptRuntime.padArguments(args, 1);
        Object event = args[0];
        // winCities stays Undefined when the row is not marked with test, and then no window is
        // opened.
        Object winCities = Undefined.instance;
        
    // Capture the click event when the table row is clicked
        OptRuntime.call1(
        ScriptRuntime.getPropFunctionAndThis(
            ScriptRuntime.getObjectProp(
                ScriptRuntime.name(context, parentScope, "Titanium"), "API", context, parentScope), "info", context, parentScope), 
                ScriptRuntime.lastStoredScriptable(context), 
                ScriptRuntime.add(
                "Tableview Click event", 
                ScriptRuntime.getObjectProp(event, "index", context, parentScope)), 
                context, parentScope);
                
    // The NoWarn lookup returns undefined for a row that has no test property instead of warning,
    // so such rows are ignored.
    if(ScriptRuntime.toBoolean(
            ScriptRuntime.getObjectPropNoWarn(
               ScriptRuntime.getObjectProp(event, "rowData", context, parentScope), "test", context))){
               
               // Uses the script language's loose == on Ti.Platform.name, so only a name equal to
               // "android" takes the shorter window options. In both branches city is event.index,
               // and city_title is the text of the first name element of
               // nodeObjectCities.item(event.index), the same lookup the build loop used for row
               // i.
               if (ScriptRuntime.eq(
            ScriptRuntime.getObjectProp(
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, parentScope, "Ti"), "Platform", context, parentScope), "name", context, parentScope), 
                    "android"))
                    {
                   // The Android window gets the same office title, city, country, region and
                   // city_title as the full window below, without the iPhone bar settings.
                   winCities = OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWindow", context, parentScope), 
                        ScriptRuntime.lastStoredScriptable(context), 
                        // -----------------------------WIN OPTIONS---------------------------
                        ScriptRuntime.newObjectLiteral(
                            new Object[] 
                            { 
                            "url", 
                            "title",
                            "data",
                            "city",
                            "country",
                            "region",
                            "city_title"
                            },
                            new Object[] 
                            { 
                            "offices.js",
                            "Office",
                            ScriptRuntime.name(context, parentScope, "data"),
                            ScriptRuntime.getObjectProp(event, "index", context, parentScope),
                            ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "win"), "country", context, parentScope),
                            ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "win"), "region", context, parentScope),
                            ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(
                                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "nodeObjectCities"), "item", context, parentScope),
                                ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(event, "index", context, parentScope), context, parentScope),
                                "getElementsByTagName", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "name", context, parentScope), "item", context, parentScope),
                                ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope), "text", context, parentScope)
                            },
                            new int[]  { 0, 0, 0, 0, 0, 0, 0
                           }, context, parentScope),
                context, parentScope);
               }
               else {
            // This branch logs the click index a second time with its own prefix, then builds the
            // window with white background, bar color and a visible nav bar, plus the same values
            // the Android window gets.
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.name(context, parentScope, "Titanium"), "API", context, parentScope), "info", context, parentScope), 
                        ScriptRuntime.lastStoredScriptable(context),
                         ScriptRuntime.add(
                         "iPhone Tableview Click event", 
                         ScriptRuntime.getObjectProp(event, "index", context, parentScope)), context, parentScope);
        // -----------------------------WIN OPTIONS---------------------------
                
            winCities = OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "createWindow", context, parentScope), 
                            ScriptRuntime.lastStoredScriptable(context), 
                            ScriptRuntime.newObjectLiteral(
                            new Object[] 
                            { 
                            "url", 
                            "title", 
                            "backgroundColor", 
                            "barColor", 
                            "navBarHidden", 
                            "data", 
                            "city", 
                            "country", 
                            "region", 
                            "city_title",
                            
                            },
                            new Object[] 
                            { 
                            "offices.js",
                            "Office",
                            "#fff",
                            "#bec40f",
                            Boolean.FALSE,
                            ScriptRuntime.name(context, parentScope, "data"),
                            ScriptRuntime.getObjectProp(event, "index", context, parentScope),
                            ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "win"), "country", context, parentScope),
                            ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "win"), "region", context, parentScope),
                            ScriptRuntime.getObjectProp(
                                OptRuntime.call1(
                                    ScriptRuntime.getPropFunctionAndThis(
                                        OptRuntime.call1(
                                            ScriptRuntime.getPropFunctionAndThis(
                                                OptRuntime.call1(
                                                    ScriptRuntime.getPropFunctionAndThis(
                                                        ScriptRuntime.name(context, parentScope, "nodeObjectCities"), "item", context, parentScope), 
                                                        ScriptRuntime.lastStoredScriptable(context),
                                                         ScriptRuntime.getObjectProp(event, "index", context, parentScope), context, parentScope), 
                                                         "getElementsByTagName", context, parentScope), 
                                                ScriptRuntime.lastStoredScriptable(context), 
                                                "name", context, parentScope), "item", context, parentScope), 
                                                ScriptRuntime.lastStoredScriptable(context), 
                                                OptRuntime.zeroObj, context, parentScope), 
                                                "text", context, parentScope)
                            },
                            new int[]  { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                                        }, context, parentScope),
                            context, parentScope);
                            }
                // Runs after either branch, so both windows allow portrait and both landscape
                // orientations.
                ScriptRuntime.setObjectProp(winCities, "orientationModes", 
                                OptRuntime.newArrayLiteral(
                                    new Object[] 
                                    { 
                                 ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "PORTRAIT", context, parentScope), 
                                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "LANDSCAPE_LEFT", context, parentScope), 
                                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "LANDSCAPE_RIGHT", context, parentScope)
                    
                                    },
                                    null, 0, context, parentScope),
                                context);
            // Opens the new window in Titanium.UI.currentTab with animation. This is where
            // offices.js starts, with the properties set above available on its window.
            OptRuntime.call2(
                                ScriptRuntime.getPropFunctionAndThis(
                                    ScriptRuntime.getObjectProp(
                                        ScriptRuntime.getObjectProp(
                                            ScriptRuntime.name(context, parentScope, "Titanium"), "UI", context, parentScope), "currentTab", context, parentScope), "open", context, parentScope),
                                     ScriptRuntime.lastStoredScriptable(context), 
			                        winCities, 
			                        ScriptRuntime.newObjectLiteral(
			                        new Object[] 
			                        { 
			                        "animated"
			                        },
			                        new Object[] 
			                        { 
			                        Boolean.TRUE
			                        },
			                        new int[]  { 0
											}, context, parentScope),
			                         context, parentScope);
            }
        // The handler always returns undefined to the event caller.
        return Undefined.instance;
    }
    


    /**
     * id picks the body, 0 for the script and 1 for the click handler. initScriptFunction sets
     * scope as this function's parent scope, which runClickHandler depends on.
     */
    public cities(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        initFunctionState(cx, scope);
    }

    /**
     * The switch has only a default case, so every id gets the same setup.
     */
    private final void initFunctionState(Context cx, Scriptable scope) {
        switch (functionId) {
            default:
                {
                    initScriptFunction(cx, scope);
                }
        }
    }
    
    /**
     * Used by main, which hands the object to TiScriptRunner. It sets no parent scope, so it is
     * suited only to id 0, whose body uses the scope passed to call.
     */
    public cities() { functionId = 0; }
    
    public static void main(String[] args)
    {
    TiScriptRunner.main(new cities(), args);
    }

    /**
     * The first entry without a top call goes through doTopCall, which sets up the top call and
     * comes back here; only then does the body run, chosen by functionId.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
                             Object[] args) {
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        switch (functionId) {
            case 1:
                return runClickHandler(this, cx, scope, thisObj, args);
            default:
                return runScript(this, cx, scope, thisObj, args);
        }
    }
    
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Running as a script passes the scope as both scope and this, with no arguments.
        return call(cx, scope, scope, null);
    }
    
    @Override
    public String getFunctionName() {
        // Both bodies report an empty function name.
        return "";
    }

    @Override
    public int getParamCount() {
        // The click handler takes one parameter, the event; the top-level script takes none.
        switch (functionId) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }
    
    @Override
    public int getParamAndVarCount() {
        // Handler count 2 covers e and winCities. Script count 24 covers f plus the 23 names from
        // xmlString to tblView at indexes 1 to 23. i and city_title are not in that list.
        switch (functionId) {
            case 1:
                return 2;
            default:
                return 24;
        }
    }
    
    @Override
    public String getParamOrVarName(int index) {
        // Index 0, or any index not listed, falls through to the first name, "e" for the handler
        // and "f" for the script.
        switch (functionId) {
            case 1:
                switch (index) {
                    case 1: return "winCities";
                }
                return "e";
            default:
                switch (index) {
                    case 1: return "xmlString";
                    case 2: return "xmlObject";
                    case 3: return "win";
                    case 4: return "halign1";
                    case 5: return "halign2";
                    case 6: return "halign2_spec";
                    case 7: return "halign3_spec";
                    case 8: return "offset";
                    case 9: return "height";
                    case 10: return "vspace";
                    case 11: return "valign0";
                    case 12: return "valign1";
                    case 13: return "valign2";
                    case 14: return "valign3";
                    case 15: return "valign4";
                    case 16: return "data";
                    case 17: return "nodeObject";
                    case 18: return "nodeObjectCountries";
                    case 19: return "nodeObjectCities";
                    case 20: return "row";
                    case 21: return "city";
                    case 22: return "scrollView";
                    case 23: return "tblView";
                }
                return "f";
        }
    }
    
    @Override
    public boolean getParamOrVarConst(int index) {
        // No parameter or variable is declared constant, so initScript makes every name writable.
        return false;
    }
    
    @Override
    public int getLanguageVersion() {
        // Runs under Rhino's default language version rather than a specific one.
        return Context.VERSION_DEFAULT;
    }
    
}
