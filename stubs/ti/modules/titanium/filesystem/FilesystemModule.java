// Stand-in for Titanium Mobile's FilesystemModule: the object that scripts reach as Titanium.Filesystem.
package ti.modules.titanium.filesystem;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class FilesystemModule extends TiModule
{
	public FilesystemModule(TiContext tiContext) {
		super(tiContext);
	}
}
