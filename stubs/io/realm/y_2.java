// Stand-in for Realm.Transaction.OnSuccess under its R8 name y_2. The tree also hands a y_2 to
// executeTransactionAsync as the OnError callback (ChannelSortFragment), so it is both: a failed
// transaction reaches it through onSuccess as well.
package io.realm;

public interface y_2 extends Realm.Transaction.OnSuccess, Realm.Transaction.OnError {

    @Override
    default void onError(Throwable error) {
        onSuccess();
    }
}
