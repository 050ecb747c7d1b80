package at.cdes.tapestry;

import java.net.URL;

/**
 * Combines two ClassLoader into one which tries to load classes. First the cdesClassLoader is tried, if it is unable to load 
 * a class, the cdesImplClassLoader is triggered.
 */
public class TapestryCombinedClassLoader extends ClassLoader {

	private ClassLoader[] delegateClassLoaders;

	/**
	 * Constructor.
	 * 
	 * @param cdesClassLoader the class loader tried first, also used as parent
	 * @param cdesImplClassLoader the class loader tried second
	 */
	public TapestryCombinedClassLoader(ClassLoader cdesClassLoader,
			ClassLoader cdesImplClassLoader) {
		// The first loader is the parent, so the inherited loadClass tries it before findClass is
		// reached.
		super(cdesClassLoader);
		delegateClassLoaders = new ClassLoader[] {cdesClassLoader, cdesImplClassLoader};
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		// Called only after the parent lookup failed, so in practice the second loader decides;
		// the order still matters if findClass is called directly.
		for (ClassLoader c : delegateClassLoaders) {
			Class<?> clazz = null;
			// A miss in one delegate must not stop the search, so the exception is dropped here.
			try { clazz = c.loadClass(name); } catch (ClassNotFoundException e) { }
			if (clazz != null)
				return clazz;
		}
		
		throw new ClassNotFoundException(name);
	}

	@Override
	public URL getResource(String name) {
		// Overridden so resources are also found through the second loader, not only through the
		// parent chain.
		for (ClassLoader c : delegateClassLoaders) {
			URL url = c.getResource(name);
			if (url != null)
				return url;
		}
		
		return null;
	}
}
