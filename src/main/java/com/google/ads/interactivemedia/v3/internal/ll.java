/*
 * Implements kr and extends ln, forwarding most of its long-valued queries to the lo object given
 * to the constructor, which is also passed on to ln's constructor. k returns the object itself, l
 * returns null and m does nothing.
 */
package com.google.ads.interactivemedia.v3.internal;

import java.util.List;

public final class ll extends ln implements kr {
    public final lo a;

    @Override
    public final lk l() {
        return null;
    }

    @Override
    public final void m() {
    }

    @Override
    public final kr k() {
        return this;
    }

    @Override
    public final long a(long first, long second) {
        return this.a.a(first, second);
    }

    @Override
    public final long b(long first, long second) {
        return this.a.d(first, second);
    }

    @Override
    public final long c(long first, long second) {
        return this.a.b(first, second);
    }

    @Override
    public final long d() {
        return this.a.a;
    }

    @Override
    public final long e(long first, long second) {
        lo delegate = this.a;
        // When the delegate's c field is set, the fixed value -9223372036854775807L, one above
        // Long.MIN_VALUE, is returned without computing anything.
        if (delegate.c != null) {
            return -9223372036854775807L;
        }
        // Otherwise index = b(first, second) + a(first, second); for example 2 + 3 gives 5, and
        // the result is f(5) + d(5, first) minus the delegate's d field.
        long index = delegate.b(first, second) + delegate.a(first, second);
        return (delegate.f(index) + delegate.d(index, first)) - delegate.d;
    }

    @Override
    public final long f(long value) {
        return this.a.c(value);
    }

    @Override
    public final long g(long first, long second) {
        return this.a.e(first, second);
    }

    @Override
    public final long h(long value) {
        return this.a.f(value);
    }

    @Override
    public final lk i(long value) {
        return this.a.g(this, value);
    }

    @Override
    public final boolean j() {
        return this.a.h();
    }

    public ll(r source, List firstList, lo delegate, List secondList, List thirdList, List fourthList) {
        super(source, firstList, delegate, secondList);
        this.a = delegate;
    }
}
