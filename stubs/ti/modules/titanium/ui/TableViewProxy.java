// Stand-in for Titanium Mobile's table view proxy: its rows are the data given at creation, and a
// tap on a row fires click with the row's index and the row itself.
package ti.modules.titanium.ui;

import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Scriptable;

import java.util.Map;

public class TableViewProxy extends TiProxy
{
	TableViewProxy(Scriptable scope, Object options) {
		super(scope, "TableView", options);
	}

	/** The row at index of data: a row proxy or a plain object. */
	public Object getRow(int index) {
		return getProperty((Scriptable) prop("data"), index);
	}

	/** Taps the row at index, as a user does. */
	public void tap(int index) {
		Object row = getRow(index);
		fireEvent("click", Map.of("index", index, "row", row, "rowData", row));
	}
}
