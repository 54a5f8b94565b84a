// Stand-in for io.realm.RealmObject: the base of the stored models. A model made with
// new is unmanaged; the object a Realm hands back from copyToRealm or a query is managed, and stays
// valid until it is deleted or its Realm is closed. The bookkeeping fields are transient, so Gson,
// Java serialization and the store's field reflection all pass over them.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient BaseRealm realm;
    transient boolean deleted;

    /** Unmanaged objects are always valid. */
    public boolean isValid() {
        return realm == null || (!deleted && !realm.isClosed());
    }

    public boolean isManaged() {
        return realm != null;
    }

    /** Deletes this managed object from its Realm; needs a write transaction. */
    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.checkIfValid();
        if (deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.checkIfInTransaction();
        realm.deleteRow(this);
    }
}
