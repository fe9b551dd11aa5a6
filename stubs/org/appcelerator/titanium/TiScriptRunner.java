// Stand-in for Titanium Mobile's script runner: each compiled script's main hands itself here,
// and it runs in the top-level scope that the runtime has made ready for it.
package org.appcelerator.titanium;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;

import java.lang.reflect.InvocationTargetException;

public final class TiScriptRunner
{
	private static Scriptable nextScope;

	private TiScriptRunner() {
	}

	public static void main(Script script, String[] args) {
		Context cx = Context.enter();
		try {
			script.exec(cx, nextScope);
		} finally {
			Context.exit();
		}
	}

	/** Runs the script X.js, the class packageName.js.X, in scope through the class's own main. */
	static void run(String packageName, String url, Scriptable scope) {
		Scriptable saved = nextScope;
		nextScope = scope;
		try {
			Class.forName(scriptClass(packageName, url)).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no script " + url, e);
		} finally {
			nextScope = saved;
		}
	}

	static String scriptClass(String packageName, String url) {
		return packageName + ".js." + url.replaceFirst("\\.js$", "");
	}
}
