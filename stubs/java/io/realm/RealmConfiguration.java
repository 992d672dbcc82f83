// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store.
package io.realm;

/**
 * Holds only the name; Realm's builder offers many more settings.
 */
public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
