/*
 * Hands a finished Realm async write to its handler by kind: only kind 14 acts, and every other
 * kind returns with nothing done.
 */
package realmtasks;

import io.realm.Realm;

/**
 * The success callback of an async Realm write, merged by kind. Kind 14 runs the handler it was given
 * (a Runnable that shows the written state); the tree builds no other kind.
 */
public final class TransactionCallback implements Realm.Transaction.OnSuccess {
    public final int kind;
    public final Object handler;

    public TransactionCallback(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            // For kind 14 the handler must be a Runnable, or the cast below throws.
            case 14:
                ((Runnable) handler).run();
                return;
        }
    }
}
