import org.zalbelio.labs.clazz.FooBar;

/**
 * Creates the FooBar class named on the command line and prints what execute() returns.
 */
public class ClazzExample {

	public static void main(String[] args) throws Exception {
		// args[0] must name a FooBar type with an accessible no-argument constructor.
		FooBar fooBar = (FooBar) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		System.out.println(fooBar.execute());
	}
}
