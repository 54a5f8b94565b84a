package app.listeners;

import shtv.Shadeeds.youtivi.pages.OnItemClickListener;

/**
 * Row listener of the category and catch-up date lists: onItemClick(item, position, clicked),
 * clicked being TRUE for a click and FALSE for a focus change. It is the app's
 * OnItemClickListener under the name those adapters take; the screens' handlers implement it.
 */
public interface ItemListener extends OnItemClickListener {
}
