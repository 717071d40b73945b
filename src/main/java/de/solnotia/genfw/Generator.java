package de.solnotia.genfw;

import de.solnotia.genfw.ui.GeneratorUIInterface;

/**
 * The main class for the generator framework.
 */

public class Generator {

	/**
	 * Start up the generator by application main.
	 *
	 * @param arguments	the command-line arguments
	 */
	public static void main(String[] arguments) {
		try
			{
				new Generator().bootstrap(new DefaultPropertyProvider(arguments));
			}
		catch (Throwable t)
			{
				t.printStackTrace();
				// Any failure during startup or the run ends the process with exit status 5 after
				// printing the trace.
				System.exit(5);
			}
	}

	protected void bootstrap(PropertyProviderInterface propertyProvider) throws Exception {
		// The UI class must have an accessible no-argument constructor. It is bootstrapped with
		// the provider before run is called.
		GeneratorUIInterface generatorUI	= (GeneratorUIInterface) propertyProvider.getClassProperty("de.solnotia.genfw.ui.class").newInstance();

		generatorUI.bootstrap(propertyProvider);
		generatorUI.run();
	}

}
