// Stand-in for Titanium Mobile's FilesystemModule (Titanium.Filesystem): getFile(name) names a file
// in the app's resource folder, the assets' Resources/, and read().text is its whole text.
package ti.modules.titanium.filesystem;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.ScriptRuntime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FilesystemModule extends TiModule
{
	public FilesystemModule(TiContext tiContext) {
		super(tiContext);
		// getFile uses only its first argument here, unlike Titanium, which joins all its
		// arguments into one path.
		method("getFile", (cx, s, a) -> {
			String name = ScriptRuntime.toString(a[0]);
			TiProxy file = new TiProxy(s, "File", null);
			file.method("read", (cx2, s2, a2) -> {
				TiProxy blob = new TiProxy(s2, "Blob", null);
				try (InputStream in = tiContext.getActivity().getAssets().open("Resources/" + name)) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					in.transferTo(bytes);
					blob.put("text", blob, bytes.toString(StandardCharsets.UTF_8.name()));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				return blob;
			});
			return file;
		});
	}
}
