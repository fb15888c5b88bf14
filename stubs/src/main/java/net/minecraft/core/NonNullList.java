// Stand-in for Minecraft's NonNullList: a list refusing nulls, growable or fixed-size with a default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * In this stub, remove and a clear of a non-empty list throw UnsupportedOperationException, unlike
 * Minecraft's, which passes them to the backing list.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    protected NonNullList(List<E> list) { this.list = list; }

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>()); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E def) {
        Objects.requireNonNull(def);
        Object[] a = new Object[size];
        Arrays.fill(a, def);
        return new NonNullList<>(Arrays.asList((E[]) a));
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    @Override public int size() { return list.size(); }
}
