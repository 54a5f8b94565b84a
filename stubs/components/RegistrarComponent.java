// Compile-only stand-in for Firebase's Component, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package components;

/**
 * Keeps the seven parts of a Firebase component as passed; its constructor is public, whereas
 * Firebase's Component is built only through its builder.
 */
public class RegistrarComponent {
    public final String name;
    public final Object interfaces;
    public final Object dependencies;
    public final Object instantiation;
    public final Object type;
    public final Object factory;
    public final Object events;

    public RegistrarComponent(String name, Object interfaces, Object dependencies, Object instantiation, Object type, Object factory, Object events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.events = events;
    }
}
