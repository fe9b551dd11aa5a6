// Stand-in for Titanium Mobile's MapModule: the object that scripts reach as Titanium.Map.
package ti.modules.titanium.map;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class MapModule extends TiModule
{
	public MapModule(TiContext tiContext) {
		super(tiContext);
	}
}
