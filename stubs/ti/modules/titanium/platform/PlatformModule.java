// Stand-in for Titanium Mobile's PlatformModule: the object that scripts reach as Titanium.Platform.
package ti.modules.titanium.platform;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class PlatformModule extends TiModule
{
	public PlatformModule(TiContext tiContext) {
		super(tiContext);
	}
}
