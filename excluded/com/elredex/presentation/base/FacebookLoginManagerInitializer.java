// Body of FacebookLoginManagerInitializer.invoke() left out of the build: a copy of the Facebook SDK's
// own LoginManager.getInstance() singleton code; the initializer calls LoginManager.getInstance() instead.
package com.elredex.presentation.base;

import e5.w_2;

import jf.j_2;

import vf.k_2;

final class FacebookLoginManagerInitializer {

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
