/*
 * Keeps every business object in memory, in a map from each object's concrete class to its objects
 * by id, and persists that whole map with Java serialization. open takes a reentrant lock. commit
 * serializes the map, writes it to a temporary file, atomically moves that over the data file and
 * keeps the bytes as the committed snapshot. rollback and evict deserialize that snapshot and copy
 * its field values into the live instances, translating references, so objects held elsewhere stay
 * the ones in the store. save hands out ids from one counter shared by all classes and records the
 * object in a per-session identity set, which isSavedInSession reads and every commit or rollback
 * clears.
 */
package at.cdes.impl.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The store of all business objects: kept in memory, keyed by class and id, written to a data file on
 * commit and put back to the last committed state on rollback. Objects are never replaced: a rollback or
 * an eviction copies the committed values back into the objects that the callers hold. Sessions run one at
 * a time: open() waits until the session of another thread has been committed or rolled back.
 */
public class DataStore {

    /**
     * The data file; commit writes a sibling with ".tmp" appended before moving it into place, and
     * its parent directory is what getDirectory returns.
     */
    private final File file;
    /**
     * Reentrant, so one thread can call open more than once; each commit or rollback releases one
     * hold through unlock.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Keyed by getClass() of each stored object, so lookups by a supertype have to scan all keys.
     * Per-class maps made by save and rollback are TreeMaps, which keeps ids ascending.
     */
    private Map<Class<?>, Map<Integer, Object>> objects = new LinkedHashMap<Class<?>, Map<Integer, Object>>();
    /**
     * The highest id handed out or saved, shared by all classes; rollback resets it to the
     * committed value.
     */
    private int lastId;
    /**
     * The serialized bytes of the last committed state, the baseline for rollback and evict.
     */
    private byte[] committed;
    /** The objects saved in the current session: a service wrote them, so evicting leaves them alone. */
    private final Set<Object> saved = java.util.Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public DataStore(File file) throws IOException {
        this.file = file;
        // An existing file is both loaded and kept as the committed snapshot.
        if (file.isFile()) {
            committed = Files.readAllBytes(file.toPath());
            State state = deserialize(committed);
            objects = state.objects;
            lastId = state.lastId;
        } else {
            // Without a file, the empty state is serialized so rollback has a baseline. The file
            // itself is written only by the first commit.
            committed = serialize();
        }
    }

    /** The directory of the data file, where the files of the store (uploads, archives) live. */
    public File getDirectory() {
        // The absolute path is used first because getParentFile returns null for a bare relative
        // name such as "data.ser".
        return file.getAbsoluteFile().getParentFile();
    }

    public void open() {
        // Blocks while another thread holds a session; the matching commit or rollback releases
        // it.
        lock.lock();
    }

    /** Writes the current state to the data file and ends the session. */
    public void commit() {
        try {
            // The move is done last so a failed write leaves the old data file intact. The
            // committed bytes change only after the move succeeds, so after an IOException
            // rollback still returns to the previous commit.
            byte[] data = serialize();
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), data);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            committed = data;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        } finally {
            // Runs even when writing fails, so the session ends and the lock is released before
            // the IllegalStateException reaches the caller.
            unlock();
        }
    }

    /** Puts every object back to its last committed state and ends the session. */
    public void rollback() {
        try {
            // The snapshot yields fresh copies. Each copy is mapped to the live object with the
            // same class and id, or to itself when that object was deleted during the session,
            // which brings deleted objects back as the snapshot copies.
            State state = deserialize(committed);
            Map<Object, Object> live = new IdentityHashMap<Object, Object>();
            for (Map.Entry<Class<?>, Map<Integer, Object>> byClass : state.objects.entrySet()) {
                for (Map.Entry<Integer, Object> entry : byClass.getValue().entrySet()) {
                    Object current = find(byClass.getKey(), entry.getKey());
                    live.put(entry.getValue(), current != null ? current : entry.getValue());
                }
            }
            // Every live object is overwritten with its copy's fields, with references translated
            // to live objects. When key and value are the same copy, this only repoints its
            // references.
            for (Map.Entry<Object, Object> entry : live.entrySet()) {
                copyFields(entry.getKey(), entry.getValue(), live);
            }
            // The class map is rebuilt from the snapshot's keys, so objects created during the
            // session drop out of the store.
            Map<Class<?>, Map<Integer, Object>> restored = new LinkedHashMap<Class<?>, Map<Integer, Object>>();
            for (Map.Entry<Class<?>, Map<Integer, Object>> byClass : state.objects.entrySet()) {
                Map<Integer, Object> byId = new TreeMap<Integer, Object>();
                for (Map.Entry<Integer, Object> entry : byClass.getValue().entrySet()) {
                    byId.put(entry.getKey(), live.get(entry.getValue()));
                }
                restored.put(byClass.getKey(), byId);
            }
            objects = restored;
            // Resetting the counter means ids handed out during the rolled-back session are handed
            // out again.
            lastId = state.lastId;
        } finally {
            unlock();
        }
    }

    /**
     * Clearing the saved set here is what scopes isSavedInSession to one session.
     */
    private void unlock() {
        saved.clear();
        // The check lets commit or rollback run without a prior open, where unlock would otherwise
        // throw IllegalMonitorStateException.
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    /** Puts one object back to its last committed state; an object stored since then is removed. */
    public void evict(Class<?> type, Integer id) {
        // get also finds the object when type is a supertype of its stored class.
        Object current = get(type, id);
        if (current == null) {
            return;
        }
        State state = deserialize(committed);
        Map<Object, Object> live = new IdentityHashMap<Object, Object>();
        Object committedObject = null;
        // The live map spans the whole snapshot so that references inside the committed copy can
        // be pointed at live objects. committedObject is the copy whose live counterpart is the
        // evicted object.
        for (Map<Integer, Object> byId : state.objects.values()) {
            for (Object object : byId.values()) {
                Object counterpart = find(object.getClass(), idOf(object));
                live.put(object, counterpart != null ? counterpart : object);
                if (counterpart == current) {
                    committedObject = object;
                }
            }
        }
        // No committed copy means the object was saved after the last commit, so it is removed
        // from the map of its concrete class. lastId is left as it is.
        if (committedObject == null) {
            objects.get(current.getClass()).remove(id);
        } else {
            // Only this one object is reset; other objects changed in the session keep their
            // changes.
            copyFields(committedObject, current, live);
        }
    }

    /** True if the object of the type with the id was saved in the current session. */
    public boolean isSavedInSession(Class<?> type, Integer id) {
        Object current = get(type, id);
        // The saved set compares by identity, so an equals override on the object plays no part.
        return current != null && saved.contains(current);
    }

    public boolean isEmpty() {
        // A class whose map was emptied by deletes still counts as empty.
        for (Map<Integer, Object> byId : objects.values()) {
            if (!byId.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The object of the type (or of a subtype) with the id, or null. */
    public <T> T get(Class<T> type, Integer id) {
        // A null id short-circuits before any lookup.
        if (id == null) {
            return null;
        }
        // The exact class is tried first. Otherwise the first class in the map's insertion order
        // that is assignable to the type and holds the id wins; for example, get(Task.class, 7)
        // finds a DocumentTask stored with id 7.
        Object object = find(type, id);
        if (object == null) {
            for (Map.Entry<Class<?>, Map<Integer, Object>> byClass : objects.entrySet()) {
                if (type.isAssignableFrom(byClass.getKey()) && byClass.getValue().containsKey(id)) {
                    object = byClass.getValue().get(id);
                    break;
                }
            }
        }
        return type.cast(object);
    }

    /**
     * Exact-class lookup only, with no subtype search.
     */
    private Object find(Class<?> type, Integer id) {
        Map<Integer, Object> byId = objects.get(type);
        return byId == null ? null : byId.get(id);
    }

    /** All objects of the type and its subtypes, by id. */
    public <T> List<T> findAll(Class<T> type) {
        // The TreeMap merges the objects of all matching classes into one id order; for example, a
        // Task with id 3 and a DocumentTask with id 5 give [3, 5]. If two classes share an id, the
        // class later in the map wins.
        TreeMap<Integer, T> found = new TreeMap<Integer, T>();
        for (Map.Entry<Class<?>, Map<Integer, Object>> byClass : objects.entrySet()) {
            if (type.isAssignableFrom(byClass.getKey())) {
                for (Map.Entry<Integer, Object> entry : byClass.getValue().entrySet()) {
                    found.put(entry.getKey(), type.cast(entry.getValue()));
                }
            }
        }
        return new ArrayList<T>(found.values());
    }

    /** Stores the object; one without an id gets the next free id. */
    public <T> T save(T object) {
        // Ids are read and set through the object's public getId and setId by reflection.
        Integer id = idOf(object);
        if (id == null) {
            // A new object takes the next counter value: with lastId 4 it gets 5.
            id = ++lastId;
            invoke(object, "setId", id);
        } else if (id > lastId) {
            lastId = id;
        }
        // Filed under the concrete class, replacing any object of that class with the same id.
        Map<Integer, Object> byId = objects.get(object.getClass());
        if (byId == null) {
            byId = new TreeMap<Integer, Object>();
            objects.put(object.getClass(), byId);
        }
        byId.put(id, object);
        saved.add(object);
        return object;
    }

    /**
     * Removes the object by its concrete class and id only. The saved set and lastId are not
     * touched, and a committed object deleted here comes back on rollback.
     */
    public void delete(Object object) {
        Map<Integer, Object> byId = objects.get(object.getClass());
        if (byId != null) {
            byId.remove(idOf(object));
        }
    }

    /**
     * Requires a public no-argument getId returning an Integer; any other return type fails the
     * cast.
     */
    static Integer idOf(Object object) {
        return (Integer) invoke(object, "getId");
    }

    private static Object invoke(Object object, String name, Object... args) {
        // The first public method with this name and parameter count is taken, with no check of
        // parameter types. Exceptions thrown by the method itself arrive wrapped as
        // InvocationTargetException and are rethrown as IllegalStateException.
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(object, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name + " of " + object.getClass().getName(), e);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no " + name);
    }

    /**
     * Wraps the map and the counter in one serializable object. Every object reachable from the
     * stored objects must be Serializable, or serialize fails with IllegalStateException.
     */
    private static class State implements Serializable {
        private static final long serialVersionUID = 1L;
        private Map<Class<?>, Map<Integer, Object>> objects;
        private int lastId;
    }

    /**
     * Serializing the live map itself produces a deep, independent snapshot in the bytes.
     */
    private byte[] serialize() {
        State state = new State();
        state.objects = objects;
        state.lastId = lastId;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(state);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot serialize the store", e);
        }
    }

    private static State deserialize(byte[] data) {
        try {
            // Classes are resolved through DataStore's own class loader and are not initialized
            // during resolution.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
                @Override
                protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    return Class.forName(desc.getName(), false, DataStore.class.getClassLoader());
                }
            };
            return (State) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read the store", e);
        }
    }

    /** Copies the fields of a committed copy into the live object, pointing references at live objects. */
    private static void copyFields(Object from, Object to, Map<Object, Object> live) {
        // Walks from's class and every superclass up to Object. Callers pass two objects of the
        // same concrete class, so each field of from exists on to.
        Set<Object> visited = java.util.Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Class<?> c = from.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and transient fields are skipped, matching what serialization stores.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // One visited set serves all fields, so a value object reached through two
                    // fields is translated only once.
                    field.set(to, translate(field.get(from), live, visited));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object translate(Object value, Map<Object, Object> live, Set<Object> visited) {
        // A snapshot copy of a stored object is replaced by its live counterpart; this is what
        // keeps references pointing at the instances that callers hold.
        if (value == null || live.containsKey(value)) {
            return value == null ? null : live.get(value);
        }
        Class<?> c = value.getClass();
        if (value instanceof Collection) {
            // The collection is rebuilt as a new instance of its own class through a public
            // no-argument constructor, falling back to a HashSet for sets or an ArrayList
            // otherwise. Each element is translated.
            Collection<Object> copy = (Collection<Object>) newInstance(c, value instanceof Set ? new HashSet<Object>() : new ArrayList<Object>());
            for (Object element : (Collection<Object>) value) {
                copy.add(translate(element, live, visited));
            }
            return copy;
        }
        if (value instanceof Map) {
            // Maps are rebuilt the same way, falling back to a HashMap, with both keys and values
            // translated.
            Map<Object, Object> copy = (Map<Object, Object>) newInstance(c, new HashMap<Object, Object>());
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                copy.put(translate(entry.getKey(), live, visited), translate(entry.getValue(), live, visited));
            }
            return copy;
        }
        // Object arrays come from the deserialized snapshot, so their elements are translated in
        // place.
        if (c.isArray() && !c.getComponentType().isPrimitive()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                Array.set(value, i, translate(Array.get(value, i), live, visited));
            }
            return value;
        }
        // JDK types, enums and primitive arrays are returned unchanged. visited.add returns false
        // for an object already seen, which stops reference cycles.
        if (c.getName().startsWith("java.") || c.isEnum() || c.isArray() || !visited.add(value)) {
            return value;
        }
        // a value object of the business layer: point its own references at live objects
        for (Class<?> k = c; k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    try {
                        field.set(value, translate(field.get(value), live, visited));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return value;
    }

    /**
     * Only a public no-argument constructor is tried; any failure, including one thrown by the
     * constructor, yields the fallback.
     */
    private static Object newInstance(Class<?> c, Object fallback) {
        try {
            return c.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return fallback;
        }
    }
}
