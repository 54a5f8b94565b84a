package app.sorting;

/**
 * After the save completes, notifies the owner and then dismisses its dialog.
 */
public final class SaveSuccessListener implements io.realm.y_2 {

    public final ChannelSortFragment owner;

    public SaveSuccessListener(ChannelSortFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.dismissCallback.onDismiss();
        owner.dismiss();
    }
}
