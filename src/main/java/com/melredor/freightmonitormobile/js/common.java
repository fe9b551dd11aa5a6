/*
 * Runs a small Rhino script for a Titanium app as one NativeFunction class, where each instance
 * runs one part of it, chosen by functionId. Running the top-level script (id 0, through exec or
 * call) defines four global functions and installs a whitespace trim method on String.prototype.
 * The four functions check whether the network is online, show an alert dialog, turn an
 * orientation constant into text, and reformat an ISO-style timestamp. Every call passes through
 * call, which makes sure a Rhino top call is active and then hands off to the static body method
 * for that id. The metadata getters tell the runtime each id's name, parameters and local
 * variables, and the two trim patterns are compiled once into static fields that all instances
 * share.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.optimizer.OptRuntime;

public class common  extends NativeFunction implements Script
{
    /**
     * Boxed index 2, set once in the static block, used to read the third element of the split
     * arrays in timeStampToDateBody.
     */
    private static Integer indexTwo;
    /**
     * Guard read and set only inside the synchronized initRegExps, so the patterns in the next two
     * fields are built at most once.
     */
    private static boolean regExpsInitialized;
    /**
     * Compiled form of the leading-whitespace pattern, shared by every trim instance; it is not
     * usable until initTrim wraps it for a scope.
     */
    private static Object trimLeadingRegex;
    private static Object trimTrailingRegex;
    /**
     * Per-instance RegExp objects: index 0 strips leading whitespace and index 1 strips trailing
     * whitespace. Only the id 3 constructor path fills this array, and only trimBody reads it.
     */
    private Object[] regexes;
    /**
     * Links each nested function instance back to the top-level script instance that created it in
     * scriptBody.
     */
    private common declaringScript;
    // Selects which compiled function (0 = script body) this instance runs
    private int functionId;

    static
    {
        common.indexTwo = new Integer(2);
        common.regExpsInitialized = false;
    }

    /**
     * Synchronized so the two patterns are compiled once per process, even if several trim
     * instances start at the same time. Each instance still wraps them for its own scope in
     * initTrim.
     */
    private static synchronized void initRegExps(final RegExpProxy proxy, final Context ctx) {
        if (!common.regExpsInitialized) {
            common.trimLeadingRegex = proxy.compileRegExp(ctx, "^\\s*", "");
            common.trimTrailingRegex = proxy.compileRegExp(ctx, "\\s*$", "");
            common.regExpsInitialized = true;
        }
    }

    /**
     * Returns the current value of Titanium.Network.online. "Titanium" is looked up again on each
     * call, in the scope the function was created in rather than the caller's scope.
     */
    private static Object checkNetworkBody(final common script, final Context __cx, final Scriptable __scope, final Scriptable __thisObj, final Object[] __args) {
        final Scriptable __parent__ = script.getParentScope();
        return ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "Network", __cx, __parent__), "online", __cx, __parent__);
    }

    private static Object showErrorBody(final common script, final Context __cx, final Scriptable __scope, final Scriptable __thisObj, Object[] __args) {
        final Scriptable __parent__ = script.getParentScope();
        // Missing arguments are padded to undefined, so calling show_error() with no arguments
        // still reads both slots without an index error.
        if (__args.length < 2) {
            __args = ScriptRuntime.padArguments(__args, 2);
        }
        final Object name = __args[0];
        final Object text = __args[1];
        // Builds {title: name, message: text, buttonNames: ["OK"]} and calls
        // Titanium.UI.createAlertDialog with it. It then calls show() on the returned dialog;
        // lastStoredScriptable supplies the receiver found by the preceding
        // getPropFunctionAndThis.
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "createAlertDialog", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "message", "buttonNames" }, new Object[] { name, text, OptRuntime.newArrayLiteral(new Object[] { "OK" }, null, 0, __cx, __parent__) }, new int[] { 0, 0, 0 }, __cx, __parent__), __cx, __parent__), "show", __cx, __parent__);
        return Undefined.instance;
    }

    private static Object trimBody(final common script, final Context __cx, final Scriptable __scope, final Scriptable __thisObj, final Object[] __args) {
        final Scriptable __parent__ = script.getParentScope();
        // Calls replace twice on the receiver string: first with regexes[0], then on that result
        // with regexes[1], each time replacing with "". For example, "  ab  " becomes "ab  " and
        // then "ab". Both patterns are anchored, so no global flag is needed.
        return OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(__thisObj, "replace", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), script.regexes[0], "", __cx, __parent__), "replace", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), script.regexes[1], "", __cx, __parent__);
    }

    private static Object getOrientationBody(final common script, final Context __cx, final Scriptable __scope, final Scriptable __thisObj, Object[] __args) {
        final Scriptable __parent__ = script.getParentScope();
        if (__args.length < 1) {
            __args = ScriptRuntime.padArguments(__args, 1);
        }
        // Each test uses strict equality (shallowEq) against a Titanium.UI constant, and the first
        // match wins. An argument that matches none of the seven constants, including a missing
        // one, falls through to undefined.
        if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "PORTRAIT", __cx, __parent__), __args[0])) {
            return "portrait";
        }
        if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "UPSIDE_PORTRAIT", __cx, __parent__), __args[0])) {
            return "upside portrait";
        }
        if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "LANDSCAPE_LEFT", __cx, __parent__), __args[0])) {
            return "landscape left";
        }
        if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "LANDSCAPE_RIGHT", __cx, __parent__), __args[0])) {
            return "landscape right";
        }
        if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "FACE_UP", __cx, __parent__), __args[0])) {
            return "face up";
        }
        if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "FACE_DOWN", __cx, __parent__), __args[0])) {
            return "face down";
        }
        if (ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "UI", __cx, __parent__), "UNKNOWN", __cx, __parent__), __args[0])) {
            return "unknown";
        }
        return Undefined.instance;
    }

    private static Object timeStampToDateBody(final common script, final Context __cx, final Scriptable __scope, final Scriptable __thisObj, Object[] __args) {
        final Scriptable __parent__ = script.getParentScope();
        if (__args.length < 1) {
            __args = ScriptRuntime.padArguments(__args, 1);
        }
        // Expects a string like "2011-05-03T14:25:30.000Z": the date before 'T' and the time
        // between 'T' and '.'.
        final Object xmlDate = __args[0];
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "API", __cx, __parent__), "info", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.add("Org date string:", xmlDate), __cx, __parent__);
        // Starts from a new Date for the current moment; the code below overwrites its UTC time
        // and then its UTC date.
        final Scriptable dt = ScriptRuntime.newObject(ScriptRuntime.name(__cx, __parent__, "Date"), __cx, __parent__, ScriptRuntime.emptyArgs);
        // Takes the text from just after 'T' up to '.', then splits it on ':'. For the example,
        // indexOf("T") is 10, so slice(11, 19) gives "14:25:30" and the split gives
        // ["14","25","30"].
        Object TimeArray = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(xmlDate, "slice", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.add(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(xmlDate, "indexOf", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), "T", __cx, __parent__), OptRuntime.oneObj, __cx), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(xmlDate, "indexOf", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ".", __cx, __parent__), __cx, __parent__), "split", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ":", __cx, __parent__);
        // The string parts go straight to setUTCHours(hours, minutes, seconds), which converts
        // them to numbers itself.
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(dt, "setUTCHours", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), new Object[] { ScriptRuntime.getObjectElem(TimeArray, OptRuntime.zeroObj, __cx, __parent__), ScriptRuntime.getObjectElem(TimeArray, OptRuntime.oneObj, __cx, __parent__), ScriptRuntime.getObjectElem(TimeArray, common.indexTwo, __cx, __parent__) }, __cx, __parent__);
        // Takes the date part before 'T', for example "2011-05-03", which the next line splits
        // into ["2011","05","03"].
        final Object dtS = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(xmlDate, "slice", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), OptRuntime.zeroObj, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(xmlDate, "indexOf", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), "T", __cx, __parent__), __cx, __parent__);
        TimeArray = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(dtS, "split", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), "-", __cx, __parent__);
        // JavaScript months start at 0, so one is subtracted from the month part: "05" becomes 4,
        // meaning May. Year and day go through unchanged.
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(dt, "setUTCFullYear", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), new Object[] { ScriptRuntime.getObjectElem(TimeArray, OptRuntime.zeroObj, __cx, __parent__), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectElem(TimeArray, OptRuntime.oneObj, __cx, __parent__)) - ScriptRuntime.toNumber(OptRuntime.oneObj)), ScriptRuntime.getObjectElem(TimeArray, common.indexTwo, __cx, __parent__) }, __cx, __parent__);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "API", __cx, __parent__), "info", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.add("Dt:", dt), __cx, __parent__);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "API", __cx, __parent__), "info", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.add("Dts:", dtS), __cx, __parent__);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "API", __cx, __parent__), "info", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Timesplit:", ScriptRuntime.getObjectElem(TimeArray, OptRuntime.zeroObj, __cx, __parent__)), " "), ScriptRuntime.getObjectElem(TimeArray, OptRuntime.oneObj, __cx, __parent__), __cx), " "), ScriptRuntime.getObjectElem(TimeArray, common.indexTwo, __cx, __parent__), __cx), __cx, __parent__);
        // Turns the month back into a 1-based string (4 + 1 = 5 gives "5"), and the check below
        // pads one digit to two ("05").
        String curr_month = ScriptRuntime.add(ScriptRuntime.add(OptRuntime.callProp0(dt, "getUTCMonth", __cx, __parent__), OptRuntime.oneObj, __cx), "");
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(curr_month, "length", __cx, __parent__), OptRuntime.oneObj)) {
            curr_month = ScriptRuntime.add("0", (Object) curr_month);
        }
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "API", __cx, __parent__), "info", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.add("Month:", (Object) curr_month), __cx, __parent__);
        // Same one-digit zero padding for the day, for example 3 gives "03"; the hour and minute
        // blocks below follow the same rule.
        String curr_date = ScriptRuntime.add(OptRuntime.callProp0(dt, "getUTCDate", __cx, __parent__), "");
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(curr_date, "length", __cx, __parent__), OptRuntime.oneObj)) {
            curr_date = ScriptRuntime.add("0", (Object) curr_date);
        }
        String curr_hour = ScriptRuntime.add(OptRuntime.callProp0(dt, "getUTCHours", __cx, __parent__), "");
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(curr_hour, "length", __cx, __parent__), OptRuntime.oneObj)) {
            curr_hour = ScriptRuntime.add("0", (Object) curr_hour);
        }
        String curr_minutes = ScriptRuntime.add(OptRuntime.callProp0(dt, "getUTCMinutes", __cx, __parent__), "");
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(curr_minutes, "length", __cx, __parent__), OptRuntime.oneObj)) {
            curr_minutes = ScriptRuntime.add("0", (Object) curr_minutes);
        }
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __parent__, "Titanium"), "API", __cx, __parent__), "info", __cx, __parent__), ScriptRuntime.lastStoredScriptable(__cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Out date string:", OptRuntime.callProp0(dt, "getUTCFullYear", __cx, __parent__)), "-"), curr_month, __cx), "-"), curr_date, __cx), " "), curr_hour, __cx), ":"), curr_minutes, __cx), __cx, __parent__);
        // Builds "YYYY-MM-DD HH:MM" from the UTC fields, for example "2011-05-03 14:25". Seconds
        // are set on the Date above but left out of the result.
        return ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(OptRuntime.callProp0(dt, "getUTCFullYear", __cx, __parent__), "-"), curr_month, __cx), "-"), curr_date, __cx), " "), curr_hour, __cx), ":"), curr_minutes, __cx);
    }

    private static Object scriptBody(final common script, final Context __cx, final Scriptable __scope, final Scriptable __thisObj, final Object[] __args) {
        // Declares the script's top-level names in scope before any function objects are created.
        ScriptRuntime.initScript(script, __thisObj, __cx, __scope, false);
        // Each named function gets its own instance with its id, and the constructor runs the
        // matching init.
        final common checkNetwork = new common(__scope, __cx, 1);
        checkNetwork.declaringScript = script;
        // A FUNCTION_STATEMENT is defined in scope under the name that getFunctionName returns for
        // its id. Changing a name there changes the global the script exposes.
        OptRuntime.initFunction(checkNetwork, FunctionNode.FUNCTION_STATEMENT, __scope, __cx);
        final common showError = new common(__scope, __cx, 2);
        showError.declaringScript = script;
        OptRuntime.initFunction(showError, FunctionNode.FUNCTION_STATEMENT, __scope, __cx);
        final common getOrientation = new common(__scope, __cx, 4);
        getOrientation.declaringScript = script;
        OptRuntime.initFunction(getOrientation, FunctionNode.FUNCTION_STATEMENT, __scope, __cx);
        final common timeStampToDate = new common(__scope, __cx, 5);
        timeStampToDate.declaringScript = script;
        OptRuntime.initFunction(timeStampToDate, FunctionNode.FUNCTION_STATEMENT, __scope, __cx);
        // trim is not given a global name; it is only attached to String.prototype, so every
        // string in this scope can call it.
        final Object stringPrototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(__cx, __scope, "String"), "prototype", __cx, __scope);
        final common trim = new common(__scope, __cx, 3);
        trim.declaringScript = script;
        // Assigning the property yields the assigned value, so running the script returns the trim
        // function.
        return ScriptRuntime.setObjectProp(stringPrototype, "trim", trim, __cx);
    }

    private final void initCheckNetwork(final Context cx, final Scriptable s) {
        this.initScriptFunction(cx, s);
    }

    private final void initShowError(final Context cx, final Scriptable s) {
        this.initScriptFunction(cx, s);
    }

    /**
     * Wraps the shared compiled patterns into RegExp objects for scope s. The patterns must be
     * compiled before wrapping, which is why initRegExps runs first.
     */
    private final void initTrim(final Context cx, final Scriptable s) {
        this.initScriptFunction(cx, s);
        final RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(cx);
        initRegExps(regExpProxy, cx);
        this.regexes = new Object[] { regExpProxy.wrapRegExp(cx, s, common.trimLeadingRegex), regExpProxy.wrapRegExp(cx, s, common.trimTrailingRegex) };
    }

    private final void initGetOrientation(final Context cx, final Scriptable s) {
        this.initScriptFunction(cx, s);
    }

    private final void initTimeStampToDate(final Context cx, final Scriptable s) {
        this.initScriptFunction(cx, s);
    }

    @Override
    public String getFunctionName() {
        // Ids 0 and 3 both give "": the top-level script and the trim method have no declared
        // name.
        switch (this.functionId) {
            default: {
                return "";
            }
            case 1: {
                return "check_network";
            }
            case 2: {
                return "show_error";
            }
            case 4: {
                return "getOrientation";
            }
            case 5: {
                return "TimeStampToDate";
            }
            case 3: {
                return "";
            }
        }
    }

    @Override
    public int getLanguageVersion() {
        return Context.VERSION_DEFAULT;
    }

    @Override
    public int getParamCount() {
        // Declared parameter counts: show_error takes name and text, getOrientation and
        // TimeStampToDate take one each, and every other id takes none.
        switch (this.functionId) {
            default: {
                return 0;
            }
            case 2: {
                return 2;
            }
            case 4: {
                return 1;
            }
            case 5: {
                return 1;
            }
        }
    }

    @Override
    public int getParamAndVarCount() {
        // Counts parameters plus locals, and must match the names in getParamOrVarName. Id 2 has
        // name, text and errorDialog (3); id 5 has xmlDate plus seven locals (8); the default, the
        // top-level script, has the four declared function names.
        switch (this.functionId) {
            case 1: {
                return 0;
            }
            case 2: {
                return 3;
            }
            case 4: {
                return 1;
            }
            case 5: {
                return 8;
            }
            case 3: {
                return 0;
            }
            default: {
                return 4;
            }
        }
    }

    @Override
    public boolean getParamOrVarConst(final int index) {
        // Every branch returns false, so no parameter or local variable of any id is const.
        switch (this.functionId) {
            case 1: {
                switch (index) {
                    default: {
                        return false;
                    }
                }
            }
            case 2: {
                switch (index) {
                    default: {
                        return false;
                    }
                }
            }
            case 4: {
                switch (index) {
                    default: {
                        return false;
                    }
                }
            }
            case 5: {
                switch (index) {
                    default: {
                        return false;
                    }
                }
            }
            case 3: {
                switch (index) {
                    default: {
                        return false;
                    }
                }
            }
            default: {
                switch (index) {
                    default: {
                        return false;
                    }
                }
            }
        }
    }

    @Override
    public String getParamOrVarName(final int index) {
        // Index 0 reaches each inner default branch. For example, id 5 at index 0 gives "xmlDate",
        // and id 0 at index 0 gives "check_network".
        switch (this.functionId) {
            case 1: {
                switch (index) {
                    default: {
                        return null;
                    }
                }
            }
            case 2: {
                switch (index) {
                    case 1: {
                        return "text";
                    }
                    case 2: {
                        return "errorDialog";
                    }
                    default: {
                        return "name";
                    }
                }
            }
            case 4: {
                switch (index) {
                    default: {
                        return "o";
                    }
                }
            }
            case 5: {
                switch (index) {
                    case 1: {
                        return "dt";
                    }
                    case 2: {
                        return "dtS";
                    }
                    case 3: {
                        return "TimeArray";
                    }
                    case 4: {
                        return "curr_month";
                    }
                    case 5: {
                        return "curr_date";
                    }
                    case 6: {
                        return "curr_hour";
                    }
                    case 7: {
                        return "curr_minutes";
                    }
                    default: {
                        return "xmlDate";
                    }
                }
            }
            case 3: {
                switch (index) {
                    default: {
                        return null;
                    }
                }
            }
            default: {
                switch (index) {
                    case 1: {
                        return "show_error";
                    }
                    case 2: {
                        return "getOrientation";
                    }
                    case 3: {
                        return "TimeStampToDate";
                    }
                    default: {
                        return "check_network";
                    }
                }
            }
        }
    }

    @Override
    public final Object exec(final Context cx, final Scriptable scope) {
        // Runs the top-level body with scope as both the scope and the receiver. The null argument
        // array is never read by scriptBody.
        return this.call(cx, scope, scope, null);
    }

    /**
     * Used for the top-level script instance: functionId 0 dispatches to scriptBody in call.
     */
    public common() {
        this.functionId = 0;
    }

    public common(final Scriptable scope, final Context cx, final int id) {
        this.functionId = id;
        // Id 1 reaches the default branch; any id other than 2, 3, 4 and 5, including 0, would
        // also run initCheckNetwork here.
        switch (id) {
            case 2: {
                this.initShowError(cx, scope);
                break;
            }
            case 4: {
                this.initGetOrientation(cx, scope);
                break;
            }
            case 5: {
                this.initTimeStampToDate(cx, scope);
                break;
            }
            case 3: {
                this.initTrim(cx, scope);
                break;
            }
            default: {
                this.initCheckNetwork(cx, scope);
                break;
            }
        }
    }

    public static void main(final String[] args) {
        // Hands a new top-level instance (id 0) and the command-line arguments to
        // TiScriptRunner.main.
        TiScriptRunner.main(new common(), args);
    }

    @Override
    public final Object call(final Context cx, final Scriptable scope, final Scriptable thisObj, final Object[] args) {
        // When no top call is active, doTopCall sets one up and calls back into this method. The
        // second time through, the check passes and the switch runs the body for this id.
        if (ScriptRuntime.hasTopCall(cx)) {
            switch (this.functionId) {
                default: {
                    // The default branch runs the top-level script body for id 0.
                    return scriptBody(this, cx, scope, thisObj, args);
                }
                case 1: {
                    return checkNetworkBody(this, cx, scope, thisObj, args);
                }
                case 2: {
                    return showErrorBody(this, cx, scope, thisObj, args);
                }
                case 4: {
                    return getOrientationBody(this, cx, scope, thisObj, args);
                }
                case 5: {
                    return timeStampToDateBody(this, cx, scope, thisObj, args);
                }
                case 3: {
                    // For trim, thisObj is the string the method was called on, and trimBody uses
                    // it as the replace receiver.
                    return trimBody(this, cx, scope, thisObj, args);
                }
            }
        }
        else {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
    }
}
