/*
 * Shows the details of one shipment document from the window's fmdoc object and wires the screen's
 * events. With functionId 0, runScript declares the script variables, reads the stored bookmark
 * list, fills the document fields by calling getDocumentData, lays out caption and value labels on
 * a scroll view, and adds a Statuses button. The orientation, button and options-menu handlers are
 * further instances of this class, chosen by functionId. They share the script scope's variables,
 * such as win, tabGroup, doclist, reference and referencetype. The bookmark handler appends the
 * shown reference to the stored list.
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

// Rhino-compiled Titanium script that shows the details of a searched document.
// Each instance is either the script itself or one of its functions, chosen by functionId.
public class search_results extends NativeFunction implements Script
{

/**
 * Boxed numbers reused by every use in the script, so layout values and indexes are not boxed anew
 * on each run. None is reassigned after its declaration. INT_25 serves as height, fontSizeLarge,
 * the title's top and the button font size. INT_10 serves as halign1, the slice end in
 * getDocumentData and the valign10 multiplier, among other uses.
 */
private static Integer INT_10 = new Integer(10);
private static Integer INT_210 = new Integer(210);
private static Integer INT_100 = new Integer(100);
private static Integer INT_200 = new Integer(200);
private static Integer INT_30 = new Integer(30);
private static Integer INT_25 = new Integer(25);
private static Integer INT_2 = new Integer(2);
private static Integer INT_20 = new Integer(20);
private static Integer INT_35 = new Integer(35);
private static Integer INT_3 = new Integer(3);
private static Integer INT_4 = new Integer(4);
private static Integer INT_5 = new Integer(5);
private static Integer INT_6 = new Integer(6);
private static Integer INT_7 = new Integer(7);
private static Integer INT_8 = new Integer(8);
private static Integer INT_9 = new Integer(9);
private static Integer INT_11 = new Integer(11);
private static Integer INT_12 = new Integer(12);
private static Integer INT_13 = new Integer(13);
private static Integer INT_14 = new Integer(14);
private static Integer INT_15 = new Integer(15);
private static Integer INT_16 = new Integer(16);
private static Integer INT_17 = new Integer(17);
private static Integer INT_18 = new Integer(18);
private static Integer INT_45 = new Integer(45);
private static Integer INT_120 = new Integer(120);
private static Integer INT_300 = new Integer(300);
private static Integer INT_60 = new Integer(60);
/**
 * Set on each nested function object to the script instance. For bookmarkClicked it is copied from
 * createMenu's own parentScript, so every level points at the same script object.
 */
private search_results parentScript;
/**
 * Picks which body call runs and what the metadata methods report: 0 the script, 1
 * getDocumentData, 2 orientationChanged, 3 buttonClicked, 4 createMenu, 5 bookmarkClicked. Any
 * other value acts as the script in call, but it takes the getDocumentData branch in the
 * constructor.
 */
private int functionId;

/**
 * Builds the top-level script object used by main. It skips initScriptFunction, so it gets its
 * scope from the exec or call that runs it.
 */
public search_results()
    {
        functionId = 0;
    }

/**
 * Builds one nested function object, parented to scope and given the standard function prototype
 * by initScriptFunction. Ids 0 and 1, and any id outside 2 to 5, take the default branch. Every
 * init method does the same thing, so only the id decides later behavior.
 */
public search_results(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        switch (id) {
          case 2: {
            initOrientationChanged(cx, scope);
            break;
          }
          case 3: {
            initButtonClicked(cx, scope);
            break;
          }
          case 4: {
            initCreateMenu(cx, scope);
            break;
          }
          case 5: {
            initBookmarkClicked(cx, scope);
            break;
          }
          default: {
            initGetDocumentData(cx, scope);
            break;
          }
        }
    }

/**
 * Like the four init methods below, it only calls initScriptFunction. Behavior is chosen later, in
 * call, from functionId.
 */
private final void initGetDocumentData(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

private final void initOrientationChanged(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

private final void initButtonClicked(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

private final void initCreateMenu(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

private final void initBookmarkClicked(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

/**
 * Entry point that passes a fresh script instance (functionId 0) and the command-line arguments to
 * TiScriptRunner.main.
 */
public static void main(String[] args)
    {
        TiScriptRunner.main(new search_results(), args);
    }

/**
 * Single entry for the script and all five functions. Handlers registered through addEventListener
 * and the onCreateOptionsMenu callback arrive here as calls on their own instance. functionId
 * routes each call to its static body, passing this instance as fn.
 */
@Override
public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
        Object[] args)
    {
        // A call made outside any running script first goes through doTopCall. It records the top
        // call on the Context and calls back into this method, and the second pass then
        // dispatches.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Every body except runScript reads fn.getParentScope() rather than the scope argument.
        // They therefore resolve names in the scope they were created in, not the caller's.
        switch (functionId) {
          case 1: {
            return getDocumentData(this, cx, scope, thisObj, args);
          }
          case 2: {
            return orientationChanged(this, cx, scope, thisObj, args);
          }
          case 3: {
            return buttonClicked(this, cx, scope, thisObj, args);
          }
          case 4: {
            return createMenu(this, cx, scope, thisObj, args);
          }
          case 5: {
            return bookmarkClicked(this, cx, scope, thisObj, args);
          }
          default: {
            return runScript(this, cx, scope, thisObj, args);
          }
        }
    }

/**
 * Runs the script with the scope as both the lookup scope and this, and with no argument array.
 * runScript does not read args.
 */
@Override
public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

/**
 * Only getDocumentData, id 1, is a named function statement. The handlers are anonymous function
 * values, so ids 2 to 5 and the script report an empty name.
 */
@Override
public String getFunctionName()
    {
        switch (functionId) {
          case 1: {
            return "getDocumentData";
          }
          case 2: {
            return "";
          }
          case 3: {
            return "";
          }
          case 4: {
            return "";
          }
          case 5: {
            return "";
          }
        }
        return "";
    }

/**
 * Declared parameter counts: each handler takes the single event argument e, while the script and
 * getDocumentData take none. orientationChanged and buttonClicked also pad args to one entry
 * themselves.
 */
@Override
public int getParamCount()
    {
        switch (functionId) {
          case 0: {
            return 0;
          }
          case 1: {
            return 0;
          }
          case 2: {
            return 1;
          }
          case 3: {
            return 1;
          }
          case 4: {
            return 1;
          }
          case 5: {
            return 1;
          }
        }
        return 0;
    }

/**
 * Counts the names each body declares, matching the indexes getParamOrVarName answers.
 * getDocumentData has 1 (docdet), orientationChanged 2 (e, orientation), buttonClicked 1 (e),
 * createMenu 3 (e, menu, m1), bookmarkClicked 2 (e, doclist2). The script has 95, at indexes 0 to
 * 94. A new top-level variable needs both a higher count and its name added; otherwise initScript
 * does not declare it.
 */
@Override
public int getParamAndVarCount()
    {
        switch (functionId) {
          case 1: {
            return 1;
          }
          case 2: {
            return 2;
          }
          case 3: {
            return 1;
          }
          case 4: {
            return 3;
          }
          case 5: {
            return 2;
          }
        }
        return 95;
    }

/**
 * Maps an index to a declared name for the current functionId. An index beyond the list falls into
 * the last return of its branch, so no lookup fails. For example, createMenu's index 0 and any
 * index above 2 both give e.
 */
@Override
public String getParamOrVarName(int index)
    {
        switch (functionId) {
          // Script names. Index 0 is win, reached through the final return because no test matches
          // 0, and 1 to 94 are tested one by one. initScript declares exactly these names in the
          // script scope, so the list and the count of 95 must change together.
          default: {
            if (index == 1) { return "tabGroup"; }
            if (index == 2) { return "activity"; }
            if (index == 3) { return "head"; }
            if (index == 4) { return "doclist"; }
            if (index == 5) { return "halign1"; }
            if (index == 6) { return "halign2"; }
            if (index == 7) { return "halign2_spec"; }
            if (index == 8) { return "halign3_spec"; }
            if (index == 9) { return "offset"; }
            if (index == 10) { return "height"; }
            if (index == 11) { return "vspace"; }
            if (index == 12) { return "fontSizeLarge"; }
            if (index == 13) { return "fontSizeNormal"; }
            if (index == 14) { return "labelHeightNormal"; }
            if (index == 15) { return "labelHeightLarge"; }
            if (index == 16) { return "valign1"; }
            if (index == 17) { return "valign2"; }
            if (index == 18) { return "valign3"; }
            if (index == 19) { return "valign4"; }
            if (index == 20) { return "valign5"; }
            if (index == 21) { return "valign6"; }
            if (index == 22) { return "valign7"; }
            if (index == 23) { return "valign8"; }
            if (index == 24) { return "valign9"; }
            if (index == 25) { return "valign10"; }
            if (index == 26) { return "valign11"; }
            if (index == 27) { return "valign12"; }
            if (index == 28) { return "valign13"; }
            if (index == 29) { return "valign14"; }
            if (index == 30) { return "valign15"; }
            if (index == 31) { return "valign16"; }
            if (index == 32) { return "valign17"; }
            if (index == 33) { return "valign18"; }
            if (index == 34) { return "reference"; }
            if (index == 35) { return "referencetype"; }
            if (index == 36) { return "owner"; }
            if (index == 37) { return "originport"; }
            if (index == 38) { return "originname"; }
            if (index == 39) { return "etd"; }
            if (index == 40) { return "destinationport"; }
            if (index == 41) { return "eta"; }
            if (index == 42) { return "destinationname"; }
            if (index == 43) { return "serv"; }
            if (index == 44) { return "pieces"; }
            if (index == 45) { return "weight"; }
            if (index == 46) { return "volume"; }
            if (index == 47) { return "weightqual"; }
            if (index == 48) { return "volumequal"; }
            if (index == 49) { return "forwardingagent"; }
            if (index == 50) { return "receivingagent"; }
            if (index == 51) { return "forwardingagentcity"; }
            if (index == 52) { return "receivingagentcity"; }
            if (index == 53) { return "handlinginstructions1"; }
            if (index == 54) { return "handlinginstructions2"; }
            if (index == 55) { return "handlinginstructions3"; }
            if (index == 56) { return "handlinginstructions4"; }
            if (index == 57) { return "handlinginstructions5"; }
            // getDocumentData is listed as a variable too. initScript declares the name, and the
            // function-statement setup in runScript then stores the function object under it.
            if (index == 58) { return "getDocumentData"; }
            if (index == 59) { return "scrollView"; }
            if (index == 60) { return "view"; }
            if (index == 61) { return "titlelbl"; }
            if (index == 62) { return "reflbl"; }
            if (index == 63) { return "ref"; }
            if (index == 64) { return "owlbl"; }
            if (index == 65) { return "ow"; }
            if (index == 66) { return "oplbl"; }
            if (index == 67) { return "op"; }
            if (index == 68) { return "opnlbl"; }
            if (index == 69) { return "opn"; }
            if (index == 70) { return "dplbl"; }
            if (index == 71) { return "dp"; }
            if (index == 72) { return "dpnlbl"; }
            if (index == 73) { return "dpn"; }
            if (index == 74) { return "etdlbl"; }
            if (index == 75) { return "etalbl"; }
            if (index == 76) { return "servicelbl"; }
            if (index == 77) { return "service"; }
            if (index == 78) { return "fwaglbl"; }
            if (index == 79) { return "fw"; }
            if (index == 80) { return "fwagcitylbl"; }
            if (index == 81) { return "fwcity"; }
            if (index == 82) { return "rcvaglbl"; }
            if (index == 83) { return "rcv"; }
            if (index == 84) { return "rcvagcitylbl"; }
            if (index == 85) { return "rcvcity"; }
            if (index == 86) { return "pcslbl"; }
            if (index == 87) { return "pcs"; }
            if (index == 88) { return "wgtlbl"; }
            if (index == 89) { return "wgt"; }
            if (index == 90) { return "vollbl"; }
            if (index == 91) { return "vol"; }
            if (index == 92) { return "handlbl"; }
            if (index == 93) { return "handl"; }
            if (index == 94) { return "bb1"; }
            return "win";
          }
          // getDocumentData's only declared local is docdet. The loop counter i is not declared
          // here, so inside it the name i binds outside the activation.
          case 1: {
            return "docdet";
          }
          case 2: {
            if (index == 1) { return "orientation"; }
            return "e";
          }
          case 3: {
            return "e";
          }
          // createMenu: the event e, then menu and m1. Its activation holds all three, so the
          // bookmark handler created inside it can see them.
          case 4: {
            if (index == 1) { return "menu"; }
            if (index == 2) { return "m1"; }
            return "e";
          }
          // bookmarkClicked: e, then doclist2. The body works with the script-level doclist.
          case 5: {
            if (index == 1) { return "doclist2"; }
            return "e";
          }
        }
    }

/**
 * No body declares a const, so every index of every function reports false.
 */
@Override
public boolean getParamOrVarConst(int index)
    {
        switch (functionId) {
          case 0: {
            return false;
          }
          case 1: {
            return false;
          }
          case 2: {
            return false;
          }
          case 3: {
            return false;
          }
          case 4: {
            return false;
          }
          case 5: {
            return false;
          }
        }
        return false;
    }

/**
 * Runs under Rhino's default language version.
 */
@Override
public int getLanguageVersion()
    {
        return Context.VERSION_DEFAULT;
    }

/**
 * Body of the top-level script, run step by step in a fixed order. It declares the variables,
 * reads win and the bookmark list, includes the shared script and fills the fields through
 * getDocumentData. It then builds the labels, scroll view, button and menu callback. Labels copy
 * field values when they are created, so the data must be read before any label exists.
 */
private static Object runScript(search_results fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
// Declares the 95 names from getParamOrVarName in scope. Later bind calls then find a binding
// here, and setName writes into this scope. The false argument marks a normal script run rather
// than an eval.
ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
// Function object for getDocumentData, id 1, parented to the script scope. Its activation
// therefore chains to the script's variables, and its writes to names such as reference and etd
// land in this scope.
search_results getDocumentData = new search_results(scope, cx, 1);
getDocumentData.parentScript = fn;
// As a function statement, the function is defined under its name, getDocumentData, in scope.
// That is how callName0 finds it further down.
OptRuntime.initFunction(getDocumentData, FunctionNode.FUNCTION_STATEMENT, scope, cx);
// win is the window this script runs in. The scroll view and button are added to it, and
// buttonClicked reads win.fmdoc from it.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "backgroundColor", "white", cx);
// tabGroup is read from the window. buttonClicked opens the status window through
// tabGroup.activeTab, so the window needs a tabGroup property before a click arrives.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tabGroup"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "tabGroup", cx, scope), cx, scope, "tabGroup");
// activity holds the current Android activity. The menu hook further down is set through
// win.activity.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "activity"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Android", cx, scope), "currentActivity", cx, scope), cx, scope, "activity");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
// head is the list of DocumentHeader elements in the document stored on win.fmdoc; getDocumentData
// walks it by index. This call runs before anything else reads fmdoc, so a window without fmdoc
// fails here.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "head"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "fmdoc", cx, scope), "getElementsByTagName", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "DocumentHeader", cx, scope), cx, scope, "head");
// doclist is the stored bookmark list, read from app properties under the key DocList.
// bookmarkClicked appends to this same array and writes it back under the same key.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "doclist"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getList", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "DocList", cx, scope), cx, scope, "doclist");
// layout constants
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign1"), INT_10, cx, scope, "halign1");
// halign2 is the left edge of the right-hand column, 200 past halign1. Caption and value pairs sit
// at left 10 or left 210.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2"), INT_210, cx, scope, "halign2");
// halign2_spec is a middle column at left 100. Only the weight pair uses it, so pieces, weight and
// volume fit three to a row.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign2_spec"), INT_100, cx, scope, "halign2_spec");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "halign3_spec"), INT_200, cx, scope, "halign3_spec");
// offset, height and vspace feed the valign rows below. Row N sits at offset plus N heights plus
// vspace, so changing height moves every row by a multiple of the change.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "offset"), INT_30, cx, scope, "offset");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "height"), INT_25, cx, scope, "height");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vspace"), INT_2, cx, scope, "vspace");
// fontSizeLarge and labelHeightLarge are used only by the title. Field labels use fontSizeNormal,
// and all of them except handl use labelHeightNormal.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fontSizeLarge"), INT_25, cx, scope, "fontSizeLarge");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fontSizeNormal"), INT_20, cx, scope, "fontSizeNormal");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "labelHeightNormal"), INT_30, cx, scope, "labelHeightNormal");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "labelHeightLarge"), INT_35, cx, scope, "labelHeightLarge");
// valignN = offset + height * N + vspace
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign1"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height"))), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign1");
// Row 2 is 30 + 25 * 2 + 2 = 82. Rows are 25 apart: 57, 82, 107 and so on. Odd rows carry bold
// captions and even rows the values beneath them.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign2"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_2)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign2");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign3"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_3)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign3");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign4"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_4)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign4");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign5"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_5)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign5");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign6"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_6)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign6");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign7"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_7)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign7");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign8"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_8)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign8");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign9"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_9)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign9");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign10"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_10)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign10");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign11"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_11)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign11");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign12"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_12)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign12");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign13"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_13)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign13");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign14"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_14)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign14");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign15"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_15)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign15");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign16"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_16)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign16");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign17"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_17)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign17");
// Row 18, 30 + 25 * 18 + 2 = 482, is the last. The handl label starts there and is 120 high, so it
// ends at 602, inside the scroll view's content height of 800.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "valign18"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "offset"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, scope, "height")) * ScriptRuntime.toNumber(INT_18)), cx), ScriptRuntime.name(cx, scope, "vspace"), cx), cx, scope, "valign18");
// document fields, filled by getDocumentData
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "reference"), "", cx, scope, "reference");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "referencetype"), "", cx, scope, "referencetype");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "owner"), "", cx, scope, "owner");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "originport"), "", cx, scope, "originport");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "originname"), "", cx, scope, "originname");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "etd"), "", cx, scope, "etd");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "destinationport"), "", cx, scope, "destinationport");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "eta"), "", cx, scope, "eta");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "destinationname"), "", cx, scope, "destinationname");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "serv"), "", cx, scope, "serv");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pieces"), "", cx, scope, "pieces");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weight"), "", cx, scope, "weight");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "volume"), "", cx, scope, "volume");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "weightqual"), "", cx, scope, "weightqual");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "volumequal"), "", cx, scope, "volumequal");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "forwardingagent"), "", cx, scope, "forwardingagent");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "receivingagent"), "", cx, scope, "receivingagent");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "forwardingagentcity"), "", cx, scope, "forwardingagentcity");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "receivingagentcity"), "", cx, scope, "receivingagentcity");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "handlinginstructions1"), "", cx, scope, "handlinginstructions1");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "handlinginstructions2"), "", cx, scope, "handlinginstructions2");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "handlinginstructions3"), "", cx, scope, "handlinginstructions3");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "handlinginstructions4"), "", cx, scope, "handlinginstructions4");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "handlinginstructions5"), "", cx, scope, "handlinginstructions5");
// common.js is included before getDocumentData is called. TimeStampToDate and getOrientation are
// resolved by name when they are called, not here.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "common.js", cx, scope);
// Lets this window turn to portrait and to either landscape side. buttonClicked gives the status
// window the same three modes.
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_LEFT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "LANDSCAPE_RIGHT", cx, scope) }, null, 0, cx, scope), cx);
// The function and its this come in two steps: getPropFunctionAndThis returns the function, and
// lastStoredScriptable on the next line returns the stored this. The two must stay adjacent,
// because another such lookup in between would replace the stored value.
Callable gestureAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Gesture", cx, scope), "addEventListener", cx, scope);
Scriptable gesture = ScriptRuntime.lastStoredScriptable(cx);
// Orientation handler, id 2, parented to the script scope. It is registered on Ti.Gesture, not on
// win.
search_results orientationChanged = new search_results(scope, cx, 2);
orientationChanged.parentScript = fn;
OptRuntime.call2(gestureAddListener, gesture, "orientationchange", orientationChanged, cx, scope);
// getDocumentData runs now, before any label exists, because every value label below copies its
// text from the field variables at creation. Moving this call after them would leave the labels
// showing empty strings.
OptRuntime.callName0("getDocumentData", cx, scope);
// Scroll view starting 45 from the window's top, with automatic content width, a fixed content
// height of 800 and both scroll indicators on. The labels go into view, and view goes into this
// scroll view.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scrollView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createScrollView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"contentWidth", "contentHeight", "top", "showVerticalScrollIndicator", "showHorizontalScrollIndicator"}, new Object[] {"auto", "800", INT_45, Boolean.TRUE, Boolean.TRUE}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "scrollView");
// White inner panel, corner radius 5, sized to its content and 10 below the scroll view's top. All
// 35 labels created below are added to it.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundColor", "borderRadius", "width", "height", "top"}, new Object[] {"white", INT_5, "auto", "auto", INT_10}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "view");
// Title text is built by concatenation: with referencetype X and reference 123 it reads "Document
// Details X 123". With both fields empty it ends in two spaces. It sits at top 25 in the large
// bold font.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "titlelbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("Document Details ", ScriptRuntime.name(cx, scope, "referencetype")), " "), ScriptRuntime.name(cx, scope, "reference"), cx), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeLarge"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", INT_25, ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightLarge"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "titlelbl");
// Caption and value labels follow one pattern: a bold caption on an odd row, then a normal-weight
// value on the next even row in the same column. Each font object is built inline, so a style
// change means editing every label.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "reflbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Reference", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign1"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "reflbl");
// Reference value under its caption, left column, row 2 (top 82).
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ref"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "reference"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign2"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "ref");
// Owner caption shares row 1 with Reference but sits in the right column at 210.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "owlbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Owner", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign1"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "owlbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ow"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "owner"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign2"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "ow");
// Origin port caption on row 3 (107), left column. Its value op is on row 4 (132), and the origin
// name pair uses the same rows on the right.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "oplbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Origin port", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign3"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "oplbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "op"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "originport"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign4"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "op");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "opnlbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Origin Port Name", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign3"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "opnlbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "opn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "originname"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign4"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "opn");
// Destination port and destination name take rows 5 and 6 (157 and 182), port on the left and name
// on the right.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "dplbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Destination port", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign5"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "dplbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "dp"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "destinationport"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign6"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "dp");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "dpnlbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Destination Port Name", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign5"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "dpnlbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "dpn"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "destinationname"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign6"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "dpn");
// ETD and ETA share rows 7 and 8 (207 and 232), ETD on the left and ETA on the right.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "etdlbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"ETD", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign7"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "etdlbl");
// The text argument reads etd while it still holds the date string from getDocumentData. setName
// then rebinds etd to this label object, so from here on the name etd refers to the label, not the
// date.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "etd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "etd"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign8"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "etd");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "etalbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"ETA", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign7"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "etalbl");
// Same rebinding as etd: eta now names the label, whose text was taken from the date string first.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "eta"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "eta"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign8"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "eta");
// Service caption on row 9 (257). Its value label is named service and reads the field serv, so
// the two names do not collide.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "servicelbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Service", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign9"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "servicelbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "service"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "serv"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign10"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "service");
// Forwarding agent and its city share rows 11 and 12 (307 and 332). The receiving agent pair below
// uses rows 13 and 14 (357 and 382).
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fwaglbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Forwarding Agent", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign11"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "fwaglbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fw"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "forwardingagent"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign12"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "fw");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fwagcitylbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Forwarding Agent City", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign11"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "fwagcitylbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fwcity"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "forwardingagentcity"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign12"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "fwcity");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rcvaglbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Receiving Agent", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign13"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "rcvaglbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rcv"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "receivingagent"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign14"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "rcv");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rcvagcitylbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Receiving Agent City", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign13"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "rcvagcitylbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rcvcity"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "receivingagentcity"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign14"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "rcvcity");
// Rows 15 and 16 (407 and 432) hold three pairs: pieces at left 10, weight at 100 and volume at
// 210.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pcslbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Pieces", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign15"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "pcslbl");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pcs"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "pieces"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign16"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "pcs");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "wgtlbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Weight", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign15"), ScriptRuntime.name(cx, scope, "halign2_spec"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "wgtlbl");
// wgt shows weight as finished by getDocumentData: the integer part, a space, then the qualifier.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "wgt"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "weight"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign16"), ScriptRuntime.name(cx, scope, "halign2_spec"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "wgt");
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vollbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Volume", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign15"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "vollbl");
// vol shows volume with its qualifier. Unlike weight, its decimal part was kept.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vol"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "volume"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign16"), ScriptRuntime.name(cx, scope, "halign2"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "vol");
// Handling instructions caption on row 17 (457), left column.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "handlbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {"Handling Instructions", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "bold"}, new int[] {0, 0}, cx, scope), "auto", "left", ScriptRuntime.name(cx, scope, "valign17"), ScriptRuntime.name(cx, scope, "halign1"), ScriptRuntime.name(cx, scope, "labelHeightNormal"), "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "handlbl");
// Unlike the other values, handl has a fixed width of 300 and a height of 120, giving the joined
// text room for several lines. It reads handlinginstructions1, which getDocumentData replaced with
// all five parts joined.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "handl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "font", "width", "textAlign", "top", "left", "height", "color"}, new Object[] {ScriptRuntime.name(cx, scope, "handlinginstructions1"), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {ScriptRuntime.name(cx, scope, "fontSizeNormal"), "normal"}, new int[] {0, 0}, cx, scope), "300", "left", ScriptRuntime.name(cx, scope, "valign18"), ScriptRuntime.name(cx, scope, "halign1"), INT_120, "#000"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "handl");
// Each add looks up view.add afresh and takes its this from lastStoredScriptable. The order of
// these adds changes only stacking on screen, not data.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "titlelbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "reflbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "ref"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "ow"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "owlbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "op"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "oplbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "opn"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "opnlbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "dp"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "dplbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "dpn"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "dpnlbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "etdlbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "etd"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "etalbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "eta"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "servicelbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "service"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "fwaglbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "fw"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "fwagcitylbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "fwcity"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "rcvaglbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "rcv"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "rcvagcitylbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "rcvcity"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "pcslbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "pcs"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "wgtlbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "wgt"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "vollbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "vol"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "handlbl"), cx, scope);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "view"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "handl"), cx, scope);
// view goes into the scroll view after all its labels are in, so the whole panel scrolls as one.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "scrollView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "view"), cx, scope);
// Statuses button at the window's top, 300 wide and 60 high, with 25 bold text. It is added to
// win, not to the scroll view, so it stays in place while the details scroll.
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "bb1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"color", "title", "top", "width", "height", "borderRadius", "font"}, new Object[] {"#000", "Statuses", OptRuntime.zeroObj, INT_300, INT_60, INT_10, ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {INT_25, "bold"}, new int[] {0, 0}, cx, scope)}, new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "bb1");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "bb1"), cx, scope);
// The click handler is registered after the button is on the window. The function lookup and the
// lastStoredScriptable call on the next line must stay adjacent, as for the gesture listener.
Callable buttonAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "bb1"), "addEventListener", cx, scope);
Scriptable button = ScriptRuntime.lastStoredScriptable(cx);
// Button handler, id 3, parented to the script scope, where it reads win, tabGroup and Titanium.
search_results buttonClicked = new search_results(scope, cx, 3);
buttonClicked.parentScript = fn;
OptRuntime.call2(buttonAddListener, button, "click", buttonClicked, cx, scope);
// The scroll view is added to win after the button.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "scrollView"), cx, scope);
// The options-menu hook is set on the window's activity object, read here from win.
Object winActivity = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "win"), "activity", cx, scope);
// Menu builder, id 4. Unlike the other handlers it runs inside its own activation, because it
// declares menu and m1 and creates bookmarkClicked inside it.
search_results createMenu = new search_results(scope, cx, 4);
createMenu.parentScript = fn;
// Storing createMenu as onCreateOptionsMenu is the script's last step. The value setObjectProp
// returns becomes the script's result.
return ScriptRuntime.setObjectProp(winActivity, "onCreateOptionsMenu", createMenu, cx);
}

/**
 * Fills the script-level field variables from win.fmdoc. It walks every DocumentHeader, then every
 * DocumentDetail, and reads the text of the first matching child element for each field. When
 * several elements exist, each one overwrites the earlier values, so the last element holding a
 * field wins. It then joins weight and volume with their qualifiers and merges the five handling
 * instruction parts into handlinginstructions1.
 */
private static Object getDocumentData(search_results fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
// The activation holds docdet and is parented to the script scope, where getDocumentData was
// created. Names it does not declare, including head, win and every field, resolve there, and
// setName writes back there.
Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
// enterActivationFunction is paired with exitActivationFunction in the finally block, so the pair
// stays balanced even when an error escapes the method.
ScriptRuntime.enterActivationFunction(cx, activation);
try {
// read the document header fields
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
// head.length is read again on every pass. With no DocumentHeader elements the body does not run,
// and every header field stays an empty string.
while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "head"), "length", cx, activation))) {
// This log call sits outside any try, so a failure in head.item(i) or its getElementsByTagName
// here ends getDocumentData instead of skipping one field. It logs the getElementsByTagName result
// converted to text, not the reference text itself.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Reference", cx, activation)), cx, activation);
// Each header field has its own try, as the detail fields below have: a header without one of
// its elements, such as Owner or ETD, leaves that field an empty string and still yields the others.
try {
// Reads head.item(i).getElementsByTagName("Reference").item(0).text. If the element is missing,
// item(0) gives null and reading text from it throws. The catch drops the error, and reference
// keeps its previous value: "" for the first header, otherwise the earlier header's value.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "reference"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Reference", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "reference");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "reference")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// Each catch creates a scope that binds the error as err and leaves it at once, so activation ends
// up as it was and the loop carries on. Exceptions of other types than the three listed leave
// getDocumentData through the finally.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "referencetype"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "ReferenceType", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "referencetype");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "referencetype")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// Tag names are matched exactly as written, so Owner, OriginPort, ETD and the rest must keep this
// case to be found.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "owner"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Owner", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "owner");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "owner")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// OriginPort fills originport, which the op label shows in the left column of row 4.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "originport"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "OriginPort", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "originport");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "originport")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// OriginName fills originname, which the opn label shows in the right column of row 4.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "originname"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "OriginName", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "originname");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "originname")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// The raw ETD text goes through TimeStampToDate, and only the first 10 characters of the result
// are kept on the next line. A shorter string is kept whole. A result without a slice method
// throws into the catch.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "etd"), OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "ETD", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation) }, "TimeStampToDate", cx, activation), cx, activation, "etd");
// Keeps characters 0 to 9 of the converted date, since slice's end index 10 is exclusive. When
// slice throws, etd still holds the full converted value stored by the previous line.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "etd"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "etd"), "slice", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, INT_10, cx, activation), cx, activation, "etd");
// ETD is logged after it is shortened, while ETA below is logged before.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "etd")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// DestinationPort fills destinationport, shown by dp on the left. DestinationName below fills
// destinationname, shown by dpn on the right.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "destinationport"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "DestinationPort", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "destinationport");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "destinationport")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "destinationname"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "DestinationName", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "destinationname");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "destinationname")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// ETA goes through the same TimeStampToDate call as ETD.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "eta"), OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "ETA", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation) }, "TimeStampToDate", cx, activation), cx, activation, "eta");
// Logged before slicing, so the log shows the full converted value.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "eta")), cx, activation);
// Shortened to its first 10 characters. If slice throws, eta keeps the full converted value,
// because the assignment above has already taken effect.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "eta"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "eta"), "slice", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, INT_10, cx, activation), cx, activation, "eta");
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// Service is the last header field. It is stored in serv, the name the service label reads.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "serv"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "head"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Service", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "serv");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "serv")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
// i++ sits after the tries, so i advances even when a header lacks an element.
ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
}
// read the document detail fields
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "docdet"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "win"), "fmdoc", cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "DocumentDetail", cx, activation), cx, activation, "docdet");
// Logs how many DocumentDetail elements docdet holds before the loop. docdet is this function's
// declared local, so it lives in the activation.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML docdet>>>>>>>>>>>", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "docdet"), "length", cx, activation)), cx, activation);
// i must be reset, because the header loop left it equal to head.length. Without the reset, the
// details at indexes below that count would be skipped.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
// With no DocumentDetail elements the detail fields stay empty. The joins after the loop then give
// weight " " + "", a single space, and volume the same.
while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "docdet"), "length", cx, activation))) {
try {
// Logs how many Pieces elements detail i has. The log is inside the try, so a failure here also
// skips the Pieces read for this detail.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Pieces", cx, activation), "length", cx, activation)), cx, activation);
// pieces gets the text of the first Pieces element of detail i.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "pieces"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Pieces", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "pieces");
// keep only the integer part
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "pieces"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "pieces"), "split", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ".", cx, activation), cx, activation, "pieces");
// Takes element 0 of the split: "12.000" splits into ["12", "000"] and becomes "12". Text with no
// dot, such as "7", stays "7", and "" stays "". The part before the dot is kept as is, with no
// rounding: "2.9" gives "2".
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "pieces"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "pieces"), OptRuntime.zeroObj, cx, activation), cx, activation, "pieces");
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// Weight is cut to its integer part the same way as pieces, so "1250.75" becomes "1250" before it
// is logged.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "weight"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Weight", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "weight");
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "weight"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "weight"), "split", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ".", cx, activation), cx, activation, "weight");
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "weight"), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "weight"), OptRuntime.zeroObj, cx, activation), cx, activation, "weight");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "weight")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// Volume keeps its decimal part, since no split is applied: "3.25" stays "3.25".
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "volume"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "Volume", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "volume");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "volume")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// WeightQual and VolumeQual are read as plain text. After the loop each is appended to its value
// with one space between.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "weightqual"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "WeightQual", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "weightqual");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "weightqual")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "volumequal"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "VolumeQual", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "volumequal");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "volumequal")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// The five HandlingInstructions parts are read one by one, each in its own try. A missing part
// keeps its earlier value and the others still load.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "handlinginstructions1"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "HandlingInstructions1", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "handlinginstructions1");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "handlinginstructions1")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "handlinginstructions2"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "HandlingInstructions2", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "handlinginstructions2");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "handlinginstructions2")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "handlinginstructions3"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "HandlingInstructions3", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "handlinginstructions3");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "handlinginstructions3")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "handlinginstructions4"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "HandlingInstructions4", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "handlinginstructions4");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "handlinginstructions4")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "handlinginstructions5"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "HandlingInstructions5", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "handlinginstructions5");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "handlinginstructions5")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
// Agent names and cities come from the detail element, not the header: forwardingagent and
// forwardingagentcity, then receivingagent and receivingagentcity.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "forwardingagent"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "ForwardingAgent", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "forwardingagent");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "forwardingagent")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "forwardingagentcity"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "ForwardingAgentCity", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "forwardingagentcity");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "forwardingagentcity")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "receivingagent"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "ReceivingAgent", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "receivingagent");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "receivingagent")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "receivingagentcity"), ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "docdet"), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "i"), cx, activation), "getElementsByTagName", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "ReceivingAgentCity", cx, activation), "item", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation), "text", cx, activation), cx, activation, "receivingagentcity");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> XML test>>>>>>>>>>>", ScriptRuntime.name(cx, activation, "receivingagentcity")), cx, activation);
} catch (JavaScriptException | EvaluatorException | EcmaError e) {activation = ScriptRuntime.leaveWith(ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "err", cx, activation), cx, activation));
}
// i advances outside the tries, so a detail with missing elements is not retried. The loop ends
// after docdet.length passes.
ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
}
// Joined once, after all details. For weight "1250" and weightqual Q the result is "1250 Q". With
// several details only the last one's values are joined, since each pass overwrote the previous
// one.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "weight"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, activation, "weight"), " "), ScriptRuntime.name(cx, activation, "weightqual"), cx), cx, activation, "weight");
// volume is joined the same way, with its decimals kept: "3.25" and qualifier Q give "3.25 Q".
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "volume"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, activation, "volume"), " "), ScriptRuntime.name(cx, activation, "volumequal"), cx), cx, activation, "volume");
// The five parts are joined with no separator: "AB", "CD", "", "", "" gives "ABCD". The result
// replaces part 1, which is what the handl label reads; parts 2 to 5 keep their own values.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "handlinginstructions1"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, activation, "handlinginstructions1"), ScriptRuntime.name(cx, activation, "handlinginstructions2"), cx), ScriptRuntime.name(cx, activation, "handlinginstructions3"), cx), ScriptRuntime.name(cx, activation, "handlinginstructions4"), cx), ScriptRuntime.name(cx, activation, "handlinginstructions5"), cx), cx, activation, "handlinginstructions1");
// Returns undefined. getDocumentData passes on its results only through the script-level variables
// it wrote.
return Undefined.instance;
} finally {
// Pops the activation pushed at the start, both on a normal return and on any exception that
// escapes the catches.
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * Rotation handler: it passes the event's orientation to getOrientation, resolved by name in the
 * script scope. It needs no locals, so it creates no activation and uses fn.getParentScope()
 * directly.
 */
private static Object orientationChanged(search_results fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
Scriptable parent = fn.getParentScope();
Object[] paddedArgs = args;
// With no arguments, padArguments supplies undefined for the event. Reading orientation from
// undefined then throws a TypeError out of the handler.
if (args.length < 1) paddedArgs = ScriptRuntime.padArguments(args, 1);
Object event = paddedArgs[0];
// Whatever getOrientation returns is discarded, and the handler returns undefined.
OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(event, "orientation", cx, parent) }, "getOrientation", cx, parent);
return Undefined.instance;
}

/**
 * Statuses button handler: opens a status window in the current tab. It passes along the same
 * fmdoc object and tabGroup, so the next screen works on the same document.
 */
private static Object buttonClicked(search_results fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
Scriptable parent = fn.getParentScope();
Object[] paddedArgs = args;
if (args.length < 1) paddedArgs = ScriptRuntime.padArguments(args, 1);
Object event = paddedArgs[0];
// Logs the click event's index property, converted to text.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "API", cx, parent), "info", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(">>>>>>>>>>>>>> Button click>>>>>>>>>>>", ScriptRuntime.getObjectProp(event, "index", cx, parent)), cx, parent);
// Each click builds a new window and rebinds winStatusResults to it; the name is not among the
// script's declared names. The url names the script the new window runs, and fmdoc is the object
// this window holds.
ScriptRuntime.setName(ScriptRuntime.bind(cx, parent, "winStatusResults"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "createWindow", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "title", "backgroundColor", "barColor", "fmdoc", "tabGroup"}, new Object[] {"status_results.js", "Status Events", "#fff", "#bec40f", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "win"), "fmdoc", cx, parent), ScriptRuntime.name(cx, parent, "tabGroup")}, new int[] {0, 0, 0, 0, 0, 0}, cx, parent), cx, parent), cx, parent, "winStatusResults");
// Same three orientation modes as this window.
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parent, "winStatusResults"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "PORTRAIT", cx, parent), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "LANDSCAPE_LEFT", cx, parent), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "LANDSCAPE_RIGHT", cx, parent) }, null, 0, cx, parent), cx);
// activeTab.open receives the window and an options object with animated set to true. If tabGroup
// is undefined, reading activeTab throws and no window opens.
OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "tabGroup"), "activeTab", cx, parent), "open", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parent, "winStatusResults"), ScriptRuntime.newObjectLiteral(new Object[] {"animated"}, new Object[] {Boolean.TRUE}, new int[] {0}, cx, parent), cx, parent);
return Undefined.instance;
}

/**
 * Options-menu builder, set as win.activity.onCreateOptionsMenu. It takes e.menu, adds a Create
 * Bookmark item with the Android add icon, and registers bookmarkClicked on that item. Each time
 * it runs, it creates a new item and a new handler instance.
 */
private static Object createMenu(search_results fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
// The activation holds e, menu and m1 and is parented to the script scope. The bookmark handler
// created below is parented to this activation.
Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
ScriptRuntime.enterActivationFunction(cx, activation);
try {
// menu comes from the event. If e has no menu property, menu is undefined and the add call next
// throws.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "menu"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "menu", cx, activation), cx, activation, "menu");
// menu.add returns the new item, kept in m1 for the icon and listener calls.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "m1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "menu"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"title"}, new Object[] {"Create Bookmark"}, new int[] {0}, cx, activation), cx, activation), cx, activation, "m1");
// The icon is Android's built-in ic_menu_add, reached through Titanium.Android.R.drawable.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "m1"), "setIcon", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Android", cx, activation), "R", cx, activation), "drawable", cx, activation), "ic_menu_add", cx, activation), cx, activation);
Callable menuItemAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "m1"), "addEventListener", cx, activation);
Scriptable menuItem = ScriptRuntime.lastStoredScriptable(cx);
// bookmarkClicked is scoped on this activation, so its names resolve first among e, menu and m1,
// then in the script scope. parentScript is copied from fn, which holds the script instance.
search_results bookmarkClicked = new search_results(activation, cx, 5);
bookmarkClicked.parentScript = fn.parentScript;
// Registers the handler for clicks on m1, through the function and this fetched just before.
OptRuntime.call2(menuItemAddListener, menuItem, "click", bookmarkClicked, cx, activation);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * Bookmark action: appends {title: reference, type: referencetype} to doclist, writes the list
 * back to app properties, reads it again and shows a confirmation dialog. It ignores its arguments
 * and uses the reference values last written by getDocumentData.
 */
private static Object bookmarkClicked(search_results fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
Scriptable parent = fn.getParentScope();
// reference and referencetype still hold strings, unlike etd and eta, because no label was bound
// to those names. Repeated clicks push repeated entries; nothing checks for an existing one.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parent, "doclist"), "push", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"title", "type"}, new Object[] {ScriptRuntime.name(cx, parent, "reference"), ScriptRuntime.name(cx, parent, "referencetype")}, new int[] {0, 0}, cx, parent), cx, parent);
// Writes the whole array back under DocList, the key runScript read it from, so the next screen
// that reads the list sees the new entry.
OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "App", cx, parent), "Properties", cx, parent), "setList", cx, parent), ScriptRuntime.lastStoredScriptable(cx), "DocList", ScriptRuntime.name(cx, parent, "doclist"), cx, parent);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "App", cx, parent), "Properties", cx, parent), "getList", cx, parent), ScriptRuntime.lastStoredScriptable(cx), "DocList", cx, parent);
// Alert titled "Bookmark created" with a single Ok button; cancel 0 marks that button, index 0, as
// the cancel choice. The message is "Bookmark created for " followed by reference, for example
// "Bookmark created for 123".
OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "createAlertDialog", cx, parent), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"title", "message", "buttonNames", "cancel"}, new Object[] {"Bookmark created", ScriptRuntime.add("Bookmark created for ", ScriptRuntime.name(cx, parent, "reference")), OptRuntime.newArrayLiteral(new Object[] {"Ok"}, null, 0, cx, parent), OptRuntime.zeroObj}, new int[] {0, 0, 0, 0}, cx, parent), cx, parent), "show", cx, parent);
// Returns undefined to the click dispatcher.
return Undefined.instance;
}

}
