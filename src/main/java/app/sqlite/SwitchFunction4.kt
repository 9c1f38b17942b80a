/*
 * Combines four optional form fields into one boolean for the profile fragment. The result is true
 * only when name, zip code and address are absent, and email is absent or hasPendingChange is
 * true. For example, a present email with no pending change gives false.
 */
package app.sqlite

import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.identity.UserProfileFragment

// The profile form's validity check
class SwitchFunction4<T1, T2, T3, T4, R>(
    private val target: Any?,
    private val kind: Int
) : Function4<T1, T2, T3, T4, R> {
    override fun invoke(p1: T1, p2: T2, p3: T3, p4: T4): R {
        return run {
            val fragment = target as UserProfileFragment
            val name = p1 as Optional<*>
            val zipCode = p2 as Optional<*>
            val address = p3 as Optional<*>
            val email = p4 as Optional<*>
            (!name.isPresent && !zipCode.isPresent && !address.isPresent
                && (!email.isPresent || email.isPresent && fragment.hasPendingChange)) as R
        }
    }
}
