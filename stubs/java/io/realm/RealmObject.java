// Stand-in for Realm's io.realm.RealmObject (Realm needs native libraries and a bytecode plugin):
// the base class of the stored models; the in-memory store is in Realm.
package io.realm;

public abstract class RealmObject {
}
