/*
 * Builds a settings screen on the current Titanium window by driving Rhino's ScriptRuntime
 * directly. The screen has one 300x60 button that resets the stored document list, and a web view
 * that shows a block of HTML text. One class fills two roles, chosen by the id field: id 0 is the
 * top-level script run through exec, call or main, and id 1 is the button's click handler, created
 * inside runScript. call routes each invocation by id, and the metadata getters report to Rhino
 * the variable names and counts each role declares.
 */
package com.melredor.freightmonitormobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Serves both as a runnable Script and as a callable JavaScript function; instances differ only by
 * id.
 */
public class settings extends NativeFunction implements Script 
{
    /**
     * Layout values shared by the button and the web view, handed to JavaScript as boxed integers.
     */
    private static Integer buttonWidth = new Integer(300);
    private static Integer buttonHeight = new Integer(60);
    private static Integer spacing = new Integer(10);           // button top offset and corner radius
    private static Integer fontSize = new Integer(25);
    /**
     * Places the web view below the button, which spans 10 to 70 (top 10 plus height 60), so 100
     * leaves a 30-unit gap.
     */
    private static Integer webViewTop = new Integer(100);

    /**
     * Set on the click handler to the script instance that created it.
     */
    private settings enclosingScript;

    /**
     * Body of the top-level script; the five names it binds (win, bClear, visible, innerHTML,
     * webView) must match getParamOrVarName and getParamAndVarCount.
     */
    private static Object runScript  (settings script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Declares the script's variables in scope before any of them is assigned by name below.
        ScriptRuntime.initScript(script, thisObj, context, scope, false);
        // win holds Titanium.UI.currentWindow; both the button and the web view are added to it.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), context, scope, "win");
        // Each getPropFunctionAndThis stores the method's receiver in the context, and
        // lastStoredScriptable must read it directly afterwards, before another lookup replaces
        // it.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "bClear"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createButton", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {"title", "width", "height", "top", "borderRadius", "font"}, new Object[] {"Clear document picker", buttonWidth, buttonHeight, spacing, spacing, ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {fontSize, "bold"}, new int[] {0, 0}, context, scope)}, new int[] {0, 0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "bClear");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "visible"), Boolean.TRUE, context, scope, "visible");
        // The listener lookup and its receiver are kept in locals so the receiver is read right
        // after its lookup, ahead of building the handler.
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "bClear"), "addEventListener", context, scope);
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(context);
        // With id 1 the new instance dispatches to onClearClick when invoked; the constructor also
        // binds it to scope, which the handler later uses for name lookups.
        settings clickHandler = new settings(scope, context, 1);
        clickHandler.enclosingScript = script;
        OptRuntime.call2(addListener, listenerThis, "click", clickHandler, context, scope);
        // The button is added before the web view, so it is the first of the two children added to
        // the window.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "bClear"), context, scope);
        // Starts innerHTML fresh; each following line appends to it through ScriptRuntime.add, so
        // the order of these lines is the order of the rendered text.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), "<p style=\"background: white; color: black;font-size:12px;font-family:\"Times New Roman\", Times, serif;\">Freight Monitor Copyright (c) 2000-2011 by Example Logistics Holding,  All Rights Reserved. </p><br>", context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "<p style=\"background: white; color: black;font-size:12px;font-family:\"Times New Roman\", Times, serif;\">Example Logistics Head Office Contact Details<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "P.O. Box 12345<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "1000 AA Sampletown<br><br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "Sample Tower, 1st floor<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "Example Street 1<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "1000 AB Sampletown<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "Ph: +00 00 000 0100<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "Fax: +00 00 000 0101<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "mailto:info@hq.logistics.example<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "Opening Hours 08.00 - 17.00 CET<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "Example Logistics website http://www.logistics.example</p>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "<p style=\"background: white; color: black;font-size:12px;font-family:\"Times New Roman\", Times, serif;\">App Technical Support<br>"), context, scope, "innerHTML");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "innerHTML"), ScriptRuntime.add(ScriptRuntime.name(context, scope, "innerHTML"), "mailto:dev@hq.logistics.example<br>"), context, scope, "innerHTML");
        // Width and height of "auto" let the view size to its content; html takes the innerHTML
        // string as finished by the appends above.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "webView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI", context, scope), "createWebView", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {"top", "height", "width", "borderRadius", "html"}, new Object[] {webViewTop, "auto", "auto", spacing, ScriptRuntime.name(context, scope, "innerHTML")}, new int[] {0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "webView");
        // The script's result is whatever win.add returns for the web view.
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "win"), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "webView"), context, scope);
    }

    // Click handler: stores a document list holding one empty entry under "DocList"
    private static Object onClearClick  (settings script, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Names resolve in the scope the handler was created in; the scope passed to this call is
        // ignored.
        Scriptable parent = script.getParentScope();
        Scriptable doclist = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, parent);
        // The list gets one entry whose title and type are both empty strings rather than staying
        // empty.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(doclist, "push", context, parent), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {"title", "type"}, new Object[] {"", ""}, new int[] {0, 0}, context, parent), context, parent);
        // setList replaces the stored "DocList" value with this one-entry array.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parent, "Titanium"), "App", context, parent), "Properties", context, parent), "setList", context, parent), ScriptRuntime.lastStoredScriptable(context), "DocList", doclist, context, parent);
        // Returns undefined to JavaScript as the listener's result.
        return Undefined.instance;
    }

    /**
     * 0 selects the top-level script and 1 the click handler; every switch below keys on it.
     */
    private  int id;

    /**
     * Used for the top-level script; it skips initScriptFunction, so the scope comes from the call
     * or exec that runs it.
     */
    public settings()
    {
        id = 0;
    }

    /**
     * Creates a function instance with the given id and binds it to scope as its parent.
     */
    public settings(Scriptable scope, Context cx, int id)
    {
        this.id = id;
        init(cx, scope);
    }

    private final void init(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    public static void main(String[] args)
    {
        // Starts the screen as a standalone script through TiScriptRunner, with id 0.
        TiScriptRunner.main(new settings(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Without an active top-level call, doTopCall sets one up and calls back into this method,
        // which then takes the else branch.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        } else {
            // Only id 1 has its own body; any other id, including 0, runs the main script.
            switch (id) {
                case 1: return onClearClick(this, cx, scope, thisObj, args);
            }
            return runScript(this, cx, scope, thisObj, args);
        }
    }


    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script with scope as its this-object and a null argument array.
        return call(cx, scope, scope, null);
    }


    @Override
    public String getFunctionName()
    {
        switch (id) {
        }
        // Both roles report an empty function name.
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        switch (id) {
        }
        return Context.VERSION_DEFAULT;
    }

    @Override
    public int getParamAndVarCount()
    {
        switch (id) {
            // The handler declares only doclist; the main script declares five names, indexed 0 to
            // 4 in getParamOrVarName.
            case 1: return 1;
        }
        return 5;
    }

    @Override
    public int getParamCount()
    {
        switch (id) {
        }
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int i)
    {
        switch (id) {
            case 1:
            switch (i) {
            }
            break;
        }
        // No declared name is constant in either role.
        return false;
    }

    @Override
    public String getParamOrVarName(int i)
    {
        switch (id) {
            // The handler maps every index to doclist, matching its count of one.
            case 1: return "doclist";
        }
        switch (i) {
            case 1: return "bClear";
            case 2: return "visible";
            case 3: return "innerHTML";
            case 4: return "webView";
        }
        // Index 0, and any index outside 1 to 4, resolves to win.
        return "win";
    }


}
