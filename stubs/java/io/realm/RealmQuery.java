// Stand-in for Realm Java's io.realm.RealmQuery: conditions on a model's fields, tested by reflection on the store's
// objects. Conditions are joined by AND; or() starts an alternative group; not() negates the next condition.
// A null field value equals only a null argument. An unknown field or an argument of another type throws.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final RealmStore.Table table;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private boolean negateNext;
    private Comparator<Object> order;

    RealmQuery(RealmStore.Table table) {
        this.table = table;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, value, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, value, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, value, v -> !same(v, value));
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, from, v -> v != null && !((Date) v).before(from) && !((Date) v).after(to));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        // Case-insensitive matching lowercases any Unicode text here, while Realm's
        // case-insensitive matching covers only Latin-1 characters.
        return add(fieldName, value, v -> v != null && (casing == Case.INSENSITIVE
                ? v.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : v.toString().contains(value)));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return add(fieldName, values.length > 0 ? values[0] : null, v -> {
            for (String value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    /** Nulls come first in ascending order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = field(fieldName);
        Comparator<Object> byField = (a, b) -> compare(RealmStore.get(f, a), RealmStore.get(f, b));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public long count() {
        return find().size();
    }

    public RealmResults<E> findAll() {
        // The list is fixed when it is built and does not follow later changes to the store,
        // unlike Realm's live, auto-updating results.
        return new RealmResults<>(find());
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object o : table.rows.values()) {
            for (List<Predicate<Object>> group : groups) {
                if (group.stream().allMatch(p -> p.test(o))) {
                    found.add((E) o);
                    break;
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private RealmQuery<E> add(String fieldName, Object argument, Predicate<Object> test) {
        Field f = field(fieldName);
        Class<?> type = f.getType().isPrimitive() ? boxed(f.getType()) : f.getType();
        if (argument != null && !(argument instanceof Number ? Number.class.isAssignableFrom(type) : type.isInstance(argument))) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + table.name + " is not a " + argument.getClass().getSimpleName());
        }
        Predicate<Object> condition = o -> test.test(RealmStore.get(f, o));
        groups.get(groups.size() - 1).add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    private Field field(String fieldName) {
        // Only the class's own fields are looked up, so a dotted path through a link, which Realm
        // resolves, throws here.
        Field f = table.byName.get(fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + table.name);
        }
        return f;
    }

    private static Class<?> boxed(Class<?> primitive) {
        return primitive == boolean.class ? Boolean.class : Number.class;
    }

    private static boolean same(Object value, Object argument) {
        if (value == null || argument == null) {
            return value == argument;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) argument).doubleValue();
        } else if (value instanceof Date) {
            return ((Date) value).getTime() == ((Date) argument).getTime();
        }
        return value.equals(argument);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
