// Stand-in for io.realm.internal.OsResults.Iterator (R8 name u_2): walks the rows of a result as
// they were when the iterator was made, so commits while iterating do not disturb it.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class u_2<T> implements Iterator<T> {

    private final List<T> snapshot;
    private int pos = -1;

    protected u_2(List<T> rows) {
        this.snapshot = new ArrayList<>(rows);
    }

    @Override
    public boolean hasNext() {
        return pos + 1 < snapshot.size();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException("Cannot access index " + (pos + 1) + " when size is " + snapshot.size() + ". Remember to check hasNext() before using next().");
        }
        pos++;
        return snapshot.get(pos);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove() is not supported by RealmResults iterators.");
    }
}
