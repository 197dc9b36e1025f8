/*
 * Favourites example 101 through ExampleStateViewModel for a signed-in user, then reads the state
 * back with a fresh view model, then clears the favourite again.
 */
package com.yt.aispeed.feature.example

import com.yt.aispeed.data.entity.FavoriteState
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.jobs.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import state.SuccessState

/** J22: the example page's favourite toggle against the backend stand-in, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteExampleTest : BackendTest() {
    @Before
    fun signInUser() = signIn("13800000022")

    /**
     * Throws a ClassCastException when the state is not a SuccessState carrying a FavoriteState,
     * so a failed request fails the test here.
     */
    private fun favouriteOf(vm: ExampleStateViewModel): FavoriteState =
        (vm.readonlyState_.value as SuccessState).data as FavoriteState

    @Test
    fun favouritingAnExampleIsKeptByTheServer() {
        val vm = ExampleStateViewModel()
        val example = ExampleItem(id = 101)
        // runBlocking waits for the request to finish, so the state read next is its result.
        runBlocking { vm.requestFavorite(example, 1, false, true) }
        assertTrue(favouriteOf(vm).isFavorite)
        assertEquals(FavoriteState.FavoriteSourceType.USER_ACTION, favouriteOf(vm).sourceType)

        // Opening the example again reads the state back from the server.
        val reopened = ExampleStateViewModel()
        // A new view model has no state of its own, so the favourite it shows comes only from this
        // read.
        runBlocking { reopened.getFavoriteStateBlock(example) }
        assertTrue(favouriteOf(reopened).isFavorite)

        runBlocking { vm.requestFavorite(example, 0, false, false) }
        assertTrue(!favouriteOf(vm).isFavorite)
    }
}
