/*
 * Per-write context for view model writers: a mutable attribute map is consulted first on lookup,
 * and optional view parameters answer keys the map lacks.
 */
package com.zoho.yali.core.view.model;

import com.zoho.yali.core.state.Parameters;

import java.util.HashMap;
import java.util.Map;

public class VMWriterContext {

	// View level attributes 
	private Map<String, Object> attributes = new HashMap<String, Object>();
	private final Parameters viewParameters;
	
	public VMWriterContext() {
		this(null);
	}
	
	public VMWriterContext(Parameters viewParameters) {
	
		this.viewParameters = viewParameters;
	}

	public static VMWriterContext newInstance() {

		// The field initializer already supplies a map, so this swaps in another fresh empty map.
		return new VMWriterContext().setAttributes(new HashMap<String, Object>());
	}
	
	public static VMWriterContext newInstance(Parameters viewParameters) {

		return new VMWriterContext(viewParameters).setAttributes(new HashMap<String, Object>());
	}

	public Map<String, Object> getAttributes() {

		return attributes;
	}

	public VMWriterContext setAttributes(Map<String, Object> attributes) {

		this.attributes = attributes;
		return this;
	}
	
	public VMWriterContext addToAttributes(String key, Object val) {

		this.attributes.put(key, val);
		return this;
	}
	
	public Object get(String key) {
	
		// Using containsKey means a key stored with a null value hides any view parameter of the
		// same name.
		if (attributes.containsKey(key)) {
			return attributes.get(key);
		}
		
		if (viewParameters != null) {
			return viewParameters.getAsObject(key);
		}
		return null;
	}

}
