/*
 * A Realm transaction that updates, in one write, every EPGChannel stored under the given name,
 * either setting its lock flag or setting its favourite flag together with its favourite position.
 */
package shtv.Shadeeds.youtivi.base.helper;

import io.realm.Realm;

import shtv.Shadeeds.youtivi.models.EPGChannel;

/**
 * Marks the channels of one name: kind 0 locks or unlocks them, kind 1 adds them to the favourites
 * (last in the favourite order) or removes them.
 */
public final class ChannelUpdateRequest implements Realm.Transaction {
    private final int kind;
    private final String name;
    private final boolean value;

    public ChannelUpdateRequest(int kind, String name, boolean value) {
        this.kind = kind;
        this.name = name;
        this.value = value;
    }

    @Override
    public void execute(Realm realm) {
        // The maximum is read once before the loop, so every channel of this name gets the same
        // position. For example, a max of 7 gives 8, and a null max gives 1.
        Number last = realm.where(EPGChannel.class).max("fav_order");
        for (EPGChannel channel : realm.where(EPGChannel.class).equalTo("name", name).findAll()) {
            // Any kind other than 0 takes the favourite branch.
            if (kind == 0) {
                channel.setIs_locked(value);
            } else {
                channel.setIs_favorite(value);
                // Removing a channel from the favourites resets its order to 0.
                channel.setFav_order(value ? (last == null ? 0 : last.intValue()) + 1 : 0);
            }
        }
    }
}
