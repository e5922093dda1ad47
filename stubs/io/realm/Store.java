// Part of this project's stand-in for Realm Java (Realm has no class of this name): the shared
// in-memory object store behind Realm, with its transactions and its file format; see README.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmFileException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the very model objects (no proxies), grouped by class in insertion order. One Store per
 * database file is shared by all Realm instances on all threads. Model classes do not override
 * equals/hashCode, so hash sets of them work by identity. Every committed transaction rewrites
 * the whole file.
 */
final class Store {
    /** Open stores by file path; guarded by Realm.class. */
    static final Map<String, Store> OPEN = new HashMap<>();
    /** Bumped on every change in any store; RealmResults re-run their query when it moved. */
    private static final AtomicLong VERSION = new AtomicLong();
    private static final int MAGIC = 0x524c4d31; // "RLM1"
    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();

    final RealmConfiguration config;
    private final File file;
    int openCount; // guarded by Realm.class
    /**
     * Objects, tables and transactions here may be used from any thread. Realm Java throws
     * IllegalStateException when a Realm or a managed object is used on a thread other than the
     * one that obtained it.
     */
    private final Map<Class<?>, LinkedHashSet<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> deleted = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    private final List<Object> deletedInTx = new ArrayList<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, LinkedHashSet<Object>> savedTables;
    private IdentityHashMap<Object, Object[]> savedValues;
    private IdentityHashMap<List<Object>, Object[]> savedLists;
    private long schemaVersion;
    private long stampTime = -1, stampLength = -1;

    Store(RealmConfiguration config) {
        this.config = config;
        this.file = new File(config.getPath());
        load();
    }

    static long version() {
        return VERSION.get();
    }

    private static void bump() {
        VERSION.incrementAndGet();
    }

    // ---- lookup ----

    synchronized boolean contains(Object o) {
        Set<Object> table = tables.get(o.getClass());
        return table != null && table.contains(o);
    }

    /** The open store holding o, or null when o is unmanaged or deleted. */
    static Store owner(Object o) {
        synchronized (Realm.class) {
            for (Store s : OPEN.values()) if (s.contains(o)) return s;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> c) {
        LinkedHashSet<Object> table = tables.get(c);
        return table == null ? new ArrayList<E>() : new ArrayList<>((Collection<E>) table);
    }

    private LinkedHashSet<Object> table(Class<?> c) {
        LinkedHashSet<Object> t = tables.get(c);
        if (t == null) tables.put(c, t = new LinkedHashSet<>());
        return t;
    }

    // ---- transactions ----

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction; nested transactions are not allowed.");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, LinkedHashSet<Object>> e : tables.entrySet()) {
                savedTables.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
                Meta m = meta(e.getKey());
                for (Object o : e.getValue()) {
                    Object[] values = new Object[m.fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = m.get(m.fields.get(i), o);
                        if (values[i] instanceof List && !savedLists.containsKey(values[i])) {
                            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) values[i];
                            savedLists.put(list, list.toArray());
                        }
                    }
                    savedValues.put(o, values);
                }
            }
        }
        bump();
    }

    /** On failure the lock stays held and the caller must call rollback(). */
    void commit() {
        synchronized (this) {
            normalize();
            write(file);
            stamp();
        }
        endTransaction();
    }

    void rollback() {
        try {
            synchronized (this) {
                tables.clear();
                tables.putAll(savedTables);
                for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
                    Meta m = meta(e.getKey().getClass());
                    for (int i = 0; i < m.fields.size(); i++) m.set(m.fields.get(i), e.getKey(), e.getValue()[i]);
                }
                for (Map.Entry<List<Object>, Object[]> e : savedLists.entrySet()) {
                    e.getKey().clear();
                    Collections.addAll(e.getKey(), e.getValue());
                }
                deleted.removeAll(deletedInTx);
            }
        } finally {
            endTransaction();
        }
    }

    private void endTransaction() {
        savedTables = null;
        savedValues = null;
        savedLists = null;
        deletedInTx.clear();
        bump();
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Makes the stored graph closed before saving: unmanaged objects linked from stored ones are
     * added (as Realm copies them in), deleted ones are unlinked, null lists become empty lists,
     * and a list object shared by two fields is split into copies.
     */
    private void normalize() {
        ArrayDeque<Object> work = new ArrayDeque<>();
        for (LinkedHashSet<Object> t : tables.values()) work.addAll(t);
        Map<Object, Boolean> seenLists = new IdentityHashMap<>();
        while (!work.isEmpty()) {
            Object o = work.pop();
            Meta m = meta(o.getClass());
            // An unmanaged object found through a link or list is stored as that very instance,
            // and only at commit. Realm Java copies it in when it is assigned, and the caller's
            // instance stays unmanaged.
            for (Field f : m.links) {
                Object v = m.get(f, o);
                if (v == null) continue;
                if (deleted.contains(v)) m.set(f, o, null);
                else if (!contains(v)) { table(v.getClass()).add(v); work.push(v); }
            }
            for (Field f : m.lists) {
                @SuppressWarnings("unchecked") List<Object> list = (List<Object>) m.get(f, o);
                if (list == null || seenLists.containsKey(list)) {
                    list = list == null ? new RealmList<>() : new RealmList<>(list, true);
                    m.set(f, o, list);
                }
                seenLists.put(list, Boolean.TRUE);
                for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                    Object v = it.next();
                    if (!(v instanceof RealmObject)) continue;
                    if (deleted.contains(v)) it.remove();
                    else if (!contains(v)) { table(v.getClass()).add(v); work.push(v); }
                }
            }
        }
    }

    // ---- writes ----

    synchronized <E> E create(Class<E> c, boolean withKey, Object key) {
        checkInTransaction();
        Meta m = meta(c);
        if (m.pk == null && withKey) throw new IllegalArgumentException(c.getSimpleName() + " has no primary key defined.");
        if (m.pk != null && !withKey) throw new IllegalArgumentException(c.getSimpleName() + " has a primary key, use 'createObject(Class<E>, Object)' instead.");
        E o = c.cast(m.newInstance());
        for (Field f : m.lists) m.set(f, o, new RealmList<>());
        if (m.pk != null) {
            if (key == null) throw new IllegalArgumentException("Primary key value of " + c.getSimpleName() + " must not be null.");
            Object value = convert(key, m.pk.getType());
            for (Object other : table(c)) {
                if (RealmQuery.equal(m.get(m.pk, other), value)) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
                }
            }
            m.set(m.pk, o, value);
        }
        table(c).add(o);
        bump();
        return o;
    }

    /** Deletes the members of objs: they leave the store and every link or list pointing at them. */
    synchronized void delete(Collection<?> objs) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Object o : objs) if (o != null && contains(o)) gone.add(o);
        if (gone.isEmpty()) return;
        checkInTransaction();
        // Deleted objects keep their field values and stay readable. Realm Java throws
        // IllegalStateException when a deleted object is accessed.
        for (Object o : gone) tables.get(o.getClass()).remove(o);
        deleted.addAll(gone);
        deletedInTx.addAll(gone);
        for (Map.Entry<Class<?>, LinkedHashSet<Object>> e : tables.entrySet()) {
            Meta m = meta(e.getKey());
            if (m.links.isEmpty() && m.lists.isEmpty()) continue;
            for (Object o : e.getValue()) {
                for (Field f : m.links) if (gone.contains(m.get(f, o))) m.set(f, o, null);
                for (Field f : m.lists) {
                    List<?> list = (List<?>) m.get(f, o);
                    if (list == null) continue;
                    for (Iterator<?> it = list.iterator(); it.hasNext(); ) if (gone.contains(it.next())) it.remove();
                }
            }
        }
        bump();
    }

    /** Deletes whichever of objs are stored in any open store. */
    static void deleteEverywhere(Collection<?> objs) {
        List<Store> stores;
        synchronized (Realm.class) {
            stores = new ArrayList<>(OPEN.values());
        }
        for (Store s : stores) s.delete(objs);
    }

    synchronized void deleteAll() {
        checkInTransaction();
        for (LinkedHashSet<Object> t : tables.values()) {
            deleted.addAll(t);
            deletedInTx.addAll(t);
            t.clear();
        }
        bump();
    }

    // ---- files ----

    private void stamp() {
        stampTime = file.lastModified();
        stampLength = file.exists() ? file.length() : -1;
    }

    /** Re-reads the file if something other than this store replaced it (e.g. a restored backup). */
    void reloadIfFileChanged() {
        if (writeLock.isHeldByCurrentThread() || !writeLock.tryLock()) return;
        try {
            synchronized (this) {
                long length = file.exists() ? file.length() : -1;
                if (file.lastModified() == stampTime && length == stampLength) return;
                for (LinkedHashSet<Object> t : tables.values()) t.clear();
                tables.clear();
                load();
            }
            bump();
        } finally {
            writeLock.unlock();
        }
    }

    private void load() {
        schemaVersion = config.getSchemaVersion();
        if (file.exists()) {
            long fileVersion = read(file);
            if (fileVersion > schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + schemaVersion
                        + " is less than last set version " + fileVersion + ".");
            }
            if (fileVersion < schemaVersion && config.getMigration() != null) {
                // The migration gets a fresh RealmSchema that only records its calls. It runs
                // after the file was already read into the current model classes, unlike a Realm
                // Java migration, which works on the old schema.
                config.getMigration().migrate(new DynamicRealm(new RealmSchema()), fileVersion, schemaVersion);
                write(file);
            }
        }
        stamp();
    }

    /** Format: magic, schema version, object count, class names, then per object its named field values. */
    synchronized void write(File target) {
        List<Object> objects = new ArrayList<>();
        Map<Object, Integer> ids = new IdentityHashMap<>();
        for (LinkedHashSet<Object> t : tables.values()) {
            for (Object o : t) { ids.put(o, objects.size()); objects.add(o); }
        }
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new RealmFileException("Cannot create directory " + dir);
        File tmp = new File(dir, target.getName() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeInt(MAGIC);
            out.writeLong(schemaVersion);
            out.writeInt(objects.size());
            for (Object o : objects) out.writeUTF(o.getClass().getName());
            for (Object o : objects) {
                Meta m = meta(o.getClass());
                out.writeShort(m.fields.size());
                for (Field f : m.fields) {
                    out.writeUTF(f.getName());
                    writeValue(out, m.get(f, o), ids);
                }
            }
        } catch (IOException e) {
            tmp.delete();
            throw new RealmFileException("Could not write " + target, e);
        }
        if (!tmp.renameTo(target)) {
            target.delete();
            if (!tmp.renameTo(target)) throw new RealmFileException("Could not replace " + target);
        }
    }

    private static void writeValue(DataOutputStream out, Object v, Map<Object, Integer> ids) throws IOException {
        if (v == null) {
            out.writeByte('N');
        } else if (v instanceof RealmObject) {
            Integer id = ids.get(v);
            if (id == null) out.writeByte('N');
            else { out.writeByte('R'); out.writeInt(id); }
        } else if (v instanceof List) {
            List<?> list = (List<?>) v;
            out.writeByte('L');
            out.writeInt(list.size());
            for (Object e : list) writeValue(out, e, ids);
        } else if (v instanceof String) {
            byte[] bytes = ((String) v).getBytes(StandardCharsets.UTF_8);
            out.writeByte('S');
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (v instanceof Date) {
            out.writeByte('D'); out.writeLong(((Date) v).getTime());
        } else if (v instanceof Boolean) {
            out.writeByte('Z'); out.writeBoolean((Boolean) v);
        } else if (v instanceof Integer) {
            out.writeByte('I'); out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte('J'); out.writeLong((Long) v);
        } else if (v instanceof Double) {
            out.writeByte('E'); out.writeDouble((Double) v);
        } else {
            // Float, Short, Byte, byte[] and other types that Realm Java can store are rejected
            // here. This happens only when a commit writes the file, not when the field is set.
            throw new IllegalStateException("Cannot store a value of type " + v.getClass().getName());
        }
    }

    /** Loads target into the (empty) tables and returns the schema version written in it. */
    private long read(File target) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(target)))) {
            if (target.length() < 16 || in.readInt() != MAGIC) {
                throw new RealmFileException("Not a database file written by this project's Realm replacement: " + target);
            }
            long fileVersion = in.readLong();
            Object[] objects = new Object[in.readInt()];
            for (int i = 0; i < objects.length; i++) {
                String name = in.readUTF();
                try {
                    objects[i] = meta(Class.forName(name, false, Store.class.getClassLoader())).newInstance();
                } catch (ClassNotFoundException e) {
                    objects[i] = null; // a class that no longer exists: its objects are dropped
                }
            }
            for (Object o : objects) {
                Meta m = o == null ? null : meta(o.getClass());
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    String name = in.readUTF();
                    Object v = readValue(in, objects);
                    // Stored fields the model no longer has are skipped without error, as are
                    // dropped classes and changed types. Realm Java instead requires a migration
                    // when the file's schema differs from the models.
                    Field f = m == null ? null : m.byName.get(name);
                    if (f == null) continue;
                    try {
                        m.set(f, o, convert(v, f.getType()));
                    } catch (IllegalArgumentException typeChanged) {
                        // the field's type changed since the file was written: keep the default
                    }
                }
            }
            for (Object o : objects) {
                if (o == null) continue;
                Meta m = meta(o.getClass());
                for (Field f : m.lists) if (m.get(f, o) == null) m.set(f, o, new RealmList<>());
                table(o.getClass()).add(o);
            }
            return fileVersion;
        } catch (IOException e) {
            throw new RealmFileException("Could not read " + target, e);
        }
    }

    private static Object readValue(DataInputStream in, Object[] objects) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 'N': return null;
            case 'R': return objects[in.readInt()];
            case 'L': {
                RealmList<Object> list = new RealmList<>();
                for (int n = in.readInt(); n > 0; n--) {
                    Object e = readValue(in, objects);
                    if (e != null) list.add(e);
                }
                return list;
            }
            case 'S': {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case 'D': return new Date(in.readLong());
            case 'Z': return in.readBoolean();
            case 'I': return in.readInt();
            case 'J': return in.readLong();
            case 'E': return in.readDouble();
            default: throw new IOException("Corrupt database file (tag " + tag + ")");
        }
    }

    /** Converts a stored or given value to a field type (numbers between int/long/...). */
    static Object convert(Object v, Class<?> type) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return v;
    }

    // ---- copies ----

    /** A detached deep copy: new model objects, RealmLists of copies, new Dates. */
    static Object deepCopy(Object v, Map<Object, Object> done) {
        if (v instanceof RealmObject) {
            Object copy = done.get(v);
            if (copy != null) return copy;
            Meta m = meta(v.getClass());
            copy = m.newInstance();
            done.put(v, copy);
            for (Field f : m.fields) m.set(f, copy, deepCopy(m.get(f, v), done));
            return copy;
        }
        if (v instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (List<?>) v) list.add(deepCopy(e, done));
            return list;
        }
        if (v instanceof Date) return new Date(((Date) v).getTime());
        return v;
    }

    // ---- reflection ----

    static Meta meta(Class<?> c) {
        Meta m = METAS.get(c);
        if (m == null) METAS.put(c, m = new Meta(c));
        return m;
    }

    /** The stored fields of a model class (all non-static, non-transient fields up to RealmObject). */
    static final class Meta {
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final List<Field> links = new ArrayList<>();
        final List<Field> lists = new ArrayList<>();
        final Constructor<?> constructor;
        Field pk;

        Meta(Class<?> c) {
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (RealmObject.class.isAssignableFrom(f.getType())) links.add(f);
                    if (List.class.isAssignableFrom(f.getType())) lists.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) pk = f;
                }
            }
            try {
                constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(c.getName() + " needs a no-argument constructor", e);
            }
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create " + constructor.getDeclaringClass().getName(), e);
            }
        }

        Object get(Field f, Object o) {
            try {
                return f.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field f, Object o, Object v) {
            try {
                f.set(o, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
