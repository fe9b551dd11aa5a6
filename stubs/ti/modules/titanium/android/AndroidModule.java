// Stand-in for Titanium Mobile's AndroidModule (Titanium.Android): Android's own resource ids.
// Each script's currentActivity is set in its scope by TiContext.
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AndroidModule extends TiModule
{
	public AndroidModule(TiContext tiContext) {
		super(tiContext);
		// Only two drawables here; Titanium exposes all of android.R.
		put("R", this, constants("drawable", constants(
				"ic_menu_add", android.R.drawable.ic_menu_add,
				"ic_menu_rotate", android.R.drawable.ic_menu_rotate)));
	}
}
