/*
 * Reader that removes a standalone="yes" attribute and an mx2.dtd DOCTYPE line from the start of
 * the wrapped stream. It reads up to 100 characters once, deletes the first occurrence of each
 * text there, and pushes the rest back for later reads; text past that first read is never
 * checked.
 */
package norrirex.shoppinglist;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

public class MX2BugFixingReader extends PushbackReader {

	static public String standaloneDeclaration = "standalone=\"yes\"";
	static public String doctypeDeclaration = "<!DOCTYPE mx2 SYSTEM \"mx2.dtd\">";
	
	public MX2BugFixingReader(Reader r) throws IOException	{
		
		super(r,100);
		char[] chars = new char[100];
		// At end of stream read returns -1, which Math.max turns into an empty buffer.
		StringBuffer sb = new StringBuffer(String.copyValueOf(chars,0,Math.max(0,read(chars,0,100))));
		
		// Strip the standalone="yes" declaration from the XML header
		int pos = sb.toString().indexOf(standaloneDeclaration);
		if (pos > -1)
			sb = new StringBuffer(sb.toString().substring(0,pos) + sb.toString().substring(pos+standaloneDeclaration.length()));
		
		// Strip the mx2.dtd DOCTYPE declaration
		pos = sb.toString().indexOf(doctypeDeclaration);
		if (pos > -1)
			sb = new StringBuffer(sb.toString().substring(0,pos) + sb.toString().substring(pos+doctypeDeclaration.length()));
		
		// Removal only shortens the text, so it always fits the 100-character pushback buffer.
		unread(sb.toString().toCharArray());			
	}

}
