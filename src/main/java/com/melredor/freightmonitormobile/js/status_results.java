/*
 * Builds a status-events screen inside a Titanium app on Rhino: it reads every DocumentStatus
 * element from the XML document on the current window's fmdoc property, turns each one into a
 * three-label table row plus a record in statuslist, and adds the resulting table to the window.
 * One class serves as two functions, chosen by functionId. Id 0 runs the top-level script through
 * runScript. Id 1 is the table click handler, onRowClick, which runScript creates with the
 * script's scope as its parent, so a later click can still read statuslist. Every script variable
 * lives by name in that scope through bind and setName, not in Java locals. The two regular
 * expressions are compiled once into static fields shared by every instance.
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
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Acts both as a runnable Script (exec) and as a callable function (call). The metadata methods
 * below answer per functionId, so the runtime sees a separate variable layout for the script and
 * for the click handler.
 */
public class status_results extends NativeFunction implements Script
{


/**
 * Compiled pattern used to strip characters from location text. It is shared across all instances
 * and filled only by initRegExps, so it is null until the first runScript call.
 */
private static Object locationRegExp;
/**
 * Compiled pattern used on locationdescription. It has the same source and flags as
 * locationRegExp, but it is held and wrapped separately.
 */
private static Object descriptionRegExp;
/**
 * Set to true only after both patterns are stored, and read and written only inside the
 * synchronized initRegExps, so the patterns are compiled at most once per loaded class.
 */
private static boolean regExpsReady;


/**
 * Boxed numbers passed to the script as numeric values. Several are reused under different script
 * names: INT_150 for halign2 and halign3_spec, INT_20 for height and fontSizeNormal, INT_25 for
 * fontSizeLarge and labelHeightNormal, and INT_16 for the title label's font size and height.
 */
private static Integer INT_5 = new Integer(5);
private static Integer INT_150 = new Integer(150);
private static Integer INT_50 = new Integer(50);
private static Integer INT_20 = new Integer(20);
private static Integer INT_10 = new Integer(10);
private static Integer INT_2 = new Integer(2);
private static Integer INT_3 = new Integer(3);
private static Integer INT_4 = new Integer(4);
private static Integer INT_25 = new Integer(25);
private static Integer INT_35 = new Integer(35);
private static Integer INT_90 = new Integer(90);
private static Integer INT_16 = new Integer(16);
/**
 * Assigned only on the click-handler instance, and there it points to the script function that
 * created it.
 */
private status_results parentFunction;
/**
 * 1 selects the click handler in call and in every metadata method. Any other value, including the
 * 0 set by the no-argument constructor, selects the script.
 */
private int functionId;


/**
 * Runs the whole screen set-up once, in order. It wraps the shared regexes for this scope,
 * declares the variables, includes common.js and reads the window's XML. It then parses each
 * DocumentStatus into row and record variables, builds the table and registers the click handler.
 * It returns whatever win.add returns. Every intermediate value is written into scope by name,
 * which is how onRowClick later reaches statuslist.
 */
private static Object runScript(status_results function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // Holds per-scope RegExp objects: slot 0 wraps locationRegExp and slot 1 wraps
    // descriptionRegExp. Both are used inside the loop when replace is called.
    Object[] regExps = new Object[2];
    RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(cx);
    // Must run before the two wrapRegExp calls, because it is what fills the static pattern fields
    // that those calls wrap.
    initRegExps(regExpProxy, cx);
    regExps[0] = regExpProxy.wrapRegExp(cx, scope, locationRegExp);
    regExps[1] = regExpProxy.wrapRegExp(cx, scope, descriptionRegExp);
    // Declares in scope every name that getParamOrVarName reports for this function (45 of them,
    // win through titlelbl). This must happen before any bind or setName below looks those names
    // up.
    ScriptRuntime.initScript(function, thisObj, cx, scope, false);
    // Calls Ti.include("common.js") before anything else, so names that script defines, such as
    // any TimeStampToDate used later, can be found by lookups further down. The this value comes
    // from lastStoredScriptable, which holds the object found by the getPropFunctionAndThis call
    // just made.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
    // win is the current window. Its fmdoc property supplies the XML, its tabGroup is copied
    // below, and the finished table is added to it at the end.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
    // This lookup sits outside any try, so if win.fmdoc is undefined or has no
    // getElementsByTagName, the exception leaves runScript here and no table is built.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "head"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "fmdoc", cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "DocumentHeader", cx, scope), cx, scope, "head");
    // Layout constants
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign1"), INT_5, cx, scope, "halign1");
    // The names below are plain numbers set once. Labels read them by name when they are created,
    // so changing a value here moves every row's labels.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2"), INT_150, cx, scope, "halign2");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2_spec"), INT_50, cx, scope, "halign2_spec");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign3_spec"), INT_150, cx, scope, "halign3_spec");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "offset"), INT_5, cx, scope, "offset");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "height"), INT_20, cx, scope, "height");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vspace"), INT_10, cx, scope, "vspace");
    // valignN = offset + height * N + vspace
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign0"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(OptRuntime.zeroObj)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign0");
    // valign1 = 5 + 20 + 10 = 35, the top of the date label. The multiplier of 1 is left out here,
    // but the result matches the pattern.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign1"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign1");
    // valign2 = 5 + 20×2 + 10 = 55, the top of the location label.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign2"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_2)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign2");
    // valign3 = 5 + 20×3 + 10 = 75.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign3"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_3)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign3");
    // valign4 = 5 + 20×4 + 10 = 95.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign4"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_4)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign4");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fontSizeLarge"), INT_25, cx, scope, "fontSizeLarge");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fontSizeNormal"), INT_20, cx, scope, "fontSizeNormal");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "labelHeightNormal"), INT_25, cx, scope, "labelHeightNormal");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "labelHeightLarge"), INT_35, cx, scope, "labelHeightLarge");
    // data collects table rows and statuslist collects matching plain records. Each loop pass
    // pushes one row and then one record, so for completed passes, row index i in the table
    // corresponds to statuslist[i]. onRowClick relies on this by passing e.index along with
    // statuslist.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "statuslist"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "statuslist");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tabGroup"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "tabGroup", cx, scope), cx, scope, "tabGroup");
    // items is the list of DocumentStatus elements. Its length drives the loop, and item(c)
    // selects the element for each pass.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "items"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "fmdoc", cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "DocumentStatus", cx, scope), cx, scope, "items");
    // Parse each DocumentStatus element into a table row and a status record
    Object items = ScriptRuntime.name(cx, scope, "items");
    // If the lookup returned null or undefined, the loop is skipped and the table below is built
    // from an empty data array, so only its header shows.
    if (items != null && items != Undefined.instance) {
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "x"), OptRuntime.zeroObj, cx, scope, "x");
        // c is the loop index and lives in scope, not in Java. It starts at 0 and is advanced by
        // nameIncrDecr at the end of each pass, and items.length is read again on every
        // comparison.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "c"), OptRuntime.zeroObj, cx, scope, "c");
        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "c"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "items"), "length", cx, scope))) {
            // Each field has its own try. When an item lacks the element, item(0) gives no node
            // and reading .text throws, but only that field's try is abandoned, and the field
            // keeps the "" assigned first.
            try {
                // Status is reset to "" first, so an item without a Status element shows "" and
                // not the previous item's status.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "status"), "", cx, scope, "status");
                // Reads the text of the first Status element inside the c-th DocumentStatus. Any
                // further Status elements in the same item are ignored.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "status"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Status", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "status");
                // Logs each value after it is read. If the read above throws, this log line is
                // skipped as well.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "status")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                // Swallows the error. A catch scope binding err is entered and left at once, so
                // scope ends up as the same scope object it was before, and the loop goes on to
                // the next field. Only these three Rhino exception types are caught; any other
                // runtime exception leaves runScript.
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                // TimeStampToDate is looked up by name in scope at call time. If it is missing, or
                // Date is absent, the catch below leaves statusdate at the "" set here.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "statusdate"), "", cx, scope, "statusdate");
                // The argument is the text of the item's first Date element. statusdate receives
                // whatever TimeStampToDate returns, and that value is used unchanged as both the
                // row's second label and the record's statusdate field.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "statusdate"), OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Date", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope)}, "TimeStampToDate", cx, scope), cx, scope, "statusdate");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "statusdate")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                // Location and locationdescription are reset to "" before either lookup, so a
                // missing element leaves "" rather than the previous item's text.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "location"), "", cx, scope, "location");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "locationdescription"), "", cx, scope, "locationdescription");
                // Both Location and Locationdescription are read in one try, with Location first.
                // If the Location element is missing, the throw here also skips the description
                // lookup, so locationdescription stays "" even when that element exists.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "location"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Location", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "location");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "location")), cx, scope);
                // getElementsByTagName matches tag names exactly, so this finds only elements
                // spelled Locationdescription.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "locationdescription"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Locationdescription", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "locationdescription");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "locationdescription")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                // document is only read in this try. It is combined into status after all the
                // tries and is also stored in the record.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "document"), "", cx, scope, "document");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "document"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Document", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "document");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "document")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pieces"), "", cx, scope, "pieces");
                // If Pieces is missing, the throw happens here, before split, so pieces stays ""
                // and not an array.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pieces"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Pieces", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "pieces");
                // Keep only the integer part
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pieces"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "pieces"), "split", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ".", cx, scope), cx, scope, "pieces");
                // Worked example: "12.50" splits into ["12","50"] and element 0 gives "12". "7"
                // gives ["7"] and then "7". This is string cutting, not rounding, so "12.99" also
                // becomes "12".
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pieces"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "pieces"), OptRuntime.zeroObj, cx, scope), cx, scope, "pieces");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "pieces")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weight"), "", cx, scope, "weight");
                // Follows the same reset-then-read pattern as pieces. A missing Weight element
                // leaves "" and skips the split.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weight"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Weight", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "weight");
                // Keep only the integer part
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weight"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "weight"), "split", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ".", cx, scope), cx, scope, "weight");
                // Worked example: "1500.000" becomes "1500". Text with no dot comes through whole.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weight"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "weight"), OptRuntime.zeroObj, cx, scope), cx, scope, "weight");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "weight")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "volume"), "", cx, scope, "volume");
                // Unlike pieces and weight, volume keeps its full text with no split, so "3.25"
                // stays "3.25".
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "volume"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Volume", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "volume");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "volume")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weightqual"), "", cx, scope, "weightqual");
                // The qualifier is copied as raw text. It goes only into the statuslist record and
                // is not placed on any row label.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weightqual"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "WeightQual", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "weightqual");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "weightqual")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "volumequal"), "", cx, scope, "volumequal");
                // Like weightqual, this value reaches only the record.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "volumequal"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "VolumeQual", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "volumequal");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "volumequal")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "partyid"), "", cx, scope, "partyid");
                // From partyid through ftx, each value is read, logged and stored only in the
                // record that the click handler passes on.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "partyid"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "PartyId", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "partyid");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "partyid")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "signatory"), "", cx, scope, "signatory");
                // Same pattern: a missing Signatory element leaves "".
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "signatory"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Signatory", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "signatory");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "signatory")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "reason"), "", cx, scope, "reason");
                // Same pattern: a missing Reason element leaves "".
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "reason"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "Reason", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "reason");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "reason")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            try {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ftx"), "", cx, scope, "ftx");
                // Reads the first FTX element's text. A missing element leaves "".
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ftx"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "items"), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "c"), cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "FTX", cx, scope), "item", cx, scope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope), "text", cx, scope), cx, scope, "ftx");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "ftx")), cx, scope);
            } catch (JavaScriptException | EvaluatorException | EcmaError ex) {
                scope = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "err", cx, scope), cx, scope));
            }
            // Runs outside any try, so it applies even when both lookups failed. Worked example:
            // status "Received" and document "123" give "Received (123)". If both are missing the
            // result is " ()". The record stores this combined text.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "status"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "status"), " ("), ScriptRuntime.name(cx, scope, "document"), cx), ")"), cx, scope, "status");
            // Trim and strip newlines, carriage returns and tabs
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "location"), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "location"), "trim", cx, scope), cx, scope, "location");
            // The trim runs before the replace, so spaces left around a removed character stay.
            // For example, "  A\n B " trims to "A\n B", and then the global regex gives "A B".
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "location"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "location"), "replace", cx, scope), ScriptRuntime.lastStoredScriptable(cx), regExps[0], "", cx, scope), cx, scope, "location");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "locationdescription"), OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "locationdescription"), "trim", cx, scope), cx, scope, "locationdescription");
            // Uses the second wrapped regex, which has the same pattern, so tabs, carriage returns
            // and newlines are removed everywhere in the description.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "locationdescription"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "locationdescription"), "replace", cx, scope), ScriptRuntime.lastStoredScriptable(cx), regExps[1], "", cx, scope), cx, scope, "locationdescription");
            // Worked example: description "Main hub" and location "X1" give "Main hub (X1)". With
            // both empty the result is " ()". From here on, location holds this combined text, and
            // that is what both the label and the record see.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "location"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "locationdescription"), " ("), ScriptRuntime.name(cx, scope, "location"), cx), ")"), cx, scope, "location");
            // Create the table view row
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height"}, new Object[]{INT_90}, new int[]{0}, cx, scope), cx, scope), cx, scope, "row");
            // The first label shows the combined status. It sits at the left offset halign1 = 5,
            // in black, with font size fontSizeNormal = 20.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sts"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(cx, scope, "status"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign0"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "sts");
            // The second label shows statusdate at top valign1 = 35.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "stsdate"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(cx, scope, "statusdate"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign1"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "stsdate");
            // The third label shows the combined location at top valign2 = 55.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "loc"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[]{ScriptRuntime.name(cx, scope, "location"), ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[]{0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign2"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "loc");
            // onRowClick opens details only when the clicked row's data has a truthy test, and
            // every row built here sets it to true.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "test", Boolean.TRUE, cx);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "sts"), cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "stsdate"), cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "row"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "loc"), cx, scope);
            // Every row gets the same className and detail flags, so all rows in this table share
            // one layout.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "className", "status_row", cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasDetails", Boolean.TRUE, cx);
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "row"), "hasChild", Boolean.TRUE, cx);
            // The row is pushed only after its three labels are added. The table is created after
            // the loop from the data array, so every row exists before the table does.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "data"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "row"), cx, scope);
            // Logs the index of the row just added.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "API", cx, scope), "info", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, scope, "c")), cx, scope);
            // Record passed on to the status details window
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "statuslist"), "push", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"status", "statusdate", "location", "document", "pieces", "weight", "weightqual", "volume", "volumequal", "partyid", "signatory", "reason", "ftx"}, new Object[]{ScriptRuntime.name(cx, scope, "status"), ScriptRuntime.name(cx, scope, "statusdate"), ScriptRuntime.name(cx, scope, "location"), ScriptRuntime.name(cx, scope, "document"), ScriptRuntime.name(cx, scope, "pieces"), ScriptRuntime.name(cx, scope, "weight"), ScriptRuntime.name(cx, scope, "weightqual"), ScriptRuntime.name(cx, scope, "volume"), ScriptRuntime.name(cx, scope, "volumequal"), ScriptRuntime.name(cx, scope, "partyid"), ScriptRuntime.name(cx, scope, "signatory"), ScriptRuntime.name(cx, scope, "reason"), ScriptRuntime.name(cx, scope, "ftx")}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope);
            // Acts as c++ on the scope variable. The next comparison reads the new value, and the
            // loop ends once c reaches items.length.
            ScriptRuntime.nameIncrDecr(scope, "c", cx, Node.POST_FLAG);
        }
    }
    // Create the scroll view, table view and title label
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scrollView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createScrollView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"contentWidth", "contentHeight", "top", "showVerticalScrollIndicator", "showHorizontalScrollIndicator"}, new Object[]{"auto", "400", OptRuntime.zeroObj, Boolean.FALSE, Boolean.FALSE}, new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "scrollView");
    // The table takes data as it stands after the loop. Its header shows "Status Events" and its
    // background is white.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tblView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"data", "top", "headerTitle", "backgroundColor"}, new Object[]{ScriptRuntime.name(cx, scope, "data"), OptRuntime.zeroObj, "Status Events", "#fff"}, new int[]{0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "tblView");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "titlelbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "width", "textAlign", "top", "left", "height"}, new Object[]{"Status Events", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight"}, new Object[]{INT_16, "bold"}, new int[]{0, 0}, cx, scope), "auto", "center", OptRuntime.zeroObj, ScriptRuntime.name(cx, scope, "halign1"), INT_16}, new int[]{0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "titlelbl");
    // The listener's this is read right after this lookup, because lastStoredScriptable reflects
    // only the most recent getPropFunctionAndThis call.
    Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tblView"), "addEventListener", cx, scope);
    Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
    // Creates the click handler as functionId 1 with the current scope as its parent, which is
    // where statuslist, Titanium and Ti are found when a click arrives.
    status_results clickHandler = new status_results(scope, cx, 1);
    clickHandler.parentFunction = function;
    // Registers the handler for "click" events. The handler itself has no access to data or the
    // row objects, only to names in the parent scope.
    OptRuntime.call2(addEventListener, listenerThis, "click", clickHandler, cx, scope);
    // The table is added to the window last, after it has its data and listener. win.add's return
    // value becomes the script's result.
    return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tblView"), cx, scope);
}


// Row click handler: opens the status details window for the clicked row
private static Object onRowClick(status_results function, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // All names are resolved through the parent scope set at construction, not through the scope
    // argument, so this reaches the variables runScript stored.
    Scriptable closure = function.getParentScope();
    // padArguments fills a missing event with undefined. In that case the e.index read on the next
    // line throws.
    Object e = (args.length < 1) ? ScriptRuntime.padArguments(args, 1)[0] : args[0];
    // Logs the clicked row's index before any check, so header or non-status clicks are also
    // logged.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "API", cx, closure), "info", cx, closure), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Tableview Click event", ScriptRuntime.getObjectProp(e, "index", cx, closure)), cx, closure);
    // Rows whose rowData has a falsy or missing test are ignored, and the handler returns
    // undefined without opening a window.
    if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(e, "rowData", cx, closure), "test", cx))) {
        Object winStatusDetails;
        // Uses loose equality against "android". Any other platform name takes the first branch,
        // which creates the window without a text color.
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Ti"), "Platform", cx, closure), "name", cx, closure), "android")) {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "API", cx, closure), "info", cx, closure), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("iPhone Tableview Click event", ScriptRuntime.getObjectProp(e, "index", cx, closure)), cx, closure);
            // Passes the entire statuslist and the clicked index as window properties named
            // statuslist and statusitem. With the row/record pairing from runScript, statusitem
            // picks the matching record.
            winStatusDetails = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "UI", cx, closure), "createWindow", cx, closure), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "backgroundColor", "barColor", "navBarHidden", "statuslist", "statusitem"}, new Object[]{"status_details.js", "Status Details", "#fff", "#bec40f", Boolean.FALSE, ScriptRuntime.name(cx, closure, "statuslist"), ScriptRuntime.getObjectProp(e, "index", cx, closure)}, new int[]{0, 0, 0, 0, 0, 0, 0}, cx, closure), cx, closure);
        } else {
            // Same window as the other branch, with color "#000" added, so eight properties are
            // passed instead of seven.
            winStatusDetails = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "UI", cx, closure), "createWindow", cx, closure), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "backgroundColor", "color", "barColor", "navBarHidden", "statuslist", "statusitem"}, new Object[]{"status_details.js", "Status Details", "#fff", "#000", "#bec40f", Boolean.FALSE, ScriptRuntime.name(cx, closure, "statuslist"), ScriptRuntime.getObjectProp(e, "index", cx, closure)}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, closure), cx, closure);
        }
        // Set after creation in both branches, so the details window allows portrait and both
        // landscape orientations on every platform.
        ScriptRuntime.setObjectProp(winStatusDetails, "orientationModes", OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "UI", cx, closure), "PORTRAIT", cx, closure), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "UI", cx, closure), "LANDSCAPE_LEFT", cx, closure), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "UI", cx, closure), "LANDSCAPE_RIGHT", cx, closure)}, null, 0, cx, closure), cx);
        // Opens the window in the current tab with animation. The open call is looked up on
        // currentTab at click time, not when the handler was created.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, closure, "Titanium"), "UI", cx, closure), "currentTab", cx, closure), "open", cx, closure), ScriptRuntime.lastStoredScriptable(cx), winStatusDetails, ScriptRuntime.newObjectLiteral(new Object[]{"animated"}, new Object[]{Boolean.TRUE}, new int[]{0}, cx, closure), cx, closure);
    }
    // Always returns undefined, whether or not a window was opened.
    return Undefined.instance;
}


/**
 * Being static and synchronized, this locks on the class, so concurrent first calls compile the
 * patterns only once. The flag is set only after both fields are assigned. The first caller's
 * RegExpProxy compiles the patterns, and later calls reuse them.
 */
private static synchronized void initRegExps(RegExpProxy regExpProxy, Context cx)
{
    if (!regExpsReady) {
        // The "g" flag makes replace remove every tab, carriage return and newline, not just the
        // first. For example, "a\tb\nc" becomes "abc".
        locationRegExp = regExpProxy.compileRegExp(cx, "[\\n\\r\\t]", "g");
        // Same source and flags as locationRegExp, compiled as a separate object.
        descriptionRegExp = regExpProxy.compileRegExp(cx, "[\\n\\r\\t]", "g");
        regExpsReady = true;
    }
}


/**
 * Used by main. It runs no initFunction, so it sets no parent scope; exec and call receive their
 * scope explicitly instead.
 */
public status_results()
{
    // 0 makes call dispatch to runScript.
    functionId = 0;
}


/**
 * Builds a nested function, the click handler when functionId is 1, bound to closure as its parent
 * scope through initFunction.
 */
public status_results(Scriptable closure, Context cx, int functionId)
{
    this.functionId = functionId;
    // Must run after functionId is set, since the runtime may read this instance's metadata, which
    // depends on functionId.
    initFunction(cx, closure);
}


private final void initFunction(Context cx, Scriptable scope)
{
    // Lets NativeFunction set up this instance as a function in scope, including its parent scope,
    // which onRowClick later reads through getParentScope.
    initScriptFunction(cx, scope);
}


public String getFunctionName()
{
    // Every functionId falls to default, so both the script and the click handler report an empty
    // name.
    switch (functionId) {
        default :
            return "";
    }
}


public int getLanguageVersion()
{
    // Reports the runtime's default language version for both functions.
    return Context.VERSION_DEFAULT;
}


public int getParamAndVarCount()
{
    switch (functionId) {
        // The handler has two slots: parameter e and local winStatusDetails.
        case 1:         // status_results.onRowClick
            return 2;
        default:
        // status_results.runScript
            return 45;
    }
}


public String getParamOrVarName(int index)
{
    // Outer switch on functionId, inner switch on the slot index. Index 0 is handled by default,
    // so an out-of-range index also returns the first name. For example, 45 for the script gives
    // "win".
    switch (functionId) {
        case 1:         // status_results.onRowClick
            switch (index) {
                // Index 0 is the parameter e, since getParamCount reports one parameter for this
                // function.
                default: // e
                    return "e";
                // Index 1 is the handler's only local variable.
                case 1: // winStatusDetails
                    return "winStatusDetails";
            }
        default:
        // status_results.runScript
            switch (index) {
                // The order here matches the order of the script's variables, starting with win at
                // 0.
                default: // win
                    return "win";
                case 1: // head
                    return "head";
                case 2: // halign1
                    return "halign1";
                case 3: // halign2
                    return "halign2";
                case 4: // halign2_spec
                    return "halign2_spec";
                case 5: // halign3_spec
                    return "halign3_spec";
                case 6: // offset
                    return "offset";
                case 7: // height
                    return "height";
                case 8: // vspace
                    return "vspace";
                case 9: // valign0
                    return "valign0";
                case 10: // valign1
                    return "valign1";
                case 11: // valign2
                    return "valign2";
                case 12: // valign3
                    return "valign3";
                case 13: // valign4
                    return "valign4";
                case 14: // fontSizeLarge
                    return "fontSizeLarge";
                case 15: // fontSizeNormal
                    return "fontSizeNormal";
                case 16: // labelHeightNormal
                    return "labelHeightNormal";
                case 17: // labelHeightLarge
                    return "labelHeightLarge";
                case 18: // data
                    return "data";
                case 19: // statuslist
                    return "statuslist";
                case 20: // tabGroup
                    return "tabGroup";
                case 21: // items
                    return "items";
                // Declared at index 22 and set to 0 before the loop.
                case 22: // x
                    return "x";
                // The loop index, stored in scope so nameIncrDecr can increment it by name.
                case 23: // c
                    return "c";
                case 24: // status
                    return "status";
                case 25: // statusdate
                    return "statusdate";
                case 26: // location
                    return "location";
                case 27: // locationdescription
                    return "locationdescription";
                case 28: // document
                    return "document";
                case 29: // pieces
                    return "pieces";
                case 30: // weight
                    return "weight";
                // weight and volume sit here in a different order from the record built in
                // runScript; slot order only needs to match this method and the count.
                case 31: // volume
                    return "volume";
                case 32: // weightqual
                    return "weightqual";
                case 33: // volumequal
                    return "volumequal";
                case 34: // partyid
                    return "partyid";
                case 35: // signatory
                    return "signatory";
                case 36: // reason
                    return "reason";
                case 37: // ftx
                    return "ftx";
                case 38: // row
                    return "row";
                case 39: // sts
                    return "sts";
                case 40: // stsdate
                    return "stsdate";
                case 41: // loc
                    return "loc";
                case 42: // scrollView
                    return "scrollView";
                // tblView at 43 and titlelbl at 44 are the last slots, giving 45 in total.
                case 43: // tblView
                    return "tblView";
                case 44: // titlelbl
                    return "titlelbl";
            }
    }
}


public boolean getParamOrVarConst(int index)
{
    // Every slot of both functions falls to a default that returns false, so no variable is
    // treated as constant.
    switch (functionId) {
        case 1:         // status_results.onRowClick
            switch (index) {
                default: // e
                    return false;
            }
        default:
        // status_results.runScript
            switch (index) {
                default: // win
                    return false;
            }
    }
}


public int getParamCount()
{
    // Only the click handler takes a parameter, e. The script takes none.
    switch (functionId) {
        case 1:         // status_results.onRowClick
            return 1;
        default:
        // status_results.runScript
            return 0;
    }
}


public final Object exec(Context cx, Scriptable scope)
{
    // Runs as a top-level script, with scope used as both scope and this. Passing null args is
    // harmless because runScript never reads args.
    return call(cx, scope, scope, null);
}


public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
    // When no top call is active, doTopCall sets one up and calls back into call, which then takes
    // the dispatch branch. functionId 1 runs onRowClick, and every other id runs runScript.
    return !ScriptRuntime.hasTopCall(cx) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args) :
       (functionId != 1) ? runScript(this, cx, scope, thisObj, args) :
           onRowClick(this, cx, scope, thisObj, args);
}

/**
 * Hands a fresh script instance (functionId 0) and the command-line arguments to
 * TiScriptRunner.main.
 */
public static void main(String args[]) {
    // The instance is built with the no-argument constructor, so it has no parent scope until it
    // is run with an explicit scope.
    TiScriptRunner.main(new status_results(), args);
}

}
