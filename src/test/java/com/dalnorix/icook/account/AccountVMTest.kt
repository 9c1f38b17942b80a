/*
 * Signs in against StandInServer through the injected ICookService. It then feeds AccountVM a
 * network failure and a real server rejection of its account request. After each it checks the
 * login state, the VM's response event and ICook.authToken.
 */
package com.dalnorix.icook.account

import android.os.Looper
import com.dalnorix.icook.AuthResult
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.io.IOException

/** The account refresh: only a token the server rejects ends the login. */
@RunWith(RobolectricTestRunner::class)
class AccountVMTest {

    private lateinit var vm: AccountVM
    private lateinit var prefDaemon: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        prefDaemon = GlobalContext.get().get()
        val service: ICookService = GlobalContext.get().get()
        // blockingGet waits for the login answer, so the VM below is made with a stored login.
        prefDaemon.updateLoginResult(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet())
        vm = GlobalContext.get().get()
    }

    @Test
    fun aRejectedTokenEndsTheLoginButANetworkErrorKeepsIt() {
        // An IOException counts as offline: the login stays and no response is set.
        vm.onMeFailed(IOException("offline"))
        assertTrue(prefDaemon.isLoggedIn)
        assertNull(vm.response.value)

        ICook.updateAuthToken("not-a-token")
        // As MainActivity refreshes the account on resume
        vm.iCookDaemon.me.subscribe({ vm.onMeLoaded(it) }, { vm.onMeFailed(it) })
        // Polls the main looper for up to ten seconds, as settle does, because the answer arrives
        // on another thread.
        val until = System.currentTimeMillis() + 10_000
        while (vm.response.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertFalse(prefDaemon.isLoggedIn)
        // consume takes the event's value; the rejection also ends the login and clears the stored
        // token.
        assertEquals(AuthResult.InvalidToken, vm.response.value!!.consume())
        assertNull(ICook.authToken)
    }
}
