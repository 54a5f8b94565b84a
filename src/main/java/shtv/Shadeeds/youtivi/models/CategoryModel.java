/*
 * Describes one category by id, name, optional parent id and the content type it belongs to.
 * Parsed instances come through the empty constructor and get their type through setType; app-made
 * pseudo categories use the three-argument constructor.
 */
package shtv.Shadeeds.youtivi.models;

import shtv.Shadeeds.youtivi.base.ContentType;

/**
 * A category of the panel's live, VOD or series lists, or one of the app's own pseudo categories
 * ("all_id", "fav_id", "resume_id", "lock_id"). Gson fills it from the panel's category lists.
 */
public class CategoryModel implements java.io.Serializable {
    private String category_id;
    private String category_name;
    private String parent_id;
    /**
     * Null after the empty constructor until setType runs.
     */
    private ContentType type;

    public CategoryModel() {
    }

    public CategoryModel(String id, String name, ContentType type) {
        this.category_id = id;
        this.category_name = name;
        this.type = type;
    }

    /**
     * Returns category_id; getName likewise returns category_name, so getter names and stored
     * names differ.
     */
    public String getId() {
        return category_id;
    }

    public String getName() {
        return category_name;
    }

    /**
     * No setter or constructor sets parent_id, so only parsing fills it; app-made categories keep
     * it null.
     */
    public String getParent_id() {
        return parent_id;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }
}
