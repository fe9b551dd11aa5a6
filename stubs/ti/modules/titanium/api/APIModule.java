// Stand-in for Titanium Mobile's APIModule: the object that scripts reach as Titanium.API.
package ti.modules.titanium.api;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class APIModule extends TiModule
{
	public APIModule(TiContext tiContext) {
		super(tiContext);
	}
}
