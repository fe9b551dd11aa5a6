// Stand-in for Titanium Mobile's proxies: a JavaScript object that keeps every property given at
// creation or set later, its child views, and its event listeners.
package org.appcelerator.titanium;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TiProxy extends ScriptableObject
{
	private final String type;
	private final List<Object> children = new ArrayList<>();
	private final Map<String, List<Function>> listeners = new LinkedHashMap<>();

	public TiProxy(Scriptable scope, String type, Object options) {
		this.type = type;
		setParentScope(getTopLevelScope(scope));
		setPrototype(getObjectPrototype(scope));
		if (options instanceof Scriptable) {
			Scriptable from = (Scriptable) options;
			for (Object id : from.getIds()) {
				if (id instanceof String) {
					put((String) id, this, from.get((String) id, from));
				}
			}
		}
		method("addEventListener", (cx, s, a) -> {
			if (TiFunction.arg(a, 1) instanceof Function) {
				listeners.computeIfAbsent(ScriptRuntime.toString(a[0]), k -> new ArrayList<>()).add((Function) a[1]);
			}
			return Undefined.instance;
		});
		method("removeEventListener", (cx, s, a) -> {
			List<Function> list = listeners.get(ScriptRuntime.toString(TiFunction.arg(a, 0)));
			if (list != null) {
				list.remove(TiFunction.arg(a, 1));
			}
			return Undefined.instance;
		});
		method("add", (cx, s, a) -> {
			children.add(TiFunction.arg(a, 0));
			return Undefined.instance;
		});
		method("remove", (cx, s, a) -> {
			children.remove(TiFunction.arg(a, 0));
			return Undefined.instance;
		});
	}

	@Override
	public String getClassName() {
		return type;
	}

	/** Defines a method that scripts call on this proxy. */
	public void method(String name, TiFunction.Body body) {
		defineProperty(name, new TiFunction(getParentScope(), name, body), DONTENUM);
	}

	/** A property as scripts see it, or null where it is not set. */
	public Object prop(String name) {
		Object value = getProperty(this, name);
		return value == NOT_FOUND ? null : value;
	}

	public List<Object> getChildren() {
		return children;
	}

	/** Calls every listener of the event, with an event object holding type, source and data. */
	public void fireEvent(String name, Map<String, ?> data) {
		List<Function> list = listeners.get(name);
		if (list != null) {
			for (Function listener : new ArrayList<>(list)) {
				Map<String, Object> event = new LinkedHashMap<>();
				event.put("type", name);
				event.put("source", this);
				if (data != null) {
					event.putAll(data);
				}
				call(listener, this, event);
			}
		}
	}

	/**
	 * Calls a script function from Java with the event object, built in the function's own scope,
	 * as its one argument; with no event, it gets none.
	 */
	public static Object call(Function fn, Scriptable thisObj, Map<String, ?> event) {
		Context cx = Context.enter();
		try {
			Scriptable scope = getTopLevelScope(fn);
			if (event == null) {
				return fn.call(cx, scope, thisObj, ScriptRuntime.emptyArgs);
			}
			Scriptable e = cx.newObject(scope);
			for (Map.Entry<String, ?> entry : event.entrySet()) {
				e.put(entry.getKey(), e, entry.getValue());
			}
			return fn.call(cx, scope, thisObj, new Object[] {e});
		} finally {
			Context.exit();
		}
	}
}
