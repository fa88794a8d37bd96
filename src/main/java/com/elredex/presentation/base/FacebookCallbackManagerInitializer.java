package com.elredex.presentation.base;

import u4.d_2;

import uf.a_2;

import vf.l_2;

final class FacebookCallbackManagerInitializer extends l_2<f4.l_2> implements a_2<f4.l_2> {

    public static final FacebookCallbackManagerInitializer INSTANCE = new FacebookCallbackManagerInitializer();

    public FacebookCallbackManagerInitializer() {
        super(0);
    }

    @Override
    public final f4.l_2 invoke() {
        return new d_2();
    }
}
