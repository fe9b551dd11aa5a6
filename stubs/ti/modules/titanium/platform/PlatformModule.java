// Stand-in for Titanium Mobile's PlatformModule (Titanium.Platform): the platform's name, and
// openURL, which hands the URL to Android.
package ti.modules.titanium.platform;

import android.content.Intent;
import android.net.Uri;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Undefined;

public class PlatformModule extends TiModule
{
	public PlatformModule(TiContext tiContext) {
		super(tiContext);
		put("name", this, "android");
		method("openURL", (cx, s, a) -> {
			tiContext.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ScriptRuntime.toString(a[0]))));
			return Undefined.instance;
		});
	}
}
