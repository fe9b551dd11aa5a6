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
	private and_countries directCallParent;
	private Object[] regExps;
	private int functionId;

	// Top-level script: builds the country table from the current window's office array.
	private static Object _c_script_0(and_countries _c_fn, Context cx, Scriptable _c_scope, Scriptable _c_this, Object[] _c_args)
	{
		ScriptRuntime.initScript(_c_fn, _c_this, cx, _c_scope, false);
		Object _c_retval = Undefined.instance;

		// common.js is included into this scope before any other name is read, so its definitions
		// are available below.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,_c_scope,"Ti"),"include",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),"common.js",cx,_c_scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"win"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Titanium"),"UI",cx,_c_scope),"currentWindow",cx,_c_scope),cx,_c_scope,"win");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"countries"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"win"),"officearr",cx,_c_scope),cx,_c_scope,"countries");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"regionidx"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"win"),"region",cx,_c_scope),cx,_c_scope,"regionidx");
		// These start as null so the first comparison at the dedupe check has a known previous
		// title.
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"country_title"),null,cx,_c_scope,"country_title");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"country_title_prev"),null,cx,_c_scope,"country_title_prev");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"country_idx"),null,cx,_c_scope,"country_idx");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"data"),OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,_c_scope),cx,_c_scope,"data");
		
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"row"),null,cx,_c_scope,"row");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"i"),OptRuntime.zeroObj,cx,_c_scope,"i");
		
		// One row per country; consecutive entries with the same title are added only once
		while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx,_c_scope,"i"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"countries"),"length",cx,_c_scope))) {
			ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"country_title"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,_c_scope,"countries"),ScriptRuntime.name(cx,_c_scope,"i"),cx,_c_scope),"country_title",cx,_c_scope),cx,_c_scope,"country_title");
			ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"country_idx"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,_c_scope,"countries"),ScriptRuntime.name(cx,_c_scope,"i"),cx,_c_scope),"country_idx",cx,_c_scope),cx,_c_scope,"country_idx");
			// A row is built on every pass, even when it is not pushed. Its "test" value becomes
			// the next window's url, and the click handler does nothing unless rowData.test is
			// truthy.
			ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"row"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Titanium"),"UI",cx,_c_scope),"createTableViewRow",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] {"title", "country_idx", "hasChild", "className", "test", "color"},new Object[] {ScriptRuntime.name(cx,_c_scope,"country_title"),ScriptRuntime.name(cx,_c_scope,"country_idx"),Boolean.TRUE,"tmp","and_cities.js","#000"},new int[] {0, 0, 0, 0, 0, 0},cx,_c_scope),cx,_c_scope),cx,_c_scope,"row");
			// Loose equality against the previous title only, so duplicates are skipped only when
			// adjacent in officearr; the same title appearing again later gets a second row. On
			// the first pass the previous title is null, so a null or undefined title is skipped
			// there, because null == undefined.
			if (!ScriptRuntime.eq(ScriptRuntime.name(cx,_c_scope,"country_title_prev"),ScriptRuntime.name(cx,_c_scope,"country_title"))) {
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,_c_scope,"data"),"push",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,_c_scope,"row"),cx,_c_scope);
			}
			ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"country_title_prev"),ScriptRuntime.name(cx,_c_scope,"country_title"),cx,_c_scope,"country_title_prev");
			ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"row"),null,cx,_c_scope,"row");
			// Flag 2 makes this a postfix increment, i++.
			ScriptRuntime.nameIncrDecr(_c_scope,"i",cx,2);
		}
		
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"f"),null,cx,_c_scope,"f");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"xmlString"),null,cx,_c_scope,"xmlString");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"xmlObject"),null,cx,_c_scope,"xmlObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"nodeObject"),null,cx,_c_scope,"nodeObject");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"nodeObjectCountries"),null,cx,_c_scope,"nodeObjectCountries");
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"tableview"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Titanium"),"UI",cx,_c_scope),"createTableView",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] {"data", "headerTitle"},new Object[] {ScriptRuntime.name(cx,_c_scope,"data"),"Countries"},new int[] {0, 0},cx,_c_scope),cx,_c_scope),cx,_c_scope,"tableview");
		
		// tableview.addEventListener("click", function 1)
		Callable clickTarget = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,_c_scope,"tableview"),"addEventListener",cx,_c_scope);
		Scriptable clickThis = ScriptRuntime.lastStoredScriptable(cx);
		// Id 1 selects the click body in call(). The new function captures _c_scope as its parent
		// scope, which the handler restores on entry.
		and_countries clickListener = new and_countries(_c_scope,cx,1);
		clickListener.directCallParent = _c_fn;
		OptRuntime.call2(clickTarget,clickThis,"click",clickListener,cx,_c_scope);
		// win.addEventListener("close", function 2)
		Callable closeTarget = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,_c_scope,"win"),"addEventListener",cx,_c_scope);
		Scriptable closeThis = ScriptRuntime.lastStoredScriptable(cx);
		// Id 2 selects the close body and is initialised through initFunction2.
		and_countries closeListener = new and_countries(_c_scope,cx,2);
		closeListener.directCallParent = _c_fn;
		OptRuntime.call2(closeTarget,closeThis,"close",closeListener,cx,_c_scope);
		// The script's result is whatever win.add returns.
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,_c_scope,"win"),"add",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,_c_scope,"tableview"),cx,_c_scope);
	}

	// Click handler: opens the cities window with the offices of the selected country.
	private static Object _c_anonymous_1(and_countries _c_fn, Context cx, Scriptable _c_scope, Scriptable _c_this, Object[] _c_args)
	{
		// The scope is replaced by the one this function was created in, so countries, tableview,
		// win and regionidx resolve to the bindings set by the top-level script.
		_c_scope = _c_fn.getParentScope();
		// padArguments fills a missing argument with undefined instead of indexing past the array.
		// Reading rowData from undefined then throws a TypeError.
		Object e = (_c_args.length < 1 ? ScriptRuntime.padArguments(_c_args, 1) : _c_args)[0];
		Object _c_retval = Undefined.instance;
		if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(e,"rowData",cx,_c_scope),"test",cx))) {
			Scriptable officearr2 = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,_c_scope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"c"),OptRuntime.zeroObj,cx,_c_scope,"c");
			while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx,_c_scope,"c"),ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"countries"),"length",cx,_c_scope))) {
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Titanium"),"API",cx,_c_scope),"info",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.add(ScriptRuntime.add((Object)ScriptRuntime.add(">>>>>>>>>>>>>> idx>>>>>>>>>>>",ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,_c_scope,"countries"),ScriptRuntime.name(cx,_c_scope,"c"),cx,_c_scope),"country_idx",cx,_c_scope))," "),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,_c_scope),"country_idx",cx,_c_scope),cx),cx,_c_scope);
				// Loose equality, so a string "3" matches the number 3. Every office with the
				// selected country_idx is collected, not only the adjacent run that produced the
				// row.
				if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,_c_scope,"countries"),ScriptRuntime.name(cx,_c_scope,"c"),cx,_c_scope),"country_idx",cx,_c_scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,_c_scope),"country_idx",cx,_c_scope))) {
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(officearr2,"push",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.getObjectElem(ScriptRuntime.name(cx,_c_scope,"countries"),ScriptRuntime.name(cx,_c_scope,"c"),cx,_c_scope),cx,_c_scope);
				}
				ScriptRuntime.nameIncrDecr(_c_scope,"c",cx,2);
			}
			// "country" is e.index, the row's position in the deduplicated table, not its
			// country_idx. Titles A, A, B give rows A at index 0 and B at index 1, so clicking B
			// passes 1 whatever country_idx the third entry holds.
			Object win2 = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Titanium"),"UI",cx,_c_scope),"createWindow",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] {"url", "title", "country", "region", "officearr", "backgroundColor"},new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,_c_scope),"test",cx,_c_scope),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e,"rowData",cx,_c_scope),"title",cx,_c_scope),ScriptRuntime.getObjectProp(e,"index",cx,_c_scope),ScriptRuntime.name(cx,_c_scope,"regionidx"),officearr2,"#fff"},new int[] {0, 0, 0, 0, 0, 0},cx,_c_scope),cx,_c_scope);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(win2,"remove",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,_c_scope,"tableview"),cx,_c_scope);
			// This clears the shared `data` name before the new window opens. Any later read of
			// data through this scope sees null.
			ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"data"),null,cx,_c_scope,"data");
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Titanium"),"UI",cx,_c_scope),"currentTab",cx,_c_scope),"open",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),win2,ScriptRuntime.newObjectLiteral(new Object[] {"animated"},new Object[] {Boolean.TRUE},new int[] {0},cx,_c_scope),cx,_c_scope);
		}
		return Undefined.instance;
	}

	// Close handler: detaches the listener and releases the table.
	private static Object _c_anonymous_2(and_countries _c_fn, Context cx, Scriptable _c_scope, Scriptable _c_this, Object[] _c_args)
	{
		_c_scope = _c_fn.getParentScope();
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Titanium"),"API",cx,_c_scope),"info",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),"Closed event",cx,_c_scope);
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,_c_scope,"Ti"),"App",cx,_c_scope),"removeEventListener",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),"click",_c_this,cx,_c_scope);
		// The table is detached from the window and the shared `data` name is cleared when the
		// window closes.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,_c_scope,"win"),"remove",cx,_c_scope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.name(cx,_c_scope,"tableview"),cx,_c_scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx,_c_scope,"data"),null,cx,_c_scope,"data");
		return Undefined.instance;
	}

   public and_countries()
   {
      functionId = 0;
   }

   public and_countries(Scriptable scope, Context cx, int id)
   {
      functionId = id;
      // Id 2 takes initFunction2 and every other id takes initFunction. Both run the same
      // initScriptFunction.
      switch(id) {
      default:
         initFunction(cx, scope);
         break;      
      case 2:
         initFunction2(cx, scope);
         break;      
      }
   }

   private final void initFunction(Context cx, Scriptable scope)
   {
		initScriptFunction(cx, scope);
   }

   private final void initFunction2(Context cx, Scriptable scope)
   {
		initScriptFunction(cx, scope);
   }

   /**
    * Main entry point; runs the script through TiScriptRunner.
    * @param args The arguments supplied at the command line.
    */
   public static void main(String args[])
   {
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
      // scope serves as both scope and `this`, and the argument array is null.
      return call(cx, scope, scope, null);
   }

   /**
    * Call the script or one of its functions, selected by the function id.
    * @param cx The Context associated with the current thread.
    * @param _c_scope The scope to use to resolve properties.
    * @param _c_this JavaScript <code>this</code> object.
    * @return The result of execution.
    */
   @Override
   public final Object call(Context cx, Scriptable _c_scope, Scriptable _c_this, Object[] _c_args)
   {
      // Without an active top call, doTopCall sets one up and re-enters this method, so each body
      // always runs inside a top call.
      if (!ScriptRuntime.hasTopCall(cx)) {
         return ScriptRuntime.doTopCall(this, cx, _c_scope, _c_this, _c_args);
      }
      // functionId picks the body: 1 is the click handler, 2 is the close handler, and anything
      // else runs the top-level script.
      switch(functionId) {
      default:
         return _c_script_0(this, cx, _c_scope, _c_this, _c_args);
      case 1:
         return _c_anonymous_1(this, cx, _c_scope, _c_this, _c_args);
      case 2:
         return _c_anonymous_2(this, cx, _c_scope, _c_this, _c_args);
      }
   }

   @Override
   public String getFunctionName()
   {
      switch(functionId) {
      default:
         // Every function here is anonymous, so the name is always empty.
         return "";
      }
   }

   @Override
   public int getParamCount()
   {
      switch(functionId) {
      default:
         return 0;
      case 0:
      case 2:
         return 0;
      case 1:
         // Only the click handler declares a parameter, e.
         return 1;
      }
   }

   @Override
   public int getParamAndVarCount()
   {
      switch(functionId) {
      default:
         // These nine slots match the names listed for the script below.
         return 9;
      case 0:
         return 9;
      case 2:
         // The close handler declares no parameters or variables.
         return 0;
      case 1:
         // The click handler has three slots: e, officearr2 and win.
         return 3;
      }
   }

   @Override
   public String getParamOrVarName(int index)
   {
      switch(functionId) {
      default:
         switch(index) {
         default:
            // Index 0 and any out-of-range index both return "win".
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
            // This slot holds the window that the click handler opens.
            return "win";
         }
      case 2:
         // There are no slots to name for the close handler.
         return null;
      }
   }

   @Override
   public boolean getParamOrVarConst(int index)
   {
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
      // No parameter or variable is declared const for any function id.
      return false;
   }

   @Override
   public int getLanguageVersion()
   {
      switch(functionId) {
      }
      // Every function reports language version 0.
      return 0;
      }

}
