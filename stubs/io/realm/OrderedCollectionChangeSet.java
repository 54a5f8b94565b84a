// Stand-in for io.realm.OrderedCollectionChangeSet: what changed in a collection since its
// listeners last heard, as index ranges.
package io.realm;

import java.util.List;

public final class OrderedCollectionChangeSet {

    /**
     * Realm's State also has ERROR, reported when a query fails; only these two exist here.
     */
    public enum State {
        /** The first report, once the rows are ready. */
        INITIAL,
        /** A later report, after a commit changed the rows. */
        UPDATE
    }

    /** A run of {@code length} positions starting at {@code startIndex}. */
    public static final class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final State state;
    private final Range[] deletions;
    private final Range[] insertions;
    private final Range[] changes;

    /** Each range is {start, length}; deletions count in the old positions, the others in the new. */
    public OrderedCollectionChangeSet(State state, List<int[]> deletions, List<int[]> insertions, List<int[]> changes) {
        this.state = state;
        this.deletions = ranges(deletions);
        this.insertions = ranges(insertions);
        this.changes = ranges(changes);
    }

    private static Range[] ranges(List<int[]> list) {
        if (list == null) {
            return new Range[0];
        }
        Range[] ranges = new Range[list.size()];
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = new Range(list.get(i)[0], list.get(i)[1]);
        }
        return ranges;
    }

    public State getState() {
        return state;
    }

    /**
     * Realm also gives single indices (getDeletions and the like) and getError; only ranges exist
     * here.
     */
    public Range[] getDeletionRanges() {
        return deletions;
    }

    public Range[] getInsertionRanges() {
        return insertions;
    }

    public Range[] getChangeRanges() {
        return changes;
    }
}
