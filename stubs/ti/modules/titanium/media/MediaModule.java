// Stand-in for Titanium Mobile's MediaModule: the object that scripts reach as Titanium.Media.
package ti.modules.titanium.media;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class MediaModule extends TiModule
{
	public MediaModule(TiContext tiContext) {
		super(tiContext);
	}
}
