package livetv;

/**
 * A live screen whose now-playing ticker (catchUpInfoView) can be stepped by DelayedRunnable kind
 * 19. LiveBaseFragment supplies scrollCatchUp; the concrete live screen declares this type.
 */
public interface ScrollTarget {
    void scrollCatchUp();
}
