// Stand-in for Titanium Mobile's APIModule (Titanium.API): messages to the Android log.
package ti.modules.titanium.api;

import android.util.Log;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiFunction;
import org.appcelerator.titanium.TiModule;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Undefined;

public class APIModule extends TiModule
{
	private static final String TAG = "TiAPI";

	public APIModule(TiContext tiContext) {
		super(tiContext);
		// Only info here; Titanium also offers debug, warn and error.
		method("info", (cx, s, a) -> {
			Log.i(TAG, ScriptRuntime.toString(TiFunction.arg(a, 0)));
			return Undefined.instance;
		});
	}
}
