The root definition writes one Java file per namespace.
«DEFINE Root FOR Namespace»
«FILE Name ".java"-»
package example;

/** Owns «FOREACH OwnedElement AS e USING SEPARATOR ", "»«e.Name»«ENDFOREACH». */
public class «Name» {
«FOREACH OwnedElement AS e USING-»
	public Object «e.Name»;
«ENDFOREACH-»
	«PROTECT CSTART "// " CEND "" ID Name»
	// hand-written code goes here
«ENDPROTECT»
}
«ENDFILE»
«ENDDEFINE»
