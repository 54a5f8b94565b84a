/*
 * Pairs a language code with its display name.
 */
package shtv.Shadeeds.youtivi.models;

/**
 * A language the app's texts come in: its code and its name.
 */
public class LanguageModel implements java.io.Serializable {
    private String code;
    private String name;

    /**
     * Empty constructor for reflective parsing; it leaves code and name null.
     */
    public LanguageModel() {
    }

    public LanguageModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
