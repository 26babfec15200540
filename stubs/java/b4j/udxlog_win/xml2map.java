// Stand-in for the Xml2Map library class: parses XML into nested maps (element name -> value).
package b4j.udxlog_win;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Parses an XML stream with the JDK DOM parser and turns the root element into nested maps, with
 * lists for repeated children and plain strings for elements that hold only text.
 */
public class xml2map extends B4AClass.ImplB4AClass {
	public xml2map() {
	}

	public void _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xml2map", this);
		ba.loadHtSubs(getClass());
	}

	/**
	 * Map of the root element. An element with only text gives the text; else a Map.MyMap of its
	 * children (a repeated child gives a java.util.List of its values), its attributes under
	 * "Attributes" and its text, if any, under "Text".
	 */
	public Map _parse2(File.InputStreamWrapper in) throws Exception {
		Element root;
		try (InputStream is = in.getObject()) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
		}
		Map m = new Map();
		m.Initialize();
		m.Put(root.getNodeName(), value(root));
		return m;
	}

	@SuppressWarnings("unchecked")
	private static Object value(Element el) {
		Map m = new Map();
		m.Initialize();
		StringBuilder text = new StringBuilder();
		NodeList nodes = el.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(n.getNodeValue());
			else if (n instanceof Element) {
				String name = n.getNodeName();
				Object v = value((Element) n);
				Object old = m.Get(name);
				if (old == null && !m.ContainsKey(name))
					m.Put(name, v);
				else if (old instanceof java.util.List)
					((java.util.List<Object>) old).add(v);
				else
					m.Put(name, new java.util.ArrayList<>(java.util.Arrays.asList(old, v)));
			}
		}
		NamedNodeMap attrs = el.getAttributes();
		String t = text.toString().trim();
		if (m.getSize() == 0 && attrs.getLength() == 0)
			return t;
		if (attrs.getLength() > 0) {
			Map a = new Map();
			a.Initialize();
			for (int i = 0; i < attrs.getLength(); i++)
				a.Put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
			m.Put("Attributes", a.getObject());
		}
		if (t.length() > 0)
			m.Put("Text", t);
		return m.getObject();
	}
}
