// Stand-in for Titanium Mobile's NetworkModule: the object that scripts reach as Titanium.Network.
package ti.modules.titanium.network;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class NetworkModule extends TiModule
{
	public NetworkModule(TiContext tiContext) {
		super(tiContext);
	}
}
