/*
 * Saves the choice made in a settings dialog under the preference key its kind names, then puts
 * the focus back on the settings grid. Kinds 2 and 4 act at once instead of saving: one switches
 * the device type and rebuilds the activity, the other opens the update download. onDismiss serves
 * the category sort dialog by rebuilding the live, film and series lists so the new order shows.
 */
package settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.listeners.DismissCallback;
import app.sorting.SelectionListener;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;

/**
 * The settings screen's answer to its choice dialogs. The kind is the setting: 0 live sort, 1
 * layout, 2 device type, 4 update, 5 live stream format, 7 protocol, 8 time format, 9 a sort
 * dialog closed, 10 automatic update, 11 external player. A choice is saved at once.
 */
public final class SettingsCallback implements SelectionListener, DismissCallback {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsCallback(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int index) {
        // The editor is taken before the switch, so the kinds that return early (2, 4 and any
        // without a case) drop it unapplied.
        SharedPreferences.Editor editor = ((SharedPreferences) fragment.repository.store).edit();
        switch (kind) {
            case 0:
                editor.putInt("live_sort", index);
                break;
            case 1:
                // Index 1 is the grid; every other index stores false.
                editor.putBoolean("is_grid", index == 1);
                break;
            case 2:
                // The layout follows the device type, so the host is built again.
                DeviceUtils.setTvDevice(fragment.getContext(), index == 0);
                fragment.requireActivity().recreate();
                return;
            case 4:
                // "Update now" in the update dialog: the new version's address.
                if (fragment.appInfo != null && fragment.appInfo.getApk_url() != null) {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.appInfo.getApk_url())));
                }
                return;
            case 5:
                // Index 0 stores "ts"; any other index stores "m3u8".
                editor.putString("live_stream_format", index == 0 ? "ts" : "m3u8");
                break;
            case 7:
                editor.putBoolean("allow_protocol", index == 1);
                break;
            case 8:
                editor.putInt("time_format", index);
                break;
            case 10:
                editor.putInt("auto_update", index);
                break;
            case 11:
                editor.putInt("external_player", index);
                break;
            // Kinds without a case, such as 3, 6 and 9, neither save nor restore focus.
            default:
                return;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        fragment.restoreFocus();
    }

    @Override
    public void onDismiss() {
        // A custom order was saved: the lists are rebuilt in that order.
        for (int type = 0; type < 3; type++) {
            fragment.reloadCategories(type);
        }
        fragment.restoreFocus();
    }
}
