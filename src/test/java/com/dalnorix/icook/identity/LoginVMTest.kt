package com.dalnorix.icook.identity

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** J16, the provider buttons: Google and Facebook sign-ins reach the server, which has them unavailable. */
@RunWith(RobolectricTestRunner::class)
class LoginVMTest {

    private lateinit var vm: LoginVM

    @Before
    fun setUp() {
        StandInServer.start()
        vm = GlobalContext.get().get()
    }

    private fun settle() {
        val until = System.currentTimeMillis() + 10_000
        while (vm.loginEvent.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aProviderSignInTheServerRefusesShowsItsMessage() {
        vm.loginWithGoogle("google-id-token")
        settle()
        assertEquals(LoginVM.LoginResponse.ShowToastWithStr("This sign-in method is not available"), vm.loginEvent.value)
        assertEquals(vm.loginEvent.value, vm.toastEvent.value)
    }
}
