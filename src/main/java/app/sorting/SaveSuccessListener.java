package app.sorting;

/**
 * After the save completes, notifies the owner and then dismisses its dialog.
 */
public final class SaveSuccessListener implements io.realm.Realm.Transaction.OnSuccess, io.realm.Realm.Transaction.OnError {

    public final ChannelSortFragment owner;

    public SaveSuccessListener(ChannelSortFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.dismissCallback.onDismiss();
        owner.dismiss();
    }

    /** A failed save ends the same way as a finished one. */
    @Override
    public void onError(Throwable error) {
        onSuccess();
    }
}
