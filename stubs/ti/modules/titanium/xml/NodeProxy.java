// Stand-in for Titanium Mobile's DOM proxies: a node (document, element or text) and a node list,
// with the members that scripts read: documentElement, getElementsByTagName, text, nodeValue,
// evaluate, length and item.
package ti.modules.titanium.xml;

import org.appcelerator.titanium.TiFunction;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

public class NodeProxy extends ScriptableObject
{
	private final Node node;
	private final NodeList list;

	private NodeProxy(Scriptable scope, Node node, NodeList list) {
		this.node = node;
		this.list = list;
		setParentScope(getTopLevelScope(scope));
		setPrototype(getObjectPrototype(scope));
	}

	/** Parses xml; a document that does not parse is a failure that scripts can catch. */
	public static NodeProxy parse(Scriptable scope, String xml) {
		try {
			return new NodeProxy(scope, DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))), null);
		} catch (Exception e) {
			throw new IllegalArgumentException("not XML: " + e.getMessage(), e);
		}
	}

	@Override
	public String getClassName() {
		return list != null ? "NodeList" : node instanceof Document ? "Document" : "Node";
	}

	@Override
	public Object get(String name, Scriptable start) {
		Scriptable scope = getParentScope();
		if (list != null) {
			switch (name) {
				case "length": return list.getLength();
				case "item": return new TiFunction(scope, name, (cx, s, a) -> {
					int index = ScriptRuntime.toInt32(TiFunction.arg(a, 0));
					return index >= 0 && index < list.getLength() ? new NodeProxy(scope, list.item(index), null) : null;
				});
			}
			return super.get(name, start);
		}
		switch (name) {
			case "documentElement": return new NodeProxy(scope, ((Document) node).getDocumentElement(), null);
			case "text": return node.getTextContent();
			case "nodeValue": return node.getNodeValue();
			case "getElementsByTagName": return new TiFunction(scope, name, (cx, s, a) -> new NodeProxy(scope, null,
					node instanceof Document ? ((Document) node).getElementsByTagName(ScriptRuntime.toString(a[0]))
							: ((org.w3c.dom.Element) node).getElementsByTagName(ScriptRuntime.toString(a[0]))));
			case "evaluate": return new TiFunction(scope, name, (cx, s, a) -> {
				try {
					return new NodeProxy(scope, null, (NodeList) XPathFactory.newInstance().newXPath()
							.evaluate(ScriptRuntime.toString(a[0]), node, XPathConstants.NODESET));
				} catch (javax.xml.xpath.XPathExpressionException e) {
					throw new IllegalArgumentException(e.getMessage(), e);
				}
			});
		}
		return super.get(name, start);
	}
}
