// Stand-in for io.realm.RealmQuery (Realm Java), a small working replacement for this project; see README.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A filter over a class's stored objects, a RealmList or a RealmResults. Conditions are joined
 * by AND unless or() comes between them; beginGroup()/endGroup() act as parentheses, and() is a
 * no-op and not() negates the next condition or group. Field names are the models' Java field
 * names; a path "list.field" matches when any element of the list matches. Numbers compare by
 * value whatever their boxed type.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object value);
    }

    /** A parenthesised group: an OR of terms, each an AND of conditions. */
    private static final class Group implements Condition {
        final Group parent;
        final boolean negated;
        final List<List<Condition>> terms = new ArrayList<>();

        Group(Group parent, boolean negated) {
            this.parent = parent;
            this.negated = negated;
            terms.add(new ArrayList<Condition>());
        }

        @Override
        public boolean test(Object object) {
            boolean any = false, matched = false;
            for (List<Condition> term : terms) {
                if (term.isEmpty()) continue;
                any = true;
                boolean all = true;
                for (Condition c : term) if (!c.test(object)) { all = false; break; }
                if (all) { matched = true; break; }
            }
            return negated != (!any || matched);
        }
    }

    /** Where the candidates come from: a Store (with clazz), a RealmList or a RealmResults. */
    private final Store store;
    private final Class<E> clazz;
    private final List<E> base;
    private final Group root;
    private Group current;
    private boolean negateNext;
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Store store, Class<E> clazz, List<E> base) {
        this(store, clazz, base, new Group(null, false));
    }

    private RealmQuery(Store store, Class<E> clazz, List<E> base, Group root) {
        this.store = store;
        this.clazz = clazz;
        this.base = base;
        this.root = root;
        this.current = root;
    }

    // ---- building ----

    private RealmQuery<E> add(String path, final Condition onValue) {
        final String[] parts = path.split("\\.");
        final boolean negate = negateNext;
        negateNext = false;
        current.terms.get(current.terms.size() - 1).add(object -> {
            boolean any = false;
            for (Object v : values(object, parts)) if (onValue.test(v)) { any = true; break; }
            return any != negate;
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        if (casing != Case.INSENSITIVE || value == null) return equalTo(fieldName, value);
        return add(fieldName, v -> v instanceof String && ((String) v).equalsIgnoreCase(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> !equal(v, value));
    }

    /** Both ends inclusive. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return add(fieldName, v -> {
            for (String s : values) {
                if (s == null ? v == null : v instanceof String
                        && (casing == Case.INSENSITIVE ? s.equalsIgnoreCase((String) v) : s.equals(v))) return true;
            }
            return false;
        });
    }

    /** For a list (or string) field: true when it has elements (characters). */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, v -> v instanceof Collection ? !((Collection<?>) v).isEmpty()
                : v instanceof String && !((String) v).isEmpty());
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group(current, negateNext);
        negateNext = false;
        current.terms.get(current.terms.size() - 1).add(group);
        current = group;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (current.parent == null) throw new UnsupportedOperationException("endGroup() without a matching beginGroup().");
        current = current.parent;
        return this;
    }

    public RealmQuery<E> or() {
        current.terms.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort order) {
        sortField = fieldName;
        sortOrder = order;
        return this;
    }

    // ---- running ----

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The first match (in sort order, else in list or insertion order), or null. */
    public E findFirst() {
        List<E> result = evaluate();
        return result.isEmpty() ? null : result.get(0);
    }

    RealmQuery<E> withSort(String fieldName, Sort order) {
        return new RealmQuery<>(store, clazz, base, root).sort(fieldName, order);
    }

    /** Changes whenever the candidates or their values may have changed. */
    long version() {
        if (base instanceof RealmList) return Store.version() + ((RealmList<E>) base).changeCount();
        if (base instanceof RealmResults) return ((RealmResults<E>) base).version();
        return Store.version();
    }

    List<E> evaluate() {
        List<E> items = store != null ? store.all(clazz)
                : base instanceof RealmResults ? ((RealmResults<E>) base).data() : new ArrayList<>(base);
        List<E> result = new ArrayList<>();
        for (E e : items) if (root.test(e)) result.add(e);
        if (sortField != null) {
            final String field = sortField;
            Comparator<E> byField = (a, b) -> compare(value(a, field), value(b, field));
            Collections.sort(result, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(byField) : byField);
        }
        return result;
    }

    // ---- values ----

    private static Object value(Object object, String field) {
        Store.Meta meta = Store.meta(object.getClass());
        java.lang.reflect.Field f = meta.byName.get(field);
        // An unknown field name is caught only when a candidate object is tested, so a query over
        // no objects never throws. Realm Java rejects the name as soon as the condition is added.
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + field + "' not found in class '"
                    + object.getClass().getSimpleName() + "'.");
        }
        return meta.get(f, object);
    }

    /** The values at the end of a field path; lists on the way are expanded into their elements. */
    private static List<Object> values(Object object, String[] path) {
        List<Object> current = Collections.singletonList(object);
        for (int i = 0; i < path.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) continue;
                Object v = value(o, path[i]);
                if (v instanceof List && i < path.length - 1) next.addAll((List<?>) v);
                else next.add(v);
            }
            current = next;
        }
        return current;
    }

    private static String fold(String s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    static boolean equal(Object a, Object b) {
        if (a == null || b == null) return a == b;
        // A value of another type than the field's simply fails to match here. Realm Java throws
        // IllegalArgumentException for such a type mismatch when the condition is added.
        if ((a instanceof Number && b instanceof Number) || (a instanceof Date && b instanceof Date)) return compare(a, b) == 0;
        return a.equals(b);
    }

    /**
     * Order used for sorting and ranges: nulls first; numbers by value; strings case-insensitively,
     * then case-sensitively; dates by time; false before true.
     */
    static int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean integral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
