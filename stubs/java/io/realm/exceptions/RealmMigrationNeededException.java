// Stand-in for Realm's migration exception; the in-memory store never needs a migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
}
