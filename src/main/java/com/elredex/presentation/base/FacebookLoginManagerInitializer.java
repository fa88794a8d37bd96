package com.elredex.presentation.base;

import e5.w_2;

import jf.j_2;

import uf.a_2;

import vf.k_2;
import vf.l_2;

final class FacebookLoginManagerInitializer extends l_2<w_2> implements a_2<w_2> {

    public static final FacebookLoginManagerInitializer INSTANCE = new FacebookLoginManagerInitializer();

    public FacebookLoginManagerInitializer() {
        super(0);
    }

    @Override
    public final w_2 invoke() {
        w_2.a_2 companion = w_2.f_3;
        if (w_2.h == null) {
            synchronized (companion) {
                w_2.h = new w_2();
                j_2 unit = j_2.a;
            }
        }
        w_2 access = w_2.h;
        if (access != null) {
            return access;
        }
        k_2.j("instance");
        throw null;
    }
}
