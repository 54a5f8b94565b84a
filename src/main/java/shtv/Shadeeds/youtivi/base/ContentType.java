/*
 * Saved keys are built from name() in lower case, so renaming a constant changes where data is
 * stored.
 */
package shtv.Shadeeds.youtivi.base;

/**
 * The kind of content a category holds.
 */
public enum ContentType {
    LIVE,
    VOD,
    SERIES
}
