/*
 * A one-method callback that carries no detail about what changed.
 */
package shtv.Shadeeds.youtivi.base.helper;

/**
 * Told when a change to the store is written.
 */
public interface DataLoadListener {
    void onReload();
}
