/*
 * Builds a Titanium "Countries" table from the office list on the current window and opens a
 * cities window when a country is tapped. One class serves as the top-level script and both event
 * handlers; the functionId field picks which body call() runs. The script body reads win.officearr
 * and win.region, fills the table, and registers a click and a close listener. Those listeners are
 * further instances whose parent scope is the script's scope, so they read and write the same
 * script-level names (countries, regionidx, tableview, data). The click handler passes a filtered
 * office array and the region to the next window under the same property names this script reads.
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

public class and_countries extends NativeFunction implements Script
{
	/**
	 * Set on each listener to the script instance that created it.
	 */
	private and_countries directCallParent;
	/**
	 * 0 for the top-level script, 1 for the click handler, 2 for the close handler; fixed at
	 * construction and read by call() and every metadata getter.
	 */
	private int functionId;

	// Top-level script: builds the country table from the current window's office array.
	private static Object runScript(and_countries self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Declares the names that getParamOrVarName lists for this script in the scope before any
		// statement runs, so the later bind/setName pairs find existing variables; false marks
		// this as a script rather than an eval.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);

		// Ti.include("common.js") runs before anything else here. lastStoredScriptable must be
		// read right after getPropFunctionAndThis, because it returns the receiver that call
		// stored.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"Ti"),"include",cx,scope),ScriptRuntime.lastStoredScriptable(cx),"common.js",cx,scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"win"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentWindow",cx,scope),cx,scope,"win");
		// The opening window is expected to carry officearr and region; onTableClick sets exactly
		// these properties on the cities window it creates.
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"countries"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"win"),"officearr",cx,scope),cx,scope,"countries");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"regionidx"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"win"),"region",cx,scope),cx,scope,"regionidx");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"country_title"),null,cx,scope,"country_title");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"country_title_prev"),null,cx,scope,"country_title_prev");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"country_idx"),null,cx,scope,"country_idx");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"data"),OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,scope),cx,scope,"data");
		
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"row"),null,cx,scope,"row");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"i"),OptRuntime.zeroObj,cx,scope,"i");
		
		// One row per country; consecutive entries with the same title are added only once
		while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx,scope,"i"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"countries"),"length",cx,scope))) {
			ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"country_title"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,scope,"countries"),ScriptRuntime.name(cx,scope,"i"),cx,scope),"country_title",cx,scope),cx,scope,"country_title");
			ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"country_idx"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,scope,"countries"),ScriptRuntime.name(cx,scope,"i"),cx,scope),"country_idx",cx,scope),cx,scope,"country_idx");
			// A row is created on every pass, even when it is not pushed. Its test value
			// "and_cities.js" both gates the click handler and becomes the next window's url.
			ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"row"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createTableViewRow",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] {"title", "country_idx", "hasChild", "className", "test", "color"},new Object[] {ScriptRuntime.name(cx,scope,"country_title"),ScriptRuntime.name(cx,scope,"country_idx"),Boolean.TRUE,"tmp","and_cities.js","#000"},new int[] {0, 0, 0, 0, 0, 0},cx,scope),cx,scope),cx,scope,"row");
			// Loose equality against the previous title drops only adjacent repeats. For example,
			// titles A, A, B, A give rows A, B, A. The offices must be grouped by country to get
			// one row per country.
			if (!ScriptRuntime.eq(ScriptRuntime.name(cx,scope,"country_title_prev"),ScriptRuntime.name(cx,scope,"country_title"))) {
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"data"),"push",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,scope,"row"),cx,scope);
			}
			ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"country_title_prev"),ScriptRuntime.name(cx,scope,"country_title"),cx,scope,"country_title_prev");
			// Clearing row and updating the previous title happen whether or not the row was
			// pushed.
			ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"row"),null,cx,scope,"row");
			ScriptRuntime.nameIncrDecr(scope,"i",cx,2);
		}
		
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"f"),null,cx,scope,"f");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"xmlString"),null,cx,scope,"xmlString");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"xmlObject"),null,cx,scope,"xmlObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"nodeObject"),null,cx,scope,"nodeObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"nodeObjectCountries"),null,cx,scope,"nodeObjectCountries");
		// The table takes the data array as it stands after the loop, under the header
		// "Countries".
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"tableview"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createTableView",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] {"data", "headerTitle"},new Object[] {ScriptRuntime.name(cx,scope,"data"),"Countries"},new int[] {0, 0},cx,scope),cx,scope),cx,scope,"tableview");
		
		// tableview.addEventListener("click", function 1)
		Callable clickTarget = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"tableview"),"addEventListener",cx,scope);
		Scriptable clickThis = ScriptRuntime.lastStoredScriptable(cx);
		// Id 1 selects the click body in call(). The new function captures scope as its parent
		// scope, which the handler restores on entry.
		and_countries clickListener = new and_countries(scope,cx,1);
		clickListener.directCallParent = self;
		// Calls tableview.addEventListener("click", clickListener) with the receiver saved on the
		// line above.
		OptRuntime.call2(clickTarget,clickThis,"click",clickListener,cx,scope);
		// win.addEventListener("close", function 2)
		Callable closeTarget = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"win"),"addEventListener",cx,scope);
		Scriptable closeThis = ScriptRuntime.lastStoredScriptable(cx);
		// Id 2 selects the close body and is initialised through initClose.
		and_countries closeListener = new and_countries(scope,cx,2);
		closeListener.directCallParent = self;
		OptRuntime.call2(closeTarget,closeThis,"close",closeListener,cx,scope);
		// The value returned by win.add(tableview) is the result of the whole script.
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"win"),"add",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,scope,"tableview"),cx,scope);
	}

	// Click handler: opens the cities window with the offices of the selected country.
	private static Object onTableClick(and_countries self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// The incoming scope is replaced with the scope given at construction, so names such as
		// countries, regionidx and tableview resolve to the script's variables.
		scope = self.getParentScope();
		// padArguments fills missing arguments with undefined, so reading index 0 is valid even
		// when no event object is passed.
		Object e = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Only rows with a truthy test property continue. The NoWarn lookup returns undefined for
		// a missing property without a warning. Every row built by the script has test set.
		if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(e,"rowData",cx,scope),"test",cx))) {
			Scriptable officearr2 = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,scope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"c"),OptRuntime.zeroObj,cx,scope,"c");
			// Scans all offices and logs each comparison. Every office whose country_idx loosely
			// equals the tapped row's country_idx is copied into officearr2, so all offices of
			// that country are collected, not only the adjacent ones.
			while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx,scope,"c"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"countries"),"length",cx,scope))) {
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"API",cx,scope),"info",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.add(ScriptRuntime.add((Object)ScriptRuntime.add(">>>>>>>>>>>>>> idx>>>>>>>>>>>",ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,scope,"countries"),ScriptRuntime.name(cx,scope,"c"),cx,scope),"country_idx",cx,scope))," "),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,scope),"country_idx",cx,scope),cx),cx,scope);
				if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,scope,"countries"),ScriptRuntime.name(cx,scope,"c"),cx,scope),"country_idx",cx,scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,scope),"country_idx",cx,scope))) {
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(officearr2,"push",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,scope,"countries"),ScriptRuntime.name(cx,scope,"c"),cx,scope),cx,scope);
				}
				ScriptRuntime.nameIncrDecr(scope,"c",cx,2);
			}
			// The cities window's url comes from rowData.test and its title from the row title.
			// country is the tapped row's position (e.index), not its country_idx. region and
			// officearr carry the data that the next script reads from its current window.
			Object citiesWindow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"createWindow",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] {"url", "title", "country", "region", "officearr", "backgroundColor"},new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,scope),"test",cx,scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,scope),"title",cx,scope),ScriptRuntime.getObjectProp(e,"index",cx,scope),ScriptRuntime.name(cx,scope,"regionidx"),officearr2,"#fff"},new int[] {0, 0, 0, 0, 0, 0},cx,scope),cx,scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(citiesWindow,"remove",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,scope,"tableview"),cx,scope);
			// Setting data to null changes only the script variable; the table already holds its
			// rows.
			ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"data"),null,cx,scope,"data");
			// Opens the new window in the current tab with animation, so it is pushed onto that
			// tab's stack.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"UI",cx,scope),"currentTab",cx,scope),"open",cx,scope),ScriptRuntime.lastStoredScriptable(cx),citiesWindow,ScriptRuntime.newObjectLiteral(new Object[] {"animated"},new Object[] {Boolean.TRUE},new int[] {0},cx,scope),cx,scope);
		}
		return Undefined.instance;
	}

	// Close handler: detaches the listener and releases the table.
	private static Object onClose(and_countries self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		scope = self.getParentScope();
		// Uses the construction scope, like the click handler, for Ti, win and tableview.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Titanium"),"API",cx,scope),"info",cx,scope),ScriptRuntime.lastStoredScriptable(cx),"Closed event",cx,scope);
		// Passes thisObj, the object the close event was dispatched with, as the listener to
		// remove from Ti.App.
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,scope,"Ti"),"App",cx,scope),"removeEventListener",cx,scope),ScriptRuntime.lastStoredScriptable(cx),"click",thisObj,cx,scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,scope,"win"),"remove",cx,scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,scope,"tableview"),cx,scope);
		// After the table is removed from the window, data is set to null.
		ScriptRuntime.setName(ScriptRuntime.bind(cx,scope,"data"),null,cx,scope,"data");
		return Undefined.instance;
	}

   /**
    * Builds the top-level script instance (id 0). It does not call initScriptFunction; main and
    * exec use this constructor.
    */
   public and_countries()
   {
      functionId = 0;
   }

   /**
    * Builds a nested function; id selects which body call() will run.
    */
   public and_countries(Scriptable scope, Context cx, int id)
   {
      functionId = id;
      // Id 2 takes initClose and every other id takes initTableClick. Both run the same
      // initScriptFunction.
      switch(id) {
      default:
         initTableClick(cx, scope);
         break;      
      case 2:
         initClose(cx, scope);
         break;      
      }
   }

   /**
    * initScriptFunction records scope as this function's parent scope, which the click body reads
    * back with getParamOrVarName-free getParentScope.
    */
   private final void initTableClick(Context cx, Scriptable scope)
   {
		initScriptFunction(cx, scope);
   }

   /**
    * Same set-up as initTableClick; the close body also reads its scope back through
    * getParentScope.
    */
   private final void initClose(Context cx, Scriptable scope)
   {
		initScriptFunction(cx, scope);
   }

   /**
    * Main entry point; runs the script through TiScriptRunner.
    * @param args The arguments supplied at the command line.
    */
   public static void main(String args[])
   {
      // Runs a fresh id-0 instance, so the top-level script body is executed.
      TiScriptRunner.main(new and_countries(), args);
   }

   /**
    * Execute the script by calling {@link #call(Context,Scriptable,Scriptable,Object[])}.
    * @param cx The Context associated with this thread.
    * @param scope A Scope for this thread.
    * @return The result of execution.
    */
   @Override
   public final Object exec(Context cx, Scriptable scope)
   {
      // Uses the scope as this and passes null args; runScript never reads args.
      return call(cx, scope, scope, null);
   }

   /**
    * Call the script or one of its functions, selected by the function id.
    * @param cx The Context associated with the current thread.
    * @param scope The scope to use to resolve properties.
    * @param thisObj JavaScript <code>this</code> object.
    * @return The result of execution.
    */
   @Override
   public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
   {
      // Rhino needs an active top-level call. Without one, doTopCall sets it up and calls back
      // into this method, which then reaches the switch.
      if (!ScriptRuntime.hasTopCall(cx)) {
         return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
      }
      switch(functionId) {
      // Id 0 and any id other than 1 or 2 run the script body.
      default:
         return runScript(this, cx, scope, thisObj, args);
      case 1:
         return onTableClick(this, cx, scope, thisObj, args);
      case 2:
         return onClose(this, cx, scope, thisObj, args);
      }
   }

   @Override
   public String getFunctionName()
   {
      // Every id reports an empty name, including both handlers.
      switch(functionId) {
      default:
         return "";
      }
   }

   @Override
   public int getParamCount()
   {
      // Only the click handler declares a parameter (e); the script and the close handler take
      // none.
      switch(functionId) {
      default:
         return 0;
      case 0:
      case 2:
         return 0;
      case 1:
         return 1;
      }
   }

   @Override
   public int getParamAndVarCount()
   {
      // These counts match the name tables below: 9 names for the script, 3 for the click handler
      // (e, officearr2, win) and none for the close handler.
      switch(functionId) {
      default:
         return 9;
      case 0:
         return 9;
      case 2:
         return 0;
      case 1:
         return 3;
      }
   }

   @Override
   public String getParamOrVarName(int index)
   {
      // Index 0 and any out-of-range index fall to the inner default, so they return "win" for the
      // script and "e" for the click handler.
      switch(functionId) {
      default:
         switch(index) {
         default:
            return "win";
         case 1:
            return "countries";
         case 2:
            return "regionidx";
         case 3:
            return "country_title";
         case 4:
            return "country_title_prev";
         case 5:
            return "country_idx";
         case 6:
            return "data";
         case 7:
            return "row";
         case 8:
            return "tableview";
         }
      case 0:
         switch(index) {
         default:
            return "win";
         case 1:
            return "countries";
         case 2:
            return "regionidx";
         case 3:
            return "country_title";
         case 4:
            return "country_title_prev";
         case 5:
            return "country_idx";
         case 6:
            return "data";
         case 7:
            return "row";
         case 8:
            return "tableview";
         }
      case 1:
         switch(index) {
         default:
            return "e";
         case 1:
            return "officearr2";
         case 2:
            return "win";
         }
      case 2:
         return null;
      }
   }

   @Override
   public boolean getParamOrVarConst(int index)
   {
      // No variable is const for any id, so every path returns false.
      switch(functionId) {
      default:
         switch(index) {
         }
         break;
      case 0:
         break;
      case 2:
         break;
      case 1:
         switch(index) {
         }
         break;
      }
      return false;
   }

   @Override
   public int getLanguageVersion()
   {
      // Every id reports Context.VERSION_DEFAULT.
      switch(functionId) {
      }
      return Context.VERSION_DEFAULT;
      }

}
