// Stand-in for Realm's io.realm.RealmList: a plain list, which Gson fills from JSON arrays.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
