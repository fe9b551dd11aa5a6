// Stand-in helper for Titanium Mobile's bound methods: a JavaScript function with a Java body.
// A failure of the stand-in reaches the scripts as a JavaScript error that they can catch.
package org.appcelerator.titanium;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public final class TiFunction extends BaseFunction
{
	public interface Body {
		Object call(Context cx, Scriptable scope, Object[] args);
	}

	private final String name;
	private final Body body;

	public TiFunction(Scriptable scope, String name, Body body) {
		this.name = name;
		this.body = body;
		ScriptRuntime.setFunctionProtoAndParent(this, scope);
	}

	/** The argument at index, undefined where the caller passed fewer. */
	public static Object arg(Object[] args, int index) {
		return index < args.length ? args[index] : Undefined.instance;
	}

	@Override
	public String getFunctionName() {
		return name;
	}

	@Override
	public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		try {
			return body.call(cx, scope, args);
		} catch (RhinoException e) {
			throw e;
		} catch (RuntimeException e) {
			throw Context.reportRuntimeError(name + ": " + e);
		}
	}
}
