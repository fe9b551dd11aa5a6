// Stand-in for Titanium Mobile's JSONModule: the object that scripts reach as Titanium.JSON.
package ti.modules.titanium.json;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class JSONModule extends TiModule
{
	public JSONModule(TiContext tiContext) {
		// No parse or stringify is defined here, unlike Titanium.JSON, which has both.
		super(tiContext);
	}
}
