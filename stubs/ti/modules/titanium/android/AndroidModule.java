// Stand-in for Titanium Mobile's AndroidModule: the object that scripts reach as Titanium.Android.
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AndroidModule extends TiModule
{
	public AndroidModule(TiContext tiContext) {
		super(tiContext);
	}
}
