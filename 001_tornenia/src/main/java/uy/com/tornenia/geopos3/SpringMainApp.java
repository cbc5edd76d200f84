/*
 * Command-line entry point that starts a Spring XML context loaded from the file path given as the
 * first argument and keeps it in a static field.
 */
package uy.com.tornenia.geopos3;

import org.apache.log4j.Logger;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class SpringMainApp {

	protected static FileSystemXmlApplicationContext context;

	private static final Logger logger = Logger.getLogger(SpringMainApp.class);

    public static void main(String[] args) throws Exception {

    	// Initialize Spring context
    	context = new FileSystemXmlApplicationContext(args[0]);
    }
}
