// Stand-in for Titanium Mobile's MapModule (Titanium.Map): a map is a renderer, so its view is a
// plain proxy that keeps its region and annotations and fires its events; nothing draws.
package ti.modules.titanium.map;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiFunction;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;

public class MapModule extends TiModule
{
	public MapModule(TiContext tiContext) {
		super(tiContext);
		put("STANDARD_TYPE", this, 1);
		put("ANNOTATION_RED", this, 1);
		put("ANNOTATION_GREEN", this, 2);
		put("ANNOTATION_PURPLE", this, 3);
		method("createView", (cx, s, a) -> new TiProxy(s, "MapView", TiFunction.arg(a, 0)));
		method("createAnnotation", (cx, s, a) -> new TiProxy(s, "Annotation", TiFunction.arg(a, 0)));
	}
}
