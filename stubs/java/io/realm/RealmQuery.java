// Stand-in for Realm's io.realm.RealmQuery: conditions on field paths (through links and lists,
// as in "goroda.idCity"), joined by and, with or() starting another group; sorting by a field's
// value.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Results are filled once, when findAll runs, and are not kept live and updated as Realm's are.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, found -> value == null ? found == null : value.equals(found));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        // A null value throws NullPointerException here once the query runs, where Realm matches
        // null fields.
        return add(field, found -> value.equals(found));
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, found -> found != null && (casing == Case.INSENSITIVE
                ? found.toString().toLowerCase().contains(value.toLowerCase())
                : found.toString().contains(value)));
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<E> byValue = (a, b) -> {
            Comparable x = (Comparable) first(values(a, field));
            Comparable y = (Comparable) first(values(b, field));
            if (x == null || y == null) return x == y ? 0 : x == null ? -1 : 1;
            return x.compareTo(y);
        };
        order = sort == Sort.DESCENDING ? byValue.reversed() : byValue;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        realm.store.lock.lock();
        try {
            for (Object object : realm.store.table(type)) {
                if (matches(object)) found.add(type.cast(object));
            }
        } finally {
            realm.store.lock.unlock();
        }
        if (order != null) Collections.sort(found, order);
        return new RealmResults<>(found);
    }

    /**
     * Runs the query at once on the calling thread and returns loaded results, while Realm returns
     * at once and loads them in the background.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(String field, Predicate<Object> test) {
        groups.get(groups.size() - 1).add(object -> {
            for (Object value : values(object, field)) {
                if (test.test(value)) return true;
            }
            return false;
        });
        return this;
    }

    private boolean matches(Object object) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                all &= condition.test(object);
            }
            if (all) return true;
        }
        return false;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    /** The values that a dotted path reaches from an object, fanning out over lists. */
    private static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item == null) continue;
                Object value = Realm.get(field(item.getClass(), name), item);
                if (value instanceof List) next.addAll((List<?>) value);
                else next.add(value);
            }
            current = next;
        }
        return current;
    }

    private static Field field(Class<?> type, String name) {
        for (Field field : Realm.fields(type)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("no field " + name + " in " + type.getSimpleName());
    }
}
