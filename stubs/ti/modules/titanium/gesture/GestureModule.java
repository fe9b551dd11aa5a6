// Stand-in for Titanium Mobile's GestureModule: the object that scripts reach as Titanium.Gesture.
package ti.modules.titanium.gesture;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class GestureModule extends TiModule
{
	public GestureModule(TiContext tiContext) {
		super(tiContext);
	}
}
