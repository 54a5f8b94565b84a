// Stand-in for io.realm.RealmQuery: conditions on the fields of one model class (read by field name,
// dots reaching into linked objects), joined by and (the default), or(), not() and groups, then
// sort, distinct and limit in the order they were given. A field name the class does not have
// matches no row (and is logged) instead of throwing, and sorting by it keeps the order.
package io.realm;

import android.util.Log;

import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Supplier<List<Object>> base;
    /** Open groups; each is a list of or-ed clauses, each clause a list of and-ed conditions. */
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<UnaryOperator<List<Object>>> steps = new ArrayList<>();

    private static final class Group {
        final List<List<Predicate<Object>>> clauses = new ArrayList<>();
        boolean notNext;
        boolean negated;

        Group() {
            clauses.add(new ArrayList<>());
        }

        Predicate<Object> build() {
            List<List<Predicate<Object>>> copy = new ArrayList<>();
            for (List<Predicate<Object>> clause : clauses) {
                copy.add(new ArrayList<>(clause));
            }
            return row -> {
                for (List<Predicate<Object>> clause : copy) {
                    boolean all = true;
                    for (Predicate<Object> condition : clause) {
                        if (!condition.test(row)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            };
        }
    }

    RealmQuery(Realm realm, Class<E> clazz, Supplier<List<Object>> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        groups.push(new Group());
    }

    /* ---------------------------------------------------------------------------------------
     * Conditions
     * --------------------------------------------------------------------------------------- */

    private RealmQuery<E> add(String fieldName, Predicate<Object> valueTest) {
        realm.checkIfValid();
        Predicate<Object> condition;
        // A field name the class does not have only logs a warning here and makes the condition
        // match no row, unlike Realm, which throws an IllegalArgumentException for an unknown
        // field.
        if (clazz != null && !OsSharedRealm.hasField(clazz, fieldName)) {
            Log.w("Realm", "Field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'; the condition matches nothing.");
            condition = row -> false;
        } else {
            condition = row -> valueTest.test(OsSharedRealm.value(row, fieldName));
        }
        return addCondition(condition);
    }

    private RealmQuery<E> addCondition(Predicate<Object> condition) {
        Group group = groups.peek();
        if (group.notNext) {
            condition = condition.negate();
            group.notNext = false;
        }
        group.clauses.get(group.clauses.size() - 1).add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> same(v, value, casing.getValue()));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value, true));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value, true));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value, true));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, v -> same(v, value, true));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> !same(v, value, casing.getValue()));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, v -> !same(v, value, true));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !same(v, value, true));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, v -> !same(v, value, true));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    /** True when the field equals one of {@code values}; an empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        List<String> list = values == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(values));
        return add(fieldName, v -> {
            for (String value : list) {
                if (same(v, value, casing.getValue())) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        List<Integer> list = values == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(values));
        return add(fieldName, v -> list.stream().anyMatch(value -> same(v, value, true)));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        List<Long> list = values == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(values));
        return add(fieldName, v -> list.stream().anyMatch(value -> same(v, value, true)));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).endsWith(fold(value, casing)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    /** True for an empty string or collection (a null is not empty). */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, RealmQuery::empty);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, v -> v != null && !empty(v));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compareValues(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return add(fieldName, v -> v != null && compareValues(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compareValues(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v != null && compareValues(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compareValues(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return add(fieldName, v -> v != null && compareValues(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compareValues(v, value) <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v != null && compareValues(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, v -> v != null && compareValues(v, from) >= 0 && compareValues(v, to) <= 0);
    }

    /* ---------------------------------------------------------------------------------------
     * Joining
     * --------------------------------------------------------------------------------------- */

    /** Conditions are and-ed anyway; this only reads well. */
    public RealmQuery<E> and() {
        return this;
    }

    /** The conditions before and after it are alternatives. */
    public RealmQuery<E> or() {
        realm.checkIfValid();
        Group group = groups.peek();
        group.clauses.add(new ArrayList<>());
        return this;
    }

    /** Negates the next condition or group. */
    public RealmQuery<E> not() {
        realm.checkIfValid();
        groups.peek().notNext = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        Group parent = groups.peek();
        Group group = new Group();
        group.negated = parent.notNext;
        parent.notNext = false;
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup() before endGroup().");
        }
        Group group = groups.pop();
        Predicate<Object> condition = group.build();
        return addCondition(group.negated ? condition.negate() : condition);
    }

    /* ---------------------------------------------------------------------------------------
     * Sort, distinct, limit
     * --------------------------------------------------------------------------------------- */

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    /** Sorts by the first field, ties by the next, and so on; equal rows keep their order. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkIfValid();
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> order = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            // A sort field the class does not have is logged and skipped here, so the remaining
            // fields still sort, unlike Realm, which throws an IllegalArgumentException for an
            // unknown field.
            if (clazz != null && !OsSharedRealm.hasField(clazz, fieldName)) {
                Log.w("Realm", "Field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'; it does not sort.");
                continue;
            }
            Comparator<Object> byField = (a, b) -> compareValues(OsSharedRealm.value(a, fieldName), OsSharedRealm.value(b, fieldName));
            order = order.thenComparing(sortOrders[i].getValue() ? byField : byField.reversed());
        }
        Comparator<Object> finalOrder = order;
        steps.add(rows -> {
            List<Object> sorted = new ArrayList<>(rows);
            sorted.sort(finalOrder);
            return sorted;
        });
        return this;
    }

    /** Keeps the first row of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        realm.checkIfValid();
        // The field name is not checked against the class here, not even with a log line, unlike
        // Realm, which throws an IllegalArgumentException for an unknown field.
        steps.add(rows -> {
            Set<Object> seen = new HashSet<>();
            List<Object> kept = new ArrayList<>();
            for (Object row : rows) {
                Object value = OsSharedRealm.value(row, fieldName);
                if (seen.add(value instanceof Number ? ((Number) value).doubleValue() : value)) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkIfValid();
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        steps.add(rows -> rows.size() <= limit ? rows : new ArrayList<>(rows.subList(0, (int) limit)));
        return this;
    }

    /* ---------------------------------------------------------------------------------------
     * Running the query
     * --------------------------------------------------------------------------------------- */

    /** The query as it stands now; later changes to this RealmQuery do not reach it. */
    private Supplier<List<Object>> snapshot() {
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Missing endGroup() before running the query.");
        }
        Predicate<Object> condition = groups.peek().build();
        List<UnaryOperator<List<Object>>> finalSteps = new ArrayList<>(steps);
        return () -> {
            List<Object> rows = new ArrayList<>();
            for (Object row : base.get()) {
                if (condition.test(row)) {
                    rows.add(row);
                }
            }
            for (UnaryOperator<List<Object>> step : finalSteps) {
                rows = step.apply(rows);
            }
            return rows;
        };
    }

    /** The matching rows, ready at once; they follow later commits. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, new OsResults(realm.sharedRealm, snapshot(), true));
    }

    /**
     * The matching rows; the result's listeners hear once, on the main thread, when they are
     * ready, and then of later commits.
     */
    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        realm.sharedRealm.capabilities.checkNotificationsAllowed("Async query cannot be created on current thread.");
        OsResults osResults = new OsResults(realm.sharedRealm, snapshot(), false);
        OsSharedRealm.postToMainThread(osResults::load);
        return new RealmResults<>(realm, osResults);
    }

    /** The first matching row, or null. */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkIfValid();
        List<Object> rows = snapshot().get();
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return snapshot().get().size();
    }

    /**
     * The largest value of a number field among the matching rows (a Long for whole numbers, else
     * a Double), or null when no row has a value.
     */
    public Number max(String fieldName) {
        realm.checkIfValid();
        Number max = null;
        for (Object row : snapshot().get()) {
            Object value = OsSharedRealm.value(row, fieldName);
            // Values that are not numbers are passed over, so a field without numbers gives null
            // here, unlike Realm, which throws an IllegalArgumentException for a field that is not
            // a number type.
            if (value instanceof Number && (max == null || compareNumbers((Number) value, max) > 0)) {
                max = (Number) value;
            }
        }
        if (max == null) {
            return null;
        }
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    /* ---------------------------------------------------------------------------------------
     * Values
     * --------------------------------------------------------------------------------------- */

    private static String fold(String value, Case casing) {
        return casing.getValue() ? value : value.toLowerCase(Locale.ROOT);
    }

    private static boolean empty(Object value) {
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof java.util.Collection) {
            return ((java.util.Collection<?>) value).isEmpty();
        }
        return false;
    }

    private static boolean same(Object a, Object b, boolean caseSensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b) == 0;
        }
        if (a instanceof String && b instanceof String && !caseSensitive) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        return a.equals(b);
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    /** Nulls first; strings by letter ignoring case, then upper before lower case. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        if (a instanceof String && b instanceof String) {
            int folded = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return folded != 0 ? folded : ((String) a).compareTo((String) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }
}
