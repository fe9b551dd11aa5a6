// Stand-in for Titanium Mobile's XMLModule: the object that scripts reach as Titanium.XML.
package ti.modules.titanium.xml;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class XMLModule extends TiModule
{
	public XMLModule(TiContext tiContext) {
		super(tiContext);
	}
}
