// Stand-in for Titanium Mobile's UIModule: the object that scripts reach as Titanium.UI.
package ti.modules.titanium.ui;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class UIModule extends TiModule
{
	public UIModule(TiContext tiContext) {
		super(tiContext);
	}
}
