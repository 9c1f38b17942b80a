/*
 * Tests a LoginVM taken from Koin, with StandInServer started first. The sign-up and
 * wrong-password tests subscribe to the repository's service themselves. They feed success and
 * failure into LoginResultHandler2, then use settle to poll until the view model posts on
 * errorEvent. tearDown clears ICook.authToken so a login made here does not carry into later
 * tests.
 */
package com.dalnorix.icook.identity

import android.os.Looper
import app.bindings.LoginResultHandler2
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * A password login as the email screen wires it (the repository's service, answers to LoginResultHandler2
 * kinds 8 and 1) keeps the login through PrefDaemon, whose token the next calls send; a wrong password shows the
 * server's message. Provider buttons reach the server, which has them unavailable.
 */
@RunWith(RobolectricTestRunner::class)
class LoginVMTest {

    private lateinit var vm: LoginVM

    @Before
    fun setUp() {
        StandInServer.start()
        vm = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /**
     * Idles the main looper every 5 ms until done holds or ten seconds pass; by default it waits
     * for any loginEvent.
     */
    private fun settle(done: () -> Boolean = { vm.loginEvent.value != null }) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aProviderSignInTheServerRefusesShowsItsMessage() {
        vm.loginWithGoogle("google-id-token")
        settle()
        // The server's refusal text is passed on unchanged in a ShowToastWithStr event.
        assertEquals(LoginVM.LoginResponse.ShowToastWithStr("This sign-in method is not available"), vm.loginEvent.value)
        // The same event is posted to both loginEvent and toastEvent.
        assertEquals(vm.loginEvent.value, vm.toastEvent.value)
    }

    @Test
    fun aNewUserSignsUpAndLogsInWithTheirPassword() {
        val service = vm.identityRepository.cookService
        // Each form field goes as a RequestBody with no media type.
        val signup = service.signup("lin@example.test".toRequestBody(null), "wok4ever".toRequestBody(null),
            "Lin".toRequestBody(null), null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        assertEquals("158", signup.code)

        service.login("lin@example.test", "wok4ever", "Pixel")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ LoginResultHandler2(vm, 8).invoke(it) }, { LoginResultHandler2(vm, 1).invoke(it) })
        settle { vm.errorEvent.value != null }
        // Success lands on errorEvent, not loginEvent, which is why settle is given that
        // condition.
        assertEquals(LoginVM.LoginResponse.SignInSuccess, vm.errorEvent.value)
        val prefDaemon: PrefDaemon = GlobalContext.get().get()
        assertTrue(prefDaemon.isLoggedIn)
        // The stored token and the static ICook.authToken must agree.
        assertEquals(prefDaemon.authToken, ICook.authToken)
        // getMe returning the new nickname shows that the following call carried the stored token.
        assertEquals("Lin", service.getMe().blockingGet().nickname)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        vm.identityRepository.cookService.login("mei@example.test", "dumpling", "Pixel")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ LoginResultHandler2(vm, 8).invoke(it) }, { LoginResultHandler2(vm, 1).invoke(it) })
        settle { vm.errorEvent.value != null }
        // The failure handler posts SignInFailed on errorEvent and the server's message on
        // toastEvent.
        assertEquals(LoginVM.LoginResponse.SignInFailed, vm.errorEvent.value)
        assertEquals(LoginVM.LoginResponse.ShowToastWithStr("Wrong email or password"), vm.toastEvent.value)
    }
}
