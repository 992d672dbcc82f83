// Stand-in for Realm's io.realm.Realm (Realm needs native libraries and a bytecode plugin): an
// in-memory object store, one per configuration name, shared by every instance opened with that
// name. Inserts keep copies of the objects and of the objects they link to; queries hand out the
// stored objects, copyFromRealm detached copies.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps every store in memory, so data lasts only while the process runs, unlike Realm, which
 * writes a file. Write methods here lock the store themselves and never check for an open
 * transaction, where Realm throws IllegalStateException if createObject, insert or delete are
 * called outside one. A transaction here only holds the store's lock, and an exception inside
 * executeTransactionAsync does not undo writes already made, as Realm's rollback does.
 */
public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor();

    static class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final ReentrantLock lock = new ReentrantLock();

        List<Object> table(Class<?> type) {
            List<Object> table = tables.get(type);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(type, table);
            }
            return table;
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getName(), store);
            }
            return new Realm(store);
        }
    }

    /**
     * Returns true even while instances are still open, where Realm throws IllegalStateException;
     * such instances keep working on the dropped store.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.remove(configuration.getName());
            if (store != null) {
                store.tables.clear();
            }
            return true;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public void beginTransaction() {
        store.lock.lock();
    }

    public void commitTransaction() {
        store.lock.unlock();
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /** Runs the transaction on a background thread; the callbacks come on the caller's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        ASYNC.execute(() -> {
            Throwable failure = null;
            Realm realm = new Realm(store);
            realm.beginTransaction();
            try {
                transaction.execute(realm);
            } catch (Throwable e) {
                failure = e;
            } finally {
                realm.commitTransaction();
            }
            Throwable error = failure;
            Runnable callback = () -> {
                if (error == null && onSuccess != null) onSuccess.onSuccess();
                if (error != null && onError != null) onError.onError(error);
                if (error != null && onError == null) Log.e("Realm", "transaction failed", error);
            };
            if (handler != null) handler.post(callback);
            else callback.run();
        });
    }

    public void insert(Collection<? extends RealmObject> objects) {
        store.lock.lock();
        try {
            for (RealmObject object : objects) {
                manage(copy(object));
            }
        } finally {
            store.lock.unlock();
        }
    }

    public void delete(Class<? extends RealmObject> type) {
        store.lock.lock();
        try {
            store.table(type).clear();
        } finally {
            store.lock.unlock();
        }
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        E object = newInstance(type);
        store.lock.lock();
        try {
            store.table(type).add(object);
        } finally {
            store.lock.unlock();
        }
        return object;
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /**
     * Does nothing, unlike Realm, where close releases the instance and any later use of it throws
     * IllegalStateException.
     */
    public void close() {
    }

    /** Adds a stored object, and the objects it links to, to their class's table. */
    private void manage(Object object) {
        store.table(object.getClass()).add(object);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                manage(value);
            } else if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmObject) manage(item);
                }
            }
        }
    }

    /** A deep copy of a model: linked objects and lists are copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        if (!(object instanceof RealmObject)) return object;
        E copy = (E) newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(copy(item));
                }
                value = list;
            } else {
                value = copy(value);
            }
            try {
                field.set(copy, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no model class: " + type, e);
        }
    }
}
