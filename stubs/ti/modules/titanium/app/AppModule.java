// Stand-in for Titanium Mobile's AppModule: the object that scripts reach as Titanium.App.
package ti.modules.titanium.app;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AppModule extends TiModule
{
	public AppModule(TiContext tiContext) {
		super(tiContext);
	}
}
