/*
 * Sets each favourite channel's fav_order to the index of its name in names, inside the
 * transaction the Realm passes in.
 */
package shtv.Shadeeds.youtivi.base;

import java.util.List;

import io.realm.Realm;

import shtv.Shadeeds.youtivi.models.EPGChannel;

/**
 * Store writes run inside a Realm transaction. Kind 1 saves the favourite channel order: each
 * favourite gets the place of its name in names.
 */
public final class TransactionTask implements Realm.Transaction {
    public final int kind;
    public final List names;

    public TransactionTask(int kind, List names) {
        this.kind = kind;
        this.names = names;
    }

    @Override
    public final void execute(Realm realm) {
        // Example: names ["A", "B"] gives favourite A order 0 and B order 1; favourites not named
        // keep their old order, and non-favourites are never touched.
        for (int i = 0; i < this.names.size(); i++) {
            for (EPGChannel channel : realm.where(EPGChannel.class).equalTo("name", (String) this.names.get(i)).equalTo("is_favorite", true).findAll()) {
                channel.setFav_order(i);
            }
        }
    }
}
