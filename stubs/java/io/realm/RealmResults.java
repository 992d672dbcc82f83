// Stand-in for Realm's io.realm.RealmResults: the stored objects a query matched, in its order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A fixed snapshot, unlike Realm's results, which are live and follow later changes to the data.
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> found) {
        super(found);
    }
}
