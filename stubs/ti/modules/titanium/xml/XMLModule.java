// Stand-in for Titanium Mobile's XMLModule (Titanium.XML): parseString parses with Java's own XML
// parser and gives the document as DOM proxies.
package ti.modules.titanium.xml;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.mozilla.javascript.ScriptRuntime;

public class XMLModule extends TiModule
{
	public XMLModule(TiContext tiContext) {
		super(tiContext);
		method("parseString", (cx, s, a) -> NodeProxy.parse(s, ScriptRuntime.toString(a[0])));
	}
}
