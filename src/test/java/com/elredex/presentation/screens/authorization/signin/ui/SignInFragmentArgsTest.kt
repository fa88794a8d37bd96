package com.elredex.presentation.screens.authorization.signin.ui

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInFragmentArgsTest {

    @Test
    fun emailComesFromTheBundleOrDefaultsToEmptyAndNullIsRefused() {
        assertEquals("a@b.c", SignInFragmentArgs.fromBundle(SignInFragmentArgs("a@b.c").toBundle()).email)
        assertEquals("", SignInFragmentArgs.fromBundle(Bundle()).email)
        assertThrows(IllegalArgumentException::class.java) {
            SignInFragmentArgs.fromBundle(Bundle().apply { putString("email", null) })
        }
    }
}
