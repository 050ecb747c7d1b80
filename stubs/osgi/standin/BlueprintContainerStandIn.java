/*
 * Stand-in for the OSGi Blueprint container (e.g. Apache Aries) that built CdesMainServlet's beans in the
 * product: here the program's start registers each bean under its id, and the web layer looks them up.
 */
package osgi.standin;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.osgi.service.blueprint.container.BlueprintContainer;
import org.osgi.service.blueprint.container.NoSuchComponentException;
import org.osgi.service.blueprint.reflect.ComponentMetadata;

public class BlueprintContainerStandIn implements BlueprintContainer {

    private final Map<String, Object> components = new LinkedHashMap<String, Object>();

    public void register(String id, Object component) {
        components.put(id, component);
    }

    public Set<String> getComponentIds() {
        return components.keySet();
    }

    public Object getComponentInstance(String id) {
        Object component = components.get(id);
        if (component == null) {
            throw new NoSuchComponentException(id);
        }
        return component;
    }

    public ComponentMetadata getComponentMetadata(String id) {
        throw new UnsupportedOperationException("no component metadata without a Blueprint container");
    }

    public <T extends ComponentMetadata> Collection<T> getMetadata(Class<T> type) {
        throw new UnsupportedOperationException("no component metadata without a Blueprint container");
    }
}
