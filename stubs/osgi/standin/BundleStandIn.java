/*
 * Stand-in for the OSGi bundle that held the web application's resources in the product: getResource(path)
 * serves them from the class path; a bundle's other operations do not exist without an OSGi framework.
 */
package osgi.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.osgi.framework.Bundle;

public final class BundleStandIn {

    private BundleStandIn() {
    }

    public static Bundle create(final ClassLoader loader) {
        return (Bundle) Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getResource")) {
                    String path = (String) args[0];
                    return loader.getResource(path.startsWith("/") ? path.substring(1) : path);
                }
                if (method.getName().equals("toString")) {
                    return "BundleStandIn";
                }
                if (method.getName().equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                if (method.getName().equals("equals")) {
                    return proxy == args[0];
                }
                throw new UnsupportedOperationException(method.getName() + " needs an OSGi framework");
            }
        });
    }
}
