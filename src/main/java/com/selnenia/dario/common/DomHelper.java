package com.selnenia.dario.common;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Small lookups on a parsed DOM document.
 */
public class DomHelper {

	/**
	 * @return the first node of the list with the given name, or null
	 */
	public Node getNode(String tagName, NodeList nodes) {
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeName().equalsIgnoreCase(tagName)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * @return the value of the node's attribute, or null when the node has no such attribute
	 */
	public String getNodeAttr(String attrName, Node node) {
		Node attr = node.getAttributes() == null ? null : node.getAttributes().getNamedItem(attrName);
		return attr == null ? null : attr.getNodeValue();
	}
}
