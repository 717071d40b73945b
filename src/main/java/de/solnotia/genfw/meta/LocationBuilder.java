/*
 * Builds a readable location path by joining the toString of each added element with "::", in the
 * order they were added.
 */
package de.solnotia.genfw.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationBuilder {
	private List locationElements = new ArrayList();
	
	public LocationBuilder() {
	}
	
	public LocationBuilder(Element el) {
		this.addLocElement(el);
	}
	
	public void addLocElement(Element el) {
		this.locationElements.add(el);
	}
	
	 /**
	  * With no elements it returns a fixed placeholder; two elements give e.g. "<<Package>>
	  * p::<<Class>> C".
	  */
	 public String toString() {
	 	if (this.locationElements.size() == 0) {
	 		return "<<unkown>>";
	 	}
	 	
	 	StringBuffer b = new StringBuffer();
	 	Iterator it = this.locationElements.iterator();
	 	
	 	int count = 0;
	 	while (it.hasNext()) {
	 		Element e = (Element)it.next();
	 		
	 		if (count >= 1) {
	 			b.append("::");
	 		}
	 		
	 		b.append(e.toString());
	 		count++;
	 	}
	 	
	 	return b.toString();
	 }
}
