// Stand-in for Titanium Mobile's modules: each is the object that scripts reach as Titanium.<Name>,
// bound to the TiContext of the root activity that booted it.
package org.appcelerator.titanium;

import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

public class TiModule extends TiProxy
{
	private final TiContext tiContext;

	public TiModule(TiContext tiContext) {
		super(tiContext.getScope(), "Module", null);
		this.tiContext = tiContext;
	}

	public TiContext getTiContext() {
		return tiContext;
	}

	/** A plain object of named constants, such as Titanium.UI.iPhone.SystemButton. */
	protected Scriptable constants(Object... namesAndValues) {
		NativeObject constants = new NativeObject();
		ScriptRuntime.setObjectProtoAndParent(constants, getParentScope());
		for (int i = 0; i < namesAndValues.length; i += 2) {
			constants.put((String) namesAndValues[i], constants, namesAndValues[i + 1]);
		}
		return constants;
	}

	/** The name scripts use: the class name without "Module" (UIModule is Titanium.UI). */
	public String getName() {
		return getClass().getSimpleName().replaceFirst("Module$", "");
	}
}
